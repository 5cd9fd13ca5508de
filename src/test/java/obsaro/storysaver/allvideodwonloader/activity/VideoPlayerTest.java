/*
 * Tests the video player's download button. The player takes a path extra, and the static
 * MediaUtils.currentSource and currentFileName decide the target folder and the file name. A
 * remote path shows the button. The download helper resets toasts, clicks, and polls for the
 * expected toast, since downloads finish off the main thread.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.download.FacebookDownloadFragment;
import app.media.MediaUtils;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Before
    public void setUp() {
        TestSupport.storage();
    }

    private Activity_VideoPlayer start(Intent intent) {
        return Robolectric.buildActivity(Activity_VideoPlayer.class, intent).setup().get();
    }

    private Activity_VideoPlayer open(String path, String title, String name) {
        // These statics are set before the player starts: the source "Insta" saves into
        // Insta_Saver and "fb" into Facebook_Saver.
        MediaUtils.currentSource = title;
        MediaUtils.currentFileName = name;
        return start(new Intent().putExtra("path", path));
    }

    private void download(Activity_VideoPlayer player, String toast) {
        // Resetting first stops an earlier toast with the same text from ending the wait.
        ShadowToast.reset();
        player.downloadButton.performClick();
        TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void watchedFacebookVideoDownloadsIntoFacebookSaver() {
        Activity_Facebook_Downloader facebook = Robolectric.buildActivity(Activity_Facebook_Downloader.class).setup().get();
        FacebookDownloadFragment page = (FacebookDownloadFragment) ((Activity_Facebook_Downloader.TabsPagerAdapter) facebook.viewPager.getAdapter()).fragments.get(0);
        page.urlInput.setText("https://www.facebook.com/watch/?v=1001");
        page.getView().findViewById(R.id.login_btn1).performClick();
        TestSupport.waitFor(() -> page.qualityDialog != null && page.qualityDialog.isShowing());
        // The watch option starts the player with the media URL instead of saving anything.
        page.qualityDialog.findViewById(R.id.cl_watch).performClick();
        Intent watch = shadowOf(facebook).getNextStartedActivity();
        assertEquals("https://www.facebook.com/media/clip.mp4", watch.getStringExtra("path"));

        Activity_VideoPlayer player = start(watch);
        assertEquals(View.VISIBLE, player.downloadButton.getVisibility());
        download(player, "Download Complete");
        assertEquals(168, new File(TestSupport.APP_DIR, "Facebook_Saver/clip.mp4").length());
        assertFalse(player.progressDialog.isShowing());
        // A second click on the same video reports "Already Downloaded".
        download(player, "Already Downloaded");
    }

    @Test
    public void otherTitlesSaveToInstaSaverAndFailuresAreTold() {
        download(open("https://www.instagram.com/media/clip.mp4", "Insta", "story_3002.mp4"), "Download Complete");
        assertTrue(new File(TestSupport.APP_DIR, "Insta_Saver/story_3002.mp4").isFile());

        // A missing stub file reports "Download Failed" and leaves no file behind.
        download(open("https://www.facebook.com/media/missing.mp4", "fb", "missing.mp4"), "Download Failed");
        assertFalse(new File(TestSupport.APP_DIR, "Facebook_Saver/missing.mp4").exists());

        // With no file name set, the download fails with "Something went wrong" even though the
        // URL is valid.
        download(open("https://www.facebook.com/media/clip.mp4", "fb", null), "Something went wrong");

        // A local path hides the download button.
        Activity_VideoPlayer saved = open(TestSupport.APP_DIR + "/Facebook_Saver/clip.mp4", "fb", "clip.mp4");
        assertEquals(View.GONE, saved.findViewById(R.id.download).getVisibility());
    }
}
