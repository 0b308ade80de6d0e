/*
 * Selects which profile request and card layout the results screens use.
 */
package com.fensabex.app.horseRacingUi.profile

enum class ProfileType {
    Horse,
    Trainer,
    Jockey,
    Greyhound
}
