/*
 * Shows one jockey's profile screen by binding a JockeyProfileViewModel to the layout and filling
 * a tabbed ViewPager through a ProfilePagerAdapter. The jockey id comes from the "JockeyID" extra
 * that start() sets, or else from the last path segment of the intent's data URI. The view model
 * is asked to load the jockey only while it holds no profile yet. Each resume logs a screen-view
 * event to Firebase Analytics.
 */
package com.fensabex.app.horseRacingUi.jockeyProfile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.fensabex.android.R
import com.fensabex.app.auth.AuthActivity
import com.fensabex.app.databinding.AbstractJockeyProfileBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.profile.ProfilePagerAdapter
import com.fensabex.app.horseRacingUi.profile.ProfileType
import com.fensabex.app.system.FensaBexApp

class JockeyProfileActivity : AuthActivity(R.string.title_activity_jockey_profile) {
    private lateinit var viewModel: JockeyProfileViewModel
    private lateinit var profilePagerAdapter: ProfilePagerAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: AbstractJockeyProfileBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_jockey_profile)
        binding.lifecycleOwner = this

        val application: FensaBexApp = FensaBexApp.instance
        val viewModelFactory: AppViewModelFactory = AppViewModelFactory(application)
        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes; that is why jockeyProfile may already hold a value on re-creation, and the load
        // below is then skipped.
        viewModel = ViewModelProvider(this, viewModelFactory).get(JockeyProfileViewModel::class.java)

        binding.setJockeyProfile(viewModel)

        val extras: Bundle? = intent.extras
        // A missing bundle and a missing extra both give 0, which means "no id" throughout
        // onCreate.
        var id: Int = extras?.getInt("JockeyID") ?: 0
        if (id == 0) {
            val intentData: Uri? = intent?.data
            intentData?.let {
                // For example, a path ending in /jockey/1234 gives 1234. A non-numeric last
                // segment or an empty path leaves id at 0.
                val jockeyId: Int? = it.pathSegments.lastOrNull()?.toIntOrNull()
                id = jockeyId ?: 0
            }
        }

        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.jockeyProfileViewPager)
        // The adapter gets the resolved id, which can be 0 when none was found, together with
        // ProfileType.Jockey.
        profilePagerAdapter = ProfilePagerAdapter(
            supportFragmentManager,
            id,
            ProfileType.Jockey,
            true
        )
        viewPager.adapter = profilePagerAdapter
        // The tabs are taken from the pager's adapter, which is set on the line above.
        tabLayout.setupWithViewPager(viewPager)

        // A request goes out only when jockeyProfile.value is null and an id was found. An id of 0
        // never triggers loadJockey.
        if (viewModel.jockeyProfile.value == null && id != 0) {
            viewModel.loadJockey(id)
        }

        // Assigned in onCreate because onResume, which always follows it, reads this lateinit
        // field.
        firebaseAnalytics = Firebase.analytics
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so each return to this screen is logged as a new screen view.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "JockeyProfile_Racing")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@JockeyProfileActivity.javaClass.simpleName)
        }
    }

    companion object {
        /**
         * The extra key here must match the one read in onCreate, or the id falls back to the URI
         * path.
         */
        fun start(context: Context, jockeyId: Int) {
            val intent: Intent = Intent(context, JockeyProfileActivity::class.java)
            intent.putExtra("JockeyID", jockeyId)
            context.startActivity(intent)
        }
    }
}
