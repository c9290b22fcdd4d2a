/*
 * Receives the result of an app-update check for MainActivity. When an update is available and the
 * immediate type is allowed, it starts the immediate update flow through the activity's
 * appUpdateManager, with the activity as the caller that receives the result.
 */
package app.ui;

import android.content.IntentSender;

import com.brabetra.realtimefps.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    public AppUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Update available (2) and allowed as update type 1
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // Any other availability, or an immediate update not allowed, ends here without
            // starting an update.
            boolean allowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE);
            if (allowed) {
                AppUpdateManager manager = this.activity.appUpdateManager;
                if (manager != null) {
                    try {
                        // Request code 9 is what the activity sees in its result for this flow.
                        manager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this.activity, 9);
                    } catch (IntentSender.SendIntentException e) {
                        // The checked send failure is rethrown unchecked because onSuccess cannot
                        // declare it.
                        throw new IllegalStateException(e);
                    }
                } else {
                    h.j.b.i_2.i("appUpdateManager");
                    // With no manager on the activity, throw null raises a NullPointerException if
                    // the call above returns, so no update starts.
                    throw null;
                }
            }
        }
    }
}
