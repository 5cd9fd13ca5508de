package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaUtils;
import app.preferences.AppPreferences;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.TestSupport;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Image_View;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Instagram;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Login_Instagram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The Instagram page against the stand-in server: login, post links, story trays and reels.
 */
@RunWith(RobolectricTestRunner.class)
public class InstagramFragmentTest {

    /**
     * The folder the fragment writes Instagram downloads into; setUp deletes it with the rest of
     * the app folder, so each test starts with none of its files.
     */
    private static final File INSTA = new File(TestSupport.APP_DIR, "Insta_Saver");
    /**
     * Taken from AppPreferences as the app code does, so clearing or filling it here changes what
     * the fragment and the login activity read.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Points external storage at the real folder again and deletes whatever an earlier test
        // left in the app folder.
        TestSupport.storage();
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences;
        // commit writes synchronously, so the logged-out state is in place before any activity is
        // built.
        prefs.edit().clear().commit();
        // The flag is static and outlives a test; resetting it lets the duplicate toast show
        // again.
        MediaUtils.instaDuplicateToastShown = false;
    }

    /**
     * Logs alice in at the stand-in server with the password, as the login page's form does, and
     * puts the cookies it answers into the WebView's CookieManager; returns the reply's code.
     */
    private static int loginCookies(String password) throws Exception {
        // Redirects are not followed, so a good login returns its own 302 rather than the page it
        // points to.
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.instagram.com/accounts/login/").openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        // Opening the output stream makes HttpURLConnection send this form body as a POST; the try
        // closes the stream before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=alice&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // Only the name=value part before the first ';' of each Set-Cookie is kept, which drops
        // attributes such as Path or Expires; with no Set-Cookie header the loop does nothing.
        for (String cookie : c.getHeaderFields().getOrDefault("Set-Cookie", Collections.emptyList())) {
            CookieManager.getInstance().setCookie("https://www.instagram.com", cookie.split(";")[0]);
        }
        // The code is read after the cookies. In these tests it is 302 for the right password and
        // 401 for a wrong one.
        return c.getResponseCode();
    }

    /**
     * Stores the login without building the login activity: it requires the 302, then pulls
     * ds_user_id and sessionid out of the cookie string with the activity's own parser.
     */
    private void logIn() throws Exception {
        assertEquals(302, loginCookies("alice-pass"));
        String cookies = CookieManager.getInstance().getCookie("https://www.instagram.com");
        prefs.edit().putBoolean("IsInstaLogin", true)
                .putString("user_id", Activity_Login_Instagram.getCookieValue(cookies, "ds_user_id"))
                .putString("session_id", Activity_Login_Instagram.getCookieValue(cookies, "sessionid")).commit();
    }

