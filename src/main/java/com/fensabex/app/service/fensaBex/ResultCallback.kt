package com.fensabex.app.service.fensaBex

/**
 * A listener for a stream of results, told also when the stream completes or fails.
 */
interface ResultCallback<out T> : ResultListener<T> {
    fun onComplete() {}
    fun onFailure(error: Throwable?) {}
}
