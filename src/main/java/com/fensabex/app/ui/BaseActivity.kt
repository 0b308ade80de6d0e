/*
 * Gives the app's activities shared behaviour. onCreate injects the auth, tracking, analytics and
 * remote-config dependencies, so later callbacks rely on a subclass calling super.onCreate first.
 * Each onStart sets up the optional titled toolbar, the cross-sell icons and the quick-navigation
 * buttons, and starts a New Relic interaction that onStop ends. Cross-sell visibility follows the
 * auth manager's canLinkTo live data, which is observed from onStart and released in onStop.
 */
package com.fensabex.app.ui

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.fensabex.android.R
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.interfaces.ActivityProvider
import com.fensabex.app.interfaces.MainNavigator
import com.fensabex.app.model.ActivityTracker
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.config.CrossSellItem
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.main.FlowRoute

@Instrumented
abstract class BaseActivity @JvmOverloads constructor(@StringRes private val title: Int? = null)
    : AppCompatActivity(), TraceFieldInterface {
    lateinit var authStateManager : AuthStateManager
    lateinit var activityProvider : ActivityProvider
    lateinit var eventManager: EventLogger
    lateinit var remoteConfig: RemoteConfigSource
    /**
     * Read from the application object when the activity instance is built, and used only to open
     * non-blank cross-sell URLs.
     */
    private val linkLauncher = FensaBexApp.externalLinkHelper

    /**
     * The lateinit fields above are assigned here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (applicationContext as FensaBexApp).appComponent.inject(this)
    }

    /**
     * The up arrow, enabled in onStart when a title was given, arrives as android.R.id.home and
     * finishes this activity; other items fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Registers this activity as current only when the provider is an ActivityTracker.
     */
    override fun onResume() {
        super.onResume()
        (activityProvider as? ActivityTracker)?.setCurrentActivity(this)
    }

    override fun onStart() {
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()
        // Runs only for activities built with a title resource; the text is set only if the layout
        // has toolbarTitle, and a missing or non-Toolbar toolbar_with_text view passes null to
        // setSupportActionBar.
        title?.let {
            // Add Custom Toolbar
            val toolbar = findViewById<View>(R.id.toolbar_with_text) as? Toolbar
            val displayTitle = findViewById<TextView>(R.id.toolbarTitle)
            if (displayTitle != null) {
                displayTitle.text = applicationContext.getString(it)
            }
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        setupCrossSellLinks()
        setupFastResultsButton()
        setupFastScoresButton()
        // The interaction is named after the title string plus Activity (a title Settings gives
        // SettingsActivity), otherwise after the class's simple name, and onStop ends it under the
        // same name.
        if (title != null) {
            NewRelic.startInteraction(getString(title) + "Activity")
        } else {
            NewRelic.startInteraction(javaClass.simpleName)
        }
        // Applies the current value at once, then observes later changes.
        authStateManager.canLinkTo.value?.let(::updateCrossSellVisibility)
        authStateManager.canLinkTo.observe(this) { updateCrossSellVisibility(it) }
    }

    override fun onStop() {
        ApplicationStateMonitor.getInstance().activityStopped()
        super.onStop()
        // Pairs with the observe call in onStart, so each restart registers only one observer on
        // this owner instead of one more each time.
        authStateManager.canLinkTo.removeObservers(this)
        if (title != null) {
            NewRelic.endInteraction(getString(title) + "Activity")
        } else {
            NewRelic.endInteraction(javaClass.simpleName)
        }
    }

    @JvmField
    var trace: Trace? = null
    override fun _nr_setTrace(trace: Trace?) {
        try {
            this.trace = trace
        } catch (e: Exception) {
        }
    }

    /**
     * All three betting icons share the key bet. A null list shows every icon; otherwise an
     * allowed key makes its icon visible and a key not in the list sets the whole cross_sell_bar
     * to GONE.
     */
    private fun updateCrossSellVisibility(canLinkTo: List<String>?) {
        val crossSellMapping = mapOf(R.id.sky_bet_cross_sell_link to "bet",
                R.id.paddypower_cross_sell_link to "bet",
                R.id.betfair_cross_sell_link to "bet")
        findViewById<View>(R.id.cross_sell_bar)?.visibility = View.VISIBLE
        if (canLinkTo == null) {
            for ((key, value) in crossSellMapping) {
                findViewById<ImageView>(key)?.visibility = View.VISIBLE
            }
        } else {
            for ((key, value) in crossSellMapping) {
                if (value == "" || canLinkTo.contains(value)) {
                    findViewById<ImageView>(key)?.visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.cross_sell_bar)?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Listeners capture the URLs read from remote config at this start; the GambleAware URL serves
     * both the gamble-aware and eighteen-plus images, and views absent from the layout are
     * skipped.
     */
    private fun setupCrossSellLinks() {
        val mapping = mapOf(R.id.sky_bet_cross_sell_link to remoteConfig.getCrossSellUrl(CrossSellItem.SkyBet),
                R.id.paddypower_cross_sell_link to remoteConfig.getCrossSellUrl(CrossSellItem.PaddyPower),
                R.id.betfair_cross_sell_link to remoteConfig.getCrossSellUrl(CrossSellItem.Betfair),
                R.id.image_gamble_aware_cross_sell_link to remoteConfig.getCrossSellUrl(CrossSellItem.GambleAware),
                R.id.image_eighteen_plus to remoteConfig.getCrossSellUrl(CrossSellItem.GambleAware))
        mapping.forEach { item ->
            findViewById<ImageView>(item.key)?.setOnClickListener { v -> openCrossSellLink(item.value, v)}
        }
    }

    /**
     * A blank URL shows the link_disabled toast instead of launching; the anchor view is unused.
     */
    private fun openCrossSellLink(linkUrl: String, anchorView: View) {
        if (linkUrl == "") {
            Toast.makeText(this, R.string.link_disabled, Toast.LENGTH_LONG).show()
        } else {
            linkLauncher.openLink(linkUrl)
        }
    }

    private fun setupFastResultsButton() {
        val fastResultsButton = findViewById<View>(R.id.fastResultsButton)
        fastResultsButton?.setOnClickListener {
            onFastResultsClicked(it)
        }
    }

    /**
     * Always logs the event; navigation happens only when the activity also implements
     * MainNavigator.
     */
    private fun onFastResultsClicked(v: View) {
        eventManager.logEvent(AppsFlyerEvent.fastResultsIconClick)
        (this as? MainNavigator)?.changeMainNavItem(Uri.parse(FlowRoute.HorseRacingFragmentFastResults.url), false)
    }

    private fun setupFastScoresButton() {
        val fastScoresButton = findViewById<View>(R.id.fastScoresButton)
        fastScoresButton?.setOnClickListener {
            onFastScoresClicked(it)
        }
    }
    /**
     * Same pattern as fast results, with the scores event and the football scores-and-fixtures
     * route.
     */
    private fun onFastScoresClicked(v: View) {
        eventManager.logEvent(AppsFlyerEvent.scoresIconClick)
        (this as? MainNavigator)?.changeMainNavItem(Uri.parse(FlowRoute.FootballScoresAndFixtures.url), false)
    }

}
