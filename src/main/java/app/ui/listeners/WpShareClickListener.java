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

/**
 * Shares the status shown in the pager directly with the com.whatsapp package. On newer releases
 * it first saves a copy to the download folder if none exists. Every path that does not start an
 * activity ends in a toast.
 */
public final class WpShareClickListener implements View.OnClickListener {
    public final Activity_WPImageViewed activity;

    public WpShareClickListener(Activity_WPImageViewed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity_WPImageViewed a = activity;

        // Paused before handing off, so audio does not keep playing behind the receiving app.
        if (a.mediaPlayer != null && a.mediaPlayer.isPlaying()) {
            a.mediaPlayer.pause();
        }

        try {
            if (!a.isFinishing()) {
                boolean installed = false;

                try {
                    // Throws NameNotFoundException when the package is absent, which leaves
                    // installed false.
                    a.getPackageManager().getPackageInfo("com.whatsapp", 128);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    // WhatsApp is not installed
                }

                if (installed) {
                    ArrayList<Model_Status> list = a.statusList;
                    if (list != null && list.size() != 0) {

                        // Above API 29 the share uses the copy under the app's Download folder.
                        // Older releases share the status file itself, but only if it still
                        // exists.
                        if (Build.VERSION.SDK_INT > 29) {

                            // Text after the last "%2F" of the full path, e.g. "a%2Fb%2Fc.jpg"
                            // gives "c.jpg". A path with no "%2F" is used whole.
                            String fileName =
                                    a.statusList.get(a.viewPager.getCurrentItem()).getFull_path().split("%2F")
                                            [a.statusList.get(a.viewPager.getCurrentItem()).getFull_path().split("%2F").length - 1];

                            File f = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + fileName);

                            if (f.exists()) {
                                try {
                                    File file = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + fileName);
                                    Uri uri = FileProvider.getUriForFile(a, a.getPackageName() + ".provider", file);

                                    if (uri != null) {
                                        Intent i = new Intent();
                                        i.setAction(Intent.ACTION_SEND);
                                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        i.setDataAndType(uri, a.getContentResolver().getType(uri));
                                        i.putExtra(Intent.EXTRA_STREAM, uri);
                                        i.setPackage("com.whatsapp");
                                        a.startActivity(i);
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // No local copy yet: save the status, switch the icons to the
                                // saved state, then share the new copy from the same folder and
                                // name.
                                if (!a.saveStatus(a, a.statusList.get(a.viewPager.getCurrentItem()).getFull_path())) {
                                    Toast.makeText(a, "Fail to sharing", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                a.deleteLayout.setVisibility(View.VISIBLE);
                                a.downloadLayout.setVisibility(View.GONE);

                                try {
                                    File file = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/" + fileName);
                                    Uri uri = FileProvider.getUriForFile(a, a.getPackageName() + ".provider", file);

                                    if (uri != null) {
                                        Intent i = new Intent();
                                        i.setAction(Intent.ACTION_SEND);
                                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        i.setDataAndType(uri, a.getContentResolver().getType(uri));
                                        i.putExtra(Intent.EXTRA_STREAM, uri);
                                        i.setPackage("com.whatsapp");
                                        a.startActivity(i);
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            Toast.makeText(a, "Fail to sharing", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (new File(a.statusList.get(a.viewPager.getCurrentItem()).getFull_path()).exists()) {
                            Uri uri = a.getCurrentUri();
                            if (uri != null) {
                                Intent i = new Intent();
                                i.setAction(Intent.ACTION_SEND);
                                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                i.setDataAndType(uri, a.getContentResolver().getType(uri));
                                i.putExtra(Intent.EXTRA_STREAM, uri);
                                i.setPackage("com.whatsapp");
                                a.startActivity(i);
                                return;
                            }
                        }

                        Toast.makeText(a, "Fail to sharing", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when the package is missing, the activity is finishing, the list is null or
        // empty, or an exception escaped above.
        Toast.makeText(
                a,
                "Can't find Whatsapp, please download and try it again",
                Toast.LENGTH_SHORT
        ).show();
    }
}
