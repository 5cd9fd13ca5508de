/*
 * Walks the saved-downloads screens end to end. Two files with fixed modification times go into
 * Facebook_Saver, and an empty Insta_Saver folder checks that only folders holding files become
 * albums. The home screen's creation button shows AlbumsFragment, and clicking the album opens
 * Activity_Creation for that folder. Both files are deleted through the confirm dialog until the
 * empty view shows. Cycling the home activity through pause, stop, start and resume then makes the
 * albums list drop the folder.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.download.AlbumsFragment;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CreationTest {

    @Test
    public void albumsListFoldersAndAlbumGridDeletes() throws Exception {
        TestSupport.storage();
        File facebook = new File(TestSupport.APP_DIR, "Facebook_Saver");
        facebook.mkdirs();
        new File(TestSupport.APP_DIR, "Insta_Saver").mkdirs();
        File older = new File(facebook, "a.png");
        File newer = new File(facebook, "b.mp4");
        Files.write(older.toPath(), new byte[]{1});
        Files.write(newer.toPath(), new byte[]{2});
        // These times fix the order, because the creation list sorts by modification time with the
        // newest first.
        older.setLastModified(1000000000000L);
        newer.setLastModified(1500000000000L);

        ActivityController<Activity_Downloader_Main> shown = Robolectric.buildActivity(Activity_Downloader_Main.class).setup();
        Activity_Downloader_Main home = shown.get();
        home.findViewById(R.id.creation).performClick();
        ShadowLooper.idleMainLooper();
        AlbumsFragment albums = (AlbumsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frmlayout);
        // Waits for the folder scan: one album, since the empty folder is left out.
        TestSupport.waitFor(() -> albums.emptyImage.getVisibility() == View.GONE && albums.albumGrid.getChildCount() == 1);
        View album = albums.albumGrid.getChildAt(0);
        assertEquals("Facebook_Saver", ((TextView) album.findViewById(R.id.albumTitle)).getText().toString());
        // The count is the number of files in the folder.
        assertEquals("(2 Items)", ((TextView) album.findViewById(R.id.totalImage)).getText().toString());

        albums.albumGrid.performItemClick(album, 0, 0);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Creation.class.getName(), opened.getComponent().getClassName());
        assertEquals("Facebook_Saver", opened.getStringExtra("Name"));

        Activity_Creation creation = Robolectric.buildActivity(Activity_Creation.class, opened).setup().get();
        // The newer file comes first, as its later modification time requires.
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), creation.filePaths);
        GridView grid = creation.gridView;
        ShadowLooper.idleMainLooper();
        // Only the mp4 row shows a play icon; the png row hides it.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.playicon).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.playicon).getVisibility());

        // The first row is the newer file; deleting it leaves the older file as the only path.
        grid.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's delete and the list update run before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(Arrays.asList(older.getAbsolutePath()), creation.filePaths);

        // The older file has moved up to the first row.
        grid.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(older.exists());
        // With no paths left, the empty view shows.
        assertEquals(View.VISIBLE, creation.emptyView.getVisibility());

        // Back on the home screen, the emptied album leaves the grid.
        creation.finish();
        // Cycling the lifecycle through resume gives the fragment its chance to scan the folders
        // again.
        shown.pause().stop().start().resume();
        TestSupport.waitFor(() -> albums.emptyImage.getVisibility() == View.VISIBLE && albums.albumGrid.getChildCount() == 0);
    }
}
