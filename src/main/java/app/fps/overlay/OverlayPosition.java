package app.fps.overlay;

import android.view.Gravity;

public enum OverlayPosition {
    TOP_RIGHT(Gravity.TOP | Gravity.RIGHT),
    TOP_LEFT(Gravity.TOP | Gravity.LEFT),
    TOP_CENTER(Gravity.TOP | Gravity.CENTER_HORIZONTAL),
    BOTTOM_RIGHT(Gravity.BOTTOM | Gravity.RIGHT),
    /**
     * Uses START rather than LEFT, so unlike TOP_LEFT it follows layout direction.
     */
    BOTTOM_LEFT(Gravity.BOTTOM | Gravity.START),
    BOTTOM_CENTER(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

    public final int gravity;

    OverlayPosition(int gravity) {
        this.gravity = gravity;
    }
}
