/*
 * Loads one horse's profile and tracks whether the signed-in user has that horse in their stable,
 * publishing results through the horseData and subscriptionData LiveData fields. Each of the three
 * public auth methods first gets fresh tokens from the current AppAuth state and disposes the
 * passed AuthorizationService once the tokens arrive. It then hands the tokens to a private
 * handler. On an auth exception or a missing token, each handler clears the stored auth state.
 * Otherwise it calls FensaBexService, whose ResultListener callbacks write the outcome into the
 * LiveData. The lateinit dependencies are filled by inject, so inject must run before any other
 * method here is called.
 */
package com.fensabex.app.horseRacingUi.horseProfile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.Horse
import com.fensabex.app.model.SportType
import com.fensabex.app.model.Subscription
import com.fensabex.app.model.User
import com.fensabex.app.model.UserSubscription
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.analytics.EventParameter
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService
import javax.inject.Inject
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService

class HorseProfileViewModel: ViewModel(), AppComponent.ViewModelInjector {

    companion object {}

    lateinit var authStateManager: AuthStateManager

    lateinit var logger: Logger
    @Inject set

    lateinit var networkService: NetworkStatusLiveData

    lateinit var eventManager: EventLogger

    lateinit var fensaBexService: FensaBexService

    /**
     * Written only by loadHorse, which stores either the fetched horse or a placeholder built from
     * the requested id.
     */
    val horseData = MutableLiveData<Horse>()
    /**
     * Holds the user's subscription for the horse in view, or null when there is none or when an
     * auth or service step failed.
     */
    val subscriptionData: MutableLiveData<Subscription?> = MutableLiveData<Subscription?>()

    /**
     * Receives the result of the token refresh in addHorseToStable. Subscribing needs the id token
     * plus the email and subject read before the refresh. If any of them is null, or an exception
     * came back, the auth state is cleared, the caller is told false and subscriptionData is reset
     * to null.
     */
    private fun onAddHorseAuth(
        addCallback: (added: Boolean) -> Unit,
        email: String?,
        subject: String?,
        horseId: Int,
        horseName: String,
        accessToken: String?,
        idToken: String?,
        ex: AuthorizationException?
    ) {
        if (ex != null) {
            logger.logDebug("HorseProfileViewModel", "Auth Error ${ex.code}")
            authStateManager.clearAuthState()
            addCallback(false)
            subscriptionData.value = null
        } else if(idToken != null && email != null && subject != null) {
            val user = User.create(subject, email)
            subscribeHorse(user, horseId, horseName, idToken, addCallback)
        } else {
            authStateManager.clearAuthState()
            addCallback(false)
            subscriptionData.value = null
        }
    }

    /**
     * Handles the addSubscription response. On success it logs the add-to-stable analytics event
     * with the horse's name and id, then looks up the returned entry for this horse. For example,
     * adding horse 42 when the response lists subscriptions 17 and 42 stores the entry for 42 and
     * calls back true. If 42 is absent, it stores null and calls back false.
     */
    class AddHorseCallback(private val horseName: String, private val horseId: Int, private val viewModel: HorseProfileViewModel, private val callback: (added: Boolean) -> Unit) : ResultListener<UserSubscription> {
        override fun onResult(result: Result2<UserSubscription>) {
            if (result is Result2.Success) {
                val eventValues = hashMapOf<String, Any>().apply {
                    put(EventParameter.MY_STABLE_HORSE_NAME.value, horseName)
                    put(EventParameter.MY_STABLE_HORSE_ID.value, horseId)
                }
                viewModel.eventManager.logEvent(AppsFlyerEvent.add_myStable, eventValues)

                val userSubscription = result.value
                val updatedSubscription = userSubscription.subscription?.find { it.subscriptionId == horseId }

                viewModel.subscriptionData.value = updatedSubscription

                callback(updatedSubscription != null)
            } else {
                callback(false)
                viewModel.subscriptionData.value = null
            }
        }
    }

    /**
     * Sends a request that carries only this one HORSE subscription for the user, with the id
     * token used for authorization.
     */
    private fun subscribeHorse(user: User, horseId: Int, horseName: String, idToken: String, addCallback: (added: Boolean) -> Unit) {
        val subscription = Subscription(horseId, SportType.HORSE, horseName)
        val userSubscription = UserSubscription(user, null, listOf(subscription))
        fensaBexService.addSubscription(userSubscription, idToken, AddHorseCallback(horseName, horseId, this, addCallback))
    }

    /**
     * Only a Loading result is handled here, and it clears subscriptionData; other results leave
     * it unchanged.
     */
    private fun unsubscribeFromHorse(horseId: Int, idToken: String) {
        fensaBexService.deleteSubscription(horseId, idToken, object: ResultListener<Any> {
            override fun onResult(result: Result2<Any>) {
                if (result is Result2.Loading) {
                    subscriptionData.value = null
                }
            }
        })
    }

