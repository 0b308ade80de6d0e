package com.fensabex.app.service;

import com.google.android.play.core.review.b;

/**
 * Stores the given instance in the ReviewHelper's manager field, replacing any earlier one.
 */
public final class ReviewSetters {

    public static void setReviewManager(ReviewHelper reviewHelper, b instance) {
        reviewHelper.manager = instance;
    }
}
