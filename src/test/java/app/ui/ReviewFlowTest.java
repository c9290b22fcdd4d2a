/*
 * Drives the app's review paths on a real MainActivity: the rate menu item, and
 * ReviewRequestListener fed a failed task or a FakeReviewManager's successful one. Every path must
 * leave DONE_REVIEW true. Only the menu and the failed request fall back to the rate dialog. The
 * main looper is idled after each action because task listeners and the launched intent are
 * delivered through it.
 */
package app.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.lifecycle.ViewModelProvider;
import com.brabetra.realtimefps.AppUtilsKt;
import com.brabetra.realtimefps.MainActivity;
import com.brabetra.realtimefps.R;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReviewFlowTest {
    private MainActivity activity;

    @Before
    public void start() {
        // The view model factory is a static singleton that would keep an earlier test's Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private boolean doneReview() {
        return AppUtilsKt.getReviewPrefs(activity).getBoolean("DONE_REVIEW", false);
    }

    /**
     * Fails unless the latest dialog is both showing and titled as openRater titles it, so some
     * other dialog can't pass.
     */
    private static AlertDialog shownRateDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void rateMenuItemOpensTheDialogWhoseRateButtonOpensTheStore() {
        shadowOf(activity).clickMenuItem(R.id.menuRater);
        // getButton only returns a button once the dialog is shown, which the helper has just
        // asserted.
        shownRateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // getNextStartedActivity returns and removes the earliest intent started, so this is the
        // first activity the click launched.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.brabetra.realtimefps", store.getDataString());
        assertTrue(doneReview());
    }

    @Test
    public void failedRequestOpensTheRateDialogAndStoresDoneReview() {
        // Tasks.forException builds a task that has already failed, so the listener runs as soon
        // as the main looper is idled.
        Tasks.<ReviewInfo>forException(new Exception())
                .addOnCompleteListener(new ReviewRequestListener(activity, new FakeReviewManager(activity)));
        shadowOf(getMainLooper()).idle();

        shownRateDialog();
        assertTrue(doneReview());
    }

    @Test
    public void successfulRequestLaunchesTheFlowAndStoresDoneReviewWhenItCompletes() {
        FakeReviewManager manager = new FakeReviewManager(activity);
        // FakeReviewManager's request succeeds and its launch flow completes without any UI, so no
        // dialog should appear.
        manager.requestReviewFlow().addOnCompleteListener(new ReviewRequestListener(activity, manager));
        shadowOf(getMainLooper()).idle();

        // Null here also relies on Robolectric clearing earlier tests' dialogs.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(doneReview());
    }
}
