/*
 * Samples vsync frame times through the Choreographer and turns each full window of samples into a
 * frame rate for every listener. doFrame appends each time; once sampleSize times are held, it
 * reports when reportIntervalMs has passed since the last report. It then drops the oldest frames
 * so the next window overlaps this one. Each callback re-posts itself because Choreographer
 * callbacks fire once, and reset clears the samples and restarts that loop.
 */
package app.fps.overlay;

import android.content.Context;
import android.view.Choreographer;
import android.view.Display;

import com.brabetra.realtimefps.AppUtilsKt;

import app.fps.util.DisplayUtils;
import app.fps.util.SingletonHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class FpsMonitor implements Choreographer.FrameCallback {
    private static final int DEFAULT_INTERVAL_TIME = 500;

    public static final Companion Companion = new Companion(null);
    public final Choreographer choreographer;
    public final List<FpsListener> listeners;
    public final List<Long> frameTimes;


    public Display display;
    public int reportIntervalMs;
    public int sampleSize;
    public int frameSkip;
    public long lastReportTime;

    public FpsMonitor(Context context, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        choreographer = Choreographer.getInstance();
        listeners = new ArrayList<>();

        Context ctx = context.getApplicationContext();
        reportIntervalMs = AppUtilsKt.getFpsPrefs(ctx).getInt("FPS_INTERVAL_TIME", DEFAULT_INTERVAL_TIME);

        sampleSize = 60;
        // With the default 500 ms interval this is 60 * 0.5 * 1 = 30 frames; the division is
        // integer, so 1000 ms gives 60.
        frameSkip = (int) (sampleSize * 0.5 * (reportIntervalMs / DEFAULT_INTERVAL_TIME));

        display = DisplayUtils.getDisplay(context);

        frameTimes = new ArrayList<>();
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Choreographer frame times are in nanoseconds, and the window math below works in whole
        // milliseconds.
        long frameTimeMs = frameTimeNanos / 1_000_000;
        frameTimes.add(frameTimeMs);
        int numFrames = frameTimes.size();

        if (numFrames >= sampleSize) {
            float refreshRate = display.getMode().getRefreshRate();

            long startTimeMs = frameTimes.get(0);
            long endTimeMs = frameTimes.get(numFrames - 1);
            long timeElapsedMs = endTimeMs - startTimeMs;

            // One vsync period rounded to whole ms, e.g. 1000 / 60 = 16.67 rounds to 17.
            float refreshRatePeriodMs = (float) Math.rint(1000 / refreshRate);

            // add one refresh period so the span covers every sampled frame
            float adjustedTimeElapsedMs = timeElapsedMs + refreshRatePeriodMs;
            // Reports are throttled by frame time, so a window ending too soon after the last
            // report is measured but not reported.
            if (endTimeMs - lastReportTime >= reportIntervalMs) {
                // Example: 60 frames at 60 Hz span about 983 ms; adding 17 gives 1000, so fps = 60
                // * 1000 / 1000 = 60.
                double fps = numFrames * 1000f / adjustedTimeElapsedMs;
                for (FpsListener listener : listeners) listener.onFpsUpdate(fps);
                lastReportTime = endTimeMs;
            }

            // drop the oldest frames, keeping (sampleSize - frameSkip) of them
            int framesToRemove = numFrames - (sampleSize - frameSkip);
            List _this = frameTimes;
            List toRemove;

            int n = framesToRemove;
            int count = 0;
            // The count is negative only for a stored interval of -500 or less, which makes
            // frameSkip negative; the exception then leaves doFrame before the callback is
            // re-posted.
            if ((n >= 0 ? 1 : 0) == 0)
            {
                String s = "Requested element count " + n + " is less than zero.";
                throw  new IllegalArgumentException(s.toString());
            }

            // These branches only select the first n times; with sampleSize 60 and frameSkip 30, n
            // = 30 and the last branch collects them.
            if (n == 0)
            {
                toRemove = Collections.emptyList();
            }
            else if (n >= _this.size())
            {
                toRemove = new ArrayList(_this);
            }
            else if (n == 1)
            {
                if (_this.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                toRemove = Collections.singletonList(_this.get(0));

            }
            else
            {
                ArrayList list = new ArrayList(n);
                Iterator iterator = _this.iterator();
                while (iterator.hasNext())
                {
                    Object item = iterator.next();
                    list.add(item);
                    count += 1;
                    if (count == n) {
                        break;
                    }
                }
                toRemove =  Collections.unmodifiableList(list);
            }
            frameTimes.removeAll(toRemove);
        }
        choreographer.postFrameCallback(this);

    }

    /**
     * Removing before posting keeps the callback from being queued twice, and the finally block
     * re-posts even if removal throws.
     */
    public void reset() {
        frameTimes.clear();
        try {
            choreographer.removeFrameCallback(this);
        } catch (Exception ignored) {
        } finally {
            choreographer.postFrameCallback(this);
        }
    }

    /**
     * Hands SingletonHolder the factory that builds an FpsMonitor from a Context.
     */
    public static final class Companion extends SingletonHolder<FpsMonitor, Context> {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            super(FpsMonitorFactory.INSTANCE);
        }
    }
}
