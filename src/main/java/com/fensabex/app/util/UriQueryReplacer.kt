/*
 * Rebuilds a Uri's query so that one parameter carries a new value. The other parameters keep
 * their order, and the parameter is added at the end if it was absent.
 */
package com.fensabex.app.util

import android.net.Uri

object UriQueryReplacer {
    fun Uri.replaceQueryParameter(key: String, newValue: String): Uri {
        val builder = this.buildUpon()
        // The query is cleared first so that re-appending every name does not double the original
        // parameters.
        builder.clearQuery()

        var hasReplaced = false

        for (name in this.queryParameterNames) {
            if (name == key) {
                builder.appendQueryParameter(key, newValue)
                hasReplaced = true
            }
            else {
                builder.appendQueryParameter(
                    name,
                    this.getQueryParameter(name))
            }
        }
        if (!hasReplaced)
            builder.appendQueryParameter(key, newValue)

        return builder.build()
    }
}
