/*
 * Backs the stable screens by adding and removing horse subscriptions, loading the user's
 * subscriptions, searching horses and loading the most followed horses, each through a
 * FensaBexService callback. subscriptions is the shared state: searchHorses and
 * loadMostFollowedHorses read it to set isInMySelection on matching horses, and findSubscription
 * looks horses up in it. Those results therefore show follows only after loadUserSubscriptions has
 * succeeded. Most failures are logged through Logger, but the two horse loaders drop them. A
 * successful add also sends an add_myStable event through EventLogger.
 */
package com.fensabex.app.horseRacingUi.myStable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.di.AppComponent
import com.fensabex.app.model.Horse
import com.fensabex.app.model.MostFollowedHorse
import com.fensabex.app.model.SportType
import com.fensabex.app.model.Subscription
import com.fensabex.app.model.User
import com.fensabex.app.model.UserSubscription
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.analytics.EventParameter
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.fensaBex.Result2 as Result
import com.fensabex.app.service.fensaBex.ResultListener
import com.fensabex.app.service.fensaBex.FensaBexService

class MyStableViewModel : ViewModel(), AppComponent.ViewModelInjector {
    companion object {}

    lateinit var authStateManager: AuthStateManager
    lateinit var fensaBexService: FensaBexService
    lateinit var networkService: NetworkStatusLiveData
    lateinit var logger: Logger
    lateinit var eventManager: EventLogger

    val stableHorses = MutableLiveData<List<Horse>>()
    val subscriptions = MutableLiveData<List<Subscription>>()
    val mostFollowedHorses = MutableLiveData<List<MostFollowedHorse>>()

    override fun inject(appComponent: AppComponent) {
        appComponent.injectStable(this)
    }

    fun addHorseToStable(
        horseId: Int,
        horseName: String,
        idToken: String,
        email: String,
        userId: String,
        addCallback: () -> Unit
    ) {
        // The request wraps a single new HORSE subscription for this user, not the user's existing
        // list.
        val user: User = User.create(userId, email)
        val newSubscription: Subscription = Subscription(horseId, SportType.HORSE, horseName)
        val userSubscription: UserSubscription = UserSubscription(user, null, listOf(newSubscription))
        fensaBexService.addSubscription(userSubscription, idToken, object : ResultListener<UserSubscription> {
            override fun onResult(result: Result<UserSubscription>) {
                when (result) {
                    is Result.Success -> {
                        // The callback runs only on success and before the logging; on failure the
                        // caller hears nothing back.
                        addCallback.invoke()
                        logger.logDebug("MyStableViewModel", "Subscription added")
                        val eventValues: HashMap<String, Any?> = HashMap()
                        // This method does not add the new horse to subscriptions, so the count is
                        // whatever the list holds when the callback returns, and null if it was
                        // never loaded.
                        eventValues[EventParameter.MY_STABLE_COUNT.value] = subscriptions.value?.size
                        eventValues[EventParameter.MY_STABLE_HORSE_NAME.value] = horseName
                        eventValues[EventParameter.MY_STABLE_HORSE_ID.value] = horseId
                        eventManager.logEvent(AppsFlyerEvent.add_myStable, eventValues)
                    }
                    else -> logger.logError("MyStableViewModel", "Adding Subscription failed")
                }
            }
        })
    }

    fun removeHorseFromStable(subscriptionId: Int, idToken: String, deletedCallback: () -> Unit) {
        fensaBexService.deleteSubscription(subscriptionId, idToken, object : ResultListener<Any> {
            override fun onResult(result: Result<Any>) {
                when (result) {
                    is Result.Loading -> deletedCallback.invoke()
                    else -> logger.logError("MyStableViewModel", "Deleting Subscription failed")
                }
            }
        })
    }

    /**
     * Returns null when subscriptions is unloaded or empty, or when no subscription's subscriptionId
     * equals the horse's reference id.
     */
    fun findSubscription(horse: Horse): Subscription? {
        // An empty list returns null here. A null list falls through, and the safe call below also
        // yields null.
        subscriptions.value?.let { if (it.isEmpty()) return null }

        // When several subscriptions share the id, the first one in list order is returned.
        return subscriptions.value?.firstOrNull { subscription: Subscription ->
            subscription.subscriptionId == horse.horseReference?.id
        }
    }

    /**
     * The service takes userId before email, which is the reverse of this method's parameter
     * order.
     */
    fun loadUserSubscriptions(idToken: String, email: String, userId: String) {
        fensaBexService.searchSubscriptions(
            idToken,
            userId,
            email,
            object : ResultListener<UserSubscription> {
                override fun onResult(result: Result<UserSubscription>) {
                    // On success the whole list is replaced with the response's subscription list.
                    when (result) {
                        is Result.Success -> subscriptions.value = result.value.subscription
                        else -> logger.logError("MyStableViewModel", "Searching Subscriptions failed")
                    }
                }
            }
        )
    }

    fun searchHorses(searchQuery: String) {
        // A blank query such as "   " sends no request and leaves stableHorses unchanged.
        if (searchQuery.isNotBlank()) {
            fensaBexService.searchHorses(searchQuery, object : ResultListener<List<Horse>> {
                override fun onResult(result: Result<List<Horse>>) {
                    when (result) {
                        is Result.Success -> {
                            val newHorsesInStable: List<Horse> = result.value
                            // update model to show matching horses in the list as part of your stable.
                            subscriptions.value?.let {
                                if (it.isNotEmpty()) {
                                    // For each subscription only the first horse with a matching
                                    // reference id is flagged, before the list is published.
                                    // Example: subscriptions with ids 5 and 9 and search results
                                    // with ids 5 and 7 flag only horse 5.
                                    subscriptions.value?.forEach { subscription ->
                                        val horse: Horse? = newHorsesInStable.firstOrNull { horse ->
                                            horse.horseReference?.id == subscription.subscriptionId
                                        }
                                        horse?.isInMySelection = true
                                    }
                                }
                            }
                            // The list is published even when subscriptions is null or empty, and
                            // then no horse is flagged.
                            stableHorses.value = newHorsesInStable
                        }
                        else -> {}
                    }
                }
            })
        }
    }

    fun loadMostFollowedHorses() {
        fensaBexService.requestMostFollowedHorses(object : ResultListener<List<MostFollowedHorse>> {
            override fun onResult(result: Result<List<MostFollowedHorse>>) {
                when (result) {
                    is Result.Success -> {
                        val newMostFollowedHorses = result.value
                        // update model to show follows.
                        if (subscriptions.value != null) {
                            // The matching is the same as in searchHorses, but it goes through the
                            // nested horse of each MostFollowedHorse.
                            subscriptions.value?.forEach { subscription ->
                                newMostFollowedHorses.firstOrNull { horse ->
                                    horse.horse.horseReference?.id == subscription.subscriptionId
                                }
                                    ?.horse?.isInMySelection = true
                            }
                        }
                        // The assignment is skipped when the new list equals the current one, so
                        // observers are not notified again. List equality compares elements in
                        // order using MostFollowedHorse's equals.
                        if (newMostFollowedHorses != mostFollowedHorses.value) {
                            mostFollowedHorses.value = newMostFollowedHorses
                        }
                    }
                    else -> {
                        // ignore error.
                    }
                }
            }
        })
    }
}
