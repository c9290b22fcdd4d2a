/*
 * A single shared listener whose initialization callback ignores the status, for callers that must
 * pass a listener but need no follow-up.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpInitListener implements OnInitializationCompleteListener {
    public static final NoOpInitListener INSTANCE;

    static {
        INSTANCE = new NoOpInitListener();
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
