/*
 * Reads app settings from Firebase Remote Config and exposes them through RemoteConfigSource.
 * Construction sets up the shared Remote Config instance with a six-hour minimum fetch interval, a
 * five-second fetch timeout and in-app defaults from an XML resource. Callers then run
 * fetchAndActivate to pull and apply server values. Every getter reads its key afresh on each
 * access, so it returns whatever was last activated, or the default when nothing was. Keys holding
 * lists are stored as JSON string arrays and decoded by parseStringList, while affiliate and
 * cross-sell lookups take their key strings from the AffiliateId and CrossSellItem enums.
 */
package com.fensabex.app.service.config

import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.reflect.TypeToken
import com.fensabex.android.R
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException

class RemoteConfigManager : RemoteConfigSource {

    /**
     * Although declared lazy, the instance is resolved during construction because the init block
     * below uses it straight away.
     */
    private val remoteConfig by lazy { Firebase.remoteConfig }

    /**
     * Both calls return tasks that are not awaited, so the settings and defaults are applied
     * asynchronously after the constructor returns.
     */
    init {
        // Six hours
        val minimumFetchInterval = 21600L
        val configSettings = remoteConfigSettings {
            // Within this interval a fetch is served from the cached values instead of contacting
            // the backend.
            minimumFetchIntervalInSeconds = minimumFetchInterval
            // A fetch that takes longer than five seconds fails its task.
            fetchTimeoutInSeconds = 5
        }

        remoteConfig.setConfigSettingsAsync(configSettings)
        // Getters fall back to these XML defaults until fetched values are activated; a key absent
        // from both yields an empty string, 0 or false.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    // Only use this enum within the Remote Config Manager
    @Suppress("EnumEntryName")
    enum class RemoteConfigKey(val value: String) {
        /**
         * Each string is the parameter key that the matching getter below looks up in Remote
         * Config.
         */
        MinimumVersion("minimumAndroidVersion"),
        RacingNavItems("horseRacingNavItems"),
        GreyhoundsNavItems("greyhoundsNavItems"),
        FootballNavItems("footballNavItems"),
        RacecardsLandingTab("racecardsLandingTab"),
        ShowInternationalRaces("showInternationalRaces"),
        ShowInternationalFastResults("showInternationalFastResults"),
        ShowFreeBets("showFreeBets"),
        FastResultsReviewPrompt("fastResultsReviewPrompt"),
        ReceiveNotifications("receiveNotifications"),
        MinArticleInteractionCount("minArticleInteractionCount"),
        FeaturesAndAnalysisNotificationPrompt("featuresAndAnalysisNotificationPrompt"),
        ShowPictureInPicture("showPictureInPicture"),
        ShowPictureInPictureFastForward("showPictureInPictureFastForward"),
        ShowReplayHubPictureInPicture("showReplayHubPictureInPicture"),
        ContactUsEmail("contactUsEmail"),
        ContactUsPhone("contactUsPhone"),
        ContactUsAddress1("contactUsAddress1"),
        ContactUsAddress2("contactUsAddress2"),
        ContactUsAddress3("contactUsAddress3"),
        WebViewRestrictedURLs("webviewRestrictedURLs"),
        WebViewAllowedURLs("webviewAllowedURLs"),
        WebViewRestrictedMessage("webviewRestrictedMessage"),
        WebViewShareButtonFab("webViewShareButtonFab"),
        ShouldAllowNotificationBetLinks("shouldAllowNotificationBetLinks"),
        ShowRacingTip("showRacingTip"),
        RacingTipExpanded("racingTipExpanded"),
        NextOffTipString("nextOffTipString"),
        NextOffTipImage("nextOffTipImage"),
        ShowOneTrustPrompt("showOneTrustPrompt"),
    }

    // Returns null when the JSON does not hold a list of strings
    private fun parseStringList(jsonString: String): List<String>? {
        // A new Moshi instance and adapter are built on every call, because nothing here caches
        // them.
        val moshi = Moshi.Builder().build()
        // Gson's TypeToken is used only to produce the generic List<String> Type that Moshi's
        // adapter requires.
        val type = object : TypeToken<List<String>>() {}.type
        val adapter = moshi.adapter<List<String>>(type)
        return try {
            // For example, ["Tips","News"] gives a two-item list, and the JSON literal null gives
            // null. A JSON object or a non-string element raises JsonDataException. An empty
            // string ends input early with an IOException. Both exceptions become null.
            adapter.fromJson(jsonString)
        } catch (e: JsonDataException) {
            null
        } catch (e: IOException) {
            null
        }
    }

    override fun fetchAndActivate(): Task<Boolean> {
        // The task resolves to true when fetched values were newly activated and false when
        // nothing new was activated.
        return remoteConfig.fetchAndActivate()
    }

    override val minimumVersion: Long
        get() = remoteConfig.getLong(RemoteConfigKey.MinimumVersion.value)

    override val racingNavItems: List<String>?
        get() {
            // The value is stored as a JSON string array and decoded by parseStringList, so
            // malformed data gives null rather than an exception.
            val jsonString = remoteConfig.getString(RemoteConfigKey.RacingNavItems.value)
            return parseStringList(jsonString)
        }

    override val greyhoundsNavItems: List<String>?
        get() {
            val jsonString = remoteConfig.getString(RemoteConfigKey.GreyhoundsNavItems.value)
            return parseStringList(jsonString)
        }

    override val footballNavItems: List<String>?
        get() {
            val jsonString = remoteConfig.getString(RemoteConfigKey.FootballNavItems.value)
            return parseStringList(jsonString)
        }

    /**
     * The stored long is narrowed with toInt, which keeps only the low 32 bits, so values outside
     * the Int range wrap.
     */
    override val racecardsLandingTab: Int
        get() = remoteConfig.getLong(RemoteConfigKey.RacecardsLandingTab.value).toInt()

    override val showInternationalRaces: Boolean
        get() = remoteConfig.getBoolean(RemoteConfigKey.ShowInternationalRaces.value)

    override val showInternationalFastResults: Boolean
        get() = remoteConfig.getBoolean(RemoteConfigKey.ShowInternationalFastResults.value)

    override val showFreeBets: Boolean
        get() = remoteConfig.getBoolean(RemoteConfigKey.ShowFreeBets.value)

    override val webViewRestrictedUrls: List<String>?
        get() {
            val jsonString = remoteConfig.getString(RemoteConfigKey.WebViewRestrictedURLs.value)
            return parseStringList(jsonString)
        }

    override val webViewAllowedUrls: List<String>?
        get() {
            val jsonString = remoteConfig.getString(RemoteConfigKey.WebViewAllowedURLs.value)
            return parseStringList(jsonString)
        }

    override val webViewRestrictedMessage: String
        get() = remoteConfig.getString(RemoteConfigKey.WebViewRestrictedMessage.value)

    override val webViewShareButtonFab: Boolean
        get() = remoteConfig.getBoolean(RemoteConfigKey.WebViewShareButtonFab.value)

    override val fastResultsReviewPrompt: Boolean
        get() = remoteConfig.getBoolean(RemoteConfigKey.FastResultsReviewPrompt.value)

    override val receiveNotifications: Boolean
        get() = remoteConfig.getBoolean(RemoteConfigKey.ReceiveNotifications.value)

    /**
     * This value is narrowed from long the same way as racecardsLandingTab.
     */
    override val minArticleInteractionCount: Int
        get() = remoteConfig.getLong(RemoteConfigKey.MinArticleInteractionCount.value).toInt()

    /**
     * Reads the key as a number and returns its decimal text, so a stored 12345 gives "12345" and
     * a missing key gives "0".
     */
    override fun getAffiliateLink(affiliateLink: AffiliateId): String {
        return remoteConfig.getLong(affiliateLink.value).toString()
    }

    override val featuresAndAnalysisNotificationPrompt: String
        get() =
            remoteConfig.getString(RemoteConfigKey.FeaturesAndAnalysisNotificationPrompt.value)

    override val showPictureInPicture: Boolean
        get() = remoteConfig.getBoolean(RemoteConfigKey.ShowPictureInPicture.value)

    override val showPictureInPictureFastForward: Boolean
        get() = remoteConfig.getBoolean(RemoteConfigKey.ShowPictureInPictureFastForward.value)

    override val showReplayHubPictureInPicture: Boolean
        get() = remoteConfig.getBoolean(RemoteConfigKey.ShowReplayHubPictureInPicture.value)

    override val contactUsEmail: String
        get() = remoteConfig.getString(RemoteConfigKey.ContactUsEmail.value)
    override val contactUsPhone: String
        get() = remoteConfig.getString(RemoteConfigKey.ContactUsPhone.value)
    override val contactUsAddress1: String
        get() = remoteConfig.getString(RemoteConfigKey.ContactUsAddress1.value)
    override val contactUsAddress2: String
        get() = remoteConfig.getString(RemoteConfigKey.ContactUsAddress2.value)
    override val contactUsAddress3: String
        get() = remoteConfig.getString(RemoteConfigKey.ContactUsAddress3.value)

    override val shouldAllowNotificationBetLinks: Boolean
        get() = remoteConfig.getBoolean(RemoteConfigKey.ShouldAllowNotificationBetLinks.value)

    override val showRacingTip: Boolean
        get() = remoteConfig.getBoolean(RemoteConfigKey.ShowRacingTip.value)

    override val nextOffTipString: String
        get() = remoteConfig.getString(RemoteConfigKey.NextOffTipString.value)

    override val nextOffTipImage: Boolean
        get() = remoteConfig.getBoolean(RemoteConfigKey.NextOffTipImage.value)

    override val showOneTrustPrompt: Boolean
        get() = remoteConfig.getBoolean(RemoteConfigKey.ShowOneTrustPrompt.value)

    override val racingTipExpanded: Boolean
        get() = remoteConfig.getBoolean(RemoteConfigKey.RacingTipExpanded.value)

    /**
     * Unlike the fixed keys above, the key comes from the caller's CrossSellItem, and an unset one
     * returns an empty string.
     */
    override fun getCrossSellUrl(crossSellItem: CrossSellItem): String {
        return remoteConfig.getString(crossSellItem.value)
    }

    companion object

}
