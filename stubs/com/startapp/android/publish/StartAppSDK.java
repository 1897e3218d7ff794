// Stand-in for StartApp's SDK entry point: ads are not rebuilt, so init does nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
