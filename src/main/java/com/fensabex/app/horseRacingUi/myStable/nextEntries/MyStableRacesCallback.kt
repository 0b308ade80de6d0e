/*
 * Writes the result of a next-entries request into NextEntriesViewModel.myStableRaces, and
 * replaces it with an empty MyStableRaces whenever the request does not succeed.
 */
package com.fensabex.app.horseRacingUi.myStable.nextEntries

import com.fensabex.app.model.MyStableRaces
import com.fensabex.app.service.fensaBex.Result2 as Result
import com.fensabex.app.service.fensaBex.ResultListener

class MyStableRacesCallback(
    private val viewModel: NextEntriesViewModel
) : ResultListener<MyStableRaces> {

    override fun onResult(result: Result<MyStableRaces>) {
        if (result is Result.Success) {
            // An equal value is skipped because LiveData notifies its observers on every
            // assignment.
            if (viewModel.myStableRaces.value != result.value) {
                viewModel.myStableRaces.value = result.value
            }
        } else {
            viewModel.myStableRaces.value = MyStableRaces(emptyList())
        }
    }
}
