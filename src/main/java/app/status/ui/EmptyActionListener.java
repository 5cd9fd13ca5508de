package app.status.ui;

import e.e.e_2;

/**
 * A stateless shared no-op instance.
 */
public final class EmptyActionListener implements e_2 {
    public static final EmptyActionListener INSTANCE = new EmptyActionListener();

    @Override
    public final void a() {
    }
}
