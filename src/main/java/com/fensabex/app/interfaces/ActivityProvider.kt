/*
 * Contract exposing an Activity that may be null.
 */
package com.fensabex.app.interfaces

import android.app.Activity

interface ActivityProvider {
    val activity: Activity?
}
