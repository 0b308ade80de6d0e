/*
 * Three integer-keyed text styles; fromValue maps an integer back and throws
 * NoSuchElementException when none matches.
 */
package com.fensabex.app.interfaces

enum class TextStyle2(val value: Int) {
    TYPE_HEADING(0),
    TYPE_CONTENT(1),
    TYPE_SECONDARY_CONTENT(2);

    companion object {
        fun fromValue(value: Int) = values().first { it.value == value}
    }
}
