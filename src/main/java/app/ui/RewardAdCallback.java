/*
 * Reacts to a rewarded ad shown from MainActivity. Closing the ad or failing to show it gives a
 * message and hands back to maybeShowAd, while opening it only warns the user not to close it.
 * Earning the reward clears fpsTileAdded on the view model and rewrites INS_DATE with the current
 * time, so AdFreeUtilsKt.isExpired counts days again from zero.
 */
package app.ui;

import android.widget.Toast;

import com.brabetra.realtimefps.MainActivity;
import com.brabetra.realtimefps.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Handles the rewarded ad's outcomes for MainActivity; only onUserEarnedReward changes stored
 * state.
 */
public final class RewardAdCallback extends RewardedAdCallback {
    public final MainActivity activity;

    public RewardAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onRewardedAdClosed() {
        Toast.makeText(this.activity.getApplicationContext(), "Video ad closed before it's finished.", 0).show();
        // The same call follows both a close and a failure to show, so those two outcomes return
        // to one place.
        this.activity.maybeShowAd();
    }

    @Override
    public void onRewardedAdFailedToShow(AdError adError) {
        h.j.b.i_2.e(adError, "adError");
        Toast.makeText(this.activity.getApplicationContext(), "Failed to show video ad. Please try again.", 0).show();
        this.activity.maybeShowAd();
    }

    @Override
    public void onRewardedAdOpened() {
        Toast.makeText(this.activity.getApplicationContext(), "Do not close ad until it's finished.", 1).show();
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        h.j.b.i_2.e(reward, "reward");
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.qs_tile_activated), 0).show();
        // SettingsViewModel sets fpsTileAdded true only when the tile flag is stored and isExpired
        // reports expiry; the reward sets it false.
        this.activity.getViewModel().fpsTileAdded.i(Boolean.FALSE);
        MainActivity mainActivity = this.activity;
        SimpleDateFormat simpleDateFormat = AdFreeUtilsKt.insDateFormat;
        h.j.b.i_2.e(mainActivity, "$this$updateInsDate");
        Calendar calendar = Calendar.getInstance();
        h.j.b.i_2.d(calendar, "cal");
        h.j.b.i_2.e(mainActivity, "$this$updateInsDate");
        h.j.b.i_2.e(calendar, "cal");
        Date date = calendar.getTime();
        h.j.b.i_2.d(date, "cal.time");
        h.j.b.i_2.e(mainActivity, "$this$updateInsDate");
        h.j.b.i_2.e(date, "date");
        // The current time is formatted with the shared insDateFormat, which isExpired parses
        // back. With the default of 3, the count then needs more than 3 whole days to expire
        // again.
        String format = AdFreeUtilsKt.insDateFormat.format(date);
        h.j.b.i_2.d(format, "sdf.format(date)");
        AdFreeUtilsKt.updateInsDate(mainActivity, format);
    }
}
