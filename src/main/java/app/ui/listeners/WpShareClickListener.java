/*
 * Shares the status shown in the viewer straight to WhatsApp. It pauses playback, checks that
 * "com.whatsapp" is installed, and sends an ACTION_SEND intent aimed at that package with a
 * read-granted content URI. Above Android 10 it shares the saved copy in the download folder,
 * first saving one through saveStatus if none exists. Otherwise it shares the original through
 * getCurrentUri. Share failures show "Fail to sharing"; other exits show the not-found toast.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;
import obsaro.storysaver.allvideodwonloader.model.Model_Status;

import java.io.File;
import java.util.ArrayList;

public final class WpShareClickListener implements View.OnClickListener {
    public final Activity_WPImageViewed viewerActivity;

    public WpShareClickListener(Activity_WPImageViewed activity) {
        this.viewerActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Playback is paused before any check, so the media stays paused even when sharing fails.
        if (viewerActivity.mediaPlayer != null && viewerActivity.mediaPlayer.isPlaying()) {
            viewerActivity.mediaPlayer.pause();
        }

        try {
            if (!viewerActivity.isFinishing()) {
                boolean installed = false;

                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which leaves installed false.
                    viewerActivity.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    // WhatsApp is not installed
                }

                if (installed) {
                    ArrayList<Model_Status> list = viewerActivity.statusList;
                    if (list != null && list.size() != 0) {

                        // Above API level Q the original status is never shared directly; the file
                        // shared is the copy in the fixed download folder.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                            // Text after the last "%2F" of the full path, e.g. "a%2Fb%2Fc.jpg"
                            // gives "c.jpg". A path with no "%2F" is used whole.
                            String fileName =
                                    viewerActivity.statusList.get(viewerActivity.viewPager.getCurrentItem()).getFull_path().split("%2F")
                                            [viewerActivity.statusList.get(viewerActivity.viewPager.getCurrentItem()).getFull_path().split("%2F").length - 1];

                            // Whether this copy exists decides between sharing it at once and
                            // saving it first.
                            File savedCopy = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + fileName);

                            if (savedCopy.exists()) {
                                try {
                                    File file = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + fileName);
                                    Uri uri = FileProvider.getUriForFile(viewerActivity, viewerActivity.getPackageName() + ".provider", file);

                                    if (uri != null) {
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        shareIntent.setDataAndType(uri, viewerActivity.getContentResolver().getType(uri));
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                        shareIntent.setPackage("com.whatsapp");
                                        viewerActivity.startActivity(shareIntent);
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // saveStatus takes the activity and the full path and must return
                                // true before the copy is shared; if it returns false, sharing
                                // stops with a toast.
                                if (!viewerActivity.saveStatus(viewerActivity, viewerActivity.statusList.get(viewerActivity.viewPager.getCurrentItem()).getFull_path())) {
                                    Toast.makeText(viewerActivity, "Fail to sharing", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // After a successful save, the viewer swaps its download control
                                // for the delete control. This happens even if sharing the new
                                // copy then fails.
                                viewerActivity.deleteLayout.setVisibility(View.VISIBLE);
                                viewerActivity.downloadLayout.setVisibility(View.GONE);

                                try {
                                    File file = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + fileName);
                                    Uri uri = FileProvider.getUriForFile(viewerActivity, viewerActivity.getPackageName() + ".provider", file);

                                    if (uri != null) {
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        shareIntent.setDataAndType(uri, viewerActivity.getContentResolver().getType(uri));
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                        shareIntent.setPackage("com.whatsapp");
                                        viewerActivity.startActivity(shareIntent);
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // This toast is reached when the URI was null, or when building or
                            // starting the share threw, in either branch.
                            Toast.makeText(viewerActivity, "Fail to sharing", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (new File(viewerActivity.statusList.get(viewerActivity.viewPager.getCurrentItem()).getFull_path()).exists()) {
                            Uri uri = viewerActivity.getCurrentUri();
                            if (uri != null) {
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                shareIntent.setDataAndType(uri, viewerActivity.getContentResolver().getType(uri));
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                shareIntent.setPackage("com.whatsapp");
                                viewerActivity.startActivity(shareIntent);
                                return;
                            }
                        }

                        // Below Android 11, a missing file or a null URI ends here.
                        Toast.makeText(viewerActivity, "Fail to sharing", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This toast is reached when WhatsApp is absent, when the activity is finishing, when the
        // list is null or empty, or when an exception reached the outer catch.
        Toast.makeText(
                viewerActivity,
                "Can't find Whatsapp, please download and try it again",
                Toast.LENGTH_SHORT
        ).show();
    }
}
