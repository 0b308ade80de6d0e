/*
 * Builds the More menu screen: it inflates a keypad-style layout, shows or hides buttons from
 * remote config and login state, and wires each button to a section of the host activity, an
 * external link, an in-app activity or the cookie preference center. Section and contact
 * navigation go through the host when it implements MainNavigator, title changes through
 * UrlHandler, and login or account taps through AuthClickListener. The binding exists only between
 * onCreateView and onDestroyView, and the view model is created in onCreateView, so listeners and
 * observers are attached in onViewCreated and tied to viewLifecycleOwner.
 */
package com.fensabex.app.ui.more

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import android.os.Build
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.fensabex.android.R
import com.fensabex.app.auth.AuthClickListener
import com.fensabex.app.auth.AuthEventType
import com.fensabex.app.databinding.KeypadBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.interfaces.MainNavigator
import com.fensabex.app.interfaces.UrlHandler
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment
import com.fensabex.app.ui.articleSettings.ArticleSettingsActivity
import com.fensabex.app.ui.contact.ContactUsFragment
import com.fensabex.app.ui.main.FlowRoute
import com.fensabex.app.ui.notificationCenter.NotificationCenterActivity
import com.fensabex.app.ui.webView.WebViewActivity
import com.fensabex.app.util.AffiliateUrlBuilder
import com.fensabex.app.util.ExternalLinkHelper
import net.openid.appauth.AuthState

class MoreFragment : BaseFragment("MoreFragment") {

    companion object MoreFragmentFactory {
        fun newInstance() = MoreFragment()
    }

    /**
     * Read once from the application singleton when the fragment is constructed.
     */
    private val browserLauncher: ExternalLinkHelper = FensaBexApp.instance.externalLinkHelper

    private lateinit var viewModel: MoreViewModel

    /**
     * Non-null only while the view exists; getBinding throws if used after onDestroyView, for
     * example from a callback that outlives the view.
     */
    private var binding: KeypadBinding? = null
    private val getBinding get() = binding!!

