/*
 * Two static setters that write the Logger and the Context straight into
 * NotificationChannelManager's fields, one per call, with no checks.
 */
package com.fensabex.app.service.notification;

import android.content.Context;

import com.fensabex.app.service.Logger;

/**
 * Field assignment helpers for NotificationChannelManager.
 */
public final class NotificationChannelManagerSetters {

    public static void setLogger(NotificationChannelManager notificationChannelManager, Logger instance) {
        notificationChannelManager.logger = instance;
    }

    public static void setContext(NotificationChannelManager notificationChannelManager, Context instance) {
        notificationChannelManager.context = instance;
    }
}
