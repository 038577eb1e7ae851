/*
 * Stores the application context in a static field when onCreate runs. The field is null until
 * then.
 */
package com.heropark;

import android.app.Application;
import android.content.Context;

public class HeroparkApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
