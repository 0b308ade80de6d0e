/*
 * Writes the outcome of a stable races request into the view model's LiveData: a success replaces
 * the value only when it differs, and any other result sets an empty MyStableRaces.
 */
package com.fensabex.app.horseRacingUi.myStable.results

import com.fensabex.app.model.MyStableRaces
import com.fensabex.app.service.fensaBex.Result2 as Result
import com.fensabex.app.service.fensaBex.ResultListener

class MyStableRacesCallback(private val viewModel: MyStableResultsViewModel) :
    ResultListener<MyStableRaces> {
    override fun onResult(result: Result<MyStableRaces>) {
        if (result is Result.Success) {
            // Skipping equal values avoids notifying observers again with the same races.
            if (viewModel.myStableRaces.value != result.value) {
                viewModel.myStableRaces.value = result.value
            }
        } else {
            viewModel.myStableRaces.value = MyStableRaces(emptyList())
        }
    }
}
