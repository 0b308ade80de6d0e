/*
 * A two-string callback that ignores both of its nullable arguments.
 */
package com.fensabex.app.horseRacingUi.racecards

internal object StringPairNoOpCallback : (String?, String?) -> Unit {
    override fun invoke(p1: String?, p2: String?) {
        // Intentionally does nothing
    }
}
