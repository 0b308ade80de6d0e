/*
 * Shows a greyhound's profile in tabs. The companion's start puts the id in the intent, and
 * onCreate reads it back or takes it from a deep link. onCreate binds the layout to a
 * GreyhoundProfileViewModel obtained through AppViewModelFactory and hands the id to a
 * ProfilePagerAdapter whose pages are linked to the tab strip. The greyhound is requested only
 * when the view model holds none, and onResume logs a screen view to Firebase Analytics each time
 * the screen returns to the foreground.
 */
package com.fensabex.app.greyhoundsUi.greyhoundProfile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.fensabex.android.R
import com.fensabex.app.auth.AuthActivity
import com.fensabex.app.databinding.GreyhoundProfileBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.profile.ProfilePagerAdapter
import com.fensabex.app.horseRacingUi.profile.ProfileType
import com.fensabex.app.system.FensaBexApp

class GreyhoundProfileActivity : AuthActivity(R.string.title_activity_greyhound_profile) {

    companion object {
        fun start(context: Context, greyhoundId: Int) {
            val intent = Intent(context, GreyhoundProfileActivity::class.java)
            // The key "GreyhoundID" must match the one onCreate reads.
            intent.putExtra("GreyhoundID", greyhoundId)
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: GreyhoundProfileViewModel
    private lateinit var pagerAdapter: ProfilePagerAdapter
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: GreyhoundProfileBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_greyhound_profile)

        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance))
            .get(GreyhoundProfileViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // getInt yields 0 when the key is absent, and the elvis covers a null extras bundle, so 0
        // means no id was supplied.
        var greyhoundId = intent.extras?.getInt("GreyhoundID") ?: 0
        // Without an id extra, take it from the last path segment of a deep link
        if (greyhoundId == 0) {
            // A last path segment that is not a number leaves the id at 0.
            intent?.data?.let { uri ->
                uri.pathSegments.last().toIntOrNull()?.let { greyhoundId = it }
            }
        }

        pagerAdapter =
            ProfilePagerAdapter(
                supportFragmentManager,
                greyhoundId,
                ProfileType.Greyhound,
                false,
                1
            )
        binding.pager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.pager)

        // The view model outlives a configuration change, so a greyhound already loaded is not
        // requested again, and an id of 0 is never requested.
        if (viewModel.greyhound.value == null && greyhoundId != 0) {
            viewModel.loadGreyhound(greyhoundId)
        }

        firebaseAnalytics = Firebase.analytics
    }

    override fun onResume() {
        super.onResume()

        val params = ParametersBuilder()
        params.param(FirebaseAnalytics.Param.SCREEN_NAME, "DogProfile_Greyhounds")
        params.param(FirebaseAnalytics.Param.SCREEN_CLASS, GreyhoundProfileActivity::class.java.simpleName)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.bundle)
    }
}
