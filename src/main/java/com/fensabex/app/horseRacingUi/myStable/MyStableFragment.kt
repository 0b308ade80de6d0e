/*
 * Hosts a child container that shows either the signed-in stable content or a sign-in view, chosen
 * from the AppAuth state held by MyStableAuthViewModel. The fragment observes that state for the
 * lifetime of its view and swaps the child only when isAuthorized changes, recording the last
 * result in the view model's loggedIn. On each resume it asks for fresh tokens through an
 * AuthorizationService that it creates on first use and disposes in onDestroy. A token error
 * clears the stored auth state, and a missing auth state shows the sign-in child at once.
 */
package com.fensabex.app.horseRacingUi.myStable

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fensabex.android.R
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService

/**
 * The fragment implements Observer itself so that it can be passed straight to observe.
 */
class MyStableFragment : BaseFragment("MyStable_Racing"),
    Observer<AuthState?> {
    private lateinit var viewModel: MyStableAuthViewModel
    private var authorizationService: AuthorizationService? = null

    companion object {
        fun newInstance(): MyStableFragment = MyStableFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_my_stable_auth_manager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application = FensaBexApp.instance
        val viewModelFactory = AppViewModelFactory(application)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(MyStableAuthViewModel::class.java)
        // viewLifecycleOwner removes the observer when the view is destroyed, so a re-created view
        // registers once more rather than twice. LiveData delivers its current value on
        // registration, which calls onChanged.
        viewModel.authStateLiveData.observe(viewLifecycleOwner, this)
    }

    override fun onResume() {
        super.onResume()
        // When the fragment is detached, context is null and nothing is done.
        context?.let { fragmentContext: Context ->
            val authService: AuthorizationService = authorizationService
                ?: AuthorizationService(fragmentContext).also { authorizationService = it }
            // The current value is read straight from the LiveData, independent of what onChanged
            // last received.
            val authStateValue: AuthState? = viewModel.authStateLiveData.value
            if (authStateValue == null) {
                // This path replaces the child without updating loggedIn.
                showStableContent(null)
            } else {
                // performActionWithFreshTokens refreshes the tokens when needed and then calls
                // onTokenRequestComplete.
                authStateValue.performActionWithFreshTokens(authService, this::onTokenRequestComplete)
            }
        }
    }

    override fun onDestroy() {
        // The service is kept across view re-creation, so it is released with the fragment rather
        // than with its view.
        authorizationService?.dispose()
        authorizationService = null
        super.onDestroy()
    }

    private fun showStableContent(authState: AuthState?) {
        val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        // A null auth state counts as signed out, as does any isAuthorized result other than true.
        if (authState?.isAuthorized == true) {
            fragmentTransaction.replace(R.id.myStableFragment, MyStableContentFragment.newInstance())
        } else {
            fragmentTransaction.replace(R.id.myStableFragment, MyStableSignInFragment.newInstance())
        }
        // commit schedules the replacement, and the fragment manager carries it out afterwards.
        fragmentTransaction.commit()
    }

    override fun onChanged(newAuthState: AuthState?) {
        // The child fragment is replaced only when the isAuthorized result differs from the last one
        // recorded. Repeated emissions of the same state do not recreate it. A null state while
        // loggedIn is still null swaps nothing.
        if (viewModel.loggedIn != newAuthState?.isAuthorized) {
            showStableContent(newAuthState)
            viewModel.loggedIn = newAuthState?.isAuthorized
        }
    }

    private fun onTokenRequestComplete(tokenResponse: String?, secondResponse: String?, exception: AuthorizationException?) {
        exception?.let {
            // Any exception clears the stored auth state; the two response strings are not used.
            viewModel.authStateManager.clearAuthState()
        }
    }
}
