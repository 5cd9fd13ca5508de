/*
 * Tests the two-tab downloader screen. The first tab takes a pasted link, checks it, fetches media
 * from the stub server and saves the files into Facebook_Saver under the test app dir; the second
 * tab lists the saved files. The helpers reach the tab fragments through the pager adapter's
 * fragment list, type a link and press the submit button. They then poll until the fragment's
 * savedFilePath ends with the expected name, because downloads finish on other threads. setUp
 * resets storage and the static duplicate-toast flag before it builds the activity, so every test
 * starts with an empty folder.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadClickListener;
import app.download.FacebookDownloadFragment;
import app.download.FacebookDownloadsFragment;
import app.media.MediaUtils;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FacebookDownloaderTest {
    /**
     * Reference copies of the stub server's media, compared byte for byte with the saved files.
     */
    private static final File MEDIA = new File("stubs/server/data");
    private File saver;
    private Activity_Facebook_Downloader activity;

    @Before
    public void setUp() {
        saver = new File(TestSupport.APP_DIR, "Facebook_Saver");
        TestSupport.storage();
        // The flag is static, so its value outlives any one activity and has to be cleared before
        // each test.
        MediaUtils.fbDuplicateToastShown = false;
        activity = Robolectric.buildActivity(Activity_Facebook_Downloader.class).setup().get();
    }

    /**
     * Index 0 is the link tab and index 1 is the downloads list.
     */
    private Object page(int i) {
        return ((Activity_Facebook_Downloader.TabsPagerAdapter) activity.viewPager.getAdapter()).fragments.get(i);
    }

    private FacebookDownloadFragment submit(String url) {
        FacebookDownloadFragment page = (FacebookDownloadFragment) page(0);
        page.urlInput.setText(url);
        page.getView().findViewById(R.id.login_btn1).performClick();
        return page;
    }

    private void awaitDownload(FacebookDownloadFragment page, String name) {
        // Matching on "/" + name stops a file whose name only ends with the same text, such as
        // "xclip.mp4", from ending the wait.
        TestSupport.waitFor(() -> page.savedFilePath.endsWith("/" + name));
    }

    @Test
    public void videoLinkOffersQualitiesAndSavesTheVideo() throws Exception {
        FacebookDownloadFragment page = submit("https://www.facebook.com/watch/?v=1001");
        // A video link opens a quality dialog instead of downloading at once; choosing SD saves
        // clip.mp4.
        TestSupport.waitFor(() -> page.qualityDialog != null && page.qualityDialog.isShowing());
        page.qualityDialog.findViewById(R.id.cl_sd).performClick();
        awaitDownload(page, "clip.mp4");

        File saved = new File(saver, "clip.mp4");
        assertTrue(Arrays.equals(Files.readAllBytes(new File(MEDIA, "clip.mp4").toPath()), Files.readAllBytes(saved.toPath())));
        assertEquals("clip.mp4", page.nameText.getText().toString());
        // After a save, the result card shows the file name, and the play icon appears for video.
        assertEquals(View.VISIBLE, page.cardView.getVisibility());
        assertEquals(View.VISIBLE, page.imgPlay.getVisibility());
    }

    @Test
    public void linkOfAnotherSiteIsRefused() {
        submit("https://www.example.com/watch/?v=1001");
        assertEquals(activity.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        submit("not a link");
        assertEquals(activity.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        submit("");
        assertEquals(activity.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileNamesComeFromTheMediaUrl() {
        FacebookDownloadFragment page = submit("https://www.facebook.com/watch/?v=1001");
        TestSupport.waitFor(() -> page.qualityDialog != null && page.qualityDialog.isShowing());
        // Choosing audio saves clip.mp3, and the play icon stays hidden for it.
        page.qualityDialog.findViewById(R.id.cl_audio).performClick();
        awaitDownload(page, "clip.mp3");
        assertEquals(View.GONE, page.imgPlay.getVisibility());

        // The URL's path ends in "clip.mp4%3Foh%3Dabc%26x%3D1", which decodes to
        // "clip.mp4?oh=abc&x=1". The file is still saved as clip.mp4, so the encoded query is
        // dropped from the name.
        new DownloadClickListener(page, "https://www.facebook.com/media/clip.mp4%3Foh%3Dabc%26x%3D1").onClick(null);
        awaitDownload(page, "clip.mp4");

        // A photo link downloads straight away with no dialog and is saved as fbphoto.png.
        submit("https://www.facebook.com/photo/?fbid=2002");
        awaitDownload(page, "fbphoto.png");
        // The names are sorted first because File.list returns them in no fixed order.
        assertEquals(Arrays.asList("clip.mp3", "clip.mp4", "fbphoto.png"), sorted(saver.list()));
    }

    @Test
    public void alreadyDownloadedIsToldOncePerSubmit() throws Exception {
        saver.mkdirs();
        Files.write(new File(saver, "fbphoto.png").toPath(), new byte[]{1});
        Files.write(new File(saver, "clip.mp4").toPath(), new byte[]{1});
        // Trace of the toast count: the photo submit finds fbphoto.png already present and shows 1
        // toast. Clicking the video, whose clip.mp4 also exists, adds none because this submit has
        // already told the user. Submitting an invalid link shows a second toast and starts a new
        // submit, so the next click shows "Already Downloaded" again, for 3 in all.
        FacebookDownloadFragment page = submit("https://www.facebook.com/photo/?fbid=2002");
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());

        DownloadClickListener video = new DownloadClickListener(page, "https://www.facebook.com/media/clip.mp4?x=1");
        video.onClick(null);
        assertEquals(1, ShadowToast.shownToastCount());
        submit("https://www.example.com/");
        video.onClick(null);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        // A length of 1 shows that the existing file was kept, not downloaded again.
        assertEquals(1, new File(saver, "clip.mp4").length());
    }

    @Test
    public void pageWithoutMediaOrVideoWithoutMp4Fails() {
        // A page with no media ends in the no-image dialog.
        FacebookDownloadFragment page = submit("https://www.facebook.com/story/3003");
        TestSupport.waitFor(() -> page.noImageDialog != null && page.noImageDialog.isShowing());

        // The listener fails on an image URL too: it shows the error toast and writes no file.
        new DownloadClickListener(page, "https://www.facebook.com/media/fbphoto.png").onClick(null);
        TestSupport.waitFor(() -> "Something went wrong....".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(saver, "fbphoto.png").exists());
    }

    @Test
    public void downloadsTabOpensPagerAndDeletes() throws Exception {
        saver.mkdirs();
        File older = new File(saver, "a.png");
        File newer = new File(saver, "b.mp4");
        Files.write(older.toPath(), new byte[]{1});
        Files.write(newer.toPath(), new byte[]{2});
        // The timestamps, not the names, fix the order of the list: b.mp4 at 1.5e12 ms comes
        // before a.png at 1.0e12 ms, so the list is newest first.
        older.setLastModified(1000000000000L);
        newer.setLastModified(1500000000000L);
        // The download button switches to the list tab, and idling the looper lets that fragment
        // load its files.
        activity.findViewById(R.id.download).performClick();
        ShadowLooper.idleMainLooper();
        FacebookDownloadsFragment list = (FacebookDownloadsFragment) page(1);
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), list.filePaths);
        RecyclerView grid = list.recyclerView;
        // The grid is measured and laid out by hand at 1080x1920 so that view holders exist for
        // positions 0 and 1.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        // Tapping position 1 opens the pager with the full path list and that index.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_ImagePagerView.class.getName(), intent.getComponent().getClassName());
        assertEquals(list.filePaths, intent.getStringArrayListExtra("arraylist"));
        assertEquals(1, intent.getIntExtra("pos", -1));

        // Deleting position 0 and confirming removes the newest file from disk and from filePaths.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(newer.exists());
        assertEquals(Arrays.asList(older.getAbsolutePath()), list.filePaths);
    }

    /**
     * A null comparator sorts the strings in their natural order.
     */
    private static ArrayList<String> sorted(String[] names) {
        ArrayList<String> list = new ArrayList<>(Arrays.asList(names));
        list.sort(null);
        return list;
    }
}
