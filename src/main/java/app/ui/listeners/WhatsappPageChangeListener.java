/*
 * Keeps Activity_Whatsapp_Downloader's tab bar in step with its ViewPager. Page 0 marks statusTab
 * pressed and page 1 marks downloadTab pressed, each swapping the two tab icons. Every page leaves
 * filterSpinner visible. The static selectButton visibility depends on the folder behind the
 * selected page, while pages other than 0 and 1 skip the folder test.
 */
package app.ui.listeners;

import android.os.Environment;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

import java.io.File;

/**
 * On each page selection, updates the tab icons and shows selectButton only when that page's
 * folder has at least one entry.
 */
public class WhatsappPageChangeListener implements ViewPager.OnPageChangeListener {
    public WhatsappPageChangeListener(Activity_Whatsapp_Downloader activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            Activity_Whatsapp_Downloader activity = this.activity;
            activity.downloadTab.setImageDrawable(activity.getDrawable(R.drawable.ic_download_unpress_01_01_01_new));
            Activity_Whatsapp_Downloader statusActivity = this.activity;
            statusActivity.statusTab.setImageDrawable(statusActivity.getDrawable(R.drawable.ic_status_press_01_new));
            this.activity.filterSpinner.setVisibility(View.VISIBLE);
            // Two fixed locations are tried. If the first fixed path exists, the equivalent path
            // built from the external storage root is used. Otherwise the path under Android/Media
            // is taken, and that folder may itself be absent.
            String statusesPath = new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists() ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/" : "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
            File statusesFolder = new File(statusesPath);
            if (!statusesFolder.exists()) {
                Activity_Whatsapp_Downloader.selectButton.setVisibility(View.GONE);
                return;
            }
            // listFiles returns null when the path is not a readable directory, and that case is
            // treated like an empty folder. Hidden entries such as a .nomedia file count toward
            // the total.
            File[] statusFiles = statusesFolder.listFiles();
            if (statusFiles == null || statusFiles.length == 0) {
                Activity_Whatsapp_Downloader.selectButton.setVisibility(View.GONE);
                return;
            }
        } else if (position != 1) {
            this.activity.filterSpinner.setVisibility(View.VISIBLE);
        } else {
            Activity_Whatsapp_Downloader downloadActivity = this.activity;
            downloadActivity.downloadTab.setImageDrawable(downloadActivity.getDrawable(R.drawable.ic_download_press_01_new_wp));
            Activity_Whatsapp_Downloader savedActivity = this.activity;
            savedActivity.statusTab.setImageDrawable(savedActivity.getDrawable(R.drawable.ic_status_unpress_01_new_wp));
            this.activity.filterSpinner.setVisibility(View.VISIBLE);
            // The saved folder is a fixed absolute path under primary storage, not built from
            // getExternalStorageDirectory like the statuses path.
            File savedFolder = new File("/storage/emulated/0/Download/All Video Downloader/WhatsApp/");
            if (!savedFolder.exists()) {
                Activity_Whatsapp_Downloader.selectButton.setVisibility(View.GONE);
                return;
            }
            File[] savedFiles = savedFolder.listFiles();
            if (savedFiles == null || savedFiles.length == 0) {
                Activity_Whatsapp_Downloader.selectButton.setVisibility(View.GONE);
                return;
            }
        }
        // Reached only when the selected page's folder has entries, or for pages other than 0 and
        // 1.
        Activity_Whatsapp_Downloader.selectButton.setVisibility(View.VISIBLE);
    }

    public final Activity_Whatsapp_Downloader activity;
}
