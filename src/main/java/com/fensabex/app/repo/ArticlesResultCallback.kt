/*
 * Connects the service's result listener to a suspended coroutine that waits for articles. A
 * success resumes it with the result's articles; any other result resumes it with an empty list.
 */
package com.fensabex.app.repo

import com.fensabex.app.model.Article
import com.fensabex.app.model.ArticlesResult
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ArticlesResultCallback(
        private val continuation: Continuation<List<Article>>
) : ResultListener<ArticlesResult> {
    override fun onResult(result: Result2<ArticlesResult>) {
        when (result) {
            is Result2.Success<ArticlesResult> -> continuation.resume(
                    result.value.articles
            )
            else -> continuation.resume(emptyList())
        }
    }
}
