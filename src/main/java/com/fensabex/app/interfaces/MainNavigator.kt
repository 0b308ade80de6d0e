/*
 * Contract for showing a fragment and switching the main navigation item, optionally from a
 * deep-link Uri.
 */
package com.fensabex.app.interfaces

import android.net.Uri

import androidx.fragment.app.Fragment

interface MainNavigator {
    fun showFragment(fragment: Fragment, fromNavButton: Boolean)
    fun changeMainNavItem(uri: Uri? = null, isDeepLink: Boolean = false)
}
