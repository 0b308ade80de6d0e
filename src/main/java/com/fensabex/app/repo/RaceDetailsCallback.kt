/*
 * Resumes a suspended coroutine with the race details when the result is a success. Any other
 * result resumes it with a new VolleyError, which the suspended caller receives as a thrown
 * exception.
 */
package com.fensabex.app.repo

import com.android.volley.VolleyError
import com.fensabex.app.model.RaceDetails
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RaceDetailsCallback(
        private val continuation: Continuation<RaceDetails>
) :
        ResultListener<RaceDetails> {
    override fun onResult(result: Result2<RaceDetails>) {
        when (result) {
            is Result2.Success -> continuation.resume(
                    result.value
            )
            else -> continuation.resumeWithException(VolleyError())
        }
    }
}
