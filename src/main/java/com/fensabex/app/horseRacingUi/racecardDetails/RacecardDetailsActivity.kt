/*
 * Hosts the tabbed racecard pager as a RaceSelectionFragment of RacecardDetailsFragment pages, and
 * supplies its pager, tabs and share button views; sharing is always allowed. initViews takes the
 * race id and a string stored in shareUrl from the intent's data Uri first. When that yields
 * neither, it falls back to the "RaceId" and "Date" extras that launch writes. launchFromUri
 * parses a Uri into those same extras. onCreate sets the data-bound layout with the view model and
 * makes this activity its lifecycle owner.
 */
package com.fensabex.app.horseRacingUi.racecardDetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.newrelic.agent.android.NewRelic
import com.fensabex.android.R
import com.fensabex.app.databinding.TabbedPageBinding
import com.fensabex.app.horseRacingUi.shared.RaceSelectionFragment

class RacecardDetailsActivity : RaceSelectionFragment<RacecardDetailsFragment>(R.string.title_activity_racecard) {

    /**
     * The share button is found once on first access and cached, while the pager and tabs getters
     * call findViewById on every access.
     */
    private val shareButtonLazy by lazy { findViewById<ImageView>(R.id.shareButton) }

    override val racePagerView: ViewPager
        get() = findViewById(R.id.racecardDetailsPager)

    override val raceTabsView: TabLayout
        get() = findViewById(R.id.racecardsTabs)

    override val shareButton: ImageView
        get() = shareButtonLazy

    override fun canShare(): Boolean = true

    override fun createRaceFragment(raceId: Int) = RacecardDetailsFragment.newInstance(raceId)

    override fun initViews() {
        intent?.data?.let { uri ->
            with(parseRaceUri(uri)) {
                selectedRaceId = second
                shareUrl = first
            }
        }
        // The extras are read only when both values are still 0 and empty, as with no data Uri or
        // one that failed to parse; a parsed Uri takes precedence over any extras.
        if (selectedRaceId == 0 && shareUrl == "") {
            intent?.extras?.let { bundle ->
                selectedRaceId = bundle.getInt("RaceId")
                // The "Date" extra is what lands in shareUrl, and it falls back to an empty string
                // when the extra is absent.
                shareUrl = bundle.getString("Date", "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: TabbedPageBinding = DataBindingUtil.setContentView(this, R.layout.activity_racecard_details)
        binding.setViewState(viewModel)
        binding.lifecycleOwner = this
    }

    companion object {
        /**
         * These extra keys must match the ones read in initViews.
         */
        fun launch(context: Context, raceId: Int, date: String) {
            Intent(context, RacecardDetailsActivity::class.java).apply {
                putExtra("RaceId", raceId)
                putExtra("Date", date)
            }.run {
                context.startActivity(this)
            }
        }

        fun launchFromUri(context: Context, uri: Uri) {
            // The started intent carries no data Uri, so the new activity reads the parsed values
            // back from its extras.
            with(parseRaceUri(uri)) {
                launch(context, second, first)
            }
        }

        // Returns the date (path segment 2) and race id (path segment 5) of a racecard Uri
        private fun parseRaceUri(uri: Uri): Pair<String, Int> {
            // Only a seven-segment path is parsed. A non-numeric segment 5 gives race id 0.
            return when (uri.pathSegments.size) {
                7 -> {
                    // For example, segments [a, d, c, e, f, "412", g] give Pair(d, 412).
                    val date = uri.pathSegments[2]
                    val raceId = uri.pathSegments[5].toIntOrNull() ?: 0
                    Pair(date, raceId)
                }
                else -> {
                    // Any other segment count is reported to New Relic as a handled exception and
                    // yields ("", 0), which initViews treats as unset.
                    NewRelic.recordHandledException(Exception("Failed to parse racecard Uri: $uri"))
                    Pair("", 0)
                }
            }
        }
    }
}
