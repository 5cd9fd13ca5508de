package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.activity.Activity_QuitApp;

/**
 * Shows the ad container only after a successful load and hides it on failure.
 */
public class QuitAppAdListener extends e.f.b.b.a.c_2 {
    public final Activity_QuitApp activity;

    public QuitAppAdListener(Activity_QuitApp activity_QuitApp) {
        this.activity = activity_QuitApp;
    }

    @Override
    public void c(e.f.b.b.a.m_2 loadError) {
        this.activity.adContainer.setVisibility(8);
    }

    @Override
    public void f() {
        this.activity.adContainer.setVisibility(0);
    }

}
