/*
 * Shows the football tab set, takes its tab list from FootballViewModel and picks a tab from the
 * path of an incoming link. onViewCreated builds the view model first. It then asks the host
 * activity, when that activity implements UrlHandler, to open the football title string. Only
 * after that does it let BaseFragment set up the tabs. newInstance writes the path segments into
 * the companion Bundle, which the view model's Tables section is built with.
 */
package com.fensabex.app.footballUi

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fensabex.android.R
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.interfaces.UrlHandler
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.shared.BaseFragment

class FootballFragment : BaseFragment() {
    private lateinit var viewModel: FootballViewModel

    /**
     * Recomputed on every call, so each read asks the remote config again rather than using a
     * cached list.
     */
    override fun getTabItems() = viewModel.visibleSections

    /**
     * Checks run in order on whole path segments: league-tables wins even if results is also
     * present, and results or fixtures both pick the results tab. Any other path uses its last
     * segment as the key, so /football/news selects news. An empty path reaches last(), which
     * throws NoSuchElementException.
     */
    override fun handleUri(uri: Uri) {
        val sections = getTabItems()
        when {
            uri.pathSegments.contains("league-tables") -> activateTab(sections, "league-tables")
            uri.pathSegments.contains("results") || uri.pathSegments.contains("fixtures") -> activateTab(sections, "results")
            else -> activateTab(sections, uri.pathSegments.last())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must be assigned before super.onViewCreated, because getTabItems reads viewModel,
        // and reading a lateinit before assignment throws.
        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance))[FootballViewModel::class.java]
        (activity as? UrlHandler)?.openUrl(resources.getString(R.string.title_football))
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        // Shared arguments bundle, which the Tables section reads; each instance gets its own copy
        val args = Bundle()

        /**
         * clear() runs first so a segment from an earlier call does not linger in the shared
         * bundle. A null pathSegments is stored as a null value.
         */
        fun newInstance(pathSegments: String? = null): FootballFragment {
            args.clear()
            args.putString("pathSegments", pathSegments)
            return FootballFragment().apply { arguments = Bundle(args) }
        }
    }
}
