/*
 * Pairs a navigation title with its fragment and deep-link path segments.
 */
package com.fensabex.app.model

import androidx.fragment.app.Fragment

data class NavItem(
    val title: String,
    val fragment: Fragment,
    val deepLinkSegment: List<String>
)
