/*
 * Tests the single-image screen in its two modes, chosen by the path extra: a remote URL shows the
 * download button and hides share, and a local path does the reverse. The "check" extra of "insta"
 * and MediaUtils.currentFileName decide the folder (Insta_Saver) and the name of the downloaded
 * file. Downloads come from the stub server, so the test polls for the result toast.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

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
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTest {
    private File saver;

    @Before
    public void setUp() {
        TestSupport.storage();
        saver = new File(TestSupport.APP_DIR, "Insta_Saver");
    }

    private Activity_Image_View open(String path) {
        Intent intent = new Intent().putExtra("path", path).putExtra("check", "insta");
        return Robolectric.buildActivity(Activity_Image_View.class, intent).setup().get();
    }

    @Test
    public void remoteImageDownloadsAndLocalImageShares() throws Exception {
        // The static name is set before opening, and the saved file takes this name instead of the
        // URL's: story1.png is saved as story_3001.png.
        MediaUtils.currentFileName = "story_3001.png";
        Activity_Image_View remote = open("https://www.instagram.com/media/story1.png");
        assertEquals(View.GONE, remote.findViewById(R.id.share).getVisibility());
        remote.findViewById(R.id.download).performClick();
        TestSupport.waitFor(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(saver, "story_3001.png");
        // The saved bytes must equal the stub server's copy.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/story1.png").toPath()), Files.readAllBytes(saved.toPath()));
        // The progress dialog is dismissed once the download ends.
        assertFalse(remote.progressDialog.isShowing());

        // Opening the saved file switches the screen to local mode, where share is offered instead
        // of download.
        Activity_Image_View local = open(saved.getAbsolutePath());
        assertEquals(View.GONE, local.findViewById(R.id.download).getVisibility());
        local.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(local).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.parse("content://obsaro.storysaver.allvideodwonloader.provider/downloads/Insta_Saver/story_3001.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void missingRemoteImageReportsFailure() {
        // missing.png does not exist on the stub server, so the screen shows "Download Failed", no
        // file is left behind and the dialog is hidden.
        MediaUtils.currentFileName = "story_9.png";
        Activity_Image_View remote = open("https://www.instagram.com/media/missing.png");
        remote.findViewById(R.id.download).performClick();
        TestSupport.waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(saver, "story_9.png").exists());
        assertFalse(remote.progressDialog.isShowing());
    }
}
