/*
 * Handles taps on the Instagram login control of an InstagramFragment. When the stored
 * IsInstaLogin flag is false, it opens the login activity. Otherwise it asks for confirmation and
 * gives the Yes button to LogoutClickListener, which clears the saved login.
 */
package app.download;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Login_Instagram;
import app.preferences.AppPreferences;

public final class InstaLoginClickListener implements View.OnClickListener {

    public final InstagramFragment fragment;

    public InstaLoginClickListener(InstagramFragment instagramFragment) {
        this.fragment = instagramFragment;
    }

    @Override
    public final void onClick(View view) {
        if (!AppPreferences.getInstance(fragment.context).preferences.getBoolean("IsInstaLogin", false)) {
            // The login result comes back to the fragment under request code 100.
            fragment.startActivityForResult(new Intent(fragment.context, Activity_Login_Instagram.class), 100);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);


            builder.setPositiveButton(fragment.getResources().getString(R.string.yes), new LogoutClickListener(fragment));
            builder.setNegativeButton(fragment.getResources().getString(R.string.cancel), CancelButtonListener.INSTANCE);


            AlertDialog alertDialog = builder.create();
            alertDialog.setTitle(fragment.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
            try {
                // A dialog shown for a finishing activity has no window to attach to. A null
                // getActivity() throws here and is caught below, so nothing is shown.
                if (!fragment.getActivity().isFinishing()) {
                    alertDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
