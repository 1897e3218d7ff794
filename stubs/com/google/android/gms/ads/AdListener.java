// Stand-in for AdMob's ad listener: ads are not rebuilt; only the callback the game overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
