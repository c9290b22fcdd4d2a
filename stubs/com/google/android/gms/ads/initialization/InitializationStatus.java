package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here and reaches no ad network: the status of an initialization (nothing of it is read).
 */
public final class InitializationStatus {
}
