/*
 * Lists two feed providers, each carrying its name as a type string.
 */
package com.fensabex.app.model

enum class FeedProvider(val type: String) {
    RACING_UK("RACING_UK"),
    AT_THE_RACES("AT_THE_RACES"),
}
