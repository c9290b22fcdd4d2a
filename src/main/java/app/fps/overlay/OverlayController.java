/*
 * Keeps the FPS overlay's window, its text view and its link to the monitor in static fields on
 * Overlay. Overlay's methods are called on Overlay.INSTANCE but act on those statics. init must
 * run first: it fills every field the other methods use and registers FpsTextUpdater with the
 * FpsMonitor singleton. start adds the stage view to the WindowManager when it has no parent and
 * resets the monitor. setLocation pushes new layout params only while the view is attached.
 * setListener swaps one extra monitor listener, separate from the text updater.
 */
package app.fps.overlay;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabetra.realtimefps.AppUtilsKt;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import app.fps.util.DisplayUtils;

/**
 * Starts, moves and shows the FPS overlay over other apps; its state lives in Overlay for the process.
 */
public final class OverlayController {
    public static final OverlayController INSTANCE = new OverlayController();

    private OverlayController() {
    }

    /**
     * On the first call keeps the app, its WindowManager and display, builds the stage view and registers
     * FpsTextUpdater with the monitor; later calls do nothing.
     */
    public static void init(Application app) {
        // Overlay.app doubles as the already-initialised marker, so FpsTextUpdater is never
        // registered twice; the service tests set it back to null to run init again.
        if (Overlay.app != null) {
            return;
        }
        Overlay.app = app;
        Overlay.wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        Overlay.display = DisplayUtils.getDisplay(app);
        TextView fpsText = new TextView(app);
        fpsText.setTypeface(Typeface.DEFAULT_BOLD);
        FrameLayout stage = new FrameLayout(app);
        // A dark translucent box keeps the red, yellow and green text readable on any background.
        stage.setBackgroundColor(Color.argb(160, 0, 0, 0));
        stage.setPadding(12, 4, 12, 4);
        stage.addView(fpsText);
        Overlay.fpsText = fpsText;
        Overlay.stageView = stage;
        // WRAP_CONTENT sizes the window to the padded text. FLAG_NOT_FOCUSABLE and
        // FLAG_NOT_TOUCHABLE let keys and touches pass to the app beneath, and
        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission. Gravity stays at its
        // default until setLocation sets it.
        Overlay.params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // Registered here once per process. setListener keeps its own listener apart from this
        // one, so swapping that listener never removes the text updater.
        FpsMonitor.Companion.getInstance(app).listeners.add(new FpsTextUpdater());
    }

    /**
     * The flag that setOverlayFlag stores; while it is false, a screen that stays off pauses the monitor.
     */
    public static boolean isActive() {
        // Needs init to have set Overlay.app; with nothing stored under the key, the flag reads
        // false.
        return AppUtilsKt.getFpsPrefs(Overlay.app).getBoolean("OVERLAY_FLAG", false);
    }

    public static final class Overlay {
        public static final Overlay INSTANCE = new Overlay();
        public static Application app;
        public static WindowManager wm;
        public static Display display;
        public static View stageView;
        public static TextView fpsText;
        public static boolean fpsVisible;
        /** "stop", "pause" or "running". */
        public static String state = "stop";
        /**
         * Pattern "0" prints whole numbers, and with HALF_UP set below, 52.7 shows as "53" and
         * 40.2 as "40".
         */
        public static final DecimalFormat fpsFormat = new DecimalFormat("0");
        /**
         * Shared by setLocation and start, so a gravity set while the view is detached is the one
         * addView uses on the next start.
         */
        static WindowManager.LayoutParams params;
        /**
         * The listener setListener last added, or null before its first call.
         */
        private static FpsListener listener;

        static {
            fpsFormat.setRoundingMode(RoundingMode.HALF_UP);
        }

        private Overlay() {
        }

        /** Places the overlay by one of OverlayPosition's gravities, moving it if it is shown. */
        public void setLocation(int gravity) {
            // Stored even while detached, so the next start places the view at this gravity.
            params.gravity = gravity;
            // WindowManager rejects updateViewLayout for a view it does not hold, hence the parent
            // check.
            if (stageView.getParent() != null) {
                wm.updateViewLayout(stageView, params);
            }
        }

        /** Adds the listener to the monitor's in place of the one set before. */
        public void setListener(FpsListener newListener) {
            List<FpsListener> listeners = FpsMonitor.Companion.getInstance(app).listeners;
            // Removing before adding keeps at most one such listener; passing the same listener
            // twice leaves it registered once.
            listeners.remove(listener);
            listener = newListener;
            listeners.add(newListener);
        }

        /** Shows the stage view, adding it again after OverlayRemover took it away, and restarts the monitor. */
        public void start() {
            // A second start while the view is shown would otherwise add the same view twice,
            // which WindowManager refuses.
            if (stageView.getParent() == null) {
                wm.addView(stageView, params);
            }
            stageView.setVisibility(View.VISIBLE);
            // Both are set so the view shows fully, whatever visibility or alpha it was left at.
            stageView.setAlpha(1f);
            state = "running";
            // The monitor is reset on every start, including a resume from "pause".
            FpsMonitor.Companion.getInstance(app).reset();
        }
    }
}
