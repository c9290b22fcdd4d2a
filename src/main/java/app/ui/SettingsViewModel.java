/*
 * Holds the settings screen's observable state, filled once when the view model is built.
 * isLoading starts false, and fpsTileAdded combines the stored tile flag with
 * AdFreeUtilsKt.isExpired. Each of the other values copies one preference, with a fixed default
 * when nothing is saved.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.brabetra.realtimefps.AppUtilsKt;
import com.brabetra.realtimefps.R;

import f.p.o;

@SuppressLint({"NewApi"})
public final class SettingsViewModel extends AndroidViewModel {
    public final Application app;
    public final o<Boolean> adFree;
    public final o<Boolean> fpsMonitorOn;
    public final o<Boolean> overlayFpsOn;
    public final o<Boolean> fpsSetting;
    public final o<Boolean> fpsTileAdded;
    public final o<Boolean> isLoading;
    public final o<Integer> leftCenterRightChipId;
    public final o<Boolean> notifFpsOn;
    public final o<Integer> topBottomChipId;

    public SettingsViewModel(Application application) {
        super(application);
        h.j.b.i_2.e(application, "application");
        this.app = application;
        this.fpsMonitorOn = new o<>();
        this.adFree = new o<>();
        this.isLoading = new o<>();
        this.topBottomChipId = new o<>();
        this.leftCenterRightChipId = new o<>();
        this.overlayFpsOn = new o<>();
        this.notifFpsOn = new o<>();
        this.fpsSetting = new o<>();
        this.fpsTileAdded = new o<>();
        this.isLoading.i(Boolean.FALSE);
        // && skips isExpired when FPS_MON_TILE_ADDED is false, so in that case INS_DATE is not
        // created here; when the flag is true, isExpired may write INS_DATE on first run.
        this.fpsTileAdded.i(Boolean.valueOf(AppUtilsKt.getFpsPrefs(application).getBoolean("FPS_MON_TILE_ADDED", false) && AdFreeUtilsKt.isExpired(application)));
        // AD_FREE and both chip ids are read from the main prefs, the other keys from the FPS prefs;
        // isExpired also reads AD_FREE from the main prefs.
        this.adFree.i(AppUtilsKt.getMainPrefs(application).getBoolean("AD_FREE", false));
        this.fpsMonitorOn.i(AppUtilsKt.getFpsPrefs(application).getBoolean("FPS_MON_ON", false));
        // Overlay and notification display default to on, while the monitor itself defaults to
        // off.
        this.overlayFpsOn.i(AppUtilsKt.getFpsPrefs(application).getBoolean("OVERLAY_FPS_ON", true));
        this.notifFpsOn.i(AppUtilsKt.getFpsPrefs(application).getBoolean("NOTIF_FPS_ON", true));
        // Chip ids default to chTop and chRight when nothing is saved.
        this.topBottomChipId.i(AppUtilsKt.getMainPrefs(application).getInt("TOP_BOT_CHIP_ID", R.id.chTop));
        this.leftCenterRightChipId.i(AppUtilsKt.getMainPrefs(application).getInt("LCR_CHIP_ID", R.id.chRight));
    }
}
