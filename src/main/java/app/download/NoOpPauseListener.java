package app.download;

/**
 * Shared stateless instance. onPause does nothing, so pause events are ignored.
 */
public final class NoOpPauseListener implements e.e.c_2 {
    public static final NoOpPauseListener INSTANCE = new NoOpPauseListener();

    @Override
    public final void onPause() {
    }
}
