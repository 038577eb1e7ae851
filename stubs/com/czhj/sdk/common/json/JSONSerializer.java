/* Stand-in for the Sigmob common SDK (not rebuilt here): a map as JSON. */
package com.czhj.sdk.common.json;

import org.json.JSONObject;

import java.util.Map;

public class JSONSerializer {
    public static String Serialize(Map<?, ?> map) {
        return new JSONObject(map).toString();
    }
}