    /**
     * Unlike the add path, this has no caller callback. A failed auth step only clears the auth
     * state and leaves subscriptionData as it was.
     */
    private fun onRemoveHorseAuth(
        horseId: Int,
        accessToken: String?,
        idToken: String?,
        ex: AuthorizationException?
    ) {
        if (ex != null) {
            logger.logDebug("HorseProfileViewModel", "Auth Error ${ex.code}")
            authStateManager.clearAuthState()
        } else if (idToken != null) {
            unsubscribeFromHorse(horseId, idToken)
        } else {
            authStateManager.clearAuthState()
        }
    }

    /**
     * Needs the id token, email and subject all present to query the user's subscriptions.
     * Otherwise it clears the auth state and sets subscriptionData to null.
     */
    private fun onSubscriptionAuth(
        email: String?,
        subject: String?,
        horseId: Int,
        accessToken: String?,
        idToken: String?,
        ex: AuthorizationException?
    ) {
        if (ex != null) {
            logger.logDebug("HorseProfileViewModel", "Auth Error ${ex.code}")
            authStateManager.clearAuthState()
            subscriptionData.value = null
        } else if(idToken != null && email != null && subject != null) {
            loadUserSubscription(idToken, subject, email, horseId)
        } else {
            authStateManager.clearAuthState()
            subscriptionData.value = null
        }
    }

    private fun loadUserSubscription(idToken: String, subject: String, email: String, horseId: Int) {
        fensaBexService.searchSubscriptions(idToken, subject, email, object : ResultListener<UserSubscription> {
            override fun onResult(result: Result2<UserSubscription>) {
                if (result is Result2.Success) {
                    val subscription = result.value.subscription?.find { sub ->
                        sub.subscriptionId == horseId
                    }
                    if (subscription != null) {
                        // Assigns only when the value differs by equals, so observers are not
                        // notified again with an equal subscription.
                        if (subscription != subscriptionData.value) {
                            subscriptionData.value = subscription
                        }
                    } else {
                        subscriptionData.value = null
                    }
                } else {
                    subscriptionData.value = null
                }
            }
        })
    }

    /**
     * The subject and email are read before the token refresh and captured for the handler.
     * performActionWithFreshTokens returns Unit, so the elvis branch runs only when there is no
     * auth state. In that case the service is disposed straight away and addCallback is never
     * invoked.
     */
    fun addHorseToStable(authService: AuthorizationService, horseId: Int, horseName: String, addCallback: (added: Boolean) -> Unit) {
        val userId = authStateManager.subject
        val email = authStateManager.email
        authStateManager.authState.value?.performActionWithFreshTokens(authService) { accessToken, idToken, ex ->
            authService.dispose()
            onAddHorseAuth(addCallback, email, userId, horseId, horseName, accessToken, idToken, ex)
        } ?: authService.dispose()
    }

    /**
     * Follows the same token flow as addHorseToStable but re-reads the user's subscriptions for
     * horseId, with no callback to the caller.
     */
    fun refreshSubscription(authService: AuthorizationService, horseId: Int) {
        val userId = authStateManager.subject
        val email = authStateManager.email
        authStateManager.authState.value?.performActionWithFreshTokens(authService) { accessToken, idToken, ex ->
            authService.dispose()
            onSubscriptionAuth(email, userId, horseId, accessToken, idToken, ex)
        } ?: authService.dispose()
    }

    /**
     * Only the id token is needed to delete, so subject and email are not read here.
     */
    fun removeHorseFromStable(authService: AuthorizationService, horseId: Int) {
        authStateManager.authState.value?.performActionWithFreshTokens(authService) { accessToken, idToken, ex ->
            authService.dispose()
            onRemoveHorseAuth(horseId, accessToken, idToken, ex)
        } ?: authService.dispose()
    }

    /**
     * Any result other than Success, including Loading if the service emits one, replaces
     * horseData with a placeholder for horseId.
     */
    fun loadHorse(horseId: Int) {
        fensaBexService.requestHorse(horseId, object : ResultListener<Horse> {
            override fun onResult(result: Result2<Horse>) {
                if (result is Result2.Success) {
                    // Skips the assignment when the fetched horse equals the current one, so
                    // observers do not see a repeat update.
                    if (result.value != horseData.value) {
                        horseData.value = result.value
                    }
                } else {
                    horseData.value = Horse.createPlaceholder(horseId)
                }
            }
        })
    }

    /**
     * Fills the lateinit fields through the app component; using them before this call throws
     * UninitializedPropertyAccessException.
     */
    override fun inject(appComponent: AppComponent) {
        appComponent.injectHorseProfile(this)
    }
}
