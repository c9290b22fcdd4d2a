package app.ui;

import android.content.Context;

public final class RewardAdLoadCallback extends g.b.b.a.a.c0.d {
    public final Context context;
    public final h.j.b.l adHolder;
    public final String adUnitId;

    public RewardAdLoadCallback(Context context, h.j.b.l rewardAdHolder, String adUnitId) {
        this.context = context;
        this.adHolder = rewardAdHolder;
        this.adUnitId = adUnitId;
    }

    @Override
    public void b() {
    }

    @Override
    public void a(g.b.b.a.a.l adError) {
        h.j.b.i_2.e(adError, "adError");
        // Retry loading while retries remain
        if (RewardAdFactory.remainingRetries > 0) {
            this.adHolder.d = RewardAdFactory.createRewardAd(this.context, this.adUnitId);
            RewardAdFactory.remainingRetries--;
        }
    }
}
