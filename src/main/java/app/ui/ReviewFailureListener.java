package app.ui;

import android.util.Log;

public final class ReviewFailureListener implements g.b.b.c.a.i.b {
    public final ReviewRequestListener parent;

    public ReviewFailureListener(ReviewRequestListener reviewRequestListener) {
        this.parent = reviewRequestListener;
    }

    @Override
    public final void b(Exception exception) {
        Log.d("InAppReview", "In-app review request failed, reason=" + exception);
        // Same steps as the failure branch in ReviewRequestListener: log, then d0 and j0 with
        // true.
        g.b.b.b.a.d0(this.parent.activity);
        g.b.b.b.a.j0(this.parent.activity, true);
    }
}
