/*
 * Runs a foreground service that keeps an ongoing notification alive and starts or tears down a
 * frame-rate overlay, based on saved preferences. onCreate registers a receiver for screen and
 * settings broadcasts and, once per process, builds the notification builder kept in
 * NotificationHolder. onStartCommand then posts that notification as foreground id 5 and either
 * starts the overlay or stops it and stops the service. The receiver pauses monitoring four
 * seconds after the screen turns off and resumes it on screen-on. Coordination happens through
 * static fields, chiefly the OverlayController.Overlay.state strings "stop" and "pause".
 */
package com.brabetra.fps;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.brabetra.realtimefps.AppUtilsKt;
import com.brabetra.realtimefps.R;

import app.fps.util.SingletonHolder;

import app.fps.overlay.FpsMonitor;
import app.fps.overlay.FpsNotifier;
import app.fps.overlay.NotificationHolder;
import app.fps.overlay.OverlayController;
import app.fps.overlay.OverlayRemover;

import kotlin.jvm.internal.Intrinsics;

import java.util.Timer;
import java.util.TimerTask;

public final class ScreenOnOffService extends Service {
    public NotificationManagerCompat notificationManagerCompat;
    public Paint speedPaint;
    public Paint unitPaint;
    public Bitmap iconBitmap;
    public Canvas iconCanvas;
    /**
     * Boxed and null until onStartCommand reads the preferences, so nothing should read them
     * before the first start command.
     */
    public Boolean notifFpsOn;
    public Boolean overlayFpsOn;
    public RemoteViews remoteViews;
    /**
     * Static because the receiver's timer thread reads it after a delay to see whether the screen
     * came back on in the meantime.
     */
    public static boolean screenOn = true;
    /**
     * Static so that a recreated service in the same process does not create the channel again.
     */
    public static boolean channelCreated = false;
    public ScreenOnOffReceiver screenReceiver;
    /**
     * Static guard shared across service instances; onDestroy clears it only after a successful
     * unregister.
     */
    public static boolean receiverRegistered = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because channel creation below and the cancel in onDestroy both depend on
        // it.
        this.notificationManagerCompat = NotificationManagerCompat.from(this.getApplicationContext());
        this.remoteViews = new RemoteViews(this.getApplicationContext().getPackageName(), R.layout.view_indicator_notification);
        Log.d("ScreenOnOffService", "onCreate() called");
        screenReceiver = new ScreenOnOffReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // The two settings that MainActivity's sliders store and broadcast.
        filter.addAction("com.example.realtimefps.ACTION_FONT_SIZE_CHANGED");
        filter.addAction("com.example.realtimefps.ACTION_REFRESH_RATE_INTERVAL");
        filter.setPriority(999);
        Log.d("ScreenOnOffReceiver","register screen status receiver");
        ScreenOnOffReceiver receiver = this.screenReceiver;
        Intrinsics.checkNotNull(receiver);
        try {
            // Registers only when no earlier instance has registered, so a restarted service does
            // not add a second receiver.
            if (!receiverRegistered) this.registerReceiver(receiver, filter);
        }  finally {
               receiverRegistered = true;
           }

        // Both paints are white, anti-aliased, bold condensed and center-aligned, at 70 and 48
        // pixel text sizes; the 96 by 96 bitmap gives the canvas a surface to draw into.
        this.speedPaint = new Paint();
        this.speedPaint.setColor(Color.WHITE);
        this.speedPaint.setAntiAlias(true);
        this.speedPaint.setTextSize(70f);
        this.speedPaint.setTextAlign(Paint.Align.CENTER);
        this.speedPaint.setTypeface(Typeface.create("sans-serif-condensed", 1));
        this.unitPaint = new Paint();
        this.unitPaint.setColor(Color.WHITE);
        this.unitPaint.setAntiAlias(true);
        this.unitPaint.setTextSize(48f);
        this.unitPaint.setTextAlign(Paint.Align.CENTER);
        this.unitPaint.setTypeface(Typeface.create("sans-serif-condensed", 1));
        this.iconBitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(this.iconBitmap, "Bitmap.createBitmap(96, \u2026 Bitmap.Config.ARGB_8888)");
        this.iconCanvas = new Canvas(this.iconBitmap);
        RemoteViews views = null;
        // From API 28 the RemoteViews copy constructor is used, and below that clone(); either way
        // the notification gets its own copy rather than the remoteViews field.
        if (Build.VERSION.SDK_INT >= 28) {
            views = new RemoteViews(this.remoteViews);
        } else {
            RemoteViews baseViews = this.remoteViews;
            Intrinsics.checkNotNull(baseViews);
            views = baseViews.clone();
        }

