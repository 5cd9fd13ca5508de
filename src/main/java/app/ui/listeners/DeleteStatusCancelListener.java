package app.ui.listeners;

import android.content.DialogInterface;

import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;

public final class DeleteStatusCancelListener implements DialogInterface.OnClickListener {
    /**
     * Shared stateless instance. It dismisses the dialog whatever button index arrives in which.
     */
    public static final DeleteStatusCancelListener instance = new DeleteStatusCancelListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity_WPImageViewed activity_WPImageViewed = Activity_WPImageViewed.instance;
        dialogInterface.dismiss();
    }
}
