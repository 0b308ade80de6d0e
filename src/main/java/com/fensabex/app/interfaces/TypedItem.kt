/*
 * Contract giving an item its ItemType and an id that may be null.
 */
package com.fensabex.app.interfaces

interface TypedItem {
    val type: ItemType
    val id: String?
}
