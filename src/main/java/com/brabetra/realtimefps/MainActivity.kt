/*
 * Runs the settings screen of a frame-rate monitor: it binds activity_main to a SettingsViewModel,
 * and every observer for the monitor, overlay and notification toggles and the position chips
 * feeds updateOverlayState. updateOverlayState checks the notification channel and the
 * draw-over-apps permission before it applies the state and broadcasts a tile update. Two seek
 * bars write font size and interval to the FPS prefs and broadcast the change, and each redrawn
 * thumb is a bitmap rendered from an inflated view. A receiver registered in onCreate keeps the
 * overlay switch in step with broadcasts, and onDestroy unregisters it and saves the ad-free flag
 * and chip choices.
 */
package com.brabetra.realtimefps

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import app.fps.overlay.OverlayPosition
import app.ui.ReviewRequestListener
import app.ui.SettingsViewModel
import app.ui.RewardAdFactory.createRewardAd
import app.ui.overlay.MainBindingBase
import java.util.Locale

/**
 * Many members are public because the companion's cornerFor and the layout binding
 * (mBinding.activity = this) reach into this instance.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * Only the smallest and largest entries are read, as the seek bar's min and max (10..30),
         * and the progress is stored as the font size itself, not as an index into this list.
         */
        @JvmField val fontSizes = arrayListOf(10,12,14,16,18,20,22,24,26,28,30)
        /**
         * As with fontSizes, only the ends are used, giving the interval seek bar a range of
         * 250..800.
         */
        @JvmField val intervalTimes = arrayListOf(250, 300, 350, 400, 450, 500, 550, 600, 650, 700, 750, 800)

        // Maps the selected top/bottom and left/center/right chip ids to an overlay corner
        @JvmStatic
        fun cornerFor(activity: MainActivity, topBotChipId: Int?, lcrChipId: Int?): OverlayPosition =
            with(activity.mBinding) {
                // The left/center/right chip picks the column and only chBot selects the bottom
                // row, so any other top/bottom value, null included, means top; for example chCenH
                // with chBot gives BOTTOM_CENTER, and null with null gives TOP_RIGHT.
                when (lcrChipId) {
                    chLeft.id -> if (topBotChipId == chBot.id) OverlayPosition.BOTTOM_LEFT else OverlayPosition.TOP_LEFT
                    chCenH.id -> if (topBotChipId == chBot.id) OverlayPosition.BOTTOM_CENTER else OverlayPosition.TOP_CENTER
                    else -> if (topBotChipId == chBot.id) OverlayPosition.BOTTOM_RIGHT else OverlayPosition.TOP_RIGHT
                }
            }
    }

    /**
     * Set in onCreate before any other use; the companion's cornerFor and the receiver both read
     * it, so they must not run before that.
     */
    lateinit var mBinding: MainBindingBase
    /**
     * Registered at the end of onCreate and unregistered first thing in onDestroy; each instance
     * gets its own receiver.
     */
    lateinit var mReceiver: BroadcastReceiver

    /**
     * One view is reused for every thumb render on both seek bars, so each call to
     * createThumbDrawable overwrites its label.
     */
    lateinit var thumbView: View
    private lateinit var intervalThumbView: View
    private val adUnitId = "ca-app-pub-0000000000000000/0000000000"
    lateinit var appUpdateManager: AppUpdateManager
    val viewModel by viewModels<SettingsViewModel>(factoryProducer = { defaultViewModelProviderFactory })
    private var adManager: RewardedAd? = null
    /**
     * Makes the banner load and the reward-ad call in the adFree observer run at most once for
     * each activity instance.
     */
    private var isListenerAttached = false

    @SuppressLint("InflateParams", "NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every mBinding access below, since the observers and listeners all use
        // it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        mBinding.activity = this
        mBinding.viewModel = viewModel

        //In-App Update Check
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Starts a flexible update when one is available or a developer-triggered update is
        // already in progress; onActivityResult acts only on request code 5, so this flow's result
        // goes straight to super.
        appUpdateManager.appUpdateInfo.addOnSuccessListener {info ->
            if ((info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        || info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                && info.isUpdateTypeAllowed(
                    AppUpdateType.FLEXIBLE))appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this, 120123)
        }

        viewModel.fpsTileAdded.observe(this) { isExpired ->
            mBinding.setActive(isExpired)
        }
        thumbView = LayoutInflater.from(this).inflate(R.layout.com_seekbar_thumb, null, false)
        intervalThumbView = LayoutInflater.from(this).inflate(R.layout.com_seekbar_thumb, null, false)

        getMainPrefs(this).getBoolean("AD_FREE", false)

        mBinding.toolbar.let { toolbar ->
            setSupportActionBar(toolbar)
            // On API 30 and later the display comes from the activity context, and older releases
            // use the deprecated defaultDisplay; the title uses only its name.
            supportActionBar?.let { ab ->
                ab.title = "Current Display: " +
                        (if (Build.VERSION.SDK_INT >= 30) display!! else {
                            @Suppress("DEPRECATION")
                            windowManager.defaultDisplay
                        }).run {
                            Log.d("wmApi", "Android 11 -> getting display by context = $name")
                            name
                        }
                // Every space-separated word of the manufacturer gets a capital first letter under
                // Locale.ROOT, so "xyz corp" becomes "Xyz Corp", followed by the model and the
                // release in parentheses.
                ab.subtitle = Build.MANUFACTURER.split(" ").joinToString(" "){ it.replaceFirstChar { c-> if (c.isLowerCase()) c.titlecase(Locale.ROOT) else c.toString()} } + ' ' + Build.MODEL + " (Android ${Build.VERSION.RELEASE})"
                ab.setDisplayHomeAsUpEnabled(true)
            }
        }

        MobileAds.initialize(this) {}

        adManager = RewardedAd(this, adUnitId)
        maybeShowAd()

        // A true value does nothing, and once the flag is set, later false values do not load
        // again, so the banner loads at most once.
        viewModel.adFree.observe(this){ isAdFree ->
            if (!isAdFree && !isListenerAttached){
                mBinding.adView.loadAd(AdRequest.Builder().build())
                maybeShowAd()
                isListenerAttached = true
            }
        }

        // This observer and the two below pass their own new value and read the other two with !!,
        // so all three LiveData fields must hold values before any of them fires.
        viewModel.fpsMonitorOn.observe(this) { isFpsOn ->
            Log.d("MainActivity", "observe isOverlayOn called")
            try {
                updateOverlayState(isFpsOn, viewModel.overlayFpsOn.value!!, viewModel.notifFpsOn.value!!)
            } catch (e: IllegalStateException) {
            }
        }

        viewModel.overlayFpsOn.observe(this) { isOverlayOn ->
            val isFpsOn = viewModel.fpsMonitorOn.value!!
            val isNotifFpsOn = viewModel.notifFpsOn.value!!
            updateOverlayState(isFpsOn, isOverlayOn, isNotifFpsOn)
        }

        viewModel.notifFpsOn.observe(this){ isNotifOn ->
            updateOverlayState(viewModel.fpsMonitorOn.value!!, viewModel.overlayFpsOn.value!!, isNotifOn)
        }

        // Registers the radio and chip observers, and the chip observers also call
        // updateOverlayState, so chip changes move the overlay.
        setupHzLoc()

        mBinding.seekBarFontSize.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                getFpsPrefs(applicationContext).edit().putInt("FPS_TOGGLE_SIZE", i).apply()
                sendBroadcast(Intent("com.example.realtimefps.ACTION_FONT_SIZE_CHANGED"))
                seekBar.thumb = createThumbDrawable(i)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Stops the enclosing ScrollView from taking over the gesture while the thumb is
                // dragged; touch end gives it back.
                mBinding.scrollView.requestDisallowInterceptTouchEvent(true)
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mBinding.scrollView.requestDisallowInterceptTouchEvent(false)
            }
        })

        mBinding.seekBarFontSize.apply{
            // Sets min inside the let and returns the max, giving a range of 10..30.
            max = fontSizes.let{
                min = it.minOrNull()!!
                it.maxOrNull()!!
            }
            // Defaults to 18; a stored value outside 10..30 is clamped by the SeekBar, and that
            // clamped value is what onProgressChanged then stores.
            progress = getFpsPrefs(applicationContext).getInt("FPS_TOGGLE_SIZE", 18)
        }

        // Mirrors the font-size bar: the same order of listener then range then progress, so the
        // restored value is also written back and broadcast once.
        mBinding.seekBarInterval.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                getFpsPrefs(applicationContext).edit().putInt("FPS_INTERVAL_TIME", i).apply()
                sendBroadcast(Intent("com.example.realtimefps.ACTION_REFRESH_RATE_INTERVAL"))
                seekBar.thumb = createThumbDrawable(i)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mBinding.scrollView.requestDisallowInterceptTouchEvent(true)
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mBinding.scrollView.requestDisallowInterceptTouchEvent(false)
            }
        })

        mBinding.seekBarInterval.apply {
            max = intervalTimes.let{
                min = it.minOrNull()!!
                it.maxOrNull()!!
            }
            // Defaults to 500, inside the 250..800 range set just above.
            progress = getFpsPrefs(applicationContext).getInt("FPS_INTERVAL_TIME", 500)
        }

        // Only on recreation is the tile flag restored from isFpsTileAdded; a fresh start leaves
        // the ViewModel's value as it is.
        if (savedInstanceState != null){
            viewModel.fpsTileAdded.value = isFpsTileAdded
        }
        mReceiver = UpdateSwitchReceiver()
        registerReceiver(mReceiver, IntentFilter("com.example.realtimefps.ACTION_CHANGED_HZ_MON"))
    }

    /**
     * Unregisters before persisting; the three !! reads need adFree and both chip ids to hold
     * values, or the save throws.
     */
    override fun onDestroy() {
        unregisterReceiver(mReceiver)
        getMainPrefs(this).edit().let{
            it.putBoolean("AD_FREE", viewModel.adFree.value!!)
            it.putInt("TOP_BOT_CHIP_ID", viewModel.topBottomChipId.value!!)
            it.putInt("LCR_CHIP_ID", viewModel.leftCenterRightChipId.value!!)
            it.apply()
        }
        super.onDestroy()
    }

    @SuppressLint("NewApi")
    fun isNotifChannelEnabled(): Boolean {
        if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) return false
        (applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .getNotificationChannel("RTFPS")?.let {
                if (it.importance == NotificationManager.IMPORTANCE_NONE) return false
            }
        return true
    }

    fun maybeShowAd(){
        // The ad is only created when fpsTileAdded is exactly true; false or null keeps the
        // current adManager.
        if (viewModel.fpsTileAdded.value == true) adManager = createRewardAd(this, adUnitId)
    }

    private fun setupHzLoc(){
        Log.d("MainActivity", "setupHzLoc( called")

        // Keeps the two radio buttons mutually exclusive from one boolean.
        viewModel.fpsSetting.observe(this) { isActive ->
            mBinding.rbStartNow.isChecked = isActive
            mBinding.rbOnLock.isChecked = !isActive
        }

        viewModel.topBottomChipId.observe(this) { chipId ->
            with (mBinding) {
                // An id that matches neither chip unchecks both.
                chTop.isChecked = (chipId == chTop.id)
                chBot.isChecked = (chipId == chBot.id)
            }
            updateOverlayState(viewModel.fpsMonitorOn.value!!, viewModel.overlayFpsOn.value!!, viewModel.notifFpsOn.value!!)
        }

        viewModel.leftCenterRightChipId.observe(this) { chipId ->
            with (mBinding) {
                // Only the matching chip is set checked; an unknown id changes nothing.
                when (chipId) {
                    chLeft.id -> chLeft.isChecked = true
                    chCenH.id -> chCenH.isChecked = true
                    chRight.id -> chRight.isChecked = true
                }
            }
            updateOverlayState(viewModel.fpsMonitorOn.value!!, viewModel.overlayFpsOn.value!!, viewModel.notifFpsOn.value!!)
        }
    }

    @SuppressLint("NewApi")
    fun updateOverlayState(isFpsOn: Boolean, isOverlayFpsOn: Boolean, isNotifFpsOn: Boolean){

        // If the notification toggle disagrees with the real channel state, the app's notification
        // settings open instead; for example turning the label on while the channel is blocked
        // lands there, and onResume later syncs chShowLabel and NOTIF_FPS_ON with the outcome.
        if (isNotifFpsOn != isNotifChannelEnabled()){
            startActivity(Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName))
            return

        } else if (isFpsOn && isOverlayFpsOn){
            // The overlay needs the draw-over-apps permission, so without it a non-cancelable
            // dialog is shown and the state is left unapplied.
            if (!canDrawOverlays()){
                val builder = AlertDialog.Builder(this)
                builder.setCancelable(false)
                builder.setTitle("Allow Appear on Top")
                builder.setMessage(getString(R.string.appear_on_top_perm_info))
                // The switch is first set to the current permission, then the settings page opens
                // with request code 5, which onActivityResult picks up.
                builder.setPositiveButton("Allow") { _, _ ->
                    @Suppress("ComplexRedundantLet")
                    mBinding.swFpsOverlay.let { switch ->
                        switch.isChecked = canDrawOverlays()
                        startActivityForResult(
                            Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"),
                            5
                        )
                    }
                }
                builder.setNeutralButton("Dismiss") { _, _ ->
                    mBinding.swFpsOverlay.isChecked = false
                }
                builder.create().show()
                return
            }
        }

        // Reached only when both gates pass; the tile broadcast carries isFpsOn, not the overlay
        // flag.
        setOverlayOn(this, isFpsOn, isOverlayFpsOn, isNotifFpsOn)
        setOverlayFlag(this, false)
        sendBroadcast(Intent("com.example.realtimefps.ACTION.UPDATE_TILE").putExtra(
            "IS_OVERLAY_ON", isFpsOn))
    }

    fun openAccessibilityPage() {
        startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }

    /**
     * Request code 5 comes back from the overlay-permission page: the switch is reset to the
     * granted state and the state is reapplied, with the monitor forced on, the overlay following
     * the permission and notifications following chShowLabel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5){
            mBinding.swFpsOverlay.isChecked = canDrawOverlays()
            updateOverlayState(true, canDrawOverlays(), mBinding.chShowLabel.isChecked)
        }
    }

    /**
     * Inner class so it can reach mBinding; the overlay switch falls back to off when the
     * broadcast carries no OVERLAY_FPS_ON extra.
     */
    inner class UpdateSwitchReceiver : BroadcastReceiver(){
        @SuppressLint("NewApi")
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("MainActivity", "UpdateSwitchReceiver onReceive called")
            if (intent.action == "com.example.realtimefps.ACTION_CHANGED_HZ_MON"){
                Log.d("MainActivity", "UpdateSwitchReceiver onReceive called > com.example.realtimefps.ACTION_CHANGED_HZ_MON")
                mBinding.swFpsOverlay.isChecked = intent.getBooleanExtra("OVERLAY_FPS_ON", false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("MainActivity", "onResume() called")
        // Syncs the label chip and the NOTIF_FPS_ON pref with the channel state only when they
        // differ, which covers changes the user made in system settings.
        val isNotifChanEnabled = isNotifChannelEnabled()
        if (mBinding.chShowLabel.isChecked != isNotifChanEnabled){
            mBinding.chShowLabel.isChecked = isNotifChanEnabled
            getFpsPrefs(applicationContext).edit().putBoolean("NOTIF_FPS_ON", isNotifChanEnabled).apply()
        }

        val sharedPrefs = getReviewPrefs(this)
        // A review is requested only while DONE_REVIEW is unset and SWITCH_COUNT has reached 15;
        // the listener receives the manager so it can launch the flow.
        if (!sharedPrefs.getBoolean("DONE_REVIEW", false)){
            if (sharedPrefs.getInt("SWITCH_COUNT", 0) >= 15) {
                val reviewManager = ReviewManagerFactory.create(this)
                reviewManager.requestReviewFlow().addOnCompleteListener(ReviewRequestListener(this, reviewManager))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        @Suppress("ComplexRedundantLet")
        menu.let{
            menuInflater.inflate(R.menu.appbar_menu, menu)
            return true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the rater item is handled here; every other item, including home-as-up, goes to
        // super.
        return if (item.itemId == R.id.menuRater) {
            openRater(this)
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Renders the shared thumbView with the given number into a bitmap that becomes the seek bar
     * thumb; each call allocates a new bitmap.
     */
    fun createThumbDrawable(progress: Int): Drawable {
        val createBitmap = thumbView.let { thumb ->
            thumb.translationY = 0f
            thumb.findViewById<TextView>(R.id.tvProgress).text = progress.toString()
            // Unspecified measure specs let the view take its natural size for the current text,
            // so wider numbers give a wider thumb.
            thumb.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val thumbWidth = thumb.measuredWidth
            val thumbHeight = thumb.measuredHeight

            // The bitmap takes the measured size; a layout that measures to zero width or height
            // makes Bitmap.createBitmap throw.
            Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888).also { bitmap ->
                val ds = Canvas(bitmap)

                // Layout must run before draw, because the view has no parent to lay it out.
                thumb.layout(0, 0, thumb.measuredWidth, thumb.measuredHeight)
                thumb.draw(ds)
            }
        }
        return BitmapDrawable(resources, createBitmap)
    }
}
