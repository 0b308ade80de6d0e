/*
 * A listener for results of type T; @UnsafeVariance lets the covariant T appear in onResult's
 * parameter.
 */
package com.fensabex.app.service.fensaBex

interface ResultListener<out T> {
    fun onResult(result: Result2<@UnsafeVariance T>)
}
