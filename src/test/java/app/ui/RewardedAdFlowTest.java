/*
 * Runs MainActivity's rewarded-ad request loop under Robolectric. RewardedAd.setTestFill chooses
 * whether an ad loads and whether its reward is earned. The setup marks the quick-settings tile as
 * added and dates the install 5 days back, which the default limit in AdFreeUtilsTest already
 * counts as past. RewardAdFactory.remainingRetries caps how often a failed load asks again. Tests
 * step the looper by hand with runTasks, so a loop that keeps asking still ends.
 */
package app.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import androidx.lifecycle.ViewModelProvider;
import com.brabetra.realtimefps.AppUtilsKt;
import com.brabetra.realtimefps.MainActivity;
import com.brabetra.realtimefps.R;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.text.ParsePosition;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** MainActivity with the QS tile added and the install date past EXPIRATION_DAYS, so it asks for rewarded ads. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdFlowTest {
    private Context app;

    @Before
    public void tileAddedAndExpired() {
        // The view model factory is a static singleton holding the first test's Application, whose
        // prefs the view model would then read.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        app = RuntimeEnvironment.getApplication();
        // Static, so a value left by another test would carry over; the first test expects exactly
        // this budget of 10 to be spent.
        RewardAdFactory.remainingRetries = 10;
        AppUtilsKt.getFpsPrefs(app).edit().putBoolean("FPS_MON_TILE_ADDED", true).commit();
        AppUtilsKt.getMainPrefs(app).edit().putString("INS_DATE",
                AdFreeUtilsKt.insDateFormat.format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(5)))).commit();
    }

    @After
    public void noFill() {
        // Puts the static fill back to the no-ad state the first test relies on, since that test
        // never sets it.
        RewardedAd.setTestFill(false, false);
    }

    /** Without visible(): it idles the main looper until empty, which never ends if asks never stop. */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
    }

    /** Runs the main looper's tasks one by one, at most max of them. */
    private static ShadowLooper runTasks(int max) {
        ShadowLooper looper = shadowOf(getMainLooper());
        // Stops as soon as the looper has nothing queued; max bounds a loop that would otherwise
        // never end.
        for (int i = 0; i < max && !looper.isIdle(); i++) looper.runOneTask();
        return looper;
    }

    @Test
    public void withoutFillEachFailureAsksAgainUntilTenRetriesAreSpent() {
        start();
        // Reaching idle within 200 tasks means asking stopped. Each failed load spends one retry,
        // so all 10 are gone.
        assertTrue("asks stopped", runTasks(200).isIdle());
        assertEquals(0, RewardAdFactory.remainingRetries);
    }

    @Test
    public void earnedRewardHidesTheCardStampsNowAndToasts() {
        // Judging by the two tests, the first flag makes an ad load and the second makes its
        // reward earned.
        RewardedAd.setTestFill(true, true);
        MainActivity activity = start();
        runTasks(200);

        assertEquals(View.GONE, activity.mBinding.mcUiSettings.getVisibility());
        Date stamped = AdFreeUtilsKt.insDateFormat.parse(
                AppUtilsKt.getMainPrefs(app).getString("INS_DATE", null), new ParsePosition(0));
        // One minute of slack covers the time between stamping INS_DATE and this read.
        assertTrue(Math.abs(System.currentTimeMillis() - stamped.getTime()) < TimeUnit.MINUTES.toMillis(1));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.qs_tile_activated)));
    }

    @Test
    public void closingEarlyAsksForAnotherAd() {
        RewardedAd.setTestFill(true, false);
        start();
        // 40 tasks cover several show-and-close rounds without waiting for asking to stop.
        runTasks(40);

        // Each shown ad toasts when opened and when closed. onCreate and the adFree observer ask
        // for two ads; every further one was asked for by a close.
        assertTrue(ShadowToast.shownToastCount() > 4);
    }
}
