package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here and reaches no ad network: the reward a user earned (nothing of it is read).
 */
public final class RewardItem {
}
