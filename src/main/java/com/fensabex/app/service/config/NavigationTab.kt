/*
 * Pairs each navigation tab case with a fixed text value, such as "NRS" for Nrs.
 */
package com.fensabex.app.service.config

enum class NavigationTab(val value: String) {
    Tips("Tips"),
    FastResults("Fast Results"),
    Racecards("Racecards"),
    FullResults("Full Results"),
    Nrs("NRS"),
    News("News"),
    MyStable("My Stable"),
    Features("Features"),
    AbcGuide("ABC"),
}
