package app.ui;

import com.brabetra.realtimefps.MainActivity;

public final class AppUpdateListener<ResultT> implements g.b.b.c.a.i.c {
    public final MainActivity activity;

    public AppUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(Object obj) {
        g.b.b.c.a.a.a appUpdateInfo = (g.b.b.c.a.a.a) obj;
        // Update available (2) and allowed as update type 1
        if ((appUpdateInfo.o() == 2 ? 1 : 0) != 0) {
            // Any availability other than 2, or a null from j, ends here without starting an
            // update.
            boolean allowed = appUpdateInfo.j(g.b.b.c.a.a.c.c(1)) != null;
            if (allowed) {
                g.b.b.c.a.a.b manager = this.activity.appUpdateManager;
                if (manager != null) {
                    manager.b(appUpdateInfo, 1, this.activity, 9);
                } else {
                    h.j.b.i_2.i("appUpdateManager");
                    // Reached only when appUpdateManager is null; throw null raises
                    // NullPointerException if the call above returns.
                    throw null;
                }
            }
        }
    }
}
