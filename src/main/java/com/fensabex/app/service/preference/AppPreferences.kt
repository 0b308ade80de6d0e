/*
 * User settings stored through an injected PreferenceHelper. Each property reads its key on every
 * get and writes it on every set, so nothing is cached here. Counters default to 0, notification
 * flags to false, and the read/unread article filters to true.
 */
package com.fensabex.app.service.preference

import javax.inject.Inject

/**
 * The user's app settings and counters, kept through the PreferenceHelper.
 */
class AppPreferences {

    /**
     * Must be set before any property is touched, or the lateinit access throws.
     */
    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Each visit counter uses a key that matches its property name exactly, capital F included for
     * FastResultsVisitCount.
     */
    var articleVisitCount: Int
        get() = preferenceHelper.getInt("articleVisitCount", 0)
        set(value) = preferenceHelper.putInt("articleVisitCount", value)

    var FastResultsVisitCount: Int
        get() = preferenceHelper.getInt("FastResultsVisitCount", 0)
        set(value) = preferenceHelper.putInt("FastResultsVisitCount", value)

    // The notification prompt is read under one name and set under the other; both are one setting.
    var shownNotificationPrompt: Boolean
        get() = preferenceHelper.getBoolean("notificationPromptShown", false)
        set(value) = preferenceHelper.putBoolean2("notificationPromptShown", value)

    /**
     * Reads and writes go through shownNotificationPrompt, so both properties share the
     * notificationPromptShown key.
     */
    var isPromptShown: Boolean
        get() = shownNotificationPrompt
        set(value) { shownNotificationPrompt = value }

    var notificationsEnabled: Boolean
        get() = preferenceHelper.getBoolean("notificationsEnabled", false)
        set(value) = preferenceHelper.putBoolean2("notificationsEnabled", value)

    /**
     * Both article filters default to true, so read and unread articles show until a setting is
     * stored.
     */
    var shouldShowReadArticles: Boolean
        get() = preferenceHelper.getBoolean("shouldShowReadArticles", true)
        set(value) = preferenceHelper.putBoolean2("shouldShowReadArticles", value)

    var shouldShowUnreadArticles: Boolean
        get() = preferenceHelper.getBoolean("shouldShowUnreadArticles", true)
        set(value) = preferenceHelper.putBoolean2("shouldShowUnreadArticles", value)
}
