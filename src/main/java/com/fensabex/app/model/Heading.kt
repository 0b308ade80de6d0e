package com.fensabex.app.model

import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.interfaces.TextStyle2

/** A section title in a mixed list of rows. */
data class Heading(val title: String) : StyleProvider() {
    override val style: TextStyle2
        get() = TextStyle2.TYPE_HEADING
}
