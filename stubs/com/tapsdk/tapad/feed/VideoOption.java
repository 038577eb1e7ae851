/* Stand-in for the TapAd SDK (the ad service is not rebuilt here): how a feed ad's video plays. */
package com.tapsdk.tapad.feed;

public class VideoOption {
    public enum AutoPlayPolicy {
        ALWAYS, WIFI, NEVER
    }

    public final AutoPlayPolicy autoPlayPolicy;

    private VideoOption(AutoPlayPolicy autoPlayPolicy) {
        this.autoPlayPolicy = autoPlayPolicy;
    }

    public static class Builder {
        private AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.ALWAYS;

        public Builder autoPlayPolicy(AutoPlayPolicy autoPlayPolicy) {
            this.autoPlayPolicy = autoPlayPolicy;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(autoPlayPolicy);
        }
    }
}
