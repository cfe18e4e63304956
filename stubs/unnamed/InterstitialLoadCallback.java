/* Stand-in for the ad service, which is not rebuilt here: no network, no ad content. */
package unnamed;

public interface InterstitialLoadCallback {
    void onAdLoaded(InterstitialAdUnit interstitialAd);

    void onAdFailedToLoad(AdLoadError loadAdError);
}
