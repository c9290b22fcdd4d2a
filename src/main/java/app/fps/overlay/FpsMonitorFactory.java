package app.fps.overlay;

import android.content.Context;

import h.j.a.l;
import h.j.b.h_2;

public final class FpsMonitorFactory extends h_2 implements l<Context, FpsMonitor> {
    public static final FpsMonitorFactory INSTANCE = new FpsMonitorFactory();

    public FpsMonitorFactory() {
        // Describes the one-argument FpsMonitor(Context) constructor that this function object
        // calls in c.
        super(1, FpsMonitor.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public FpsMonitor c(Context context) {
        return new FpsMonitor(context, null);
    }
}
