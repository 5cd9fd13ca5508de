/*
 * Tests the full-screen pager for saved media. It reads a list of paths from "arraylist" and a
 * start index from "pos", shows the current file name and a "n / total" counter, and opens a
 * player chosen by the file type. The test writes three one-byte files into Facebook_Saver under
 * the test storage root and moves the pager from the middle to the last page and then to the
 * first.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerViewTest {

    @Test
    public void pagingUpdatesLabelsAndMediaPagesOpenTheirPlayers() throws Exception {
        File dir = new File(TestSupport.storage(), "Download/All Video Downloader/Facebook_Saver");
        dir.mkdirs();
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.mp4", "c.mp3"}) {
            File file = new File(dir, name);
            Files.write(file.toPath(), new byte[]{1});
            paths.add(file.getAbsolutePath());
        }
        // pos 1 selects b.mp4, and the counter is one-based, so it shows "2 / 3".
        Intent intent = new Intent().putStringArrayListExtra("arraylist", paths).putExtra("pos", 1);
        Activity_ImagePagerView pager = Robolectric.buildActivity(Activity_ImagePagerView.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("b.mp4", pager.nameText.getText().toString());
        assertEquals("2 / 3", pager.totalText.getText().toString());

        // Tapping a video page starts the video player with that page's path.
        shownPage(pager).performClick();
        Intent player = shadowOf(pager).getNextStartedActivity();
        assertEquals(Activity_VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(paths.get(1), player.getStringExtra("path"));

        pager.findViewById(R.id.share).performClick();
        // Share wraps the send intent in a chooser. The stream is a content URI from the app's
        // provider, with the part of the path below the app dir mapped to
        // downloads/Facebook_Saver/b.mp4.
        Intent send = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        assertEquals(Uri.parse("content://obsaro.storysaver.allvideodwonloader.provider/downloads/Facebook_Saver/b.mp4"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        // With smoothScroll false the page changes at once, and the labels are checked right
        // after, so they update when the page changes.
        pager.viewPager.setCurrentItem(2, false);
        assertEquals("c.mp3", pager.nameText.getText().toString());
        assertEquals("3 / 3", pager.totalText.getText().toString());
        shownPage(pager).performClick();
        Intent audio = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, audio.getAction());
        assertEquals("audio/*", audio.getType());

        pager.viewPager.setCurrentItem(0, false);
        assertEquals("1 / 3", pager.totalText.getText().toString());
        // Tapping an image page starts nothing.
        shownPage(pager).performClick();
        assertNull(shadowOf(pager).getNextStartedActivity());
    }

    /**
     * The pager keeps neighbouring pages as children. The one on screen is the child whose left
     * edge equals the pager's scrollX, and idling first lets the layout settle after a page
     * change.
     */
    private static View shownPage(Activity_ImagePagerView pager) {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < pager.viewPager.getChildCount(); i++) {
            View child = pager.viewPager.getChildAt(i);
            if (child.getLeft() == pager.viewPager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }
}
