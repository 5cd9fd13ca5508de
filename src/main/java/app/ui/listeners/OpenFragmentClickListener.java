package app.ui.listeners;

import android.view.View;

import app.download.AlbumsFragment;
import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;

/**
 * Shows the container and puts a new AlbumsFragment into R.id.frmlayout on every click.
 */
public final class OpenFragmentClickListener implements View.OnClickListener {
    public OpenFragmentClickListener(Activity_Downloader_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity_Downloader_Main activity = this.activity;
        activity.frameContainer.setVisibility(View.VISIBLE);
        // A new fragment is created per click, so repeated taps add further back-stack entries.
        activity.containerId = new AlbumsFragment();
        d.o.b.c0 fragmentManager = activity.p();
        d.o.b.a transaction = new d.o.b.a(fragmentManager);
        transaction.e(R.id.frmlayout, activity.containerId, null, 2);
        // add to the back stack without a name, then commit
        if (transaction.h) {
            transaction.g = true;
            transaction.i = null;
            transaction.c();
            return;
        }
        // Reached only when the transaction refuses back-stack entry. Nothing is committed then.
        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
    }

    public final Activity_Downloader_Main activity;
}
