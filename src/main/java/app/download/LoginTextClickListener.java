/*
 * The launch goes through the fragment rather than its activity, so the result returns to the
 * fragment itself.
 */
package app.download;

import android.content.Intent;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Login_Instagram;

/**
 * The "log in" text shown while signed out: opens the login screen under request code 100, whose
 * result the fragment's onActivityResult reads.
 */
public final class LoginTextClickListener implements View.OnClickListener {
    public final InstagramFragment fragment;

    public LoginTextClickListener(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // fragment.context must be set before this click, because the Intent is built from it.
        fragment.startActivityForResult(new Intent(fragment.context, Activity_Login_Instagram.class), 100);
    }
}
