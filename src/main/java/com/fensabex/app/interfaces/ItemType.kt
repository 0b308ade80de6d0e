/*
 * Marks list items as tips or articles, each with a fixed integer value.
 */
package com.fensabex.app.interfaces

enum class ItemType(val value: Int) {
    TYPE_TIP(0),
    TYPE_ARTICLE(1)
}
