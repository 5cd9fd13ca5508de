package app.ui.listeners;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;

public class BannerAdListener extends e.f.b.b.a.c_2 {
    public final Activity_Downloader_Main activity;

    public BannerAdListener(Activity_Downloader_Main activity) {
        super();
        this.activity = activity;
    }

    @Override // e.f.b.b.a.c_2
    public void f() {
        // 0 is View.VISIBLE.
        this.activity.findViewById(R.id.frmlaybanner).setVisibility(0);
    }

    @Override // e.f.b.b.a.c_2
    public void c(e.f.b.b.a.m_2 error) {
        // 8 is View.GONE, so the banner frame also gives up its layout space, unlike INVISIBLE.
        this.activity.findViewById(R.id.frmlaybanner).setVisibility(8);
    }
}
