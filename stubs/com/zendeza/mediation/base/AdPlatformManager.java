/* Stand-in for the ad-mediation SDK (not rebuilt here): the ad platforms it knows, by name. */
package com.zendeza.mediation.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdPlatformManager {
    private static final Map<String, Object> platforms = new ConcurrentHashMap<>();

    public static void register(String name, Object platform) {
        platforms.put(name, platform);
    }

    public static Object get(String name) {
        return platforms.get(name);
    }
}
