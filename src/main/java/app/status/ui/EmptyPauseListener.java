package app.status.ui;

import e.e.c_2;

/**
 * A stateless shared no-op instance.
 */
public final class EmptyPauseListener implements c_2 {
    public static final EmptyPauseListener INSTANCE = new EmptyPauseListener();

    @Override
    public final void onPause() {
    }
}
