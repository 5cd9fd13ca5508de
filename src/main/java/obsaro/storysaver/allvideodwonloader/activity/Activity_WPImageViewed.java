/*
 * Shows a swipeable pager of status media. Its list is one of two static adapter lists, chosen by
 * the "SAVED" extra, and it opens at the "pos" extra. Each page is an image fragment given its
 * item's full path. The name label and the swap between the delete and save buttons depend on the
 * "del" extra and on whether a same-named file already exists in the fixed download folder.
 * saveStatus copies a content URI into that folder and asks the media scanner to index it.
 * shareFile shares either that copy or the source file, depending on the API level. A video view
 * with a seek bar overlays the pager, and a back press closes that overlay before it closes the
 * activity.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;

import app.model.ImageModel;
import app.media.MediaUtils;
import app.ui.listeners.WPImagePageChangeListener;
import app.ui.listeners.WPImageShareClickListener;
import app.ui.listeners.WpShareClickListener;
import app.ui.listeners.PlayPauseClickListener;
import app.ui.listeners.WpImageBackClickListener;
import app.ui.listeners.DeleteConfirmClickListener;
import app.ui.listeners.WpSaveClickListener;
import app.ui.listeners.MediaPreparedListener;
import app.status.ui.WhatsappPictureAdapter;
import app.status.ui.WhatsappSavedAdapter;
import app.status.ui.StoryPagerAdapter;
import app.download.ShowImageFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class Activity_WPImageViewed extends AppCompatActivity implements ImageModel {

    /**
     * deleteLayout and downloadLayout are always toggled as a pair in this class: one is made
     * visible while the other is hidden.
     */
    public LinearLayout deleteLayout;
    public LinearLayout downloadLayout;
    public TextView nameText;
    public TextView currentText;
    /**
     * Page index from the "pos" extra, 0 by default. It is used once, to pick the pager's starting
     * page.
     */
    public int position;
    /**
     * From the "SAVED" extra. True selects the saved adapter list, false the picture adapter list.
     */
    public boolean isSaved;
    /**
     * Mode from the "del" extra. onCreate sets it to an empty string when the extra is missing.
     */
    public String delExtra;
    public LinearLayout viewDownloadLayout;
    public ViewPager viewPager;
    public ImageView pauseButton;
    public LinearLayout videoLayout;

    public LinearLayout seekLayout;
    public SeekBar seekBar;
    /**
     * Starts empty and is replaced by the chosen adapter list when that list is non-empty. The
     * field then refers to the same list object, so changes made to the adapter list show up here.
     */
    public ArrayList<Model_Status> statusList = new ArrayList<>();
    public VideoView videoView;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static Activity_WPImageViewed instance;
    public int extraIndex;
    public int extraCount;
    public MediaPlayer mediaPlayer;
    public int seekPosition, currentPosition, duration;

    @Override
    public void onBackPressed() {
        // While the video overlay is visible, back only closes it. The video and seek views hide,
        // the pager and its action bar return, playback stops if it is running, and the activity
        // stays open.
        if (this.videoLayout.getVisibility() == View.VISIBLE) {
            this.videoLayout.setVisibility(View.GONE);
            this.videoView.setVisibility(View.GONE);
            this.viewPager.setVisibility(View.VISIBLE);
            this.viewDownloadLayout.setVisibility(View.VISIBLE);
            this.seekLayout.setVisibility(View.GONE);
            if (this.videoView.isPlaying()) {
                this.videoView.stopPlayback();
                return;
            }
            return;
        }
        // Reached only when the overlay is hidden. A shared counter is incremented before the
        // activity finishes.
        MediaUtils.viewerCloseCount++;
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewimage_pager);
        instance = this;
        this.downloadLayout = (LinearLayout) findViewById(R.id.download);
        this.viewDownloadLayout = (LinearLayout) findViewById(R.id.view_download);
        this.nameText = (TextView) findViewById(R.id.txtname);
        this.deleteLayout = (LinearLayout) findViewById(R.id.delete);
        this.videoView = (VideoView) findViewById(R.id.videoview);
        this.videoView.setOnPreparedListener(new MediaPreparedListener(this));
        this.videoLayout = (LinearLayout) findViewById(R.id.llvideo);
        this.seekLayout = (LinearLayout) findViewById(R.id.llseek);
        this.seekBar = (SeekBar) findViewById(R.id.seekbar);
        this.currentText = (TextView) findViewById(R.id.current);
        this.pauseButton = (ImageView) findViewById(R.id.pause);
        try {
            this.position = getIntent().getIntExtra("pos", 0);
            this.isSaved = getIntent().getBooleanExtra("SAVED", false);
            this.delExtra = getIntent().getStringExtra("del");
            // Only an exact "del" shows the delete button, and any other non-null value shows the
            // save button. Without the extra, both keep their layout state.
            if (this.delExtra != null) {
                if (this.delExtra.equals("del")) {
                    this.deleteLayout.setVisibility(View.VISIBLE);
                    this.downloadLayout.setVisibility(View.GONE);
                } else {
                    this.deleteLayout.setVisibility(View.GONE);
                    this.downloadLayout.setVisibility(View.VISIBLE);
                }
            }
            // Without the extra, "" stands for no mode, so the checks below and the page listener
            // can read it.
            if (this.delExtra == null) {
                this.delExtra = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If the chosen adapter list is null or empty, statusList stays the empty list and the
            // pager gets no pages.
            if (this.isSaved) {
                if (!(WhatsappSavedAdapter.savedList == null || WhatsappSavedAdapter.savedList.size() == 0)) {
                    this.statusList = WhatsappSavedAdapter.savedList;
                }
            } else {
                if (!(WhatsappPictureAdapter.statusList == null || WhatsappPictureAdapter.statusList.size() == 0)) {
                    this.statusList = WhatsappPictureAdapter.statusList;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.deleteLayout.setOnClickListener(new DeleteConfirmClickListener(this));
        findViewById(R.id.back).setOnClickListener(new WpImageBackClickListener(this));
        findViewById(R.id.share).setOnClickListener(new WPImageShareClickListener(this));
        this.pauseButton.setOnClickListener(new PlayPauseClickListener(this));
        this.downloadLayout.setOnClickListener(new WpSaveClickListener(this));
        findViewById(R.id.re_post).setOnClickListener(new WpShareClickListener(this));
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        ArrayList<Fragment> pageFragments = new ArrayList<>();
        // One fragment per item, in list order, so a page index equals a list index. The
        // getCurrentItem lookups below and in getCurrentUri depend on this.
        if (!(this.statusList == null || this.statusList.size() == 0)) {
            for (int i = 0; i < this.statusList.size(); i++) {
                ShowImageFragment showImageFragment = new ShowImageFragment();
                pageFragments.add(showImageFragment);
                Bundle bundle = new Bundle();
                // Each fragment receives its item's full path under the "url" key.
                bundle.putString("url", this.statusList.get(i).getFull_path());
                showImageFragment.setArguments(bundle);
            }
        }
        this.viewPager.setAdapter(new StoryPagerAdapter(getSupportFragmentManager(), pageFragments));
        // The start page is set after the adapter is attached, because the pager needs its pages
        // before it can select one.
        this.viewPager.setCurrentItem(this.position);
        if (!(this.statusList == null || this.statusList.size() == 0)) {
            // The label and the button swap run only when a mode was given. With an empty mode,
            // both keep the state set above.
            if (!this.delExtra.equals("")) {
                if (!this.delExtra.equals("")) {
                    // In "del" mode the name is the plain file name. Otherwise it is the last
                    // "%2F"-separated segment of the path, e.g. "a%2Fb%2Fc.jpg" gives "c.jpg".
                    if (this.delExtra.equals("del")) {
                        // Reads the page chosen by setCurrentItem, so the label names the starting
                        // item.
                        File file = new File(this.statusList.get(this.viewPager.getCurrentItem()).getFull_path());
                        this.nameText.setText(file.getName());
                        // A same-named file already in the download folder shows delete instead of
                        // save. For example, a status "x.jpg" that is already there shows delete.
                        if (!new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/", file.getName()).exists()) {
                            this.deleteLayout.setVisibility(View.GONE);
                            this.downloadLayout.setVisibility(View.VISIBLE);
                        } else {
                            this.deleteLayout.setVisibility(View.VISIBLE);
                            this.downloadLayout.setVisibility(View.GONE);
                        }
                    } else {
                        String[] split = this.statusList.get(this.viewPager.getCurrentItem()).getFull_path().split("%2F");
                        String fileName = split[split.length - 1];
                        this.nameText.setText(fileName);
                        if (!new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/", fileName).exists()) {
                            this.deleteLayout.setVisibility(View.GONE);
                            this.downloadLayout.setVisibility(View.VISIBLE);
                        } else {
                            this.deleteLayout.setVisibility(View.VISIBLE);
                            this.downloadLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // From here on, page changes are handled by a listener that receives this activity.
        this.viewPager.setOnPageChangeListener(new WPImagePageChangeListener( this));
    }

    /**
     * sourceUri must be a URI string, because it is opened through the content resolver. The
     * copy goes to the WhatsApp folder under the last "%2F" segment of that string. Returns false on
     * IOException.
     */
    public boolean saveStatus(Context context, String sourceUri) {
        // The target folder is created on demand before the copy.
        if (!new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/").exists()) {
            new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/").mkdirs();
        }
        // The file name is the last "%2F"-separated segment of the source path
        String[] split = sourceUri.split("%2F");
        String fileName = split[split.length - 1];
        // An existing file of the same name is overwritten, because the output stream is opened in
        // "w" mode.
        Uri targetUri = Uri.fromFile(new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + fileName));
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(Uri.parse(sourceUri));
            outputStream = context.getContentResolver().openOutputStream(targetUri, "w");
            byte[] buffer = new byte[1024];
            while (true) {
                // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream. A
                // zero-byte read also ends the loop.
                int bytesRead = inputStream.read(buffer);
                if (bytesRead <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, bytesRead);
            }
            inputStream.close();
            outputStream.flush();
            outputStream.close();
            // The scanner broadcast lets media apps see the new file. It is sent only after the
            // output has been flushed and closed.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(targetUri);
            context.sendBroadcast(intent);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught here. Other exceptions, such as a SecurityException from
            // the content resolver, propagate to the caller.
            return false;
        } finally {
            // After a finished copy both are closed already; after an error this closes them.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }



    /**
     * Builds a FileProvider URI for the current page's file. The authority is the package name
     * plus ".provider", which has to match the provider the app declares.
     */
    public final Uri getCurrentUri() {
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(this.statusList.get(this.viewPager.getCurrentItem()).getFull_path()));
    }

    /**
     * mimeType becomes the intent type. Every branch attaches the file's FileProvider URI as the
     * stream and the same promotional text built from the package name.
     */
    public void shareFile(String mimeType, String sourcePath) {
        // Above API 29 the copy in the app's folder is shared, and it is saved first if it is
        // missing. On API 29 and below the source file itself is shared.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            String[] split = sourcePath.split("%2F");
            String fileName = split[split.length - 1];
            // If the copy already exists, it is shared directly without copying again.
            if (new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + fileName).exists()) {
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType(mimeType);
                    File sharedFile = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + fileName);
                    StringBuilder authorityBuilder = new StringBuilder();
                    authorityBuilder.append(getPackageName());
                    authorityBuilder.append(".provider");
                    Uri shareUri = FileProvider.getUriForFile(this, authorityBuilder.toString(), sharedFile);
                    StringBuilder textBuilder = new StringBuilder();
                    textBuilder.append("Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=");
                    textBuilder.append(getPackageName());
                    shareIntent.putExtra("android.intent.extra.TEXT", textBuilder.toString());
                    shareIntent.putExtra("android.intent.extra.STREAM", shareUri);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // If the save fails, nothing is shared and the buttons stay as they were. On
                    // success the buttons switch to delete, because the file now exists in the
                    // folder.
                    if (!saveStatus(this, sourcePath)) {
                        return;
                    }
                    this.deleteLayout.setVisibility(View.VISIBLE);
                    this.downloadLayout.setVisibility(View.GONE);
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType(mimeType);
                    File sharedFile = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + fileName);
                    StringBuilder authorityBuilder = new StringBuilder();
                    authorityBuilder.append(getPackageName());
                    authorityBuilder.append(".provider");
                    Uri shareUri = FileProvider.getUriForFile(this, authorityBuilder.toString(), sharedFile);
                    StringBuilder textBuilder = new StringBuilder();
                    textBuilder.append("Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=");
                    textBuilder.append(getPackageName());
                    shareIntent.putExtra("android.intent.extra.TEXT", textBuilder.toString());
                    shareIntent.putExtra("android.intent.extra.STREAM", shareUri);

                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // Unlike the branches above, this one has no catch. An IllegalArgumentException from
            // getUriForFile, for a path outside the provider's roots, propagates to the caller.
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType(mimeType);
            File sharedFile = new File(sourcePath);
            StringBuilder authorityBuilder = new StringBuilder();
            authorityBuilder.append(getPackageName());
            authorityBuilder.append(".provider");
            Uri shareUri = FileProvider.getUriForFile(this, authorityBuilder.toString(), sharedFile);
            StringBuilder textBuilder = new StringBuilder();
            textBuilder.append("Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=");
            textBuilder.append(getPackageName());
            shareIntent.putExtra("android.intent.extra.TEXT", textBuilder.toString());
            shareIntent.putExtra("android.intent.extra.STREAM", shareUri);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
    }

    /**
     * Creates missing parent folders and an empty target, then copies all bytes through file
     * channels that try-with-resources closes. The toast and the button swap happen only when the
     * source has data; an empty source leaves an empty target with no feedback.
     */
    public void copyFile(File sourceFile, File targetFile) throws IOException {
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }
        if (!targetFile.exists()) {
            targetFile.createNewFile();
        }
        try (FileChannel sourceChannel = new FileInputStream(sourceFile).getChannel();
             FileChannel targetChannel = new FileOutputStream(targetFile).getChannel()) {
            if (!(sourceChannel == null || sourceChannel.size() == 0)) {
                targetChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
                Toast.makeText(this, "Status Saved",Toast.LENGTH_SHORT).show();
                this.deleteLayout.setVisibility(View.VISIBLE);
                this.downloadLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each directory is rebuilt under targetDir by recursing into its children; each file goes to
     * copyFile. For example, "/a/dir" with child "x.jpg" and target "/b" copies to "/b/dir/x.jpg".
     * An exception, including a null child list, ends only that call's subtree after being logged.
     */
    public void copyRecursively(String sourcePath, String targetDir) {
        try {
            File file = new File(sourcePath);
            File targetFile = new File(targetDir, file.getName());
            if (file.isDirectory()) {
                String[] list = file.list();
                for (String childName : list) {
                    copyRecursively(new File(file, childName).getPath(), targetFile.getPath());
                }
                return;
            }
            copyFile(file, targetFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The millisecond count is cast to int before the split, and hours appear only when non-zero.
     * For example, 3725000 gives hours 1, minutes 62 % 60 = 2 and seconds 5000 / 1000 = 5, so
     * "01:02:05"; 125000 gives "02:05".
     */
    public String formatTime(long durationMillis) {
        int millis = (int) durationMillis;
        int hours = millis / 3600000;
        int minutes = (millis / 60000) % 60;
        int seconds = (millis % 60000) / 1000;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped only while the video view is showing.
        if (this.videoView.getVisibility() == View.VISIBLE) {
            this.videoView.stopPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the video view is visible on resume, playback restarts and the button shows the pause
        // icon to match.
        if (this.videoView.getVisibility() == View.VISIBLE) {
            this.pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
            this.videoView.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
