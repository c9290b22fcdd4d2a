/*
 * Shared static notification builder; FpsNotifier needs it assigned before its first update.
 */
package app.fps.overlay;

import android.app.Notification;

public final class NotificationHolder {
    public static Notification.Builder builder;
}
