package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import g.b.b.c.a.i.r;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * When request.h() is true, shows a prompt and starts the review activity; otherwise logs f() and
 * calls d0 and j0.
 */
public final class ReviewRequestListener<ResultT> implements g.b.b.c.a.i.a<ReviewInfo> {
    public final Activity activity;
    public final g.b.b.c.a.g.c reviewManager;

    public ReviewRequestListener(Activity activity, g.b.b.c.a.g.c manager) {
        this.activity = activity;
        this.reviewManager = manager;
    }

    @Override
    public final void a(r<ReviewInfo> request) {
        h.j.b.i_2.e(request, "request");
        if (request.h()) {
            Object result = request.g();
            h.j.b.i_2.d(result, "request.result");
            ReviewInfo reviewInfo = (ReviewInfo) result;
            Toast toast = Toast.makeText(this.activity, "If you like this app, please take a moment to rate this app. Your review will be highly appreciated. Thank you for your support.", 1);
            // 17 is Gravity.CENTER; duration 1 is LENGTH_LONG.
            toast.setGravity(17, 0, 0);
            toast.show();
            g.b.b.c.a.g.c manager = this.reviewManager;
            Activity activity = this.activity;
            // A null reviewManager throws here, before the activity is started.
            Objects.requireNonNull(manager);
            // Launch the review flow through Play Core's dialog wrapper activity
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            g.b.b.c.a.i.n taskSource = new g.b.b.c.a.i.n<>();
            // The receiver is bound to taskSource, whose task gets both listeners below.
            intent.putExtra("result_receiver", new g.b.b.c.a.g.b(manager.b, taskSource));
            activity.startActivity(intent);
            r task = taskSource.a;
            ReviewFailureListener failureListener = new ReviewFailureListener(this);
            Objects.requireNonNull(task);
            Executor executor = g.b.b.c.a.i.e_2.a;
            // Both listeners use the same executor and are added only after startActivity returns.
            task.b(executor, failureListener);
            ReviewCompleteListener completeListener = new ReviewCompleteListener<>(this);
            task.b.a(new g.b.b.c.a.i.g_2<>(executor, completeListener));
            task.e();
            h.j.b.i_2.d(task, "manager.launchReviewFlow\u2026apply()\n                }");
            return;
        }
        Log.d("InAppReview", g.a.a.a.a.i("In-app review request failed, reason=").append(request.f()).toString());
        // Keep this branch in step with ReviewFailureListener, which repeats it.
        g.b.b.b.a.d0(this.activity);
        g.b.b.b.a.j0(this.activity, true);
    }
}
