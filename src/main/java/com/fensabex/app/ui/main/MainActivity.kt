/*
 * Runs the app's main screen: a fragment container switched by a bottom navigation bar, a
 * collapsible app bar, and location-gate views bound to MainViewModel. The view model's location
 * gate publishes stage events to onChanged, which updates the retry button, shows toasts, and
 * opens system settings or asks for location permission. Returning from settings and every
 * location permission result both call advanceStage, so the gate runs as a loop until it emits
 * FINISH. FINISH hands the launching intent's data to changeMainNavItem, which matches it against
 * FlowRoute and either selects a tab and shows its fragment or starts a detail activity. onCreate
 * must assign viewModel before anything that reads it, and onResume checks the minimum version and
 * in-app updates on every return to the foreground.
 */
package com.fensabex.app.ui.main

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.installations.FirebaseInstallations
import com.newrelic.agent.android.InstantApps
import com.newrelic.agent.android.NewRelic
import com.fensabex.android.R
import com.fensabex.app.auth.AuthActivity
import com.fensabex.app.databinding.MainBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.footballUi.FootballFragment
import com.fensabex.app.footballUi.details.main.MatchDetailsActivity
import com.fensabex.app.greyhoundsUi.GreyhoundsFragment
import com.fensabex.app.greyhoundsUi.racecardDetails.GreyhoundsRacecardDetailsActivity
import com.fensabex.app.horseRacingUi.fullResultDetails.FullResultDetailsActivity
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileActivity
import com.fensabex.app.horseRacingUi.horseRacing.HorseRacingFragment
import com.fensabex.app.horseRacingUi.jockeyProfile.JockeyProfileActivity
import com.fensabex.app.horseRacingUi.racecardDetails.RacecardDetailsActivity
import com.fensabex.app.horseRacingUi.trainerProfile.TrainerProfileActivity
import com.fensabex.app.interfaces.MainNavigator
import com.fensabex.app.interfaces.Refreshable
import com.fensabex.app.interfaces.UrlHandler
import com.fensabex.app.model.ArticleCategory
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.location.LocationGateEvent
import com.fensabex.app.service.notification.NotificationTopic
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.boxing.BoxingArticlesFragment
import com.fensabex.app.ui.cricket.CricketArticlesFragment
import com.fensabex.app.ui.darts.DartsArticlesFragment
import com.fensabex.app.ui.contact.ContactUsActivity
import com.fensabex.app.ui.golf.GolfArticlesFragment
import com.fensabex.app.ui.home.HomeArticlesFragment
import com.fensabex.app.ui.more.MoreFragment
import com.fensabex.app.ui.nfl.NflArticlesFragment
import com.fensabex.app.ui.otherSports.OtherSportsNewsFragment
import com.fensabex.app.ui.rugbyLeague.RugbyLeagueNewsFragment
import com.fensabex.app.ui.rugbyUnion.RugbyUnionNewsFragment
import com.fensabex.app.ui.snooker.SnookerArticlesListFragment
import com.fensabex.app.ui.tennis.TennisArticlesListFragment
import com.fensabex.app.ui.webView.WebViewActivity

/**
 * Registered in onCreate as the observer of the location gate's stage state; callers that hold it
 * as MainNavigator, UrlHandler or Refreshable use it to swap the main fragment, set the toolbar
 * title or expand the app bar.
 */
class MainActivity : AuthActivity(), Observer<LocationGateEvent>, MainNavigator, UrlHandler, Refreshable {

    /**
     * Assigned at the start of onCreate. Every callback below reads it, so none may run before
     * onCreate.
     */
    private lateinit var viewModel: MainViewModel

    /**
     * Read from the application singleton when the activity object is built, so the application
     * instance must already exist by then.
     */
    private val logger: Logger = FensaBexApp.instance.logger

