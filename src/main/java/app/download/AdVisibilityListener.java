package app.download;

import android.view.View;

import e.f.b.b.a.c_2;
import e.f.b.b.a.m_2;

/**
 * Shows or hides the fragment's ad card from these two callbacks. adCard must already be set when
 * either one runs.
 */
public class AdVisibilityListener extends c_2 {
    public final AlbumsFragment fragment;

    public AdVisibilityListener(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(m_2 loadAdError) {
        fragment.adCard.setVisibility(View.GONE);
    }

    @Override
    public void f() {
        fragment.adCard.setVisibility(View.VISIBLE);
    }
}
