/*
 * Detaches the overlay's stage view once its animation ends and ignores the other animation
 * events.
 */
package app.fps.overlay;

import android.animation.Animator;
import android.view.View;

public final class OverlayRemover implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        OverlayController.Overlay.stageView.setVisibility(View.GONE);
        // Removal errors are swallowed, e.g. when the view is no longer attached to the window
        // manager.
        try {
            OverlayController.Overlay.wm.removeView(OverlayController.Overlay.stageView);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
