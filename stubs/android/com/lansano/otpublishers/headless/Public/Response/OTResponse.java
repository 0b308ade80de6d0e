package com.lansano.otpublishers.headless.Public.Response;

/**
 * Stand-in for the consent SDK's response (see OTPublishersHeadlessSDK): the message it reports.
 */
public class OTResponse {

    private final String responseMessage;

    public OTResponse(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
