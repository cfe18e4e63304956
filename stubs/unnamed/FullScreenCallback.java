/* Stand-in for the ad service, which is not rebuilt here: no network, no ad content. */
package unnamed;

public interface FullScreenCallback {
    void onAdShowedFullScreenContent();

    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdShowError adError);
}
