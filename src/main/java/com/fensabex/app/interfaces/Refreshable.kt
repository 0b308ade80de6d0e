/*
 * Single-method contract for objects that can be told to refresh.
 */
package com.fensabex.app.interfaces

interface Refreshable {
    fun refresh()
}
