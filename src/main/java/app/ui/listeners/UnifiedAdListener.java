package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.activity.Activity_SplashScreen;

/**
 * Shared callback whose body only reads a constant. The status passed in is ignored.
 */
public final class UnifiedAdListener implements e.f.b.b.a.y.c_2 {
    public static final UnifiedAdListener INSTANCE = new UnifiedAdListener();
    @Override
    public final void a(e.f.b.b.a.y.b status) {
        int i = Activity_SplashScreen.constantZero;
    }
}
