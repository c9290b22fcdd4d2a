/*
 * Drives MainActivity's settings views and updateOverlayState under Robolectric, then reads back
 * the FPS and review prefs and the services and activities started. The setup drains services
 * already started during setup, so each assert sees only what its test started. Tests cover
 * counting on/off switches, the first-launch defaults, the corner chips and two refusals. With
 * notifications disabled the user is sent to the app's notification settings. Without the overlay
 * permission a dialog is shown. Neither refusal starts the service.
 */
package com.brabetra.realtimefps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.brabetra.fps.ScreenOnOffService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import app.fps.overlay.OverlayPosition;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ShadowApplication app;
    private SharedPreferences fpsPrefs;

    @Before
    public void startActivity() {
        // androidx keeps one view-model factory per process, holding the first test's Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application application = RuntimeEnvironment.getApplication();
        app = shadowOf(application);
        fpsPrefs = AppUtilsKt.getFpsPrefs(application);
        // getNextStartedService removes what it returns, so looping until null empties the queue.
        while (app.getNextStartedService() != null) {
            // drop the services the first observer calls started
        }
    }

    private int switchCount() {
        return AppUtilsKt.getReviewPrefs(activity).getInt("SWITCH_COUNT", 0);
    }

    @Test
    public void switchOnStoresTheStateAndStartsTheServiceCountingEachChange() {
        // The overlay permission is granted first; otherwise updateOverlayState would show the
        // permission dialog instead.
        ShadowSettings.setCanDrawOverlays(true);
        // One switch change stores all three flags, the corner and the count, the same writes
        // setOverlayOn makes.
        activity.mBinding.swFpsOverlay.setChecked(true);

        assertTrue(fpsPrefs.getBoolean("FPS_MON_ON", false));
        assertTrue(fpsPrefs.getBoolean("OVERLAY_FPS_ON", false));
        assertTrue(fpsPrefs.getBoolean("NOTIF_FPS_ON", false));
        // The default chips give TOP_RIGHT.
        assertEquals(OverlayPosition.TOP_RIGHT.gravity, fpsPrefs.getInt("FPS_LOC", 0));
        assertEquals(ScreenOnOffService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(1, switchCount());

        // Changing another option stores again but leaves FPS_MON_ON as it was, so the count stays
        // 1; switching off is the second real change.
        activity.mBinding.chShowrHertz.setChecked(false);
        assertEquals(1, switchCount());
        activity.mBinding.swFpsOverlay.setChecked(false);
        assertEquals(2, switchCount());
    }

    @Test
    public void aFirstLaunchShowsAndStoresTheDefaultSizeAndInterval() {
        // The seek bars show 18 and 500 on a first launch, and the same values are already in the
        // prefs.
        assertEquals(18, activity.mBinding.seekBarFontSize.getProgress());
        assertEquals(500, activity.mBinding.seekBarInterval.getProgress());
        assertEquals(18, fpsPrefs.getInt("FPS_TOGGLE_SIZE", 0));
        assertEquals(500, fpsPrefs.getInt("FPS_INTERVAL_TIME", 0));
    }

    @Test
    public void bottomAndLeftChipsStoreBottomLeftsGravity() {
        // Both chips are needed: the corner comes from the pair of top/bottom and
        // left/centre/right choices together.
        activity.mBinding.chBot.setChecked(true);
        activity.mBinding.chLeft.setChecked(true);

        assertEquals(OverlayPosition.BOTTOM_LEFT.gravity, fpsPrefs.getInt("FPS_LOC", 0));
    }

    @Test
    public void aNotificationStateTheSystemDeniesOpensItsSettingsInstead() {
        // The NotificationManager shadow now reports notifications as switched off for the app.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        activity.updateOverlayState(true, false, true);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started.getAction());
        // The extra names this package, so the settings screen opens on this app's page.
        assertEquals(activity.getPackageName(), started.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertNull(app.getNextStartedService());
    }

    @Test
    public void anOverlayWithoutPermissionAsksForItAndStartsNothing() {
        // Robolectric reports no overlay permission unless ShadowSettings grants it, so this call
        // meets the permission check.
        activity.updateOverlayState(true, true, true);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.appear_on_top_perm_info),
                shadowOf(dialog).getMessage().toString());
        assertNull(app.getNextStartedService());
        // FPS_MON_ON staying false shows the permission is checked before any pref is written.
        assertFalse(fpsPrefs.getBoolean("FPS_MON_ON", false));
    }
}
