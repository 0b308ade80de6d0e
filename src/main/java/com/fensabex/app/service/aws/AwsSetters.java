/*
 * Static helpers that store four dependencies into an AwsMqttClient's fields, plus start, which
 * stores nothing and calls connect. The stores are unchecked and independent of one another. start
 * is the only helper that triggers client behaviour, and connect runs with whatever the fields
 * hold at that moment, null included.
 */
package com.fensabex.app.service.aws;

import android.content.Context;

import com.fensabex.app.service.Logger;
import com.fensabex.app.service.analytics.AnalyticsSink;
import com.fensabex.app.service.config.RemoteConfigSource;

public final class AwsSetters {

    public static void setAnalyticsLogger(AwsMqttClient awsMqttClient, AnalyticsSink instance) {
        awsMqttClient.analyticsManager = instance;
    }

    public static void setContext(AwsMqttClient awsMqttClient, Context instance) {
        awsMqttClient.context = instance;
    }

    public static void start(AwsMqttClient awsMqttClient) {
        awsMqttClient.connect();
    }

    public static void setAppServices(AwsMqttClient awsMqttClient, Logger instance) {
        awsMqttClient.logger = instance;
    }

    public static void setConfigProvider(AwsMqttClient awsMqttClient, RemoteConfigSource instance) {
        awsMqttClient.remoteConfig = instance;
    }
}