    /**
     * Null when the host context does not implement AuthClickListener, in which case account and
     * login taps do nothing.
     */
    private var authListener: AuthClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        authListener = context as? AuthClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_more,
            container,
            false
        )
        // Lets data-bound expressions in the layout follow the view's lifecycle rather than the
        // fragment's.
        getBinding.lifecycleOwner = viewLifecycleOwner

        // ViewModelProvider scoped to this fragment returns the same MoreViewModel across view
        // recreations, built by a factory given the application.
        val viewModelFactory = AppViewModelFactory(FensaBexApp.instance)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(MoreViewModel::class.java)

        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment instance may be kept
        // on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner so updates stop when the view is destroyed and binding
        // becomes null.
        viewModel.authStateManager.canLinkTo.observe(viewLifecycleOwner, ::updateBetVisibility)

        // Both toggles read remote config once per view creation; a later config change does not
        // update them until the view is rebuilt.
        if (viewModel.remoteConfig.receiveNotifications) {
            getBinding.keypadButton16.visibility = View.VISIBLE
        } else {
            getBinding.keypadButton16.visibility = View.GONE
        }

        if (viewModel.remoteConfig.showOneTrustPrompt) {
            getBinding.keypadButton18.visibility = View.VISIBLE
        } else {
            getBinding.keypadButton18.visibility = View.GONE
        }

        setToolbarTitle(resources.getString(R.string.more))
        getBinding.keypadButton16.setOnClickListener { openNotificationCenter(it) }
        getBinding.keypadButton1.setOnClickListener { openArticleSettings(it) }
        getBinding.keypadButton11.setOnClickListener { openHorseRacing(it) }
        getBinding.keypadButton7.setOnClickListener { openFootball(it) }
        getBinding.keypadButton10.setOnClickListener { openGreyhounds(it) }
        getBinding.keypadButton8.setOnClickListener { openNewCustomerOffers(it) }
        getBinding.keypadButton9.setOnClickListener { openGolf(it) }
        getBinding.keypadButton6.setOnClickListener { openDarts(it) }
        getBinding.keypadButton5.setOnClickListener { openCricket(it) }
        getBinding.keypadButton23.setOnClickListener { openTennis(it) }
        getBinding.keypadButton2.setOnClickListener { openBoxing(it) }
        getBinding.keypadButton15.setOnClickListener { openNfl(it) }
        getBinding.keypadButton22.setOnClickListener { openSnooker(it) }
        getBinding.keypadButton17.setOnClickListener { openOtherSports(it) }
        getBinding.keypadButton19.setOnClickListener { openRugbyUnion(it) }
        getBinding.keypadButton21.setOnClickListener { openSkyBet(it) }
        getBinding.keypadButton20.setOnClickListener { openSaferGambling(it) }
        getBinding.keypadButton4.setOnClickListener { openContactUs(it) }
        getBinding.keypadButton3.setOnClickListener { openCloseAccount(it) }
        getBinding.keypadButton13.setOnClickListener { openLicenses(it) }
        getBinding.keypadButton18.setOnClickListener { openCookiePreferences(it) }
        // The label shows a fixed version name and code formatted into the version_prefix string;
        // long-pressing it is the only way to reach the FCM token copy.
        getBinding.keypadLabel.text = resources.getString(
            R.string.version_prefix,
            "4.15.2",
            3181
        )
        getBinding.keypadLabel.setOnLongClickListener { onVersionLongClick(it) }

        // isInstantApp exists only from API 26, hence the version check; on installed apps the
        // install button and its divider keep their layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && view.context.packageManager.isInstantApp) {
            val btnInstallLink: Button = getBinding.keypadButton12
            val btnInstallLinkDivider: View = getBinding.keypadDivider
            btnInstallLink.visibility = View.VISIBLE
            btnInstallLinkDivider.visibility = View.VISIBLE
            btnInstallLink.setOnClickListener { shareApp(it) }
        }

        // Binds once from the current auth state so the account button is set immediately, then
        // rebinds on each change.
        bindAccountButton(viewModel.authStateLiveData().value, view)
        viewModel.authStateLiveData().observe(
            viewLifecycleOwner,
            { onAccountChanged(view, it) }
        )
    }

    /**
     * Only show bet button and any associated menu if user has the product in user config, or
     * config set to undefined (initial state)
     **/
    private fun updateBetVisibility(products: List<String>?) {
        // Worked cases: null products leaves the button alone unless showFreeBets shows it;
        // ["bet"] shows it only when showFreeBets is true; ["news"] hides it. With "bet" present
        // and showFreeBets false, visibility is left as it was.
        if (products?.contains("bet") == false) {
            getBinding.keypadButton8.visibility = View.GONE
        } else if (viewModel.remoteConfig.showFreeBets) {
            getBinding.keypadButton8.visibility = View.VISIBLE
        }
    }

    /**
     * The three main sections open without animation, while the other sections below pass true.
     */
    private fun openHorseRacing(v: View) = openSection(FlowRoute.HorseRacingFragment, false)

    private fun openFootball(v: View) = openSection(FlowRoute.FootballFragment, false)

    private fun openGreyhounds(v: View) = openSection(FlowRoute.GreyhoundsFragment, false)

    private fun openGolf(v: View) = openSection(FlowRoute.GolfFragment, true)

    private fun openDarts(v: View) = openSection(FlowRoute.DartsFragment, true)

    private fun openCricket(v: View) = openSection(FlowRoute.CricketFragment, true)

    private fun openTennis(v: View) = openSection(FlowRoute.TennisFragment, true)

    private fun openBoxing(v: View) = openSection(FlowRoute.BoxingFragment, true)

    private fun openNfl(v: View) = openSection(FlowRoute.NflFragment, true)

    private fun openSnooker(v: View) = openSection(FlowRoute.SnookerFragment, true)

    private fun openOtherSports(v: View) = openSection(FlowRoute.OtherSportsFragment, true)

    private fun openRugbyUnion(v: View) = openSection(FlowRoute.RugbyUnionFragment, true)

    /**
     * AffiliateUrlBuilder combines the base URL resource with the link from the view model before
     * it is handed to the external link helper.
     */
    private fun openSkyBet(v: View) {
        val url = resources.getString(R.string.sky_bet_url)
        browserLauncher.openLink(
            url = AffiliateUrlBuilder.buildAffiliateUrl(
                url,
                viewModel.getSkyBetLink()
            )
        )
    }

    private fun openSaferGambling(v: View) {
        val url = resources.getString(R.string.safer_gambling_url)
        browserLauncher.openLink(
            url = url
        )
    }

    private fun openCloseAccount(v: View) {
        val url = resources.getString(R.string.close_account_url)
        browserLauncher.openLink(
            url = url
        )
    }

    private fun openNotificationCenter(v: View) {
        // context is null once the fragment is detached, in which case the tap is ignored.
        context?.let { NotificationCenterActivity.launch(it) }
    }

    private fun openLicenses(v: View) {
        val intent = Intent(context, OssLicensesMenuActivity::class.java)
        startActivity(intent)
    }

    private fun onFcmTokenResult(fcmTokenTask: Task<String>) {

        // On failure only a toast is shown; the result is read only after the success check, since
        // a failed task carries no token.
        if (!fcmTokenTask.isSuccessful) {
            Toast.makeText(requireContext(), "Unable to get FCM", Toast.LENGTH_SHORT).show()
            return
        }

        // Get new FCM registration token
        val token = fcmTokenTask.result

        // Copy to clipboard and toast
        copyToClipboard(token)
        Toast.makeText(requireContext(), "FCM Copied", Toast.LENGTH_SHORT).show()
    }

    private fun onVersionLongClick(v: View): Boolean {
        // The token request runs only when the internal_app string equals this package name;
        // returning true consumes the long click either way.
        if ("com.fensabex.android" == resources.getString(R.string.internal_app)) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(::onFcmTokenResult)
        }
        return true
    }

    private fun shareApp(v: View) {
        browserLauncher.openLink(
            url = "https://play.google.com/store/apps/details?id=${context?.applicationContext?.packageName}"
        )
    }

    private fun copyToClipboard(tokenValue: String) {
        // Skips copying when the fragment has no activity; the new clip replaces whatever the
        // clipboard held.
        activity?.let {
            val clipboardManager = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("ClipboardFCM", tokenValue)
            clipboardManager.setPrimaryClip(clip)
        }
    }

    private fun onAccountChanged(view: View, authState: AuthState?) {
        bindAccountButton(authState, view)
    }

    private fun onMyAccountClick(v: View) =
        authListener?.onMyAccountClick(AuthEventType.MY_ACCOUNT_MORE_MENU)

    private fun onLoginClick(v: View) =
        authListener?.onLoginClick(AuthEventType.LOGIN_MORE_MENU)

    private fun bindAccountButton(authState: AuthState?, view: View) {
        // Both branches tint their drawable with the same colour and differ only in icon, label
        // and click handler; a null or unauthorized state is treated as logged out.
        val button: Button = getBinding.keypadButton14

        if (authState != null && authState.isAuthorized) {

            // When detached, context is null, so the icon is skipped and the button text is set to
            // null.
            context?.let { context ->
                val icon = ContextCompat
                    .getDrawable(context, R.drawable.ic_logged_in)
                icon?.setTint(ContextCompat.getColor(view.context, R.color.moreCategory))
                button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }

            button.text = context?.getText(R.string.my_account)
            // Replacing the listener on each bind keeps exactly one handler matching the current
            // state.
            button.setOnClickListener { onMyAccountClick(it) }
        } else {

            context?.let { context ->
                val icon = ContextCompat
                    .getDrawable(context, R.drawable.ic_logged_out)
                icon?.setTint(ContextCompat.getColor(view.context, R.color.moreCategory))
                button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }

            button.text = context?.getText(R.string.login)
            button.setOnClickListener { onLoginClick(it) }
        }
    }

    /**
     * Asks the hosting activity to open the root of a section
     **/
    private fun openSection(route: FlowRoute, animate: Boolean) {
        // Does nothing when the host is not a MainNavigator; the route's url pattern string itself
        // is parsed into the Uri given to the navigator.
        if (activity is MainNavigator) {
            val navigator = activity as MainNavigator
            navigator.changeMainNavItem(Uri.parse(route.url), animate)
        }
    }

    private fun openNewCustomerOffers(v: View) {
        // The analytics event is logged before the context check, so it is recorded even if no
        // activity is launched.
        viewModel.eventManager.logEvent(AppsFlyerEvent.freeBetsMoreMenuClick)
        context?.let {
            WebViewActivity.launch(
                it,
                resources.getString(R.string.new_customer_offers_url)
            )
        }
    }

    private fun openArticleSettings(v: View) {
        context?.let { ArticleSettingsActivity.launch(it) }
    }

    private fun openContactUs(v: View) {
        // The toolbar title is set before the fragment is shown, through the same UrlHandler path
        // used for the More title.
        setToolbarTitle(resources.getString(R.string.contact_us))
        if (activity is MainNavigator) {
            val navigator = activity as MainNavigator
            navigator.showFragment(ContactUsFragment.newInstance(), true)
        }
    }

    private fun openCookiePreferences(v: View) {
        // A new SDK instance is created from the current activity on each tap.
        activity?.let { OTPublishersHeadlessSDK(it).showPreferenceCenterUI(it) }
    }

    private fun setToolbarTitle(title: String) {
        // The title string is passed to the host's openUrl; hosts that don't implement UrlHandler
        // get no title change.
        if (activity is UrlHandler) {
            val handler = activity as UrlHandler
            handler.openUrl(title)
        }
    }
}
