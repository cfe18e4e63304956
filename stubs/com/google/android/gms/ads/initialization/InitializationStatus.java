/* Stand-in for the ad service, which is not rebuilt here: no network, no ad content. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
