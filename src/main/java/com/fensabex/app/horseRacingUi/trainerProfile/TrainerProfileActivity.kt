/*
 * Shows a trainer's profile as tabs in a ViewPager, with data bound from TrainerProfileViewModel.
 * onCreate works out the trainer id from the launch intent or a deep link and builds the pager for
 * that id. It asks the view model to load the profile only when it doesn't hold one yet. onResume
 * logs a screen view to Firebase Analytics on every resume. start launches the activity with the
 * id under the extra key that onCreate reads.
 */
package com.fensabex.app.horseRacingUi.trainerProfile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.ktx.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.fensabex.android.R
import com.fensabex.app.auth.AuthActivity
import com.fensabex.app.databinding.TrainerProfileBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.profile.ProfilePagerAdapter
import com.fensabex.app.horseRacingUi.profile.ProfileType
import com.fensabex.app.system.FensaBexApp

class TrainerProfileActivity : AuthActivity(R.string.title_activity_trainer_profile) {
    private lateinit var viewModel: TrainerProfileViewModel
    private lateinit var profilePagerAdapter: ProfilePagerAdapter
    // The [ViewPager] that will host the section contents.
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<TrainerProfileBinding>(this, R.layout.activity_trainer_profile)
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance)).get(TrainerProfileViewModel::class.java)
        binding.setTrainerProfile(viewModel)

        // Missing extras or a missing key both give 0, which triggers the deep-link fallback.
        var trainerId = (this.intent.extras?.getInt("TrainerId") ?: 0)
        if(trainerId == 0){
            // fall back to the last path segment of a deep link
            this.intent?.data?.let{
                // A non-numeric last segment leaves the id at 0, so no profile is requested.
                trainerId = it.pathSegments.last().toIntOrNull() ?: 0
            }
        }

        tabLayout = findViewById(R.id.tab_layout)
        // Set up the ViewPager with the profile adapter.
        viewPager = findViewById(R.id.trainerProfileViewPager)
        // The adapter receives the id even when it is still 0.
        profilePagerAdapter = ProfilePagerAdapter(supportFragmentManager, trainerId, ProfileType.Trainer, true)
        viewPager.adapter = profilePagerAdapter
        tabLayout.setupWithViewPager(viewPager)

        //Request profile if it is not loaded yet
        if(viewModel.profile.value==null && trainerId!=0){
            viewModel.loadTrainerProfile(trainerId)
        }
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = Firebase.analytics
    }

    override fun onResume() {
        super.onResume()
        // firebaseAnalytics is assigned at the end of onCreate, which runs before onResume.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "TrainerProfile_Racing")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, TrainerProfileActivity::class.java.simpleName)
        }
    }

    companion object {
        fun start(context: Context, trainerId: Int){
            val intent = Intent(context, TrainerProfileActivity::class.java).apply {
                putExtra("TrainerId", trainerId)
            }
            context.startActivity(intent)
        }
    }
}
