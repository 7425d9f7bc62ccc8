// Stand-in for the push-message registration (the push service can't be had here): it only
// records what it was given.
package com.rallador.racing.games.Bikes;

import android.content.Context;

public class MyCustomGCM {
    public static Context context;
    public static String appKey;
    public static String appName;

    public static void myGCM(Context context, String appKey, String appName) {
        MyCustomGCM.context = context;
        MyCustomGCM.appKey = appKey;
        MyCustomGCM.appName = appName;
    }
}
