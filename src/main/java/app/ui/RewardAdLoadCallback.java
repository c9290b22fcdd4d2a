/*
 * Completes the load started by RewardAdFactory. A loaded ad is shown at once on the MainActivity
 * held as the context, with RewardAdCallback handling the outcomes, and a failed load starts a
 * fresh one while retries remain.
 */
package app.ui;

import android.content.Context;

import com.brabetra.realtimefps.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.jvm.internal.Ref;

public final class RewardAdLoadCallback extends RewardedAdLoadCallback {
    public final Context context;
    public final Ref.ObjectRef<RewardedAd> adHolder;
    public final String adUnitId;

    public RewardAdLoadCallback(Context context, Ref.ObjectRef<RewardedAd> rewardAdHolder, String adUnitId) {
        this.context = context;
        this.adHolder = rewardAdHolder;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onRewardedAdLoaded() {
        // The ad that maybeShowAd asked for; its context is that MainActivity.
        this.adHolder.element.show((MainActivity) this.context, new RewardAdCallback((MainActivity) this.context));
    }

    @Override
    public void onRewardedAdFailedToLoad(LoadAdError adError) {
        h.j.b.i_2.e(adError, "adError");
        // Retry loading while retries remain
        if (RewardAdFactory.remainingRetries > 0) {
            // The new ad gets its own holder and callback, so its later failures retry through
            // them; this holder is only pointed at the new ad. The count drops after the new load
            // starts, and once it reaches zero a failure is dropped without notice.
            this.adHolder.element = RewardAdFactory.createRewardAd(this.context, this.adUnitId);
            RewardAdFactory.remainingRetries--;
        }
    }
}
