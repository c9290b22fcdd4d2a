/*
 * Creates a rewarded ad for the given unit id and starts loading it; RewardAdLoadCallback shows
 * the ad once loaded or retries on failure.
 */
package app.ui;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.jvm.internal.Ref;

public final class RewardAdFactory {
    /**
     * Shared by every load in the process: each failed load with a count above zero starts one new
     * load and lowers the count. Starting from 10, at most ten reloads follow unless something
     * else changes the value.
     */
    public static int remainingRetries = 10;

    public static final RewardedAd createRewardAd(Context context, String rewardAdId) {
        h.j.b.i_2.e(context, "$this$getRewardAd");
        h.j.b.i_2.e(rewardAdId, "rewardAdId");
        h.j.b.i_2.e(context, "$this$createAndLoadRewardedAd");
        h.j.b.i_2.e(rewardAdId, "rewardAdId");
        // The holder is handed to the load callback so that a retry can replace the ad it refers
        // to.
        Ref.ObjectRef<RewardedAd> rewardAdHolder = new Ref.ObjectRef<>();
        RewardedAd rewardedAd = new RewardedAd(context, rewardAdId);
        rewardAdHolder.element = rewardedAd;
        RewardAdLoadCallback rewardAdLoadCallback = new RewardAdLoadCallback(context, rewardAdHolder, rewardAdId);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        rewardedAd.loadAd(adRequest, rewardAdLoadCallback);
        // Returns whatever the holder refers to at this moment, which is the ad created above
        // unless the callback has already swapped it.
        return rewardAdHolder.element;
    }
}
