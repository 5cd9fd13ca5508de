package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog2) {
        this.dialog = dialog2;
    }

    public final void onClick(View it) {
        Dialog dialog2 = this.dialog;
        ImageView imageView = Activity_Whatsapp_Downloader.selectAllButton;
        // A null dialog is ignored; errors while dismissing, such as a window already gone, are
        // only logged.
        if (dialog2 != null) {
            try {
                if (dialog2.isShowing()) {
                    dialog2.dismiss();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
