/* Stand-in for the TapAd SDK (the ad service is not rebuilt here): an ad request for one space id. */
package com.tapsdk.tapad;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AdRequest {
    public final int spaceId;
    public final String extra1;
    public final String userId;

    private AdRequest(Builder builder) {
        spaceId = builder.spaceId;
        extra1 = builder.extra1;
        userId = builder.userId;
    }

    /** The media's extra info sent in extra1 (JSON), which the ads carry back; null without any. */
    Map<String, Object> extraInfo() {
        try {
            JSONObject json = new JSONObject(extra1);
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    public static class Builder {
        private int spaceId;
        private String extra1;
        private String userId;

        public Builder withSpaceId(int spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder withExtra1(String extra1) {
            this.extra1 = extra1;
            return this;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
