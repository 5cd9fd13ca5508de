package app.download;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.media.MediaUtils;

import java.io.File;

/**
 * Share button of the result card on the Facebook or the Instagram screen: sends the screen's last
 * downloaded file through the system chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final FacebookDownloadFragment facebookFragment;
    public final InstagramFragment instagramFragment;

    public ShareClickListener(FacebookDownloadFragment fragment) {
        this.facebookFragment = fragment;
        this.instagramFragment = null;
    }

    public ShareClickListener(InstagramFragment fragment) {
        this.facebookFragment = null;
        this.instagramFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each screen keeps the path of its last finished download in its own field.
        Fragment fragment = facebookFragment != null ? facebookFragment : instagramFragment;
        String path = facebookFragment != null ? facebookFragment.savedFilePath : instagramFragment.savedFilePath;
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType(MediaUtils.getMimeType(path));
            // The authority "<package>.provider" must match the app's FileProvider.
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(fragment.getActivity(), fragment.getActivity().getPackageName() + ".provider", new File(path)));
            fragment.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