    // Re-checks the location gate when returning from the system settings screens
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result code and data are ignored. The gate moves on whether or not the user changed
        // anything in settings, and it decides for itself what stage comes next.
        viewModel.locationGate.advanceStage()
    }

    /**
     * Uses the application context, so the toast does not depend on this activity's window;
     * nothing is shown if that context is null.
     */
    private fun showToast(message: String) {
        applicationContext?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun sendTestNotificationIfInternal() {
        // The test topic is subscribed only when the internal_app string resource equals this
        // package literal, so builds whose resource holds another value never join it.
        if ("com.fensabex.android" == resources.getString(R.string.internal_app)) {
            viewModel.notificationService.subscribeToTopic(NotificationTopic.test)
        }
    }

    /**
     * Builds a new update manager on each call (each onResume). Only the success listener is
     * attached, so a failed lookup passes silently.
     */
    private fun checkForAppUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener {
            handleAppUpdateInfo(appUpdateManager, this, it)
        }
    }

    /**
     * Starts an immediate update when one is available, at least 4 days stale, and immediate
     * updates are allowed. A null staleness counts as 0, so an update with no known age never
     * forces the flow. A staleness of 5 days passes, while 3 days does not.
     */
    private fun handleAppUpdateInfo(
        appUpdateManager: AppUpdateManager,
        activity: Activity,
        it: AppUpdateInfo
    ) {
        if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && (it.clientVersionStalenessDays() ?: 0) >= 4
            && it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            appUpdateManager.startUpdateFlowForResult(
                it,
                AppUpdateType.IMMEDIATE,
                activity,
                UPDATE_APP_REQUEST_CODE
            )
        } else if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // An immediate update that is already in progress is resumed here, whatever its
            // staleness.
            appUpdateManager.startUpdateFlowForResult(
                it,
                AppUpdateType.IMMEDIATE,
                activity,
                UPDATE_APP_REQUEST_CODE
            )
        }
    }

    private fun checkPlayServices() {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)

        // Any result other than SUCCESS counts as missing, including services that are outdated or
        // disabled. It is logged, an analytics event is sent, and startup carries on.
        if (result != ConnectionResult.SUCCESS) {
            logger.logDebug(TAG, "Play services NOT found.")

            eventManager.logEvent(AppsFlyerEvent.noPlayServicesAppOpen)
        }
    }

    /**
     * The factory runs once, inside the transaction. Without addToBackStack the back stack is
     * popped, so a tab switch discards an earlier pushed screen instead of stacking on it.
     */
    private fun showFragment(fragmentFactory: () -> Fragment, addToBackStack: Boolean = false) {
        supportFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

            replace(R.id.fragmentContainer, fragmentFactory())

            if(addToBackStack) {
                addToBackStack(null)
            }
            else {
                // popBackStack is asynchronous, so it is queued alongside this replace rather than
                // applied before it.
                supportFragmentManager.popBackStack()
            }


            commit()
        }

        // Re-expands the app bar after each swap, so a new screen never opens with its toolbar
        // collapsed. Throws if the layout has no mainAppbar.
        findViewById<AppBarLayout>(R.id.mainAppbar)!!.setExpanded(true)
    }

    private fun fetchRemoteConfig() {

        val activity = this

        try {
            // Passing the activity scopes the listener to its lifecycle, so a completion after the
            // activity stops is not delivered.
            viewModel.remoteConfig.fetchAndActivate().addOnCompleteListener(this) {
                if (it.isSuccessful) {
                    val updated = it.result
                    logger.logDebug(TAG, "Config params updated: $updated")
                    // The location follow-up (consent banner or optional SDK start) runs here only
                    // after a successful fetch. A failed fetch leaves it to
                    // onRequestPermissionsResult.
                    this@MainActivity.checkLocationPermissionFlow()
                } else {
                    val error = it.exception?.localizedMessage ?: "Unknown remote config error"
                    logger.logDebug(TAG, error)
                }

                // The theme is set once the fetch completes, whether it succeeded or failed.
                activity.setTheme(R.style.AppTheme_NoActionBar)
            }
        } catch (ex: Exception) {
            logger.logError(TAG, "Remote config exception", ex)
            setTheme(R.style.AppTheme_NoActionBar)
        }

    }

    private fun openNotificationUrl() {
        // A missing or empty "url" extra does nothing. Any other value is opened with ACTION_VIEW,
        // so links back into this app or to a browser both go through the system resolver.
        val urlFromNotification = intent.getStringExtra("url")
        if (!urlFromNotification.isNullOrEmpty()) {
            val uri = Uri.parse(urlFromNotification)
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            try {
                // When no installed app can handle the link, it is logged and reported as a
                // handled exception, and the screen stays as it is.
                startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                viewModel.logger.logError(TAG, "Bad notification url. Activity not found", exception)
                NewRelic.recordHandledException(exception)
            }
        }
    }

    private fun fetchInstallationToken() {
        // Passing true forces a fresh token. The token is not kept; the result is only logged.
        FirebaseInstallations.getInstance().getToken(true)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    logger.logDebug(
                        TAG,
                        "Installation auth token retrieved"
                    )
                } else {
                    logger.logError(
                        TAG,
                        "Unable to get Installation auth token"
                    )
                }
            }
    }

    private fun requestLocationPermission() {
        // Uses the same request code as the other location requests, so onRequestPermissionsResult
        // handles it the same way.
        ActivityCompat.requestPermissions(this, arrayOf(ACCESS_COARSE_LOCATION), LOCATION_RESULT_REQUEST_CODE)
    }

    private fun retryLocationPermission() {
        // The gate decides whether to retry location detection or ask again, based on its current
        // stage.
        viewModel.locationGate.advanceStage()
    }

    private fun setupContactUsLink(contactUsLink: TextView) {
        contactUsLink.setOnClickListener {
            ContactUsActivity.start(this)
        }
    }

    private fun openPlayStore() {
        // The store page is opened with the package id as the "id" query parameter. If no app can
        // show it, the user gets a toast and the exception is reported.
        val packageId = "com.fensabex.android".replace(".debug", "")
        val builtUri = Uri.parse("https://play.google.com/store/apps/details")
            .buildUpon()
            .appendQueryParameter("id", packageId)
            .build()

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = builtUri

        try {
            startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            logger.logError("ExternalLinkHelper", "Activity not found", exception)
            Toast.makeText(this, R.string.unable_to_open_play_store_link, Toast.LENGTH_LONG).show()
            NewRelic.recordHandledException(exception)
        }
    }

    private fun setupBottomNavigation() {
        // Returning false for an unknown item rejects the selection, so the bar keeps its previous
        // item. Setting selectedItemId in code also runs this listener.
        findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                // Each tab builds a new fragment with no route, replacing the current one without
                // adding to the back stack.
                R.id.homeFragment -> showFragment ({ HomeArticlesFragment.newInstance() })
                R.id.horseRacingFragment -> showFragment ({ HorseRacingFragment.newInstance() })
                R.id.greyhoundFragment -> showFragment ({ GreyhoundsFragment.newInstance() })
                R.id.footballFragment -> showFragment ({ FootballFragment.newInstance() })
                R.id.moreFragment -> showFragment ({ MoreFragment.newInstance() })
                else -> return@setOnNavigationItemSelectedListener false
            }

            return@setOnNavigationItemSelectedListener true
        }
    }

    private fun checkLocationPermissionFlow() {
        // Does nothing unless the gate is active. When it is, isFeatureEnabled chooses between
        // showing the cookie consent banner and starting the optional SDKs at once.
        if (viewModel.locationGate.gateActive) {
            if (viewModel.isFeatureEnabled()) {
                viewModel.cookieService.showBanner(this)
            } else {
                FensaBexApp.instance.startOptionalSdks()
            }
        }
    }

    private fun createNotificationChannels() {
        // Channels exist only from API 26, so older versions skip this. All three use default
        // importance, with ids and names from string resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val defaultChannelId = getString(R.string.default_notification_channel_id)
            val defaultChannelName = getString(R.string.default_notification_channel_name)
            viewModel.notificationService.createNotificationChannel(
                defaultChannelId,
                defaultChannelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )

            val bettingTipsChannelId = getString(R.string.tips_and_insight_channel_id)
            val bettingTipsChannelName = getString(R.string.tips_and_insight_channel_name)
            viewModel.notificationService.createNotificationChannel(
                bettingTipsChannelId,
                bettingTipsChannelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )

            val appFeatureAlertsChannelId = getString(R.string.app_feature_alerts_channel_id)
            val appFeatureAlertsChannelName = getString(R.string.app_feature_alerts_channel_name)
            viewModel.notificationService.createNotificationChannel(
                appFeatureAlertsChannelId,
                appFeatureAlertsChannelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        }
    }

    /**
     * Only changes the toolbar. A non-empty title hides the logo and shows the text. An empty
     * title hides the text and shows the logo again.
     */
    override fun openUrl(title: String) {
        val toolbarLogo = findViewById<ImageView>(R.id.main_toolbar_logo)!!
        val toolbarTitle = findViewById<TextView>(R.id.main_toolbar_title)!!

        if (title.isNotEmpty()) {
            toolbarLogo.visibility = View.GONE
            toolbarTitle.text = title
            toolbarTitle.visibility = View.VISIBLE
        }
        else {
            toolbarTitle.visibility = View.GONE
            toolbarLogo.visibility = View.VISIBLE
        }
    }

    /**
     * Maps a route URI to a screen. Tab and section routes first set the bottom bar item, which
     * makes the listener show that tab's default fragment. The showFragment call that follows then
     * replaces it with the route-specific fragment and applies addToBackStack.
     */
    override fun changeMainNavItem(uri: Uri?, addToBackStack: Boolean) {
        // In-app routes are built from FlowRoute's pattern text, so its escapes are dropped; routes
        // are matched on the path, so full deep-link urls match too.
        val uri = uri?.let { Uri.parse(it.toString().replace("\\", "")) }
        // A null uri passes a null path to FlowRoute.match, and every later uri?.toString() is
        // then null as well.
        when (FlowRoute.match(uri?.path)) {
            FlowRoute.HorseRacingFragmentFastResults,
            FlowRoute.HorseRacingFragmentRacecards,
            FlowRoute.HorseRacingFragmentFullResults,
            FlowRoute.HorseRacingFragment -> {
                findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.horseRacingFragment
                // The full URI string goes to the fragment, so it can open the sub-view named by
                // the route, such as fast results or racecards.
                showFragment({ HorseRacingFragment.newInstance(uri?.toString()) }, addToBackStack)
            }
            FlowRoute.FootballFragment,
            FlowRoute.FootballScoresAndFixtures -> {
                findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.footballFragment
                showFragment({ FootballFragment.newInstance(uri?.toString()) }, addToBackStack)
            }
            FlowRoute.GreyhoundsFragment -> {
                findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.greyhoundFragment
                showFragment({ GreyhoundsFragment.newInstance(uri?.toString()) }, addToBackStack)
            }
            FlowRoute.CricketFragment -> {
                // Sport sections with no tab of their own highlight the More item; its listener
                // briefly shows MoreFragment before the sport fragment replaces it.
                findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.moreFragment
                showFragment({ CricketArticlesFragment.newInstance() }, addToBackStack)
            }
            FlowRoute.TennisFragment -> {
                findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.moreFragment
                showFragment({ TennisArticlesListFragment.newInstance() }, addToBackStack)
            }
            FlowRoute.BoxingFragment -> {
                findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.moreFragment
                showFragment({ BoxingArticlesFragment.newInstance() }, addToBackStack)
            }
            FlowRoute.NflFragment -> {
                findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.moreFragment
                showFragment({ NflArticlesFragment.newInstance() }, addToBackStack)
            }
            FlowRoute.SnookerFragment -> {
                findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.moreFragment
                showFragment({ SnookerArticlesListFragment.newInstance() }, addToBackStack)
            }
            FlowRoute.GolfFragment -> {
                findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.moreFragment
                showFragment({ GolfArticlesFragment.newInstance() }, addToBackStack)
            }
            FlowRoute.DartsFragment -> {
                findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.moreFragment
                showFragment({ DartsArticlesFragment.newInstance() }, addToBackStack)
            }
            FlowRoute.OtherSportsFragment -> {
                findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.moreFragment
                showFragment({ OtherSportsNewsFragment.newInstance() }, addToBackStack)
            }
            FlowRoute.RugbyLeagueFragment -> {
                findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.moreFragment
                showFragment({ RugbyLeagueNewsFragment.newInstance() }, addToBackStack)
            }
            FlowRoute.RugbyUnionFragment -> {
                findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.moreFragment
                showFragment({ RugbyUnionNewsFragment.newInstance() }, addToBackStack)
            }
            // The profile id is the last path segment of what stripSuffix returns. For a path
            // ending in 1234, the profile for 1234 is opened. A segment that is not a number, or a
            // null result, does nothing: no tab change and no fallback.
            FlowRoute.HorseProfile ->
                FlowRoute.HorseProfile.stripSuffix(uri?.toString())?.lastPathSegment?.toIntOrNull()?.let {
                    HorseProfileActivity.start(this, it)
                }
            FlowRoute.JockeyProfile ->
                FlowRoute.JockeyProfile.stripSuffix(uri?.toString())?.lastPathSegment?.toIntOrNull()?.let {
                    JockeyProfileActivity.start(this, it)
                }
            FlowRoute.TrainerProfile ->
                FlowRoute.TrainerProfile.stripSuffix(uri?.toString())?.lastPathSegment?.toIntOrNull()?.let {
                    TrainerProfileActivity.start(this, it)
                }
            // Detail routes start an activity and leave the current fragment and bottom bar
            // selection as they are.
            FlowRoute.Racecard ->
                uri?.let { RacecardDetailsActivity.launchFromUri(this, uri) }
            FlowRoute.FullResult ->
                uri?.let { FullResultDetailsActivity.startFromUri(this, uri) }
            // The article id is the last path segment, read as an integer, and the category is
            // always horse racing, whichever section the link came from.
            FlowRoute.News ->
                uri?.lastPathSegment?.toIntOrNull()?.let {
                    WebViewActivity.launchWithArticle(this, it, ArticleCategory.HORSE_RACING)
                }
            FlowRoute.FootballMatchDetail ->
                uri?.let { MatchDetailsActivity.startFromUri(this, it) }
            FlowRoute.GreyhoundsRacesAndResults ->
                uri?.let { GreyhoundsRacecardDetailsActivity.start(this, it) }
            else -> {
                // Anything unmatched selects Home, and the listener shows a plain home fragment.
                // If Home is already selected, the bar may not reselect it.
                findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.homeFragment
            }
        }
    }

    override fun onChanged(locationGateUiEvent: LocationGateEvent) {
        // The click listener is set again on every event. Each tap only advances the gate, and the
        // gate chooses the next event.
        val locationTryAgainButton = findViewById<Button>(R.id.locationTryAgainButton)!!.apply {
            setOnClickListener {
                retryLocationPermission()
            }
        }

        // The first when sets the button label and toasts. The second, below, handles the events
        // that leave this screen; each event affects at most one of the two.
        when (locationGateUiEvent) {
            LocationGateEvent.SHOW_LOADING -> {
                locationTryAgainButton.text = getString(R.string.loading)

            }
            LocationGateEvent.SHOW_ERROR -> {
                locationTryAgainButton.text = getString(R.string.try_again)

                val locationCouldNotBeDetermined = getString(R.string.location_not_determined)

                showToast(locationCouldNotBeDetermined)
            }
            LocationGateEvent.INVALID_LOCATION -> {
                locationTryAgainButton.text = getString(R.string.try_again)

                val invalidLocation = getString(R.string.invalid_location)

                showToast(invalidLocation)
            }
            LocationGateEvent.CANNOT_FIND_LOCATION -> {
                locationTryAgainButton.text = getString(R.string.try_again)

                val locationCouldNotBeDetermined = getString(R.string.location_not_determined)

                showToast(locationCouldNotBeDetermined)
            }
            // The gate is done, so the launching intent's data is routed. A notification or
            // deep-link URI chooses the first screen, and any other value falls to the default
            // branch.
            LocationGateEvent.FINISH -> changeMainNavItem(intent.data)
            else -> locationTryAgainButton.text = getString(R.string.enable_location_sharing)
        }

        // Both branches launch through settingsLauncher, so coming back from either settings
        // screen advances the gate again.
        when (locationGateUiEvent) {
            LocationGateEvent.SHOW_LOCATION_SETTINGS -> {
                // Instead of pressing and hoping that the user turns on location services,
                // simply jump out to the settings
                logger.logDebug(TAG, "Location services is switched off. Jump out to location settings to let the user switch it on")
                val activityInfo = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                try {
                    settingsLauncher.launch(activityInfo)
                } catch (exception: ActivityNotFoundException) {
                    logger.logError(TAG, "Activity not found", exception)

                    Toast.makeText(this, R.string.unable_to_open_settings, Toast.LENGTH_LONG).show()
                    NewRelic.recordHandledException(exception)
                }
            }
            LocationGateEvent.SHOW_PERMISSION_REQUEST -> {
                // When the system will not show a rationale and this is not an instant app, a new
                // permission dialog would not appear, so the user is sent to this app's settings
                // page.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_COARSE_LOCATION) &&
                    !InstantApps.isInstantApp(this)) {
                    // If this is an app not instant then user has opted permanently to deny permission so reroute to settings
                    logger.logDebug(TAG, "The user has opted stop the app from requesting this permission. The only way to proceed is to jump out to settings")
                    val activityInfo = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package URI opens this app's own details page instead of the general
                    // application list.
                    activityInfo.data = Uri.fromParts("package", packageName, null)
                    try {
                        settingsLauncher.launch(activityInfo)
                    } catch (exception: ActivityNotFoundException) {
                        logger.logError(TAG, "Activity not found", exception)

                        Toast.makeText(this, R.string.unable_to_open_settings, Toast.LENGTH_LONG).show()
                        NewRelic.recordHandledException(exception)
                    }
                }
                else {
                    // Uses the shared location request code, so the result goes back through
                    // onRequestPermissionsResult to the gate.
                    ActivityCompat.requestPermissions(this, arrayOf(ACCESS_COARSE_LOCATION), LOCATION_RESULT_REQUEST_CODE)
                }

            }
            else -> {
                // no op
            }
        }

        // The contact link on the error page is re-wired on every event; setting the listener
        // again only replaces it.
        val contactUsLink = findViewById<TextView>(R.id.contactUsErrorPage)!!
        setupContactUsLink(contactUsLink)
    }

    /**
     * The binding and view model are set up before super.onCreate, so viewModel is ready for
     * anything that runs during it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val binding: MainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance)).get(MainViewModel::class.java)
        binding.setMainViewModel(viewModel)
        binding.lifecycleOwner = this

        super.onCreate(savedInstanceState)

        // Asks for fine location at startup if it has not been granted. The gate and its buttons
        // ask for coarse location, and every one of these results is handled through the same
        // request code.
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(ACCESS_FINE_LOCATION), LOCATION_RESULT_REQUEST_CODE)
        }

        // The observer is bound to this activity's lifecycle, so events arrive only while it is
        // started and stop once it is destroyed.
        viewModel.locationGate.stageState.observe(this, this)

        // Fetch and activate the remote config parameters
        fetchRemoteConfig()

        // Bottom navigation is wired here on a fresh start or when no fragment was restored, and in
        // onRestoreInstanceState on recreation. Wiring it twice only replaces the listener.
        if (savedInstanceState == null || supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            setupBottomNavigation()
        }

        // When a fragment was restored into the container, the rest of setup is skipped: no
        // initial route, button listeners, token fetch, notification handling or back callback for
        // this instance.
        if (findViewById<View?>(R.id.fragmentContainer) != null && savedInstanceState != null &&
            supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) {
            return
        }

        // Called with no arguments, so the defaults declared on MainNavigator apply. This picks
        // the initial tab before the gate reaches FINISH.
        changeMainNavItem()

        setupContactUsLink(findViewById<TextView>(R.id.contactUs)!!)

        val activity = this

        // The onboarding button asks for coarse location directly; the result then advances the
        // gate.
        findViewById<Button>(R.id.locationOnboardingButton)!!.setOnClickListener {
            activity.requestLocationPermission()
        }

        findViewById<Button>(R.id.updateAppButton)!!.setOnClickListener { openPlayStore() }

        fetchInstallationToken()
        // The notification URL opens only on a fresh start, so recreating the activity does not
        // open it a second time.
        if (savedInstanceState == null) {
            openNotificationUrl()
        }
        createNotificationChannels()
        sendTestNotificationIfInternal()
        checkPlayServices()

        // Back from any tab other than Home returns to Home through the bar's listener; back on
        // Home finishes the activity. Because this callback is always enabled, the fragment back
        // stack is never popped by back.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val bottomNavBar = findViewById<BottomNavigationView>(R.id.bottomNavBar)!!

                // Setting the item runs the navigation listener, which shows a fresh home
                // fragment.
                if(bottomNavBar.selectedItemId != R.id.homeFragment) {
                    bottomNavBar.selectedItemId = R.id.homeFragment
                }
                else {
                    finish()
                }
            }

        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == LOCATION_RESULT_REQUEST_CODE) {
            // The gate advances whether the permission was granted or denied, and it decides
            // whether to retry or ask again.
            viewModel.locationGate.advanceStage()
            // A remote config flag chooses between the consent banner and starting the optional
            // SDKs at once. This runs after every location permission result, so it can run more
            // than once.
            if (viewModel.remoteConfig.showOneTrustPrompt) {
                viewModel.cookieService.showBanner(this)
            } else {
                FensaBexApp.instance.startOptionalSdks()
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Wires the bottom bar on recreation. onCreate skips wiring it when a fragment was
        // restored into the container.
        setupBottomNavigation()
    }

    override fun onResume() {
        super.onResume()

        // Both checks run on every resume, so an update requirement also applies when the user
        // comes back from the background.
        viewModel.checkMinimumVersion()
        checkForAppUpdate()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bundle is emptied after super has written to it, so none of the state saved into it
        // reaches onCreate or onRestoreInstanceState.
        outState.clear()
    }

    override fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        // Wraps an already built fragment in a factory, so external callers get the same
        // transition, back stack handling and app bar expansion as tab switches.
        showFragment({ fragment }, addToBackStack)
    }

    companion object {
        private const val TAG = "MainActivity"
        /**
         * Shared by every location permission request, so one check in onRequestPermissionsResult
         * covers them all.
         */
        private const val LOCATION_RESULT_REQUEST_CODE = 1
        private const val UPDATE_APP_REQUEST_CODE = 23
    }

    override fun refresh() {
        // Only expands the app bar. Content is not reloaded here.
        findViewById<AppBarLayout>(R.id.mainAppbar)!!.setExpanded(true)
    }
}
