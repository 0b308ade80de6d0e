/*
 * Stores a Play Core ReviewManager into a ReviewHelper's manager field, unchecked.
 */
package com.fensabex.app.service;

import com.google.android.play.core.review.ReviewManager;

public final class ReviewSetters {

    public static void setReviewManager(ReviewHelper reviewHelper, ReviewManager instance) {
        reviewHelper.manager = instance;
    }
}
