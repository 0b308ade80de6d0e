/*
 * Renders a result as its position, or "-" when none exists.
 */
package com.fensabex.app.model

internal val ResultNameFormatter: (Result) -> CharSequence = { result ->
    result.position ?: "-"
}
