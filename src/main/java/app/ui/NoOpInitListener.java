package app.ui;

/**
 * Stateless shared listener; the initialization status is ignored.
 */
public final class NoOpInitListener implements g.b.b.a.a.x.c {
    public static final NoOpInitListener INSTANCE;

    static {
        INSTANCE = new NoOpInitListener();
    }

    @Override
    public final void a(g.b.b.a.a.x.b initializationStatus) {
    }
}
