/*
 * Picks nav items whose titles match the filter names, ignoring case, and returns them in filter
 * order. A name with no match is skipped, only the first matching item is used, and a repeated
 * name adds that item again.
 */
package com.fensabex.app.util

import com.fensabex.app.model.NavItem

object ModelNameFilter {

    fun List<NavItem>.filterByNames(filter: List<String>): List<NavItem> {
        val result = mutableListOf<NavItem>()
        filter.forEach { navName ->
            firstOrNull { navItem ->
                navItem.title.equals(navName, ignoreCase = true)
            }?.let {
                result.add(it)
            }
        }
        return result
    }
}
