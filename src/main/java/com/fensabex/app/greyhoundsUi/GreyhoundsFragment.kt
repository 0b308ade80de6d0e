/*
 * Hosts the greyhound tabs and sends deep links to one of them. The tab items come from
 * GreyhoundsViewModel. onViewCreated gets that view model, asks the activity, if it is a
 * UrlHandler, to open the greyhounds URL string, and then calls the base class. handleUri picks
 * the tab from the link's last path segment. A link containing "results" always opens the results
 * tab, and when its last segment reads as a date it also selects that date in the activity-scoped
 * CalendarViewModel.
 */
package com.fensabex.app.greyhoundsUi

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fensabex.android.R
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.interfaces.UrlHandler
import com.fensabex.app.model.NavItem
import com.fensabex.app.service.Logger
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.shared.BaseFragment
import com.fensabex.app.ui.shared.CalendarViewModel
import java.time.LocalDate

class GreyhoundsFragment : BaseFragment() {

    companion object {
        fun newInstance(pathSegment: String? = null): GreyhoundsFragment {
            val fragment = GreyhoundsFragment()
            val args = Bundle()
            args.putString("pathSegments", pathSegment)
            fragment.arguments = args
            return fragment
        }
    }

    private val logger: Logger = FensaBexApp.logger
    private lateinit var viewModel: GreyhoundsViewModel

    /**
     * The yesterday string, in any case, gives the day before today. The literal "results" gives
     * today. Anything else goes through LocalDate.parse as ISO yyyy-MM-dd text. Its parse failure
     * is a RuntimeException, so it is logged here and the method returns null, which handleUri
     * treats as no date to select.
     */
    private fun parseDate(dateString: String): LocalDate? {
        return if (dateString.equals(context?.getString(R.string.yesterday), ignoreCase = true)) {
            LocalDate.now().minusDays(1)
        } else if (dateString == "results"){
            LocalDate.now()
        } else {
            try {
                LocalDate.parse(dateString)
            } catch (e: RuntimeException) {
                logger.logWarning("GreyhoundFragment", "Exception whilst parsing date", e)
                null
            }
        }
    }

    override fun handleUri(uri: Uri) {
        val items = getTabItems()
        val pathSegments = uri.pathSegments;
        if (pathSegments.contains("results")) {
            activateTab(items, "results")
            parseDate(pathSegments.last())?.let { date ->
                activity?.let {
                    val app = FensaBexApp.instance
                    // Keyed to the activity rather than this fragment, so any fragment of the same
                    // activity that asks for CalendarViewModel gets this instance and the date set
                    // here.
                    val viewModel = ViewModelProvider(it, AppViewModelFactory(app))[CalendarViewModel::class.java]
                    viewModel.selectDate(date)
                }
            }
        }
        else {
            activateTab(items, pathSegments.last())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // DI
        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance))
            .get(GreyhoundsViewModel::class.java)
        (activity as? UrlHandler)?.openUrl(resources.getString(R.string.greyhounds))
        // viewModel is set before this call because getTabItems() reads it and would throw on an
        // uninitialised lateinit.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getTabItems(): List<NavItem> {
        return viewModel.getVisibleSections()
    }

}
