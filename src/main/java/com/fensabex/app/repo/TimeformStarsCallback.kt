/*
 * Resumes a suspended coroutine with the Timeform stars when the result is a success. Any other
 * result resumes it with a new VolleyError, which the suspended caller receives as a thrown
 * exception.
 */
package com.fensabex.app.repo

import com.android.volley.VolleyError
import com.fensabex.app.model.TimeformStars
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TimeformStarsCallback(
        private val continuation: Continuation<TimeformStars>
) :
        ResultListener<TimeformStars> {
    override fun onResult(result: Result2<TimeformStars>) {
        when (result) {
            is Result2.Success -> continuation.resume(
                    result.value
            )
            else -> continuation.resumeWithException(VolleyError())
        }
    }
}
