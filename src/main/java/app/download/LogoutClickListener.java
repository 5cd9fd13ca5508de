/*
 * Carries out a logout confirmed in the dialog. It clears the stored Instagram login flag and
 * session values and wipes the WebView cookies. It then puts the InstagramFragment's views back
 * into their logged-out state and closes the dialog.
 */
package app.download;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.CookieManager;

import obsaro.storysaver.allvideodwonloader.R;
import app.preferences.AppPreferences;

public final class LogoutClickListener implements DialogInterface.OnClickListener {

    public final InstagramFragment fragment;

    public LogoutClickListener(InstagramFragment instagramFragment) {
        this.fragment = instagramFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each value is written through its own editor and apply(). apply updates the in-memory
        // preferences at once and saves to disk later.
        AppPreferences.getInstance(fragment.context).preferences.edit().putBoolean("IsInstaLogin", false).apply();
        AppPreferences.getInstance(fragment.context).preferences.edit().putString("Cookies", "").apply();
        AppPreferences.getInstance(fragment.context).preferences.edit().putString("csrf", "").apply();
        AppPreferences.getInstance(fragment.context).preferences.edit().putString("session_id", "").apply();
        AppPreferences.getInstance(fragment.context).preferences.edit().putString("user_id", "").apply();
        // The login WebView's cookies go too, so the next Log in shows the form.
        CookieManager.getInstance().removeAllCookies(null);
        // Reads back the flag just written as false, so the else branch normally runs. That branch
        // sets the toggle icon to off, hides the stories and tray lists, resets the label and
        // shows the login prompt again.
        if (AppPreferences.getInstance(fragment.context).preferences.getBoolean("IsInstaLogin", false)) {
            fragment.loginSwitch.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_toggle_button_on_01));
        } else {
            fragment.loginSwitch.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_toggle_button_off_01));
            fragment.storiesList.setVisibility(View.GONE);
            fragment.trayList.setVisibility(View.GONE);
            fragment.storiesLabel.setText(fragment.context.getResources().getText(R.string.view_stories));
            fragment.loginText.setVisibility(View.VISIBLE);
            fragment.loginLayout.setVisibility(View.VISIBLE);

        }
        // cancel() dismisses the dialog and also fires any cancel listener set on it.
        dialog.cancel();
    }


}
