/*
 * Renders each frame-rate update into the ongoing notification. The rounded value is drawn into
 * the service's icon bitmap and set as text in a copy of its custom layout, then the shared
 * builder posts it under id 5, replacing the previous one. NotificationHolder.builder must be
 * assigned before the first update.
 */
package app.fps.overlay;

import android.app.Notification;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationManagerCompat;

import com.brabetra.fps.ScreenOnOffService;
import com.brabetra.realtimefps.R;

public final class FpsNotifier implements FpsListener {
    public final ScreenOnOffService service;

    public FpsNotifier(ScreenOnOffService service) {
        this.service = service;
    }


    @Override
    public void onFpsUpdate(double fps) {
        if (Double.isNaN(fps)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // The value is clamped to the int range before rounding, e.g. 59.6 becomes "60".
        String fpsStr = String.valueOf(fps > Integer.MAX_VALUE ? Integer.MAX_VALUE
                : fps < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) Math.round(fps));

        // redraw the status bar icon with the current value
        service.iconCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        service.iconCanvas.drawText(fpsStr, 43.0F, 50.0F, service.speedPaint);
        service.iconCanvas.drawText("fps", 43.0F, 90.0F, service.unitPaint);
        NotificationHolder.builder.setSmallIcon(Icon.createWithBitmap(service.iconBitmap));

        RemoteViews views;
        // Each update works on its own copy, so the service's template views stay unchanged.
        if (Build.VERSION.SDK_INT >= 28) {
            views = new RemoteViews(service.remoteViews);
        } else {
            views = service.remoteViews.clone();
        }
        views.setTextViewText(R.id.tvFps, fpsStr);
        NotificationHolder.builder.setCustomContentView(views);

        NotificationManagerCompat manager = service.notificationManagerCompat;
        Notification notification = NotificationHolder.builder.build();
        manager.notify(null, 5, notification);
    }
}
