/*
 * Fixed URIs: the redirect that returns authorization responses to the app, and the account page
 * URL, whose redirect_uri is the myAccount link that handleIncomingIntent checks for.
 */
package com.fensabex.app.auth

import android.net.Uri

class AuthUris {

    companion object {

        val oauthRedirectUri: Uri = Uri.parse("android://app.example/oauth/provider")

        val accountUrl: Uri = Uri.parse("https://auth.example")
            .buildUpon()
            .appendPath("account")
            .appendQueryParameter("client_id", "YOUR_CLIENT_ID")
            .appendQueryParameter("redirect_uri", "android://app.example/myAccount")
            .build()

    }

}
