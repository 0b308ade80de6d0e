/*
 * Asks for the next page of a RecyclerView list while the user scrolls. On each scroll it compares
 * the adapter's item count with the count recorded after the last load. When the last visible
 * position comes within visibleThreshold of the end, it raises the page number and calls
 * onLoadMore. The loading flag blocks further requests until the item count grows. resetState, or
 * a list that shrinks, sends paging back to startingPage.
 */
package com.fensabex.app.util

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener : RecyclerView.OnScrollListener {

    private var visibleThreshold = 5
    private var currentPage = 0
    private var previousTotal = 0
    private var loading = true
    private var startingPage = 0
    private var layoutManager: RecyclerView.LayoutManager? = null

    constructor()

    constructor(layoutManager: LinearLayoutManager) : this() {
        this.layoutManager = layoutManager
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        var lastVisibleItemPosition = 0
        val totalItemCount = layoutManager!!.itemCount

        when (val layoutManager = layoutManager) {
            is LinearLayoutManager -> {
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            }

            is GridLayoutManager -> {
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            }
        }

        // A smaller count means the list was replaced, so the page number and baseline follow it
        // down. If the list is empty, loading stays blocked until items arrive.
        if (totalItemCount < previousTotal) {
            currentPage = startingPage
            previousTotal = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }

        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }

        // Example: loading is true at first, so the first scroll that sees 20 items only records
        // 20 as the baseline. After that, the last visible position 15 gives 15 + 5 = 20, which is
        // not above 20, so nothing happens. Position 16 gives 21 and requests page 1.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
            loading = true
        }
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    fun resetState() {
        currentPage = this.startingPage
        previousTotal = 0
        loading = true
    }
}
