/*
 * Shared by two screens, so it holds a plain Fragment and the dialog it controls rather than
 * either screen's own type.
 */
package app.download;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * "Try again" of the no-internet dialog on the Facebook and Instagram screens: closes the dialog
 * once the network is connected, otherwise shows a toast and leaves it open.
 */
public final class TryAgainClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final Dialog dialog;

    public TryAgainClickListener(Fragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        // getActiveNetworkInfo returns null when there is no active network; that case counts as
        // offline, just like a network that is not yet connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            try {
                // Dismissal is skipped once the activity is finishing, and any exception during
                // dismissal is printed.
                if (!fragment.getActivity().isFinishing() && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(fragment.getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
