/*
 * Writes remoteConfig on ContactUsViewModel directly, replacing any earlier value; nothing is
 * checked.
 */
package com.fensabex.app.ui.contact;

import com.fensabex.app.service.config.RemoteConfigSource;

/**
 * Field assignment helper for ContactUsViewModel.
 */
public final class ContactUsSetters {

    public static void setConfig(ContactUsViewModel viewModel, RemoteConfigSource instance) {
        viewModel.remoteConfig = instance;
    }
}