        // The builder is created only when none exists, so a later onCreate keeps the builder, and
        // the content view copy, made by the first one.
        if (NotificationHolder.builder==null) {

            Context ctx = getApplicationContext();
            if(!channelCreated) {
                // The channel id "RTFPS" must match the id passed to the builder below, or the
                // notification is posted to a channel that does not exist.
                NotificationChannel channel = new NotificationChannel("RTFPS", "Real-time Display FPS", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setLightColor(Color.BLUE);
                channel.setShowBadge(false);
                channel.enableVibration(false);
                NotificationManagerCompat managerCompat = this.notificationManagerCompat;
                if (managerCompat==null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationManagerCompat");
                }
                managerCompat.createNotificationChannel(channel);
                channelCreated = true;
            }

            // Ongoing, alert-once and secret visibility keep the notification from being swiped
            // away, from re-alerting on updates, and from showing on the lock screen.
            Notification.Builder notificationBuilder = (new Notification.Builder(ctx, "RTFPS"))
                    .setSmallIcon(R.drawable.ic_fps_24)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setVisibility(Notification.VISIBILITY_SECRET)
                    .setLocalOnly(true)
                    .setCustomContentView(views);
            NotificationHolder.builder = notificationBuilder;
        }

    }

    @Override
    public void onDestroy() {
        Log.d("ScreenOnOffService", "onDestroy() called");
        NotificationManagerCompat managerCompat = this.notificationManagerCompat;
        if (managerCompat==null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationManagerCompat");
        }

        // Id 5 matches the id passed to startForeground, so this removes the service's own
        // notification.
        managerCompat.cancel(null, 5);

        // The flag check and the caught IllegalArgumentException together keep a receiver that is
        // not registered from crashing onDestroy.
        try {
            ScreenOnOffReceiver receiver = this.screenReceiver;
            if (receiver != null) {
                Log.d("ScreenOnOffReceiver","unregister screen status receiver");
                if (receiverRegistered){
                    unregisterReceiver(receiver);
                    receiverRegistered = false;
                }
            }
        } catch (IllegalArgumentException e) {
        }


        this.screenReceiver = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Context ctx = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "applicationContext");
        // Preferences are re-read on every start command, so changed settings take effect when the
        // service is started again.
        SharedPreferences pref = AppUtilsKt.getFpsPrefs(ctx);
        this.notifFpsOn = pref.getBoolean("NOTIF_FPS_ON", false);
        ctx = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "applicationContext");
        // Unlike the notification flag, the overlay flag defaults to true when it has never been
        // saved.
        this.overlayFpsOn = AppUtilsKt.getFpsPrefs(ctx).getBoolean("OVERLAY_FPS_ON", true);
        Log.d("ScreenOnOffService", "onStartCommand() called");
        Notification.Builder builder = NotificationHolder.builder;
        Intrinsics.checkNotNull(builder);
        // Foreground starts before the branch, even when monitoring is off, and relies on onCreate
        // having set NotificationHolder.builder.
        this.startForeground(5, builder.build());
        ctx = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "applicationContext");
        // FPS_MON_ON chooses between starting the overlay and tearing it down and stopping the
        // service.
        if(AppUtilsKt.getFpsPrefs(ctx).getBoolean("FPS_MON_ON", false)) {
            Log.d("ScreenOnOffService", "Starting real-time refresh rate..");
            OverlayController instance =  OverlayController.INSTANCE;
            Application app = getApplication();
            Intrinsics.checkNotNullExpressionValue(app, "application");
            instance.init(app);
            OverlayController.Overlay overlay = OverlayController.Overlay.INSTANCE;
            ctx = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "applicationContext");
            overlay.setLocation(AppUtilsKt.getFpsPrefs(ctx).getInt("FPS_LOC", 53));
            ctx = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "applicationContext");
            // The stored int becomes a float passed to TextView.setTextSize, which treats it as
            // scaled pixels; the default is 18.
            float fpsSize = AppUtilsKt.getFpsPrefs(ctx).getInt("FPS_TOGGLE_SIZE", 18);
            TextView fpsText = OverlayController.Overlay.fpsText;
            if (fpsText != null) {
                fpsText.setTextSize(fpsSize);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fpsText");
            }
            // Only when notification FPS is enabled does the overlay get an FpsNotifier listener
            // bound to this service.
            if (this.notifFpsOn) {
                overlay.setListener(new FpsNotifier(this));
            }
            overlay.start();
            // The saved flag maps to View.VISIBLE (0) when true and View.GONE (8) when false, and
            // is mirrored into Overlay.fpsVisible.
            Boolean overlayOn = this.overlayFpsOn;
            if (overlayOn!= null) {
                boolean visible = overlayOn;
                TextView fpsTv = OverlayController.Overlay.fpsText;
                if (fpsTv != null) {
                    int visibility;
                    if (!visible) {
                        visibility = 8;
                    } else {
                        visibility = 0;
                    }

                    fpsTv.setVisibility(visibility);
                    OverlayController.Overlay.fpsVisible=visible;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fpsText");
                }
            }

        } else {
            Log.d("ScreenOnOffService", "Stopping real-time refresh rate..");
            OverlayController instance =  OverlayController.INSTANCE;
            Application app = getApplication();
            Intrinsics.checkNotNullExpressionValue(app, "application");
            instance.init(app);
            // Teardown runs for any state other than "stop", including "pause" from a screen-off:
            // it clears frame times, detaches the choreographer callback, fades the stage view out
            // over 200 ms with OverlayRemover, then marks the state "stop".
            if (!Intrinsics.areEqual(OverlayController.Overlay.state, "stop")) {
                FpsMonitor monitor = null;
                SingletonHolder holder = FpsMonitor.Companion;
                Application overlayApp = OverlayController.Overlay.app;
                if (overlayApp  != null) {
                    monitor = (FpsMonitor) holder.getInstance(overlayApp);
                    monitor.frameTimes.clear();
                    try {
                        monitor.choreographer.removeFrameCallback(monitor);
                    } catch (Exception e) {}
                    View stageView = OverlayController.Overlay.stageView;
                    if (stageView != null) {
                      stageView.animate()
                              .alpha(0f)
                              .setDuration(200)
                              .setListener(new OverlayRemover());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("stageView");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("app");
                }

                OverlayController.Overlay.state = "stop";
            }
            // Passing true also removes the notification posted just above before the service
            // stops itself.
            this.stopForeground(true);
            this.stopSelf();
        }
        // After a kill the system recreates the service and calls
        // onStartCommand with a null intent, which this method never reads.
        return START_STICKY;
    }



    /**
     * Binding is not offered: a null is returned for any non-null intent, and a null intent throws
     * at the parameter check.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return null;
    }



    /**
     * Declared as an inner class so it can reach the enclosing service's getApplication().
     */
    public final class ScreenOnOffReceiver extends BroadcastReceiver {
        @Override
        @SuppressLint({"NewApi"})
        public void onReceive(Context context, final Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            Log.d("ScreenOnOffReceiver", "onReceive() called");
            String action = intent.getAction();
            // Broadcasts without an action are ignored.
            if (action == null) return;

            switch (action){
                case Intent.ACTION_SCREEN_ON:
                    ScreenOnOffService.screenOn=true;
                    OverlayController instance =  OverlayController.INSTANCE;
                    // Only the "pause" state set by the screen-off path is resumed; a "stop" from
                    // onStartCommand stays stopped, though the log line below runs either way.
                    if (Intrinsics.areEqual(OverlayController.Overlay.state, "pause")) {
                        Application app = ScreenOnOffService.this.getApplication();
                        Intrinsics.checkNotNullExpressionValue(app, "application");
                        instance.init(app);
                        OverlayController.Overlay.INSTANCE.start();
                    }
                    Log.i("ScreenOnOffReceiver", "FPS monitor resumed on screen ON.");
                    return;
                case "com.example.realtimefps.ACTION_FONT_SIZE_CHANGED":
                    // Reapplies the saved text size (default 18) to the overlay text after the
                    // slider broadcast.
                    OverlayController.init(ScreenOnOffService.this.getApplication());
                    OverlayController.Overlay.fpsText.setTextSize(AppUtilsKt.getFpsPrefs(context).getInt("FPS_TOGGLE_SIZE", 18));
                    return;
                case "com.example.realtimefps.ACTION_REFRESH_RATE_INTERVAL":
                    // Writes the saved report interval, 500 ms by default, into the shared
                    // FpsMonitor instance.
                    FpsMonitor.Companion.getInstance(ScreenOnOffService.this.getApplication()).reportIntervalMs =
                            AppUtilsKt.getFpsPrefs(context).getInt("FPS_INTERVAL_TIME", 500);
                    return;
                case Intent.ACTION_SCREEN_OFF:
                    // The flag is cleared right away, but the pause waits for the timer, so short
                    // screen-off periods do not interrupt monitoring.
                    ScreenOnOffService.screenOn=false;
                    // Pause monitoring only if the screen is still off after the delay
                    Timer timer = new Timer();
                    // Example: screen off at 0 s and on at 2 s sets screenOn back to true, so the
                    // task at 4 s finds it true and pauses nothing; cancelling the timer inside
                    // run ends its thread after this single run.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            if (!screenOn) {
                                // The pause happens only when isActive() returns false; the log
                                // line below runs whenever the screen is still off.
                                if (!OverlayController.isActive()) {
                                    Application app = ScreenOnOffService.this.getApplication();
                                    Intrinsics.checkNotNullExpressionValue(app, "application");
                                    OverlayController.init(app);
                                    // Sets the "pause" state that the screen-on branch checks
                                    // before restarting the overlay.
                                    OverlayController.Overlay.state = "pause";
                                    SingletonHolder holder = FpsMonitor.Companion;
                                    Application overlayApp = OverlayController.Overlay.app;
                                    if (overlayApp != null) {
                                        FpsMonitor monitor = (FpsMonitor) holder.getInstance(overlayApp);
                                        monitor.frameTimes.clear();
                                        try {
                                            monitor.choreographer.removeFrameCallback(monitor);
                                        } catch (Exception e) {}
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("app");
                                    }
                                }
                                Log.i("ScreenOnOffReceiver", "FPS monitor paused on screen OFF.");
                            }
                        }
                    }, 4000);
            }
        }
    }
}
