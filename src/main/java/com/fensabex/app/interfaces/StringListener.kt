/*
 * Callback contract that receives one selected String value.
 */
package com.fensabex.app.interfaces

interface StringListener {
    fun onStringSelected(value: String)
}
