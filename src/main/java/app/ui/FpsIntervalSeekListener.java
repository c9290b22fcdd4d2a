/*
 * Drives the FPS reporting interval from a seek bar on MainActivity. While the user drags, the
 * value is snapped to the nearest entry of intervalTimes and the thumb is redrawn. When the drag
 * ends, the snapped value is pushed to the FpsMonitor for the overlay's application and saved as
 * FPS_INTERVAL_TIME in the FPS preferences.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.widget.SeekBar;

import app.fps.overlay.FpsMonitor;
import app.fps.overlay.OverlayController;
import app.fps.util.SingletonHolder;

import com.brabetra.realtimefps.AppUtilsKt;
import com.brabetra.realtimefps.MainActivity;

public final class FpsIntervalSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public FpsIntervalSeekListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        h.j.b.i_2.e(seekBar, "seekBar");
        // Snap to the nearest allowed interval
        Integer num = AppUtilsKt.nearest(MainActivity.intervalTimes, progress);
        h.j.b.i_2.c(num);
        int intValue = num.intValue();
        // Snapping runs on every change, whether from the user or not. setProgress with a
        // different value calls this method again with the snapped value, and a value already
        // equal to the progress triggers no further call.
        seekBar.setProgress(intValue);
        seekBar.setThumb(this.activity.createThumbDrawable(intValue));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        h.j.b.i_2.e(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        h.j.b.i_2.e(seekBar, "seekBar");
        Application application = this.activity.getApplication();
        h.j.b.i_2.d(application, "application");
        // init must run before OverlayController.Overlay is read.
        OverlayController.init(application);
        int progress = seekBar.getProgress();
        SingletonHolder<FpsMonitor, Context> holder = FpsMonitor.Companion;
        Application app = OverlayController.Overlay.app;
        if (app == null) {
            h.j.b.i_2.i("app");
            throw null;
        }
        // The live monitor is updated before the value is saved, and both use the same progress,
        // so the running interval and the stored one match.
        holder.getInstance(app).reportIntervalMs = progress;
        AppUtilsKt.getFpsPrefs(this.activity.getApplicationContext()).edit().putInt("FPS_INTERVAL_TIME", seekBar.getProgress()).apply();
    }
}
