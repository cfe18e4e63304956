/* Stand-in for the ad service, which is not rebuilt here: no network, no ad content. */
package unnamed;

import android.content.Context;

public class AdsInitializer {
    public static void initialize(Context context, AdsInitListener listener) {
        listener.onInitializationComplete(new AdsInitStatus());
    }
}
