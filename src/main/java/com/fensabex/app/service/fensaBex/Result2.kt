package com.fensabex.app.service.fensaBex

/**
 * The outcome a service request hands to its listener: a value, nothing, or still loading.
 */
sealed class Result2<out T> {
    class Success<out T>(val value: T) : Result2<T>()
    class Empty<out T> : Result2<T>()
    class Loading<out T> : Result2<T>()
}
