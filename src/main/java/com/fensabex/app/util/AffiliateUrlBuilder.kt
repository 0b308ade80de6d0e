/*
 * Appends an encoded AFF_ID query parameter to a base URL and keeps any query it already has.
 */
package com.fensabex.app.util

import android.net.Uri

object AffiliateUrlBuilder {
    fun buildAffiliateUrl(baseUrl: String, affId: String): String {
        return Uri.parse(baseUrl)
            .buildUpon()
            .appendQueryParameter("AFF_ID", affId)
            .build()
            .toString()
    }
}
