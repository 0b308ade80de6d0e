/*
 * Contract with one method that takes a URL string to open.
 */
package com.fensabex.app.interfaces

interface UrlHandler {
    fun openUrl(url: String)
}
