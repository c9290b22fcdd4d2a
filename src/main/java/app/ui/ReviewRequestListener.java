/*
 * Receives the result of requesting in-app review info and attaches follow-up listeners to the
 * launched review flow. The activity and reviewManager given to the constructor are read here and,
 * through the parent field, by ReviewFailureListener and ReviewCompleteListener.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.brabetra.realtimefps.AppUtilsKt;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import java.util.Objects;

/**
 * When the request succeeds, shows a prompt and launches the review flow; otherwise logs the
 * exception, opens the rate dialog and stores DONE_REVIEW.
 */
public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final Activity activity;
    public final ReviewManager reviewManager;

    public ReviewRequestListener(Activity activity, ReviewManager manager) {
        this.activity = activity;
        this.reviewManager = manager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> request) {
        h.j.b.i_2.e(request, "request");
        // getResult is read only on the success path; on failure, getException supplies the logged
        // reason.
        if (request.isSuccessful()) {
            Object result = request.getResult();
            h.j.b.i_2.d(result, "request.result");
            ReviewInfo reviewInfo = (ReviewInfo) result;
            // The prompt is shown before the flow is launched and does not wait for it.
            Toast toast = Toast.makeText(this.activity, "If you like this app, please take a moment to rate this app. Your review will be highly appreciated. Thank you for your support.", 1);
            toast.setGravity(17, 0, 0);
            toast.show();
            ReviewManager manager = this.reviewManager;
            Activity activity = this.activity;
            // A null reviewManager throws here, before the flow is launched.
            Objects.requireNonNull(manager);
            // The task of the launched flow gets both listeners below.
            Task<Void> task = manager.launchReviewFlow(activity, reviewInfo);
            ReviewFailureListener failureListener = new ReviewFailureListener(this);
            Objects.requireNonNull(task);
            // If the flow fails, both listeners run: the failure one opens the rate dialog and
            // sets DONE_REVIEW, and the complete one sets it again. If it succeeds, only the
            // complete one writes DONE_REVIEW.
            task.addOnFailureListener(failureListener);
            ReviewCompleteListener completeListener = new ReviewCompleteListener(this);
            task.addOnCompleteListener(completeListener);
            h.j.b.i_2.d(task, "manager.launchReviewFlow\u2026apply()\n                }");
            return;
        }
        Log.d("InAppReview", "In-app review request failed, reason=" + request.getException());
        // Without review info no flow is launched, so the rate dialog serves as the fallback and
        // DONE_REVIEW is set right after.
        AppUtilsKt.openRater(this.activity);
        AppUtilsKt.setDoneReview(this.activity, true);
    }
}
