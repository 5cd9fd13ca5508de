/*
 * Robolectric tests that drive the WhatsApp status flow from end to end: the home screen's folder
 * pick, the status grid and its filters, the picture viewer, single and bulk saves, sharing,
 * deleting on the Saved tab, and the cases that are refused. Each test starts from setUp's
 * fixture: a real status folder under the phone root, holding one JPEG, one MP4 and a .nomedia
 * file, served through ExternalStorageProvider. tearDown removes that folder and the app folder,
 * so the next setUp can copy the files in again. pick and openStatuses replay the picker round
 * trip that hands the app its tree URI. grid and count read the list state that the tests wait on.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaUtils;
import app.status.ui.SaveCounter;
import app.status.ui.WhatsappPictureAdapter;
import host.ExternalStorageProvider;
import host.PhoneStorage;
import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WhatsappDownloaderTest {
    /**
     * Folder where saved statuses are expected to appear. The save tests compare its files byte
     * for byte with the originals, and tearDown deletes it along with APP_DIR.
     */
    private static final File SAVED = new File(TestSupport.APP_DIR, "WhatsApp");
    private File image;
    private File video;

    @Before
    public void setUp() throws IOException {
        // As in a new process: no filter chosen yet, so only the spinner loads the grid.
        MediaUtils.statusFilter = "";
        TestSupport.storage();
        PhoneStorage.mount();
        File statuses = PhoneStorage.makeStatuses();
        image = new File(statuses, "a.jpg");
        // An 8x8 JPEG gives a.jpg real image bytes, so the saved copy can be compared with the
        // original byte for byte.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", image);
        video = new File(statuses, "b.mp4");
        // The path is relative, so the tests must run from the project root. Files.copy is called
        // without REPLACE_EXISTING and fails if b.mp4 is left from an earlier test, which is why
        // tearDown has to remove the folder.
        Files.copy(Paths.get("stubs/server/data/clip.mp4"), video.toPath());
        // The folder now holds three entries, but the grid is expected to show 2, so the listing
        // must leave .nomedia out.
        Files.write(new File(statuses, ".nomedia").toPath(), new byte[0]);
        // Registered before any activity starts, so the tree URI that the picker answers with
        // resolves to this provider.
        Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() {
        // PhoneStorage.ROOT is a real folder outside any per-test directory, so the status folder
        // and its links would otherwise outlive the test.
        PhoneStorage.removeWhatsApp();
        TestSupport.delete(TestSupport.APP_DIR);
    }

    /** Home's WhatsApp button and the folder picker's answer: the home screen after it. */
    private static Activity_Downloader_Main pick(Uri folder) {
        // setup() runs the home activity through create, start and resume, so its buttons are
        // ready to click.
        Activity_Downloader_Main home = Robolectric.buildActivity(Activity_Downloader_Main.class).setup().get();
        home.findViewById(R.id.whatsapp).performClick();
        // The click must start the picker for a result with request code 1011; receiveResult below
        // sends the answer back under that same intent.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1011, picker.requestCode);
        // The picker's intent is also recorded among the plainly started activities, and that
        // record is read here to check its action.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(home).getNextStartedActivity().getAction());
        // These are the grant flags a real folder picker attaches to its result; the home screen
        // receives them in onActivityResult together with the tree URI.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(folder)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return home;
    }

    private static Activity_Whatsapp_Downloader openStatuses() {
        // Once the folder is accepted, home starts Activity_Whatsapp_Downloader. That intent is
        // built into the activity under test so that it keeps any extras home put on it.
        Intent next = shadowOf(pick(PhoneStorage.statusesTree())).getNextStartedActivity();
        assertEquals(Activity_Whatsapp_Downloader.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_Whatsapp_Downloader.class, next).setup().get();
    }

    private static RecyclerView grid(Activity_Whatsapp_Downloader activity) {
        return activity.statusesFragment.getView().findViewById(R.id.rv_status);
    }

    private static int count(RecyclerView grid) {
        // Gives -1 while no adapter is set, so a wait for a count of 2 or 1 cannot pass before the
        // list has loaded.
        return grid.getAdapter() == null ? -1 : grid.getAdapter().getItemCount();
    }

    @Test
    public void listsFiltersViewsRepostsAndSavesStatuses() throws IOException {
        Activity_Whatsapp_Downloader activity = openStatuses();
        RecyclerView grid = grid(activity);
        // Two statuses are listed, a.jpg and b.mp4; the .nomedia file is not counted.
        TestSupport.waitFor(() -> count(grid) == 2);
        // Spinner position 1 leaves only the picture, and position 2 (further down) leaves only
        // the video.
        activity.filterSpinner.setSelection(1);
        TestSupport.waitFor(() -> count(grid) == 1);
        // Full paths are document URIs, so the slash before the file name is encoded as %2F.
        assertTrue(WhatsappPictureAdapter.statusList.get(0).getFull_path().endsWith("%2Fa.jpg"));
        // The adapter's count can be right before the RecyclerView has bound a child view, so the
        // test also waits for one child before clicking it.
        TestSupport.waitFor(() -> grid.getChildCount() == 1);

        // The viewer names the status as in its folder, saves it under that name and reposts it.
        grid.getChildAt(0).performClick();
        // The viewer is built from the intent that the tile click started.
        Activity_WPImageViewed viewer = Robolectric.buildActivity(Activity_WPImageViewed.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("a.jpg", viewer.nameText.getText().toString());
        viewer.downloadLayout.performClick();
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(new File(SAVED, "a.jpg").toPath()));
        // WhatsApp is installed in the shadow package manager first, because the repost intent
        // checked below targets com.whatsapp.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(viewer.getPackageManager()).installPackage(whatsapp);
        viewer.findViewById(R.id.re_post).performClick();
        Intent repost = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, repost.getAction());
        assertEquals("com.whatsapp", repost.getPackage());
        assertTrue(repost.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/a.jpg"));
        // Opened without the "del" extra, the viewer still starts on the same list.
        Robolectric.buildActivity(Activity_WPImageViewed.class, new Intent().putExtra("pos", 0)).setup();

        // The tile finds that copy; the video, not saved yet, is saved from its tile.
        grid.getChildAt(0).findViewById(R.id.img_btn_download).performClick();
        assertEquals("Exist", ShadowToast.getTextOfLatestToast());
        activity.filterSpinner.setSelection(2);
        // The test waits on the path as well, because a count of 1 was already true under the
        // picture filter and would pass before the list switches to the video.
        TestSupport.waitFor(() -> count(grid) == 1 && WhatsappPictureAdapter.statusList.get(0).getFull_path().endsWith("%2Fb.mp4"));
        TestSupport.waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.img_btn_download).performClick();
        assertEquals("Status Saved", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(SAVED, "b.mp4").toPath()));
        // After a save, the tile hides its download button.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.img_btn_download).getVisibility());
        assertEquals("1", SaveCounter.readCounter(activity));
    }

    /** After Save selected or Delete selected: the tabs and Open WhatsApp show, the Save bar hides. */
    private static void assertBarsRestored(Activity_Whatsapp_Downloader activity) {
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.whatsappButtonLayout.getVisibility());
        assertEquals(View.GONE, activity.downloadLayout.getVisibility());
    }

    @Test
    public void sharesAndSavesAllSelectedThenDeletesThemOnSavedTab() throws IOException {
        Activity_Whatsapp_Downloader activity = openStatuses();
        TestSupport.waitFor(() -> count(grid(activity)) == 2);
        // selectButton is a static field of the activity class, not an instance view, and it turns
        // on selection mode.
        Activity_Whatsapp_Downloader.selectButton.performClick();
        activity.findViewById(R.id.all_select).performClick();
        // Select all marks both statuses, so the bar reads "2 items selected".
        assertEquals("2 items selected", ((TextView) activity.findViewById(R.id.selected)).getText().toString());
        activity.findViewById(R.id.share_images).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // The share intent must grant read access, so that the receiving app can open the document
        // URIs it carries.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ArrayList<Uri> shared = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, shared.size());
        // The shared URIs are in the same order as statusList, and each equals that status's full
        // path.
        for (int i = 0; i < 2; i++) {
            assertEquals(WhatsappPictureAdapter.statusList.get(i).getFull_path(), shared.get(i).toString());
        }
        activity.findViewById(R.id.download_images).performClick();
        assertEquals("Status Saved", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(new File(SAVED, "a.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(SAVED, "b.mp4").toPath()));
        assertBarsRestored(activity);
        // Two new copies were made, so the counter now reads "2".
        assertEquals("2", SaveCounter.readCounter(activity));
        // Saved again, the same statuses are found under the names written and neither copied nor counted.
        Activity_Whatsapp_Downloader.selectButton.performClick();
        activity.findViewById(R.id.all_select).performClick();
        activity.findViewById(R.id.download_images).performClick();
        assertEquals("2", SaveCounter.readCounter(activity));

        // The Saved tab lists the SAVED folder, which now holds the two copies.
        activity.downloadTab.performClick();
        TestSupport.waitFor(() -> activity.downloadsFragment.statusAdapter != null
                && activity.downloadsFragment.statusAdapter.getItemCount() == 2);
        Activity_Whatsapp_Downloader.selectButton.performClick();
        // In selection mode on the Saved tab, the Delete button is shown.
        assertEquals(View.VISIBLE, activity.deleteButton.getVisibility());
        activity.findViewById(R.id.all_select).performClick();
        activity.deleteButton.performClick();
        assertEquals("Delete Success", ShadowToast.getTextOfLatestToast());
        // SAVED still exists as a folder, so list() returns an empty array rather than null.
        assertEquals(0, SAVED.list().length);
        assertBarsRestored(activity);
    }

    @Test
    public void savedTabShowsHelpWhenItsFolderCannotBeListed() throws IOException {
        // SAVED is made a plain empty file instead of a folder, so File.list on it returns null
        // and the Saved tab has nothing to list.
        SAVED.getParentFile().mkdirs();
        Files.write(SAVED.toPath(), new byte[0]);
        Activity_Whatsapp_Downloader activity = openStatuses();
        activity.downloadTab.performClick();
        TestSupport.waitFor(() -> activity.downloadsFragment.emptyLayout.getVisibility() == View.VISIBLE);
        // No adapter is ever set when the folder cannot be listed.
        assertNull(activity.downloadsFragment.statusAdapter);
    }

    @Test
    public void anotherFolderIsRefused() {
        // A tree at primary:Download rather than the status folder; the home screen must refuse it
        // with a toast, start nothing, and store nothing under whatsapp_pref.
        Activity_Downloader_Main home = pick(DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:Download"));
        assertEquals("You Give Wrong Folder Permission", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("", home.getSharedPreferences("whatsapp_pref", 0).getString("whatsapp", ""));
    }

    @Test
    public void withoutTheGrantTheHelpShows() {
        // The tree URI is stored as if it had been picked earlier, but no persisted grant is
        // taken. ExternalStorageProvider's enforceGrant therefore throws SecurityException on any
        // query of that tree.
        RuntimeEnvironment.getApplication().getSharedPreferences("whatsapp_pref", 0).edit()
                .putString("whatsapp", PhoneStorage.statusesTree().toString()).commit();
        // Built with no intent, so the activity has only the stored preference to go on.
        Activity_Whatsapp_Downloader activity = Robolectric.buildActivity(Activity_Whatsapp_Downloader.class).setup().get();
        TestSupport.waitFor(() -> grid(activity).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.statusesFragment.helpLayout.getVisibility());
        // With the help screen shown, the select button is hidden, so selection mode cannot be
        // entered.
        assertEquals(View.GONE, Activity_Whatsapp_Downloader.selectButton.getVisibility());
    }
}
