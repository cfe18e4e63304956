/* Stand-in for the ad service, which is not rebuilt here: no network, no ad content. */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class InterstitialAdUnit {
    public final String adUnitId;
    private FullScreenCallback callback;

    private InterstitialAdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Every load succeeds at once with an ad for that unit id.
    public static void load(Context context, String adUnitId, AdLoadRequest request, InterstitialLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAdUnit(adUnitId));
    }

    public void setFullScreenContentCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    // Shows nothing; reports the ad as shown and dismissed.
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
