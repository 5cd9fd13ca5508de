package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Login_Instagram;

/**
 * Pull-to-refresh on the login screen: reloads the login page and stops the refresh spinner.
 */
public final class LoginRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Activity_Login_Instagram activity;

    public LoginRefreshListener(Activity_Login_Instagram activity_Login_Instagram) {
        this.activity = activity_Login_Instagram;
    }

    @Override
    public final void onRefresh() {
        activity.webView.reload();
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
