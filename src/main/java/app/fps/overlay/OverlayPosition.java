/*
 * Six overlay placements, each combining a vertical and a horizontal Gravity flag into one gravity
 * value used to position the overlay.
 */
package app.fps.overlay;

import android.view.Gravity;

public enum OverlayPosition {
    TOP_RIGHT(Gravity.TOP | Gravity.RIGHT),
    TOP_LEFT(Gravity.TOP | Gravity.LEFT),
    TOP_CENTER(Gravity.TOP | Gravity.CENTER_HORIZONTAL),
    BOTTOM_RIGHT(Gravity.BOTTOM | Gravity.RIGHT),
    BOTTOM_LEFT(Gravity.BOTTOM | Gravity.LEFT),
    BOTTOM_CENTER(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

    public final int gravity;

    OverlayPosition(int gravity) {
        this.gravity = gravity;
    }
}
