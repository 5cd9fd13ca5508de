/*
 * Handles a tap on one user in UserTrayAdapter's tray row. It looks up the tapped Model_Tray by
 * the position captured at bind time and reaches the InstagramFragment through the adapter's
 * callback owner. When the active network reports connected, it shows the fragment's progress bar
 * and asks its requestClient for that user's reels, with a session cookie built from
 * AppPreferences. The result goes to the fragment's reelCallback; with no connection the
 * fragment's no-internet dialog is shown instead.
 */
package app.status.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import app.download.ActionCallback;
import app.download.InstagramFragment;
import app.preferences.AppPreferences;

import obsaro.storysaver.allvideodwonloader.model.Model_Tray;

/**
 * Row click for one tray user. It asks for that user's reels through the hosting fragment, but
 * only when the device reports a connected network.
 */
public final class TrayStoriesClickListener implements View.OnClickListener {
    public final UserTrayAdapter adapter;
    /**
     * Index into adapter.trays captured at bind time.
     */
    public final int position;

    public TrayStoriesClickListener(UserTrayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        UserTrayAdapter adapter = this.adapter;
        int position = this.position;
        ActionCallback callback = adapter.callback;
        // This lookup runs before the try, so a stale position throws out of onClick instead of
        // being printed.
        Model_Tray item = adapter.trays.get(position);
        InstagramFragment instagramFragment = callback.owner.fragment;
        // The reel id is the user's pk as a decimal string; for example, pk 12345 is sent as
        // "12345".
        String id = String.valueOf(item.getUser().getPk());
        try {
            ConnectivityManager cm = (ConnectivityManager) instagramFragment.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isConnected = false;
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, and that counts as
            // disconnected.
            isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (isConnected) {
                // Without a request client the click does nothing, and the progress bar stays as
                // it was.
                if (instagramFragment.requestClient != null) {
                    instagramFragment.progressBar.setVisibility(View.VISIBLE);
                    // The cookie is built from stored preferences; for example, user_id 42 and
                    // session_id abc give "ds_user_id=42; sessionid=abc".
                    instagramFragment.requestClient.requestReels(instagramFragment.reelCallback, id, "ds_user_id=" + AppPreferences.getInstance(instagramFragment.context).preferences.getString("user_id", "") + "; sessionid=" + AppPreferences.getInstance(instagramFragment.context).preferences.getString("session_id", ""));
                }
            } else {
                instagramFragment.showNoInternetDialog();
            }
        } catch (Exception e) {
            // Any failure here, including a missing connectivity service, is only logged.
            e.printStackTrace();
        }
    }
}
