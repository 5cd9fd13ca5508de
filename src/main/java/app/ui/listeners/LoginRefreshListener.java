package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Login_Instagram;

/**
 * Only stores the login activity; no callback body is defined here.
 */
public final class LoginRefreshListener implements SwipeRefreshLayout.h_2 {
    public final Activity_Login_Instagram activity;

    public LoginRefreshListener(Activity_Login_Instagram activity_Login_Instagram) {
        this.activity = activity_Login_Instagram;
    }
}
