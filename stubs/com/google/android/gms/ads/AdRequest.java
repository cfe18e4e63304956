/* Stand-in for the ad service, which is not rebuilt here: no network, no ad content. */
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * This Builder takes no settings, unlike the SDK's.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
