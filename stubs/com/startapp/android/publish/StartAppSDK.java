// Stand-in for the StartApp ad SDK (an ad service, not rebuilt here): setting it up does nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    public static void init(final Context pContext, final String pApplicationId, final boolean pReturnAds) {
    }
}
