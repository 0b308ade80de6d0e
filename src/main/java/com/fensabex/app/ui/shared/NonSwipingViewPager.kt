/*
 * Makes a ViewPager that ignores touch, so pages change only when code sets the current item. It
 * also swaps the pager's scroller through reflection so that those changes jump without animation.
 */
package com.fensabex.app.ui.shared

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager subclass which overrides touch events to prevent swiping.
 */
class NonSwipingViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    init {
        replaceScroller()
    }

    // swaps the pager's internal scroller for one that scrolls without animation
    private fun replaceScroller() =
        try {
            // mScroller is a private ViewPager field, so a missing field lands in the catch and
            // the pager keeps its normal animated scroller.
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            scrollerField.set(this, NoDurationScroller(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    /**
     * Returning false from both methods means touches are neither taken from child views nor
     * handled here, so swipes never change the page.
     */
    override fun onInterceptTouchEvent(event: MotionEvent) = false

    override fun onTouchEvent(event: MotionEvent) = false

    inner class NoDurationScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, 0 /* avoid duration */)
        }
    }
}
