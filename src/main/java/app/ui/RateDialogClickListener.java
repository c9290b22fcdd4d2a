/*
 * Handles a button press in the rate dialog. Whichever button is pressed, it thanks the user,
 * marks the review as done and opens the app's Play Store page for appId.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.brabetra.realtimefps.AppUtilsKt;

public final class RateDialogClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String appId;

    public RateDialogClickListener(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Toast.makeText(this.context, "Thank you!", Toast.LENGTH_SHORT).show();
        // DONE_REVIEW is stored before the store opens, so it happens even if the launch throws.
        AppUtilsKt.setDoneReview(this.context, true);
        Context context = this.context;
        String appId = this.appId;
        h.j.b.i_2.e(context, "$this$openPlayStoreLink");
        h.j.b.i_2.e(appId, "appId");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=" + appId));
        // setPackage limits the market link to the Play Store app. If that package cannot handle
        // it, startActivity throws ActivityNotFoundException and the dismiss below is skipped.
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
        dialog.dismiss();
    }
}
