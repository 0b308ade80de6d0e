/*
 * Works out where sections of styled list items begin and end, with TYPE_HEADING items acting as
 * the boundaries.
 */
package com.fensabex.app.util

import com.fensabex.app.interfaces.StyleProvider
import com.fensabex.app.interfaces.TextStyle2

object SectionHelper {

    fun isSectionStart(position: Int, itemList: List<StyleProvider>): Boolean {
        val isFirst = (position == 0)
        if (isFirst) {
            return false
        }

        // For [heading, a, b], position 0 returns false above, a returns false because a heading
        // sits before it, and b returns true.
        val previousItem = itemList[position - 1]
        val previousItemIsHeader = (previousItem.style == TextStyle2.TYPE_HEADING)
        return !previousItemIsHeader
    }

    fun isSectionEnd(position: Int, itemList: List<StyleProvider>): Boolean {
        val isLast = (position + 1 == itemList.size)
        // The last item always ends a section. Any other item ends one only when the next item is
        // a heading.
        if (isLast) {
            return true
        }

        val nextItem = itemList[position + 1]
        val nextItemIsHeader = nextItem.style == TextStyle2.TYPE_HEADING
        return nextItemIsHeader
    }
}
