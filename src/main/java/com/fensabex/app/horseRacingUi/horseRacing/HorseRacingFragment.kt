/*
 * Shows the horse racing section as tabs supplied by HorseRacingViewModel and routes incoming URIs
 * to one of those tabs. handleUri first tries the last path segment as a tab key, then a my-stable
 * path, and then treats the last segment as a date. For a date it selects the racecards, results
 * or news tab and passes the date to a view model scoped to the host activity. onViewCreated
 * creates the fragment's own view model before calling super, because getTabItems reads it.
 */
package com.fensabex.app.horseRacingUi.horseRacing

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fensabex.android.R
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.racecards.RacecardsViewModel
import com.fensabex.app.interfaces.UrlHandler
import com.fensabex.app.model.NavItem
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.shared.BaseFragment
import com.fensabex.app.ui.shared.CalendarViewModel
import java.time.LocalDate

class HorseRacingFragment : BaseFragment() {

    companion object {
        /**
         * Stores the optional path segment in the arguments under the "pathSegments" key; a null
         * value is stored as is.
         */
        fun newInstance(pathSegment: String? = null): HorseRacingFragment {
            val fragment = HorseRacingFragment()
            val args = Bundle()
            args.putString("pathSegments", pathSegment)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var viewModel: HorseRacingViewModel

    /**
     * Counts from the device's current date; a negative count goes back, so -1 gives yesterday.
     */
    private fun dateAfterDays(days: Int): LocalDate {
        return LocalDate.now().plusDays(days.toLong())
    }

    private val logger = FensaBexApp.logger

    /**
     * First compares the text, ignoring case, with the localized yesterday, tomorrow and today
     * strings; for example, the tomorrow string yields today plus one day. Any other text goes to
     * LocalDate.parse, which expects ISO yyyy-MM-dd. Unparseable text is logged as a warning and
     * returns null.
     */
    private fun parseDate(date: String): LocalDate? {
        return when {
            date.equals(context?.getString(R.string.yesterday), ignoreCase = true) -> dateAfterDays(-1)
            date.equals(context?.getString(R.string.tomorrow), ignoreCase = true) -> dateAfterDays(1)
            date.equals(context?.getString(R.string.today), ignoreCase = true) -> LocalDate.now()
            else -> {
                try {
                    LocalDate.parse(date)
                } catch (ex: RuntimeException) {
                    logger.logWarning("HorseRacingFragment", "Exception whilst parsing date", ex)
                    null
                }
            }
        }
    }

    override fun handleUri(uri: Uri) {
        val tabs = getTabItems()

        val pathSegments = uri.pathSegments

        // Tries the final path segment as a tab key first, so a URI ending in a tab name opens
        // that tab without any date handling.
        val firstSegment = pathSegments.last()
        if (activateTab(tabs, firstSegment) != null) {
            return
        }
        // A my-stable segment anywhere in the path wins over date parsing.
        if (pathSegments.contains("my-stable")) {
            activateTab(tabs, "my-stable")
            return
        }
        val dateString = pathSegments.last()
        // If the last segment is not a recognised date, parseDate returns null and the URI is
        // ignored without changing tabs.
        val date = parseDate(dateString)
        if (date != null) {
            when {
                pathSegments.contains("racecards") -> {
                    // A past date under racecards opens the results tab instead, with the date
                    // passed to CalendarViewModel. Today or a later date stays on racecards and is
                    // passed to RacecardsViewModel.
                    if (date.isBefore(LocalDate.now())) {
                        activateTab(tabs, "results")
                        val activityToUse = this.activity
                        if (activityToUse != null) {
                            // The provider is scoped to the activity, so this is the same
                            // CalendarViewModel instance that any fragment in that activity gets.
                            val viewModel = ViewModelProvider(activityToUse, AppViewModelFactory(FensaBexApp.instance)).get(CalendarViewModel::class.java)
                            viewModel.selectDate(date)
                        }
                    } else {
                        activateTab(tabs, "racecards")
                        val activityToUse = this.activity
                        if (activityToUse != null) {
                            val viewModel = ViewModelProvider(activityToUse, AppViewModelFactory(FensaBexApp.instance)).get(RacecardsViewModel::class.java)
                            viewModel.setSelectedDate(date)
                        }
                    }
                }
                pathSegments.contains("results") -> {
                    activateTab(tabs, "results")
                    val activityToUse = this.activity
                    if (activityToUse != null) {
                        val viewModel = ViewModelProvider(activityToUse, AppViewModelFactory(FensaBexApp.instance)).get(CalendarViewModel::class.java)
                        viewModel.selectDate(date)
                    }
                }
                else -> {
                    // A valid date whose path has neither racecards nor results falls back to the
                    // news tab.
                    activateTab(tabs, "news")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance)).get(HorseRacingViewModel::class.java)
        val activity = activity
        // Asks the host activity to open the horse_racing URL string only when it implements
        // UrlHandler; other hosts skip this.
        if (activity is UrlHandler) {
            activity.openUrl(resources.getString(R.string.horse_racing))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getTabItems(): List<NavItem> {
        return viewModel.getTabItems()
    }
}
