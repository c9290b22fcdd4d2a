package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here and reaches no ad network: told when initialization is done.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
