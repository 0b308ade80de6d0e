/*
 * Builds Android CountDownTimers that forward each tick and the finish event to a TimerCallback,
 * so timing behaviour can be supplied without subclassing CountDownTimer. The returned timer is
 * not running yet, and the caller has to call start() on it.
 */
package com.fensabex.app.util

import android.os.CountDownTimer

class CountdownTimerFactory {

    fun createTimer(millisInFuture: Long, countDownInterval: Long, timerBehaviour: TimerCallback): CountDownTimer {
        return DelegatingCountDownTimer(millisInFuture, countDownInterval, timerBehaviour)
    }

    interface TimerCallback {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }

    class DelegatingCountDownTimer(millisInFuture: Long, countDownInterval: Long, private val timerBehaviour: TimerCallback) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) = timerBehaviour.onTick(millisUntilFinished)
        override fun onFinish() = timerBehaviour.onFinish()
    }
}
