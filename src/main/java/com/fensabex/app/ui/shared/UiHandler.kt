/*
 * Queues each task onto the main looper and decides only when it runs whether to execute it. Tasks
 * run only while the fragment still has a context; otherwise a warning is logged and the task is
 * dropped.
 */
package com.fensabex.app.ui.shared

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.fensabex.app.system.FensaBexApp

/**
 * Helper for delivering work back to the UI thread while guarding lifecycle access.
 */
class UiHandler(private val fragment: Fragment) {

    private val logger = FensaBexApp.logger
    private val handler = Handler(Looper.getMainLooper())

    private fun runIfAttached(task: () -> Unit) {
        // The check happens at run time rather than at post time, because the fragment can detach
        // while the task waits in the queue.
        if (fragment.context != null) {
            task()
        } else {
            logger.logWarning("UiHandler", "Ignoring UI task as the fragment context is not available")
        }
    }

    fun post(task: () -> Unit) {
        handler.post { runIfAttached(task) }
    }
}
