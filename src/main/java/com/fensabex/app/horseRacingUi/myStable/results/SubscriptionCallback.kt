/*
 * Adapts a UserSubscription ResultListener to a plain callback, passing the value on success and
 * null on any other result, so callers get one nullable value and cannot tell which kind of
 * failure occurred.
 */
package com.fensabex.app.horseRacingUi.myStable.results

import com.fensabex.app.model.UserSubscription
import com.fensabex.app.service.fensaBex.Result2 as Result
import com.fensabex.app.service.fensaBex.ResultListener

class SubscriptionCallback(private val callback: (UserSubscription?) -> Unit) :
    ResultListener<UserSubscription> {
    override fun onResult(result: Result<UserSubscription>) {
        if (result is Result.Success) {
            callback.invoke(result.value)
        } else {
            callback.invoke(null)
        }
    }
}
