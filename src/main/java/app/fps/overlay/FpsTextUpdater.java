/*
 * Colors and sets the overlay's frame-rate text while it is visible, grading the rate against the
 * display's current refresh rate.
 */
package app.fps.overlay;

import android.graphics.Color;
import android.view.Display;

public final class FpsTextUpdater implements FpsListener {
    @Override
    public void onFpsUpdate(double fps) {
        if (OverlayController.Overlay.fpsVisible) {
            int color;
            Display.Mode mode = OverlayController.Overlay.display.getMode();
            double hz = mode.getRefreshRate();

            // At 60 Hz, 48 or less is red, up to 57 is yellow, and above 57 is green.
            if (fps <= (hz * 0.8)) {  // at or below 80% counts as low FPS
                color = Color.RED;
            } else if (fps <= (hz * 0.95)) { // at or below 95% counts as near target FPS
                color = Color.YELLOW;
            } else {
                color = Color.GREEN;
            }
            OverlayController.Overlay.fpsText.setTextColor(color);
            OverlayController.Overlay.fpsText.setText(OverlayController.Overlay.fpsFormat.format(fps));
        }
    }
}
