/*
 * Starts the headless consent SDK for an activity and, once startup succeeds, shows its banner UI
 * if the SDK reports that one is needed. Each showBanner call builds a new SDK instance and passes
 * a fixed storage domain, app ID and language along with default parameters. It then waits for the
 * asynchronous callback, and both success and failure responses are written to logger.
 */
package com.fensabex.app.service.cookie

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.fensabex.app.service.Logger

class CookieConsentManager : CookieBanner {
    /**
     * Must be assigned before showBanner runs, because both SDK callbacks read it.
     */
    lateinit var logger: Logger

    override fun showBanner(activity: AppCompatActivity) {
        val otPublishersAppContext: Context = activity

        val otPublishersHeadlessSDK =
            OTPublishersHeadlessSDK(otPublishersAppContext)

        val domainStorageURL = ("cdn-ukwest.lansano.com")
        val appId = ("YOUR_ONETRUST_APP_ID")
        val languageCode = ("en")

        val startupData: OTSdkParams = OTSdkParams.SdkParamsBuilder()
            .build()

        // startSDK reports back through the callback, so the banner check happens only after
        // startup succeeds.
        otPublishersHeadlessSDK.startSDK(domainStorageURL, appId, languageCode, startupData, object :
            OTCallback {
            override fun onSuccess(otSuccessResponse: OTResponse) {
                // called when startSDK call success. Use this to display cmp banners.
                if (otPublishersHeadlessSDK.shouldShowBanner()) {
                    otPublishersHeadlessSDK.showBannerUI(activity)
                }
                logger.logDebug("OneTrust-Service", otSuccessResponse.responseMessage)
            }

            override fun onFailure(otFailureResponse: OTResponse) {
                // called when startSDK call failure.
                logger.logDebug("OneTrust-Service", otFailureResponse.responseMessage)
            }
        })
    }

    companion object
}
