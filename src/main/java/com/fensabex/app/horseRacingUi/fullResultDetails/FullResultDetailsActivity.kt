/*
 * Opens the full-result screen for one race, from either intent extras or a deep-link Uri. The
 * race-selection base builds one SingleRaceFragment per race. start packs the race id and date
 * into extras, and startFromUri parses a Uri first and then calls start. The date is kept in
 * shareUrl.
 */
package com.fensabex.app.horseRacingUi.fullResultDetails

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

class FullResultDetailsActivity : RaceSelectionFragment<SingleRaceFragment>(R.string.title_activity_full_result) {
    companion object {
        /**
         * The extra keys "RaceId" and "Date" must match the ones initViews reads back.
         */
        fun start(context: Context, raceId: Int, date: String){
            val intent = Intent(context, FullResultDetailsActivity::class.java)
            intent.putExtra("RaceId", raceId)
            intent.putExtra("Date", date)
            context.startActivity(intent)
        }

        fun startFromUri(context: Context, uri: Uri){
            val url = parseFullResultUri(uri)
            // The Pair is (date, raceId), so first and second swap here to fit start's parameter
            // order. A malformed Uri still starts the screen, with race 0 and date "".
            start(context, url.second, url.first)
        }

        /**
         * Returns (date, raceId) from segments 2 and 4, e.g. six segments [s0, s1, D, s3, "42",
         * s5] give (D, 42). Any other count gives ("", 0), which initViews treats as unusable. A
         * non-numeric segment 4 gives race id 0.
         */
        private fun parseFullResultUri(uri: Uri): Pair<String, Int> {
            // Expects six path segments: the date at index 2 and the race id at index 4
            if(uri.pathSegments.size != 6){
                // The problem is recorded as a handled exception rather than thrown.
                NewRelic.recordHandledException(Exception("Failed to parse full result Uri: " + uri))
                return Pair("", 0)
            }

            val date = uri.pathSegments[2]

            val raceId = uri.pathSegments[4].toIntOrNull() ?: 0

            return Pair(date, raceId)
        }
    }

    /**
     * canShare returns this flag, which starts false.
     */
    private var shouldRefresh = false

    override val shareButton by lazy { findViewById<ImageView>(R.id.shareButton) }

    override fun createRaceFragment(raceId: Int) = SingleRaceFragment.newInstance(raceId)

    override fun canShare(): Boolean = shouldRefresh

    /**
     * Uri data takes priority, and the extras are read only when both values are still unset. A
     * five-segment Uri gives ("", 0), so the extras are used. A valid date with a non-numeric race
     * id gives (date, 0), so the extras are skipped and race 0 stays.
     */
    override fun initViews() {
        intent?.data?.let {
            val pair = parseFullResultUri(it)
            selectedRaceId = pair.second
            shareUrl = pair.first
        }
        if (selectedRaceId == 0 && shareUrl == "") {
            val bundle = intent?.extras
            if (bundle != null) {
                // getInt gives 0 when the key is absent.
                selectedRaceId = bundle.getInt("RaceId")
                shareUrl = bundle.getString("Date", "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting the lifecycle owner lets LiveData-backed bindings in the layout update on their
        // own.
        DataBindingUtil.setContentView<TabbedPageBinding>(this, R.layout.activity_racecard_details).apply {
            setViewState(viewModel)
            lifecycleOwner = this@FullResultDetailsActivity
        }
    }

    /**
     * The pager and tabs are looked up on each access, whereas shareButton is looked up once
     * lazily.
     */
    override val racePagerView: ViewPager get() = findViewById(R.id.racecardDetailsPager)

    override val raceTabsView: TabLayout get() = findViewById(R.id.racecardsTabs)
}
