/*
 * Runs ScreenOnOffService under Robolectric with the real overlay, notification and FpsMonitor,
 * and checks what a user would see: the overlay window, its corner and text size, the foreground
 * notification, FPS text with its colour, and the pause on screen-off. Those pieces keep their
 * state in static fields and a SingletonHolder, so the setup returns each to its first-run value.
 * The Choreographer is paused so frames come only when runFrames advances the clock. feedFrames
 * skips it and calls doFrame directly with chosen timestamps.
 */
package com.brabetra.fps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.fps.overlay.FpsMonitor;
import app.fps.overlay.FpsMonitorFactory;
import app.fps.overlay.NotificationHolder;
import app.fps.overlay.OverlayController.Overlay;
import app.fps.overlay.OverlayPosition;
import app.fps.util.SingletonHolder;
import com.brabetra.realtimefps.AppUtilsKt;
import com.brabetra.realtimefps.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ScreenOnOffServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = AppUtilsKt.getFpsPrefs(app);

    /** The overlay, the notification builder and the monitor are per process: start each test afresh. */
    @Before
    public void resetProcessState() throws Exception {
        // Frames come only as the clock advances: the monitor's callback re-posts itself every frame.
        ShadowChoreographer.setPaused(true);
        // A null app lets OverlayController.init run again against this test's Application.
        Overlay.app = null;
        Overlay.state = "stop";
        NotificationHolder.builder = null;
        ScreenOnOffService.channelCreated = false;
        ScreenOnOffService.receiverRegistered = false;
        ScreenOnOffService.screenOn = true;
        // Clearing the instance alone would not be enough, because the holder drops creator after
        // its first build. Restoring FpsMonitorFactory makes the next getInstance build a fresh
        // monitor.
        setHolderField("instance", null);
        setHolderField("creator", FpsMonitorFactory.INSTANCE);
    }

    private static void setHolderField(String name, Object value) throws Exception {
        Field field = SingletonHolder.class.getDeclaredField(name);
        field.setAccessible(true);
        // FpsMonitor.Companion is passed as the holder instance whose private fields are written.
        field.set(FpsMonitor.Companion, value);
    }

    private ServiceController<ScreenOnOffService> start(boolean overlayOn, boolean notifOn) {
        prefs.edit().putBoolean("FPS_MON_ON", true).putBoolean("OVERLAY_FPS_ON", overlayOn)
                .putBoolean("NOTIF_FPS_ON", notifOn).commit();
        // FPS_MON_ON is always set true so the service starts monitoring. The turn-off test later
        // sends a second start command, id 2, after clearing it.
        return Robolectric.buildService(ScreenOnOffService.class).create().startCommand(0, 1);
    }

    private List<View> overlayViews() {
        // Robolectric's WindowManager shadow lists the views added to it, so membership shows
        // whether the overlay window is up.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
    }

    /** Feeds 60 frames spaced spacingMs apart, as the Choreographer would. */
    private void feedFrames(int spacingMs) {
        FpsMonitor monitor = FpsMonitor.Companion.getInstance(app);
        // Clearing the frame list and the report time drops whatever the live Choreographer or an
        // earlier call left. Each call's reading then comes only from its own 60 frames.
        monitor.frameTimes.clear();
        monitor.lastReportTime = 0;
        for (int i = 0; i < 60; i++) {
            // Frame i lands at 10 s plus i times spacingMs, in nanoseconds as Choreographer frame
            // times are. With spacing 25 the last frame is at 11475 ms.
            monitor.doFrame((10_000L + i * spacingMs) * 1_000_000L);
        }
    }

    /** Lets ms of main-thread time pass frame by frame: a paused Choreographer draws one frame per clock step. */
    private static void runFrames(int ms) {
        // Rounds up to whole 16 ms steps: runFrames(100) advances 112 ms in 7 steps, and
        // runFrames(32) takes 2.
        for (int t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        // The two steps let the receiver, which runs on the main looper, handle the broadcast.
        runFrames(32);
    }

    @Test
    public void startShowsOverlayAtStoredCornerAndSizeAndPostsForegroundNotification() {
        // Stored before start, because the service reads the corner and size when it starts.
        prefs.edit().putInt("FPS_LOC", OverlayPosition.BOTTOM_LEFT.gravity).putInt("FPS_TOGGLE_SIZE", 30).commit();
        ScreenOnOffService service = start(false, false).get();

        assertTrue(overlayViews().contains(Overlay.stageView));
        assertEquals(OverlayPosition.BOTTOM_LEFT.gravity,
                ((WindowManager.LayoutParams) Overlay.stageView.getLayoutParams()).gravity);
        assertEquals(30f, Overlay.fpsText.getTextSize(), 0.01f);
        // With OVERLAY_FPS_ON false, the window is still added but its text stays GONE.
        assertEquals(View.GONE, Overlay.fpsText.getVisibility());
        // The notification test looks up the foreground notification under this same id.
        assertEquals(5, shadowOf(service).getLastForegroundNotificationId());
    }

    @Test
    public void overlayShowsRoundedFpsColouredByShareOfRefreshRate() {
        start(true, false);
        feedFrames(25); // 60 frames in 59 * 25 + 17 ms: 40.2 fps, at most 80% of 60 Hz
        assertEquals("40", Overlay.fpsText.getText().toString());
        assertEquals(Color.RED, Overlay.fpsText.getCurrentTextColor());
        feedFrames(19); // 52.7 fps, at most 95%
        assertEquals("53", Overlay.fpsText.getText().toString());
        assertEquals(Color.YELLOW, Overlay.fpsText.getCurrentTextColor());
        feedFrames(17); // 58.8 fps
        assertEquals("59", Overlay.fpsText.getText().toString());
        assertEquals(Color.GREEN, Overlay.fpsText.getCurrentTextColor());
    }

    @Test
    public void notificationShowsRoundedFpsLikeOverlay() {
        start(true, true);
        feedFrames(19);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // contentView is the notification's RemoteViews; applying it inflates a real view tree
        // whose tvFps text can be read.
        View shown = shadowOf(manager).getNotification(5).contentView.apply(app, new FrameLayout(app));
        assertEquals("53", ((TextView) shown.findViewById(R.id.tvFps)).getText().toString());
    }

    @Test
    public void turningMonitoringOffRemovesOverlayAndStopsService() {
        ServiceController<ScreenOnOffService> controller = start(true, false);
        prefs.edit().putBoolean("FPS_MON_ON", false).commit();
        // The second start command, seen with FPS_MON_ON false, is what turns the service off. The
        // 400 ms of frames give any delayed teardown time to run.
        controller.startCommand(0, 2);
        runFrames(400);

        assertFalse(overlayViews().contains(Overlay.stageView));
        assertEquals("stop", Overlay.state);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void screenOffPastDelayPausesMonitorAndScreenOnResumesIt() throws Exception {
        start(true, false);
        send(Intent.ACTION_SCREEN_OFF);
        // The receiver pauses from a java.util.Timer 4 s later, on a real thread.
        for (int waited = 0; !"pause".equals(Overlay.state) && waited < 8000; waited += 50) {
            // Polling is capped at 8 s so a pause that never comes can't hang the run; the assert
            // below then reports it.
            Thread.sleep(50);
        }
        assertEquals("pause", Overlay.state);
        FpsMonitor monitor = FpsMonitor.Companion.getInstance(app);
        runFrames(100);
        // Nothing recorded over 112 ms of frames shows the paused monitor takes no frames.
        assertTrue(monitor.frameTimes.isEmpty());

        send(Intent.ACTION_SCREEN_ON);
        // Screen-on resumes without the screen-off delay, so the state is checked straight after
        // send.
        assertEquals("running", Overlay.state);
        runFrames(100);
        assertFalse(monitor.frameTimes.isEmpty());
    }

    @Test
    public void fontSizeBroadcastResizesShownOverlayText() {
        start(true, false);
        prefs.edit().putInt("FPS_TOGGLE_SIZE", 40).commit();
        // The broadcast carries no size, so the service must reread FPS_TOGGLE_SIZE; the pref is
        // committed first.
        send("com.example.realtimefps.ACTION_FONT_SIZE_CHANGED");
        assertEquals(40f, Overlay.fpsText.getTextSize(), 0.01f);
    }
}
