/*
 * Lets a tab fragment ask its host activity to reload the match.
 */
package com.fensabex.app.footballUi.details.main

interface MatchRefreshListener {
    fun refresh()
}
