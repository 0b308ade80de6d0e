/*
 * Turns a ResultListener into a plain lambda that receives the UserSubscription on success and
 * null for any other result, so callers get no error detail on failure.
 */
package com.fensabex.app.horseRacingUi.myStable.nextEntries

import com.fensabex.app.model.UserSubscription
import com.fensabex.app.service.fensaBex.Result2 as Result
import com.fensabex.app.service.fensaBex.ResultListener

class UserSubscriptionCallback(
    private val callback: (UserSubscription?) -> Unit
) : ResultListener<UserSubscription> {

    override fun onResult(result: Result<UserSubscription>) {
        if (result is Result.Success) {
            callback.invoke(result.value)
        } else {
            callback.invoke(null)
        }
    }
}
