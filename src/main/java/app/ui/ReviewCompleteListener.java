/*
 * Runs when a launched in-app review flow completes, whether it succeeded or not, and writes
 * DONE_REVIEW true directly into the review preferences of the parent's activity.
 */
package app.ui;

import com.brabetra.realtimefps.AppUtilsKt;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewCompleteListener implements OnCompleteListener<Void> {
    public final ReviewRequestListener parent;

    public ReviewCompleteListener(ReviewRequestListener reviewRequestListener) {
        this.parent = reviewRequestListener;
    }

    @Override
    public final void onComplete(Task<Void> it) {
        h.j.b.i_2.e(it, "it");
        AppUtilsKt.getReviewPrefs(this.parent.activity).edit().putBoolean("DONE_REVIEW", true).apply();
    }
}
