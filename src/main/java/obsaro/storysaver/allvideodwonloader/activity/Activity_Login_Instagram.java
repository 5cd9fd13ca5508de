/*
 * Loads the login page in a WebView with JavaScript enabled and checks the cookies after every
 * page load. saveSession parses them with getCookieValue and writes the login flag, the full
 * cookie string, the CSRF token, the session id and the user id to AppPreferences in one edit.
 * Pull-to-refresh goes through LoginRefreshListener, and each finished page stops the spinner.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import obsaro.storysaver.allvideodwonloader.R;

import app.preferences.AppPreferences;
import app.ui.listeners.LoginRefreshListener;

/**
 * Instagram's login page in a WebView. Once a loaded page carries the sessionid and ds_user_id
 * cookies, the session is stored in AppPreferences and the screen finishes with RESULT_OK.
 */
public class Activity_Login_Instagram extends AppCompatActivity {
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login_instagram);
        this.webView = (WebView) findViewById(R.id.webview);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        this.swipeRefreshLayout.setOnRefreshListener(new LoginRefreshListener(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                swipeRefreshLayout.setRefreshing(false);
                // Cookies are read for the URL just loaded. A page shown before login therefore
                // finishes without storing anything, and the WebView stays open.
                saveSession(CookieManager.getInstance().getCookie(url));
            }
        });
        this.webView.loadUrl("https://www.instagram.com/accounts/login/");
    }

    /**
     * Does nothing until the cookies hold both sessionid and ds_user_id, which only a logged-in
     * session has.
     */
    public void saveSession(String cookies) {
        String sessionId = getCookieValue(cookies, "sessionid");
        String userId = getCookieValue(cookies, "ds_user_id");
        if (sessionId == null || userId == null) {
            return;
        }
        // All five values go in one apply, so they are written together. csrf is stored as null
        // when there is no csrftoken cookie.
        AppPreferences.getInstance(this).preferences.edit()
                .putBoolean("IsInstaLogin", true)
                .putString("Cookies", cookies)
                .putString("csrf", getCookieValue(cookies, "csrftoken"))
                .putString("session_id", sessionId)
                .putString("user_id", userId)
                .apply();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Reads one value from a "name=value; name2=value2" cookie string; null when the cookie is
     * absent or empty.
     */
    public static String getCookieValue(String cookies, String name) {
        if (cookies == null) {
            return null;
        }
        // Splitting on semicolons and then trimming removes the space after each separator. The
        // first matching name wins.
        for (String cookie : cookies.split(";")) {
            String trimmed = cookie.trim();
            // The "=" in the prefix keeps a cookie such as sessionid2 from matching. The length
            // test turns an empty value into null: for sessionid, "sessionid=" has length 10,
            // which is not above 9+1, while "sessionid=ab" returns "ab".
            if (trimmed.startsWith(name + "=") && trimmed.length() > name.length() + 1) {
                return trimmed.substring(name.length() + 1);
            }
        }
        return null;
    }
}
