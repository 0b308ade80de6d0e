package com.fensabex.app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.fensabex.app.service.preference.PreferenceHelper
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse

class AuthStateManager {

    companion object

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    private val authStateLiveData = MutableLiveData<AuthState>()
    private val canLinkToLiveData = MutableLiveData<List<String>>()

    val canLinkTo: LiveData<List<String>>
        get() = canLinkToLiveData

    /**
     * Reloads from preferences on every call, so state written elsewhere is picked up. With
     * nothing stored, the current value is kept.
     */
    fun getAuthState(): LiveData<AuthState> {
        // Check if the stored auth state is different from the current one
        // and update the LiveData if needed
        val storedAuthState = preferenceHelper.getString("AUTH_STATE")
        if (storedAuthState != null) {
            val newAuthState = AuthState.jsonDeserialize(storedAuthState)
            // The LiveData is replaced only when j() differs, so frequent calls from onResume and
            // clicks do not re-notify observers each time.
            if (newAuthState.j() != authStateLiveData.f()?.j()) {
                updateCanLinkTo(newAuthState.h())
                authStateLiveData.m(newAuthState)
                return authStateLiveData
            }
        }

        // Return the LiveData object
        updateCanLinkTo(authStateLiveData.f()?.h())
        return authStateLiveData
    }

    fun getEmail(): String? {
        return try {
            getAuthState().f()?.h()?.let {
                // Null when there is no ID token or it fails to decode.
                JWT(it).getClaim("email").a()
            }
        } catch (exception: DecodeException) {
            null
        }
    }

    /**
     * Null rather than false when there is no ID token or it fails to decode.
     */
    fun isNewRegistration(): Boolean? {
        return try {
            getAuthState().f()?.h()?.let {
                val jwt = JWT(it)
                val amr = jwt.getClaim("amr").b(String::class.java)
                amr.contains("register")
            }
        } catch (exception: DecodeException) {
            null
        }
    }

    fun setAuthState(authState: AuthState) {
        preferenceHelper.putString("AUTH_STATE", authState.o())
        authStateLiveData.m(authState)
        updateCanLinkTo(authState.h())
    }

    /**
     * Works on the state already held in the LiveData, so setAuthState must have run first.
     * Otherwise no token is applied.
     */
    fun applyTokenResponse(tokenResponse: TokenResponse?, exception: AuthorizationException?) {
        val authState = authStateLiveData.f()
        authState?.update(tokenResponse, exception)
        preferenceHelper.putString("AUTH_STATE", authState?.o())
        authStateLiveData.m(authState)
        updateCanLinkTo(authState?.h())
    }

    fun getSubject(): String? {
        return try {
            getAuthState().f()?.h()?.let {
                JWT(it).g()
            }
        } catch (exception: DecodeException) {
            null
        }
    }

    /**
     * Clears the stored state and both LiveData values together, so observers see a consistent
     * logged-out state.
     */
    fun clearAuthState() {
        preferenceHelper.putString("AUTH_STATE", null)
        authStateLiveData.m(null)
        canLinkToLiveData.m(null)
    }

    /**
     * A missing or undecodable token empties the list. An unchanged list is not republished, which
     * avoids redundant observer callbacks.
     */
    private fun updateCanLinkTo(idToken: String?) {
        if (idToken == null) {
            canLinkToLiveData.m(null)
            return
        }

        try {
            val jwt = JWT(idToken)
            val canLinkToClaim = jwt.getClaim("com.sbgcore.can_link_to")
            val canLinkToArray = canLinkToClaim.b(String::class.java)

            // Only update if values are different
            if (canLinkToArray.asList() == canLinkToLiveData.f()) return

            // Create list out of array
            val newCanLinkTo = canLinkToArray.asList()

            // Assign new can link to
            canLinkToLiveData.m(newCanLinkTo)
        } catch (exception: DecodeException) {
            canLinkToLiveData.m(null)
        }
    }

}
