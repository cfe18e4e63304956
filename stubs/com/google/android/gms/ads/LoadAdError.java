/* Stand-in for the ad service, which is not rebuilt here: no network, no ad content. */
package com.google.android.gms.ads;

/**
 * Does not extend AdError, unlike the SDK's LoadAdError.
 */
public class LoadAdError {
    private final String domain, message;
    private final int code;

    public LoadAdError(String domain, int code, String message) {
        this.domain = domain;
        this.code = code;
        this.message = message;
    }

    public String getDomain() {
        return domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
