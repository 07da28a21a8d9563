// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it only lets the app's code run.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here; the library's initialize starts the ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
