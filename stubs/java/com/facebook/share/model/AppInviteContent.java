/*
 * Stand-in for the Facebook SDK's AppInviteContent (the SDK is not served here).
 */
package com.facebook.share.model;

public class AppInviteContent {
    /**
     * These are public fields here; the SDK's class offers getApplinkUrl and getPreviewImageUrl
     * instead.
     */
    public final String applinkUrl, previewImageUrl;

    private AppInviteContent(String applinkUrl, String previewImageUrl) {
        this.applinkUrl = applinkUrl;
        this.previewImageUrl = previewImageUrl;
    }

    public static class Builder {
        private String applinkUrl, previewImageUrl;

        public Builder setApplinkUrl(String applinkUrl) {
            this.applinkUrl = applinkUrl;
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            this.previewImageUrl = previewImageUrl;
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(applinkUrl, previewImageUrl);
        }
    }
}
