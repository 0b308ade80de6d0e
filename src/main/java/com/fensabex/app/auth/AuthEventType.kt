/*
 * Auth analytics event kinds, each with a readable typeName. They cover every screen entry point
 * that starts login, registration or account access, plus the login success and failure outcomes
 * that AuthActivity records.
 */
package com.fensabex.app.auth

enum class AuthEventType(val typeName: String) {
    LOGIN_MORE_MENU("Login from more menu"),
    MY_ACCOUNT_MORE_MENU("Open my account more menu"),
    LOGIN_NAV_BAR("Login from nav bar"),
    MY_ACCOUNT_NAV_BAR("Open my account from nav bar"),
    LOGIN_WEB_VIEW("Login from webview"),
    LOGIN_RACE_REPLAY("Login from race replay"),
    LOGIN_MY_STABLE("Login from my stable"),
    REGISTER_MY_STABLE("Register from my stable"),
    LOGIN_RACE_REPLAY_SCREEN("Login from race replay screen"),
    REGISTER_RACE_REPLAY_SCREEN("Register from race replay screen"),
    ADD_TO_MY_STABLE("Add to my stable"),
    LOGIN_SUCCESS("Login success"),
    LOGIN_FAILURE("Login failure")
}
