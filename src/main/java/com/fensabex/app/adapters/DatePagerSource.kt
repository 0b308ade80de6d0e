/*
 * Maps pager positions to dates and page offsets, and supplies the page count and PagerAdapter.
 */
package com.fensabex.app.adapters

import androidx.viewpager.widget.PagerAdapter
import java.time.LocalDate

interface DatePagerSource {
    fun getDate(position: Int): LocalDate
    fun getPageOffset(position: Int): Int
    fun getCount(): Int
    fun getPagerAdapter(): PagerAdapter
}
