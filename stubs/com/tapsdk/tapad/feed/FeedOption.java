/* Stand-in for the TapAd SDK (the ad service is not rebuilt here): the size an express feed ad renders at, in px
 * (-1: the screen's width, -2: the content's height), and its video option.
 */
package com.tapsdk.tapad.feed;

public class FeedOption {
    public final int expressWidth;
    public final int expressHeight;
    public final VideoOption videoOption;

    private FeedOption(Builder builder) {
        expressWidth = builder.expressWidth;
        expressHeight = builder.expressHeight;
        videoOption = builder.videoOption;
    }

    public static class Builder {
        private int expressWidth = -1;
        private int expressHeight = -2;
        private VideoOption videoOption = new VideoOption.Builder().build();

        public Builder expressWidth(int expressWidth) {
            this.expressWidth = expressWidth;
            return this;
        }

        public Builder expressHeight(int expressHeight) {
            this.expressHeight = expressHeight;
            return this;
        }

        public Builder videoOption(VideoOption videoOption) {
            this.videoOption = videoOption;
            return this;
        }

        public FeedOption build() {
            return new FeedOption(this);
        }
    }
}
