/*
 * Loads pages of articles from the service and marks each one with whether the user has read it,
 * using read markers kept through the DAO. markAsRead and markAsUnread add or remove a marker by
 * article id. loadArticles suspends on the callback-based request, then copies each article and
 * sets its hasRead flag from the stored marker.
 */
package com.fensabex.app.repo

import com.fensabex.app.model.Article
import com.fensabex.app.model.SportSection
import com.fensabex.app.model.db.ReadArticle
import com.fensabex.app.service.db.ArticleDao
import com.fensabex.app.service.fensaBex.FensaBexService
import kotlin.coroutines.suspendCoroutine

class ArticlesRepository(
        private val readArticlesDao: ArticleDao,
        private val fensaBexService: FensaBexService
) {
    suspend fun markAsRead(articleId: Int) {
        readArticlesDao.insertArticle(ReadArticle(articleId))
    }

    suspend fun markAsUnread(articleId: Int) {
        readArticlesDao.deleteArticle(ReadArticle(articleId))
    }

    suspend fun loadArticles(
            articleType: SportSection,
            offset: Int,
            batchSize: Int = 30
    ): List<Article> {
        val articles = fetchArticles(articleType, offset, batchSize)
        return mapHasRead(articles)
    }

    suspend fun mapHasReadResult(articles: List<Article>): List<Article> {
        return mapHasRead(articles)
    }

    private suspend fun mapHasRead(articles: List<Article>): List<Article> {
        return articles.map {
            // The flag is set on the object returned by copy(), not on the element of the list
            // passed in.
            it.copy().also { copy ->
                copy.hasRead = hasRead(it)
            }
        }
    }

    private suspend fun hasRead(article: Article): Boolean {
        val articleId = article.articleReference.id
        val readArticle = readArticlesDao.getArticleById(articleId)
        // A read marker older than the article's last update is dropped
        when {
            readArticle == null -> return false
            // A marker counts only if readAt is strictly later than lastUpdated. Read at 10 with
            // an update at 5 counts as read. With an update at 12, the marker is deleted and false
            // is returned.
            readArticle.readAt > article.lastUpdated -> return true
            else -> readArticlesDao.deleteArticle(readArticle)
        }
        return false
    }

    private suspend fun fetchArticles(
            articleType: SportSection,
            offset: Int,
            batchSize: Int
    ): List<Article> {
        // Suspends until ArticlesResultCallback resumes the continuation. A failed request
        // therefore yields an empty list, not an exception.
        return suspendCoroutine {
            fensaBexService.requestArticles(
                    limit = batchSize,
                    offset = offset,
                    articleType = articleType,
                    listener = ArticlesResultCallback(
                            it
                    )
            )
        }
    }

    companion object {
    }
}
