// Stand-in for the StartApp ad SDK's StartAppAd (an ad service, not rebuilt here): loadAd makes one
// ad ready, showAd shows it and uses it up, and it counts the ads shown. Nothing goes to a network.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    private boolean mReady;
    private int mShownCount;

    public StartAppAd(final Context pContext) {
    }

    public void loadAd() { this.mReady = true; }
    public boolean isReady() { return this.mReady; }
    public int getShownCount() { return this.mShownCount; }

    public boolean showAd() {
        if (!this.mReady) return false;
        this.mReady = false;
        this.mShownCount++;
        return true;
    }
}
