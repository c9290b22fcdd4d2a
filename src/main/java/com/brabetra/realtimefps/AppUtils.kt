/*
 * Top-level helpers over three private SharedPreferences files, plus the rate dialog and the call
 * that hands monitoring settings to ScreenOnOffService. setOverlayOn writes the FPS flags and the
 * corner in one batch, then starts the service, which reads them back. SWITCH_COUNT in the review
 * prefs grows only when monitoring actually flips on or off. isFpsTileAdded combines a stored flag
 * with AdFreeUtilsKt.isExpired.
 */
package com.brabetra.realtimefps

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.provider.Settings
import app.ui.AdFreeUtilsKt
import app.ui.RateDialogClickListener
import com.brabetra.fps.ScreenOnOffService
import kotlin.math.abs

// AD_FREE, TOP_BOT_CHIP_ID, LCR_CHIP_ID, INS_DATE, EXPIRATION_DAYS
fun getMainPrefs(context: Context): SharedPreferences =
    context.getSharedPreferences("MAIN_PREFS", Context.MODE_PRIVATE)

// FPS_MON_ON, OVERLAY_FPS_ON, NOTIF_FPS_ON, FPS_LOC, FPS_TOGGLE_SIZE, FPS_INTERVAL_TIME, FPS_MON_TILE_ADDED, OVERLAY_FLAG
fun getFpsPrefs(context: Context): SharedPreferences =
    context.getSharedPreferences("FPS_PREFS", Context.MODE_PRIVATE)

// DONE_REVIEW, SWITCH_COUNT
fun getReviewPrefs(context: Context): SharedPreferences =
    context.getSharedPreferences("REVIEW_PREFS", Context.MODE_PRIVATE)

/**
 * Only a positive button is set; it hands this package's name to RateDialogClickListener.
 * ReviewFlowTest shows that button opening the store and storing DONE_REVIEW.
 */
fun openRater(context: Context) {
    AlertDialog.Builder(context)
        .setTitle("Rate this app")
        .setMessage("If you like this app, please rate it in the store.")
        .setPositiveButton("Rate", RateDialogClickListener(context, context.packageName))
        .show()
}

fun setDoneReview(context: Context, done: Boolean) {
    // apply writes to disk in the background but updates the in-memory prefs at once, so a read
    // straight after sees the new value.
    getReviewPrefs(context).edit().putBoolean("DONE_REVIEW", done).apply()
}

/** The list's element nearest to value. */
fun nearest(list: List<Int>, value: Int): Int? = list.minByOrNull { abs(it - value) }

/**
 * Answers the draw-over-other-apps permission that OverlayController's TYPE_APPLICATION_OVERLAY
 * window needs.
 */
fun Context.canDrawOverlays(): Boolean = Settings.canDrawOverlays(this)

/**
 * Stores the three flags and the overlay's corner, counts a change of FPS_MON_ON in SWITCH_COUNT, and starts
 * the service, which reads them.
 */
fun setOverlayOn(activity: MainActivity, isFpsOn: Boolean, isOverlayFpsOn: Boolean, isNotifFpsOn: Boolean) {
    val prefs = getFpsPrefs(activity)
    // The old value is read before the write below, so only a real flip counts. Turning on from
    // off adds 1; a repeat call with the same value adds nothing; with nothing stored, the old
    // value reads false.
    if (prefs.getBoolean("FPS_MON_ON", false) != isFpsOn) {
        val reviewPrefs = getReviewPrefs(activity)
        reviewPrefs.edit().putInt("SWITCH_COUNT", reviewPrefs.getInt("SWITCH_COUNT", 0) + 1).apply()
    }
    // The corner is recomputed from the two chip choices on every call. With the default chips,
    // MainActivityTest reads back TOP_RIGHT's gravity.
    val corner = MainActivity.cornerFor(activity, activity.viewModel.topBottomChipId.value,
        activity.viewModel.leftCenterRightChipId.value)
    // One editor and one apply, so the service started next sees all four values together in
    // memory.
    prefs.edit()
        .putBoolean("FPS_MON_ON", isFpsOn)
        .putBoolean("OVERLAY_FPS_ON", isOverlayFpsOn)
        .putBoolean("NOTIF_FPS_ON", isNotifFpsOn)
        .putInt("FPS_LOC", corner.gravity)
        .apply()
    // The service is started even when monitoring is being switched off. ScreenOnOffServiceTest
    // shows it then stopping itself.
    activity.startForegroundService(Intent(activity, ScreenOnOffService::class.java))
}

fun setOverlayFlag(context: Context, flag: Boolean) {
    getFpsPrefs(context).edit().putBoolean("OVERLAY_FLAG", flag).apply()
}

/** As SettingsViewModel computes fpsTileAdded. */
val Context.isFpsTileAdded: Boolean
    get() = getFpsPrefs(this).getBoolean("FPS_MON_TILE_ADDED", false) && AdFreeUtilsKt.isExpired(this)
