/*
 * Click handler that reveals the activity's frame container and replaces the contents of
 * R.id.frmlayout with a fresh AlbumsFragment, which is also stored in currentFragment.
 */
package app.ui.listeners;

import android.view.View;

import app.download.AlbumsFragment;
import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;

public final class OpenFragmentClickListener implements View.OnClickListener {
    public OpenFragmentClickListener(Activity_Downloader_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity_Downloader_Main activity = this.activity;
        activity.frameContainer.setVisibility(View.VISIBLE);
        activity.currentFragment = new AlbumsFragment();
        // add to the back stack without a name, then commit
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frmlayout, activity.currentFragment).addToBackStack(null).commit();
    }

    public final Activity_Downloader_Main activity;
}