    /**
     * setup takes the activity through create, start and resume; the hosted InstagramFragment is
     * returned, and the test fails if there is none.
     */
    private static InstagramFragment open() {
        Activity_Instagram activity = Robolectric.buildActivity(Activity_Instagram.class).setup().get();
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof InstagramFragment) {
                return (InstagramFragment) f;
            }
        }
        throw new AssertionError("no InstagramFragment");
    }

    /**
     * A RecyclerView makes no rows until it is measured and laid out, so this runs a pass 1080
     * pixels wide with unbounded height before asking for the holder.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Types the link and presses the download button, as a user would; the results come later from
     * other threads.
     */
    private static void download(InstagramFragment fragment, String link) {
        fragment.urlInput.setText(link);
        fragment.getView().findViewById(R.id.login_btn1).performClick();
    }

    @Test
    public void loginStoresTheCookiesAndShowsTheStories() throws Exception {
        InstagramFragment fragment = open();
        fragment.getView().findViewById(R.id.RLLoginInstagram).performClick();
        // The login button started the login activity for a result.
        ShadowActivity.IntentForResult started = shadowOf(fragment.getActivity()).getNextStartedActivityForResult();
        assertEquals(Activity_Login_Instagram.class.getName(), started.intent.getComponent().getClassName());
        // A request code from a fragment reaches the activity with extra bits above the low 16, so
        // only those 16 bits are compared with 100.
        assertEquals(100, started.requestCode & 0xffff);

        Activity_Login_Instagram login = Robolectric.buildActivity(Activity_Login_Instagram.class, started.intent).setup().get();
        // Posts the form directly and then reports that the home page has finished loading; after
        // that, the activity has stored the login in the preferences and finished with RESULT_OK.
        assertEquals(302, loginCookies("alice-pass"));
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, "https://www.instagram.com/");
        assertTrue(prefs.getBoolean("IsInstaLogin", false));
        assertEquals("1001", prefs.getString("user_id", ""));
        // The session id the server hands out here is 32 characters long.
        assertEquals(32, prefs.getString("session_id", "").length());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());

        // The result is delivered by hand with the same request code, and that is what makes the
        // fragment load the tray.
        fragment.onActivityResult(100, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> fragment.trayList.getAdapter() != null);
        assertEquals(2, fragment.trayList.getAdapter().getItemCount());
        assertEquals("Bob Example", ((TextView) row(fragment.trayList, 0).findViewById(R.id.real_name)).getText().toString());
        assertEquals("Carol Example", ((TextView) row(fragment.trayList, 1).findViewById(R.id.real_name)).getText().toString());
        assertEquals("Stories", fragment.storiesLabel.getText().toString());
        // The log records the cookie header the fragment sent, so this checks that the tray was
        // asked for with the stored user and session ids.
        assertTrue(TestSupport.serverRequests().contains("\"path\": \"/api/v1/feed/reels_tray/\", \"cookie\": \"ds_user_id=1001; sessionid="));
    }

    @Test
    public void postLinkDownloadsItsItemsOnceAndOnlyAfterLogin() throws Exception {
        InstagramFragment fragment = open();
        download(fragment, "https://www.instagram.com/p/sidecar1/");
        // Without a login, the fragment answers with a toast and writes nothing.
        TestSupport.waitFor(() -> "Login with Instagram".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, INSTA.listFiles().length);

        logIn();
        // Once logged in, the sidecar's three children are each downloaded, and the request for
        // the post carries both ids.
        download(fragment, "https://www.instagram.com/p/sidecar1/");
        TestSupport.waitFor(() -> fragment.resultCard.getVisibility() == View.VISIBLE);
        for (String name : new String[]{"post1.png", "clip.mp4", "post3.png"}) {
            assertTrue(name, new File(INSTA, name).length() > 0);
        }
        // The shown name is that of the last item handled.
        assertEquals("post3.png", fragment.userNameText.getText().toString());
        String log = TestSupport.serverRequests();
        assertTrue(log.contains("\"path\": \"/p/sidecar1/?__a=1\", \"cookie\": \"ds_user_id=1001; sessionid="));
        assertTrue(log.contains("\"path\": \"/media/clip.mp4\""));

        // The igshid query does not make this a new post: all three files exist, so no /media/
        // request follows the earlier log.
        download(fragment, "https://www.instagram.com/p/sidecar1/?igshid=x");
        TestSupport.waitFor(() -> "Already Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        // Only the part of the log after its earlier length is searched, so media fetched before
        // do not count.
        assertFalse(TestSupport.serverRequests().substring(log.length()).contains("/media/"));

        // Asked for again with an item before the last video missing, the post fetches just it.
        assertTrue(new File(INSTA, "post1.png").delete());
        // The log length is noted before each step, so the later checks read only that step's
        // requests.
        int logged = TestSupport.serverRequests().length();
        download(fragment, "https://www.instagram.com/p/sidecar1/");
        TestSupport.waitFor(() -> "post1.png".equals(fragment.userNameText.getText().toString()));
        assertTrue(new File(INSTA, "post1.png").length() > 0);
        String fetched = TestSupport.serverRequests().substring(logged);
        assertTrue(fetched.contains("\"path\": \"/media/post1.png\""));
        assertFalse(fetched.contains("\"path\": \"/media/clip.mp4\""));

        // A plain http link is asked for over https, so the session cookie never goes in clear.
        assertTrue(new File(INSTA, "post1.png").delete());
        // Cleared so that the wait for post1.png below can't pass on the text left from the step
        // before.
        fragment.userNameText.setText("");
        logged = TestSupport.serverRequests().length();
        download(fragment, "http://www.instagram.com/p/photo1/");
        TestSupport.waitFor(() -> "post1.png".equals(fragment.userNameText.getText().toString()));
        String sent = TestSupport.serverRequests().substring(logged);
        assertTrue(sent.contains("\"scheme\": \"https\", \"host\": \"www.instagram.com\", "
                + "\"method\": \"GET\", \"path\": \"/p/photo1/?__a=1\", \"cookie\": \"ds_user_id=1001; sessionid="));
        assertFalse(sent.contains("\"scheme\": \"http\""));

        // An item left queued when the network went away is dropped by the next link.
        assertTrue(new File(INSTA, "post3.png").delete());
        // sidecar1 is requested with post3.png missing, and the network is removed right after, so
        // the request stops with that item still queued.
        ConnectivityManager cm = (ConnectivityManager) fragment.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        download(fragment, "https://www.instagram.com/p/sidecar1/");
        shadowOf(cm).setActiveNetworkInfo(null);
        TestSupport.waitFor(() -> "Check Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        // The network comes back before the next link, which must then reach the server.
        shadowOf(cm).setActiveNetworkInfo(network);
        assertTrue(new File(INSTA, "clip.mp4").delete());
        download(fragment, "https://www.instagram.com/p/video1/");
        TestSupport.waitFor(() -> "clip.mp4".equals(fragment.userNameText.getText().toString()));
        assertTrue(new File(INSTA, "clip.mp4").length() > 0);
        // post3.png was never fetched, so the new link replaced the old queue rather than adding
        // to it.
        assertFalse(new File(INSTA, "post3.png").exists());
    }

    @Test
    public void trayItemLoadsTheReelAndStoryItemsDownload() throws Exception {
        logIn();
        InstagramFragment fragment = open();
        TestSupport.waitFor(() -> fragment.trayList.getAdapter() != null);
        // Clicking the first tray user loads that user's reel, and the user's id appears in the
        // reel path.
        row(fragment.trayList, 0).findViewById(R.id.RLStoryLayout).performClick();
        TestSupport.waitFor(() -> fragment.storiesList.getAdapter() != null);
        assertEquals(2, fragment.storiesList.getAdapter().getItemCount());
        assertTrue(TestSupport.serverRequests().contains("\"path\": \"/api/v1/feed/user/1002/reel_media/\", \"cookie\": \"ds_user_id=1001; sessionid="));

        // The two rows are taken once and reused below, so the checks rely on the adapter updating
        // these same views in place.
        View image = row(fragment.storiesList, 0);
        View video = row(fragment.storiesList, 1);
        // Before any download, clicking a row opens the item by its remote URL.
        image.performClick();
        assertEquals("https://www.instagram.com/media/story1.png", shadowOf(fragment.getActivity()).getNextStartedActivity().getStringExtra("path"));
        // Both downloads start together, and the wait needs both rows to show the downloaded
        // state.
        image.findViewById(R.id.tv_download).performClick();
        video.findViewById(R.id.tv_download).performClick();
        TestSupport.waitFor(() -> video.findViewById(R.id.ll_download_show).getVisibility() == View.VISIBLE
                && image.findViewById(R.id.ll_download_show).getVisibility() == View.VISIBLE);
        assertEquals("Download Complete, you can see this in download section", ShadowToast.getTextOfLatestToast());
        // Story files are named from ids in the reel data plus the extension for their type.
        assertTrue(new File(INSTA, "story_3001_1002.png").length() > 0);
        assertTrue(new File(INSTA, "story_3002_1002.mp4").length() > 0);
        assertEquals(View.GONE, video.findViewById(R.id.tv_download).getVisibility());

        // After the download, the same click opens the saved local file in the image viewer
        // instead.
        image.performClick();
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Activity_Image_View.class.getName(), opened.getComponent().getClassName());
        assertEquals(new File(INSTA, "story_3001_1002.png"), new File(opened.getStringExtra("path")));
        // Deleting through the confirm dialog removes the file and brings the download button
        // back; idling the looper lets the dialog's work run first.
        image.findViewById(R.id.delete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(INSTA, "story_3001_1002.png").exists());
        assertEquals(View.VISIBLE, image.findViewById(R.id.tv_download).getVisibility());
    }

    /** The pager may mark the downloads page visible before it has made the page's view. */
    @Test
    public void downloadsPageShownBeforeItsViewWaitsForIt() {
        // The fragment is never attached to an activity, so it has no view; setting the hint must
        // not throw, and the hint must be kept.
        InstaDownloadFragment downloads = new InstaDownloadFragment();
        downloads.setUserVisibleHint(true);
        assertTrue(downloads.getUserVisibleHint());
    }

    @Test
    public void onlyAnInstagramPostLinkIsRequested() throws Exception {
        InstagramFragment fragment = open();
        // An empty field and text that is not a URL get different toasts.
        download(fragment, "");
        assertEquals("Please enter a link", ShadowToast.getTextOfLatestToast());
        download(fragment, "not a link");
        assertEquals("Please enter a valid link", ShadowToast.getTextOfLatestToast());
        // Reset so that the next assertion can only match a toast the bare-domain link produced.
        ShadowToast.reset();
        int logged = TestSupport.serverRequests().length();
        download(fragment, "https://instagram.com/p/photo1/");
        assertEquals("Please enter a valid link", ShadowToast.getTextOfLatestToast());
        // One second of looper time gives any posted request a chance to be sent, and the log must
        // not grow.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(logged, TestSupport.serverRequests().length());
    }

    @Test
    public void withoutNetworkOneDialogShowsUntilTryAgainFindsTheNetwork() throws Exception {
        InstagramFragment fragment = open();
        ConnectivityManager cm = (ConnectivityManager) fragment.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        int logged = TestSupport.serverRequests().length();
        download(fragment, "https://www.instagram.com/p/photo1/");
        // The first click finds no network and shows the no-internet dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A second click while the dialog shows must not open another one.
        download(fragment, "https://www.instagram.com/p/photo1/");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Try again with the network still off only toasts and keeps the dialog up.
        dialog.findViewById(R.id.tryagain).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Once the network is back, try again closes the dialog and clears the flag but does not
        // resend the link, so the log stays the same length.
        shadowOf(cm).setActiveNetworkInfo(network);
        dialog.findViewById(R.id.tryagain).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(fragment.noInternetDialogShown);
        assertEquals(logged, TestSupport.serverRequests().length());
    }

    @Test
    public void clipboardLinkIsFetchedOnResume() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled before the activity exists, so the resume finds the link there.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/photo1/"));
        InstagramFragment fragment = open();
        // Advances the main looper 300 ms so that work posted on resume can run.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("https://www.instagram.com/p/photo1/", fragment.urlInput.getText().toString());
        // The pasted link is fetched at once, and without a login it ends at the login toast.
        TestSupport.waitFor(() -> "Login with Instagram".equals(ShadowToast.getTextOfLatestToast()));
        fragment.urlInput.setText("");
        // The paste button copies the clipboard into the emptied field again.
        fragment.getView().findViewById(R.id.tv_paste).performClick();
        assertEquals("https://www.instagram.com/p/photo1/", fragment.urlInput.getText().toString());
    }

    @Test
    public void logoutEndsTheSessionAndLoggingInAgainShowsStories() throws Exception {
        logIn();
        InstagramFragment fragment = open();
        TestSupport.waitFor(() -> fragment.trayList.getAdapter() != null);
        fragment.getView().findViewById(R.id.RLLoginInstagram).performClick();
        // With a login stored, the login button asks to confirm logout instead of opening the
        // form.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Logout keeps the keys but writes false and empty strings, so the null defaults asked for
        // here are never returned.
        assertFalse(prefs.getBoolean("IsInstaLogin", true));
        assertEquals("", prefs.getString("session_id", null));
        assertEquals("", prefs.getString("user_id", null));
        assertEquals(View.GONE, fragment.trayList.getVisibility());
        assertEquals(View.VISIBLE, fragment.loginText.getVisibility());
        assertEquals("Log in to view stories", fragment.storiesLabel.getText().toString());

        // Log in shows the form again: a wrong password stays there, the right one logs in.
        fragment.getView().findViewById(R.id.RLLoginInstagram).performClick();
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
        Activity_Login_Instagram login = Robolectric.buildActivity(Activity_Login_Instagram.class, started).setup().get();
        WebViewClient page = shadowOf(login.webView).getWebViewClient();
        // Each finished page load makes the activity check the cookies; after the 401, it must
        // still be open.
        page.onPageFinished(login.webView, "https://www.instagram.com/accounts/login/");
        assertEquals(401, loginCookies("wrong"));
        page.onPageFinished(login.webView, "https://www.instagram.com/accounts/login/");
        assertFalse(login.isFinishing());
        assertEquals(302, loginCookies("alice-pass"));
        page.onPageFinished(login.webView, "https://www.instagram.com/");
        assertTrue(login.isFinishing());

        // Back on the same screen, a tray user's stories show.
        fragment.onActivityResult(100, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> fragment.trayList.getVisibility() == View.VISIBLE);
        row(fragment.trayList, 0).findViewById(R.id.RLStoryLayout).performClick();
        TestSupport.waitFor(() -> fragment.storiesList.getAdapter() != null);
        assertEquals(2, fragment.storiesList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fragment.storiesList.getVisibility());
    }
}
