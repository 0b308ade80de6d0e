/*
 * Spins a view around its centre between two angles with a linear RotateAnimation, which runs for
 * 250 ms by default. The pivot is set with RELATIVE_TO_SELF at 0.5f on both axes. A view animation
 * does not change the view's properties, so the listener writes fromDegrees into view.rotation
 * when the animation starts and toDegrees when it ends. That way the view keeps the final angle
 * after the animation is gone.
 */
package com.fensabex.app.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

object ViewRotator {

    fun rotate(
        view: View,
        fromDegrees: Float,
        toDegrees: Float,
        durationMillis: Long = 250
    ) {
        val rotation = RotateAnimation(
            fromDegrees,
            toDegrees,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = durationMillis
            interpolator = LinearInterpolator()
        }

        rotation.setAnimationListener(RotationAnimationListener(view, fromDegrees, toDegrees))
        view.startAnimation(rotation)
    }

    private class RotationAnimationListener(
        private val view: View,
        private val fromDegrees: Float,
        private val toDegrees: Float
    ) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            view.rotation = fromDegrees
        }

        override fun onAnimationEnd(animation: Animation) {
            view.rotation = toDegrees
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }
}
