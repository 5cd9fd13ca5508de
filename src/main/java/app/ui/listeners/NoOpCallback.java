package app.ui.listeners;

/**
 * Shared stateless instance whose callback does nothing. Reuse INSTANCE instead of allocating a
 * new one.
 */
public final class NoOpCallback implements e.e.e_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void a() {
        // no-op
    }
}
