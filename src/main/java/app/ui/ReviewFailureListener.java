package app.ui;

import android.util.Log;

import com.brabetra.realtimefps.AppUtilsKt;
import com.google.android.gms.tasks.OnFailureListener;

public final class ReviewFailureListener implements OnFailureListener {
    public final ReviewRequestListener parent;

    public ReviewFailureListener(ReviewRequestListener reviewRequestListener) {
        this.parent = reviewRequestListener;
    }

    @Override
    public final void onFailure(Exception exception) {
        Log.d("InAppReview", "In-app review request failed, reason=" + exception);
        // Same steps as the failure branch in ReviewRequestListener: log, then the rate dialog and
        // DONE_REVIEW true.
        AppUtilsKt.openRater(this.parent.activity);
        AppUtilsKt.setDoneReview(this.parent.activity, true);
    }
}
