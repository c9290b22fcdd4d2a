package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here and reaches no ad network: an error with its code and message.
 */
public class AdError {
    /**
     * The SDK exposes the code and message through getters instead of fields.
     */
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
