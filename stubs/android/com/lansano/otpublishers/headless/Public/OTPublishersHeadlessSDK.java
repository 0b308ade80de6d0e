/*
 * startSDK ignores params, fails on any empty string, else stores the domain and language and
 * calls back at once; the banner stays due until a dialog button stores a choice, and banner and
 * preference centre share one dialog.
 */
package com.lansano.otpublishers.headless.Public;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

/**
 * Stand-in for the headless cookie-consent SDK the app calls under this renamed package (no
 * registry serves it). It keeps the user's consent choice in SharedPreferences and asks for it in
 * a plain dialog; the banner is due until a choice is stored.
 */
public class OTPublishersHeadlessSDK {

    private static final String KEY_CONSENT = "consentGiven";

    private final SharedPreferences preferences;

    public OTPublishersHeadlessSDK(Context context) {
        preferences = context.getSharedPreferences("OTPublishersHeadlessSDK", Context.MODE_PRIVATE);
    }

    public void startSDK(String storageLocation, String domainIdentifier, String languageCode,
                         OTSdkParams params, OTCallback callback) {
        if (TextUtils.isEmpty(storageLocation) || TextUtils.isEmpty(domainIdentifier) || TextUtils.isEmpty(languageCode)) {
            callback.onFailure(new OTResponse("startSDK needs a storage location, a domain identifier and a language code"));
            return;
        }
        preferences.edit().putString("domainIdentifier", domainIdentifier).putString("languageCode", languageCode).apply();
        callback.onSuccess(new OTResponse("SDK started for " + domainIdentifier + " (" + languageCode + ")"));
    }

    public boolean shouldShowBanner() {
        return !preferences.contains(KEY_CONSENT);
    }

    public void showBannerUI(AppCompatActivity activity) {
        showConsentDialog(activity);
    }

    public void showPreferenceCenterUI(Activity activity) {
        showConsentDialog(activity);
    }

    private void showConsentDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Cookies")
                .setMessage("We use cookies and similar technologies for analytics and to improve the app.")
                .setPositiveButton("Accept all", (dialog, which) -> saveConsent(true))
                .setNegativeButton("Reject all", (dialog, which) -> saveConsent(false))
                .show();
    }

    private void saveConsent(boolean given) {
        preferences.edit().putBoolean(KEY_CONSENT, given).apply();
    }
}
