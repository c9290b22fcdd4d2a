package app.ui;

import android.content.Context;
import android.os.RemoteException;

import g.b.b.a.e.a.bi;
import g.b.b.a.e.a.ck2;
import g.b.b.a.e.a.hn2;
import g.b.b.a.e.a.kn2;
import g.b.b.a.e.a.yh;

import java.util.Objects;

public final class RewardAdFactory {
    /**
     * Shared by all loads and only decremented, so at most 10 retries happen per process.
     */
    public static int remainingRetries = 10;

    public static final g.b.b.a.a.c0.b createRewardAd(Context context, String rewardAdId) {
        h.j.b.i_2.e(context, "$this$getRewardAd");
        h.j.b.i_2.e(rewardAdId, "rewardAdId");
        h.j.b.i_2.e(context, "$this$createAndLoadRewardedAd");
        h.j.b.i_2.e(rewardAdId, "rewardAdId");
        // The holder lets the load callback swap in a retried ad.
        h.j.b.l<g.b.b.a.a.c0.b> rewardAdHolder = new h.j.b.l<>();
        g.b.b.a.a.c0.b rewardedAd = new g.b.b.a.a.c0.b(context, rewardAdId);
        rewardAdHolder.d = rewardedAd;
        RewardAdLoadCallback rewardAdLoadCallback = new RewardAdLoadCallback(context, rewardAdHolder, rewardAdId);
        kn2 requestBuilder = new kn2();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        hn2 adRequest = new hn2(requestBuilder);
        yh rewardedAdImpl = rewardedAd.a_4;
        Objects.requireNonNull(rewardedAdImpl);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            rewardedAdImpl.a.I0(ck2.a(rewardedAdImpl.b, adRequest), new bi(rewardAdLoadCallback));
        } catch (RemoteException e) {
            // A RemoteException is only logged; the ad is still returned.
            g.b.b.a.a.w.a.P2("#007 Could not call remote method.", e);
        }
        return (g.b.b.a.a.c0.b) rewardAdHolder.d;
    }
}
