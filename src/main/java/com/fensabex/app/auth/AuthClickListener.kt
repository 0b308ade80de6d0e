/*
 * Login and my-account actions, each tagged with the triggering AuthEventType.
 */
package com.fensabex.app.auth

interface AuthClickListener {
    fun onLoginClick(authEventType: AuthEventType)
    fun onMyAccountClick(authEventType: AuthEventType)
}
