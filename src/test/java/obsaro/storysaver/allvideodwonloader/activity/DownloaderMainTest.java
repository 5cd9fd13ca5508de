/*
 * Robolectric tests drive the home activity through its views: the cache size label and the
 * clear-cache button, the rating dialog that sends a user to feedback or to the store depending on
 * the stars, and the back press that goes through a loading dialog to the quit screen. The helpers
 * seed one file in the cache, read the cache label, and click through the rating dialog, returning
 * whatever activity that started.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import obsaro.storysaver.allvideodwonloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloaderMainTest {

    /**
     * The seeded file sits in a subfolder of the cache dir, so the assertion after clearing shows
     * that nested files are removed too.
     */
    private final File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumbs/a.bin");

    /**
     * The parent folder is created first because Files.write fails when it is missing; the bytes
     * are all zero, since only the length matters for the size label.
     */
    private void cache(int bytes) throws IOException {
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[bytes]);
    }

    private String cacheText(Activity_Downloader_Main home) {
        return ((TextView) home.findViewById(R.id.txtcache)).getText().toString();
    }

    /**
     * Opens the dialog from the rate button, taps the star view with the given id, then submits.
     * The dialog must be closed before the next started intent is read, and that intent is null if
     * nothing was started.
     */
    private Intent rateWith(Activity_Downloader_Main home, int star) {
        home.findViewById(R.id.rate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(star).performClick();
        dialog.findViewById(R.id.txt_submit).performClick();
        assertFalse(dialog.isShowing());
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void cacheSizeAndClearCache() throws IOException {
        cache(2048);
        Activity_Downloader_Main home = Robolectric.buildActivity(Activity_Downloader_Main.class).setup().get();
        // 2048 bytes is shown as "2 kB", and after clearing the label reads "0 Bytes".
        assertEquals("2 kB", cacheText(home));
        home.findViewById(R.id.cache).performClick();
        assertFalse(cached.exists());
        assertEquals("0 Bytes", cacheText(home));
        assertEquals("Cache Cleared...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingDialogSendsFewStarsToFeedbackAndFiveToTheStore() {
        Activity_Downloader_Main home = Robolectric.buildActivity(Activity_Downloader_Main.class).setup().get();
        // Two stars lead to the feedback screen and leave check_rate unset, so the user can still
        // rate later.
        assertEquals(Activity_FeedbackUs.class.getName(), rateWith(home, R.id.img2).getComponent().getClassName());
        assertFalse(home.ratePrefs.getBoolean("check_rate", false));
        Intent store = rateWith(home, R.id.img5);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=obsaro.storysaver.allvideodwonloader", store.getDataString());
        // Five stars open the store page with ACTION_VIEW and set check_rate in the "rate"
        // preferences. From then on the rate button only shows a toast.
        assertTrue(home.getSharedPreferences("rate", 0).getBoolean("check_rate", false));
        home.findViewById(R.id.rate).performClick();
        assertEquals("Already Give Rate.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensQuitScreenWhoseLowRatingOpensFeedback() {
        Activity_Downloader_Main home = Robolectric.buildActivity(Activity_Downloader_Main.class).setup().get();
        // Back does not leave at once: a loading dialog shows, and the quit screen starts only
        // after the main looper advances 2000 ms.
        home.onBackPressed();
        assertTrue(home.loadingDialog.isShowing());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(home.loadingDialog.isShowing());
        Intent quit = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_QuitApp.class.getName(), quit.getComponent().getClassName());
        // The quit screen is built from the captured intent, and setting its rating bar to 2
        // starts the feedback screen.
        Activity_QuitApp quitApp = Robolectric.buildActivity(Activity_QuitApp.class, quit).setup().get();
        quitApp.ratingBar.setRating(2);
        assertEquals(Activity_FeedbackUs.class.getName(), shadowOf(quitApp).getNextStartedActivity().getComponent().getClassName());
    }
}
