/*
 * Needs getActivity() to be non-null, so the control must only fire while the fragment is attached
 * to its host.
 */
package app.download;

import android.view.View;

/**
 * Sends the albums screen's back control through the host's onBackPressed, which hides the
 * fragment the same way the system back key does.
 */
public final class BackClickListener implements View.OnClickListener {
    public final AlbumsFragment fragment;

    public BackClickListener(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
