// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it only lets the app's code run.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * This builder takes no options, so every request is empty.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
