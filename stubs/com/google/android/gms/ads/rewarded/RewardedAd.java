package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here and reaches no ad network: with no ad network, a load answers "failed to load" (no fill) on the main thread,
 * as the SDK answers later. Only a test's own call to setTestFill makes loads fill and a shown ad open,
 * reward (when watched to the end) and close.
 */
public class RewardedAd {
    private static boolean testFill;
    private static boolean testWatchedToEnd;
    private boolean loaded;

    /**
     * The context and ad unit id are ignored, while the SDK keeps them for its loads.
     */
    public RewardedAd(Context context, String adUnitId) {
    }

    /** For tests only: whether loads fill, and whether a shown ad is watched to the end. */
    public static void setTestFill(boolean fill, boolean watchedToEnd) {
        testFill = fill;
        testWatchedToEnd = watchedToEnd;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (testFill) {
                loaded = true;
                callback.onRewardedAdLoaded();
            } else {
                callback.onRewardedAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            callback.onRewardedAdFailedToShow(new AdError(1, "The ad has not loaded."));
            return;
        }
        loaded = false;
        // Opens, rewards and closes within this call, while the SDK reports each as the user
        // watches.
        callback.onRewardedAdOpened();
        if (testWatchedToEnd) {
            callback.onUserEarnedReward(new RewardItem());
        }
        callback.onRewardedAdClosed();
    }
}
