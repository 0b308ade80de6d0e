package com.fensabex.app.ui

import androidx.fragment.app.Fragment
import com.newrelic.agent.android.NewRelic

/**
 * Base of the app's screens inside an activity. Like BaseActivity, it times each visit as a New
 * Relic interaction, named by analyticsKey or, when that is empty, by the class.
 */
abstract class BaseFragment(private val analyticsKey: String = "") : Fragment() {

    private val interactionName: String
        get() = if (analyticsKey.isNotEmpty()) analyticsKey else javaClass.simpleName

    override fun onStart() {
        super.onStart()
        NewRelic.startInteraction(interactionName)
    }

    override fun onStop() {
        super.onStop()
        NewRelic.endInteraction(interactionName)
    }
}
