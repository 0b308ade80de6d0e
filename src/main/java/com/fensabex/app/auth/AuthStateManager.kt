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
    val authState: LiveData<AuthState> get() {
        // Check if the stored auth state is different from the current one
        // and update the LiveData if needed
        val storedAuthState = preferenceHelper.getString("AUTH_STATE")
        if (storedAuthState != null) {
            val newAuthState = AuthState.jsonDeserialize(storedAuthState)
            // The LiveData is replaced only when the access token differs, so frequent calls from onResume and
            // clicks do not re-notify observers each time.
            if (newAuthState.accessToken != authStateLiveData.value?.accessToken) {
                updateCanLinkTo(newAuthState.idToken)
                authStateLiveData.value = newAuthState
                return authStateLiveData
            }
        }

        // Return the LiveData object
        updateCanLinkTo(authStateLiveData.value?.idToken)
        return authStateLiveData
    }

    val email: String? get() {
        return try {
            authState.value?.idToken?.let {
                // Null when there is no ID token or it fails to decode.
                JWT(it).getClaim("email").asString()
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
            authState.value?.idToken?.let {
                val jwt = JWT(it)
                val amr = jwt.getClaim("amr").asArray(String::class.java)
                amr.contains("register")
            }
        } catch (exception: DecodeException) {
            null
        }
    }

    fun setAuthState(authState: AuthState) {
        preferenceHelper.putString("AUTH_STATE", authState.jsonSerializeString())
        authStateLiveData.value = authState
        updateCanLinkTo(authState.idToken)
    }

    /**
     * Works on the held state, reloaded from preferences when one is stored.
     * With no state held or stored, no token is applied.
     */
    fun applyTokenResponse(tokenResponse: TokenResponse?, exception: AuthorizationException?) {
        val authState = this.authState.value
        authState?.update(tokenResponse, exception)
        preferenceHelper.putString("AUTH_STATE", authState?.jsonSerializeString())
        authStateLiveData.value = authState
        updateCanLinkTo(authState?.idToken)
    }

    val subject: String? get() {
        return try {
            authState.value?.idToken?.let {
                JWT(it).subject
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
        authStateLiveData.value = null
        canLinkToLiveData.value = null
    }

    /**
     * A missing or undecodable token empties the list. An unchanged list is not republished, which
     * avoids redundant observer callbacks.
     */
    private fun updateCanLinkTo(idToken: String?) {
        if (idToken == null) {
            canLinkToLiveData.value = null
            return
        }

        try {
            val jwt = JWT(idToken)
            val canLinkToClaim = jwt.getClaim("com.sbgcore.can_link_to")
            val canLinkToArray = canLinkToClaim.asArray(String::class.java)

            // Only update if values are different
            if (canLinkToArray.asList() == canLinkToLiveData.value) return

            // Create list out of array
            val newCanLinkTo = canLinkToArray.asList()

            // Assign new can link to
            canLinkToLiveData.value = newCanLinkTo
        } catch (exception: DecodeException) {
            canLinkToLiveData.value = null
        }
    }

}
