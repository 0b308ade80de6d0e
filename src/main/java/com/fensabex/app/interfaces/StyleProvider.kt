/*
 * Abstract base whose subclasses each supply one TextStyle2 value.
 */
package com.fensabex.app.interfaces

abstract class StyleProvider() {
    abstract val style: TextStyle2
}
