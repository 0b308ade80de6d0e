/*
 * Enumerates sport types; horse racing is the only one defined.
 */
package com.fensabex.app.model

enum class SportType {
    HORSE
}
