/*
 * Stand-in for the Unity engine's player (the engine is not rebuilt here): the activity Unity runs
 * in, and UnitySendMessage, which logs the game object, method and message it would deliver.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    /**
     * Nothing in this stub assigns it; Unity's player sets it.
     */
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
