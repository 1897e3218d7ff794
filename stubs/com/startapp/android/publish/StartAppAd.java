// Stand-in for StartApp's ad object: ads are not rebuilt, so it holds nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }
}
