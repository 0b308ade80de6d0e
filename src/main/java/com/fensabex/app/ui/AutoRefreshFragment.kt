package com.fensabex.app.ui

import android.os.Handler
import android.os.Looper

/**
 * Provides a mechanism for automatic screen updating in fragments.
 */
abstract class AutoRefreshFragment(fragmentName: String = "", val refreshTime: Long = 30000) : BaseFragment(fragmentName) {
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    // Each fragment keeps its own flag, so one fragment's start or stop leaves the others as they are.
    private var refreshing = false

    override fun onDestroy() {
        super.onDestroy()
        // A null token clears every callback and message on this handler, including the pending
        // refresh.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Resuming restores a pending refresh only if refreshing was started, so the first refresh
        // comes a full refreshTime later.
        if(refreshing)
            handler.postDelayed(refreshRunnable, refreshTime)
    }

    fun startRefreshing() {
        if (!refreshing) {
            refreshing = true
            // Clearing first keeps at most one refresh queued.
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, refreshTime)
        }
    }

    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            refresh()
            // Reposting after refresh() times each interval from the end of the previous refresh.
            handler.postDelayed(this, refreshTime)
        }
    }

    fun stopRefreshing() {
        refreshing = false
        handler.removeCallbacks(refreshRunnable)
    }

    /**
     * All sub classes must implement this
     */
    abstract fun refresh()
}
