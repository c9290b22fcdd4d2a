/*
 * Gives code that has no activity window, such as OverlayController.init, the main display. The
 * result never depends on which window the context belongs to.
 */
package app.fps.util;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /**
     * The default display; DisplayManager answers for any context, the application context too.
     */
    public static Display getDisplay(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return displayManager.getDisplay(Display.DEFAULT_DISPLAY);
    }
}
