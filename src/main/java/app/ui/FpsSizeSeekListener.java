/*
 * Lets a seek bar on MainActivity set the overlay's FPS text size. Every change is snapped to the
 * nearest fontSizes entry and applied to the overlay text at once, while the value is saved as
 * FPS_TOGGLE_SIZE only when the drag ends.
 */
package app.ui;

import android.app.Application;
import android.widget.SeekBar;

import app.fps.overlay.OverlayController;

import com.brabetra.realtimefps.AppUtilsKt;
import com.brabetra.realtimefps.MainActivity;

public final class FpsSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public FpsSizeSeekListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        h.j.b.i_2.e(seekBar, "seekBar");
        // Snap to the nearest allowed font size
        Integer num = AppUtilsKt.nearest(MainActivity.fontSizes, progress);
        h.j.b.i_2.c(num);
        int intValue = num.intValue();
        seekBar.setProgress(intValue);
        seekBar.setThumb(this.activity.createThumbDrawable(intValue));
        Application application = this.activity.getApplication();
        h.j.b.i_2.d(application, "application");
        // init must run before OverlayController.Overlay is read.
        OverlayController.init(application);
        // The snapped integer is applied rather than the raw progress, so the overlay shows
        // exactly the size that will be saved.
        OverlayController.Overlay.fpsText.setTextSize(intValue);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        h.j.b.i_2.e(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        h.j.b.i_2.e(seekBar, "seekBar");
        // Only the final position is persisted; intermediate sizes seen while dragging are not
        // stored.
        AppUtilsKt.getFpsPrefs(this.activity.getApplicationContext()).edit().putInt("FPS_TOGGLE_SIZE", seekBar.getProgress()).apply();
    }
}
