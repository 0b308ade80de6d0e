/*
 * Starts the Play in-app review flow: requestReviewFlow fetches a ReviewInfo asynchronously, and
 * on success the companion's launchReviewFlow shows it over the given activity.
 */
package com.fensabex.app.service

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.Task
import javax.inject.Inject

class ReviewHelper {

    @Inject
    lateinit var manager: ReviewManager

    fun requestReview(activity: Activity) {
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        // Only success is handled; if the request fails, no review flow is launched.
        request.addOnSuccessListener { launchReviewFlow(this, activity, it) }
    }

    companion object {
        private fun launchReviewFlow(
            helper: ReviewHelper,
            activity: Activity,
            info: ReviewInfo
        ) {
            // The Task that launchReviewFlow returns is not observed.
            helper.manager
                .launchReviewFlow(activity, info)
        }
    }
}
