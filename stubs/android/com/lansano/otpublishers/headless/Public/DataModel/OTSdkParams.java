package com.lansano.otpublishers.headless.Public.DataModel;

/**
 * Stand-in for the consent SDK's start parameters (see OTPublishersHeadlessSDK); the app sets none.
 */
public class OTSdkParams {

    public static class SdkParamsBuilder {
        public OTSdkParams build() {
            return new OTSdkParams();
        }
    }
}
