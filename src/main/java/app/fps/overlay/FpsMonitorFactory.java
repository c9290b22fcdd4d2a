/*
 * Function object that builds an FpsMonitor from its single Context argument; FpsMonitor.Companion
 * hands the shared INSTANCE to SingletonHolder.
 */
package app.fps.overlay;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FpsMonitorFactory extends FunctionReferenceImpl implements Function1 {
    public static final FpsMonitorFactory INSTANCE = new FpsMonitorFactory();

    public FpsMonitorFactory() {
        // Describes the one-argument FpsMonitor(Context) constructor that this function object
        // calls in invoke.
        super(1, FpsMonitor.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public FpsMonitor invoke(Object context) {
        // The argument is cast, so a non-Context value throws ClassCastException.
        return new FpsMonitor((Context) context, null);
    }
}
