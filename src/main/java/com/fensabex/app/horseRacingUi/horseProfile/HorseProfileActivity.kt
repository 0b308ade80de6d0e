package com.fensabex.app.horseRacingUi.horseProfile

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.fensabex.android.R
import com.fensabex.app.auth.AuthActivity
import com.fensabex.app.auth.AuthEventType
import com.fensabex.app.databinding.HorseProfileBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.horseRacingUi.profile.ProfilePagerAdapter
import com.fensabex.app.horseRacingUi.profile.ProfileType
import com.fensabex.app.horseRacingUi.trainerProfile.TrainerProfileActivity
import com.fensabex.app.model.Horse
import com.fensabex.app.model.Subscription
import com.fensabex.app.system.FensaBexApp
import net.openid.appauth.AuthorizationService

/**
 * An activity showing a horse profile that pulls in the id from the intent
 */
class HorseProfileActivity : AuthActivity(R.string.title_activity_horse_profile) {

    private lateinit var viewModel: HorseProfileViewModel

    private lateinit var profilePagerAdapter: ProfilePagerAdapter

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private lateinit var binding: HorseProfileBinding

    /**
     * Initialises the activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get the view binder
        binding = DataBindingUtil.setContentView(this, R.layout.activity_horse_profile)

        // Load viewModel
        val factory = AppViewModelFactory(FensaBexApp.instance)
        // The ViewModel is scoped to this activity and outlives recreation, so horseData may
        // already hold a horse here.
        viewModel = ViewModelProvider(this, factory).get(HorseProfileViewModel::class.java)
        binding.setHorseProfile(viewModel)
        binding.lifecycleOwner = this

        // Pull in the ID from the bundle
        var id = 0
        val extras = intent.extras
        if (extras != null) {
            // getInt returns 0 when "HorseID" is absent, and 0 is treated below as "no id".
            id = extras.getInt("HorseID")
        }

        // Otherwise take the ID from the last path segment of the intent's uri
        if (id == 0) {
            // For a deep link the id comes from the last path segment. A non-numeric segment
            // leaves id at 0.
            val uri = intent?.data
            if (uri != null) {
                uri.pathSegments.last().toIntOrNull()?.let {
                    id = it
                }
            }
        }

        // Setup pager adapter (using id of horse)
        profilePagerAdapter = ProfilePagerAdapter(supportFragmentManager, id, ProfileType.Horse, false)
        // The pager is built with the resolved id even when it is still 0.
        binding.pager.adapter = profilePagerAdapter
        binding.tabs.setupWithViewPager(binding.pager)

        // Only try and fetch the data if we dont already have it (in viemodel) and by that we 
        // have a valid id
        if (viewModel.horseData.value == null && id != 0) {
            viewModel.loadHorse(id)
        }

        // Set up click to trainer profile
        binding.statusText.setOnClickListener { v ->
            // Get the ID for the trainer and navigate to them if valid
            viewModel.horseData.value?.trainer?.businessReference?.id?.let { id ->
                TrainerProfileActivity.start(this@HorseProfileActivity, id)
            }
        }

        // Watch for changes in new horse data
        viewModel.horseData.observe(this, Observer { horse ->
            if (horse != null) {
                // Refresh the stable subscription when the user is authorised
                val authState = viewModel.authStateManager.authState.value
                // The subscription is refreshed each time horseData emits a non-null horse, but
                // only when an auth state exists and is authorized.
                if (authState != null && authState.isAuthorized) {
                    // Uses the id resolved from the intent, not the loaded horse's reference id.
                    addToStableById(id)
                }
            }

        })

        // Watch for changes in the subscription
        viewModel.subscriptionData.observe(this, Observer {
            // LiveData hands a newly started observer its current value, so the button also
            // bounces on recreation when a subscription is already held.
            if (it != null) {
                // Bounce the stable button
                val bounce = AnimationUtils.loadAnimation(this, R.anim.bounce)

                binding.logoImage.startAnimation(bounce)
            }
        })

        // Set up the stable button
        binding.logoImage.setOnClickListener { v ->
            val sub = viewModel.subscriptionData.value
            // A held subscription means the horse is already in the stable, so a tap offers
            // removal. Otherwise it tries to add.
            if(sub != null){
                    AlertDialog.Builder(this)
                        .setTitle(R.string.remove_from_my_stable)
            .setMessage(R.string.remove_from_my_stable_confirm)
            // Specifying a listener allows you to take an action before dismissing the dialog.
            // The dialog is automatically dismissed when a dialog button is clicked.
            .setPositiveButton(android.R.string.ok) { _,_ ->
                sub?.let{
                    // Removal happens only after the user confirms with OK. Cancel leaves the
                    // subscription as is.
                    removeSubscription(it)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()

            } else {
                // If access token is valid execute add to stable
                val validAccessToken = viewModel.authStateManager.authState.value?.isAuthorized ?: false
                // A missing auth state counts as not valid and leads to the sign-in prompt.
                if (validAccessToken) {
                    viewModel.horseData.value?.let { horse ->
                        this.addHorseToStable(horse)
                    }
                } else {
                    // The sign-in prompt passes ADD_TO_MY_STABLE to onLoginClick.
                    AlertDialog.Builder(this)
                        .setTitle(R.string.add_to_my_stable)
                        .setMessage(R.string.add_to_my_stable_cta)
                        .setPositiveButton(R.string.login_join_for_free) { dialog, which ->
                            this.onLoginClick(AuthEventType.ADD_TO_MY_STABLE)
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                }
            }

        }

        // Setup analytics
        firebaseAnalytics = Firebase.analytics
    }

    /**
     * Logs the analytics event
     */
    override fun onResume() {
        super.onResume()
        // Log screen view event
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            // Logged on every resume, including a return from another screen, not just on first
            // open.
            param(FirebaseAnalytics.Param.SCREEN_NAME, "HorseProfile_Racing")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@HorseProfileActivity.javaClass.simpleName)
        }
    }

    /**
     * Refreshes the stable subscription for the horse with the given id
     */
    private fun addToStableById(id: Int) {

        // Create the auth service
        val authService = AuthorizationService(this)

        // Make call to API
        viewModel.refreshSubscription(authService, id)
    }

    /**
     * A horse without a horseReference is ignored with no message to the user.
     */
    private fun addHorseToStable(horse: Horse) {
        // Only a horse with a reference can be added
        val horseId = horse.horseReference?.id ?: return

        // Create the auth service
        val authService = AuthorizationService(this)

        // Make call to API
        viewModel.addHorseToStable(authService, horseId, horse.name, object : (Boolean) -> Unit {
            // The result is reported only through a short toast. Nothing is retried.
            override fun invoke(added: Boolean) {
                if (added) {
                    // Announce it
                    Toast.makeText(this@HorseProfileActivity, horse.name + " added to My Stable", Toast.LENGTH_SHORT).show()
                } else {
                    // Announce it
                    Toast.makeText(this@HorseProfileActivity, "Failed to add " + horse.name + " to My Stable", Toast.LENGTH_SHORT).show()
                }
            }
        })

    }

    /**
     * Nothing is sent when the subscription has no id.
     */
    private fun removeSubscription(sub: Subscription) {
        // Create the auth service
        val authService = AuthorizationService(this)

        // Make call to API
        sub?.subscriptionId?.let { it ->
            viewModel.removeHorseFromStable(authService, it)
        }
    }

    companion object {

        /**
         * Convenience utility that starts an activity with the ID of the horse to load specified
         * @param context Used to start the activity
         * @param id Added to intent for receiving activity to use
         */
        fun start(context: Context, id: Int) {
            context.startActivity(Intent(context, HorseProfileActivity::class.java).apply {
                // The key must match the one read in onCreate, or the id is lost and 0 is used.
                putExtra("HorseID", id)
            })
        }
    }
}
