/*
 * Declares the settings the app reads from remote configuration, plus fetchAndActivate to refresh
 * them; RemoteConfigManager implements it over Firebase.
 */
package com.fensabex.app.service.config

import com.google.android.gms.tasks.Task

interface RemoteConfigSource {
    /**
     * Returns a Play services Task, so callers attach listeners or await it before reading
     * refreshed values.
     */
    fun fetchAndActivate(): Task<Boolean>
    val minimumVersion: Long
    /**
     * In RemoteConfigManager the nullable list properties give null when the stored JSON is not a
     * string array.
     */
    val racingNavItems: List<String>?
    val greyhoundsNavItems: List<String>?
    val footballNavItems: List<String>?
    val racecardsLandingTab: Int
    val showInternationalRaces: Boolean
    val showInternationalFastResults: Boolean
    val showFreeBets: Boolean
    val webViewRestrictedUrls: List<String>?
    val webViewAllowedUrls: List<String>?
    val webViewRestrictedMessage: String
    val webViewShareButtonFab: Boolean
    val fastResultsReviewPrompt: Boolean
    val receiveNotifications: Boolean
    val minArticleInteractionCount: Int
    /**
     * Both lookup functions take the key from their enum argument rather than from a fixed key.
     */
    fun getAffiliateLink(affiliateLink: AffiliateId): String
    val featuresAndAnalysisNotificationPrompt: String
    val showPictureInPicture: Boolean
    val showPictureInPictureFastForward: Boolean
    val showReplayHubPictureInPicture: Boolean
    val contactUsEmail: String
    val contactUsPhone: String
    val contactUsAddress1: String
    val contactUsAddress2: String
    val contactUsAddress3: String
    val shouldAllowNotificationBetLinks: Boolean
    val showRacingTip: Boolean
    val nextOffTipString: String
    val nextOffTipImage: Boolean
    val showOneTrustPrompt: Boolean
    fun getCrossSellUrl(crossSellItem: CrossSellItem): String
    val racingTipExpanded: Boolean
}
