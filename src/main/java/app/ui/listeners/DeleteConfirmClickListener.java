/*
 * Opens a confirmation dialog over the status viewer when the delete control is clicked. The
 * deletion itself happens only in the positive-button listener.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.activity.Activity_WPImageViewed;

import java.util.Objects;

/**
 * Asks before acting. "Yes" is wired to DeleteStatusClickListener. "No" is wired to the shared
 * DeleteStatusCancelListener, which only dismisses the dialog.
 */
public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final Activity_WPImageViewed activity;

    public DeleteConfirmClickListener(Activity_WPImageViewed activity_WPImageViewed) {
        this.activity = activity_WPImageViewed;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_WPImageViewed activity_WPImageViewed = this.activity;
        Objects.requireNonNull(activity_WPImageViewed);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity_WPImageViewed);
        builder.setMessage("Are you sure want to delete ?");
        // A new positive listener is built on each click and bound to this activity. The negative
        // button uses one shared instance instead.
        builder.setPositiveButton(R.string.yes, new DeleteStatusClickListener(activity_WPImageViewed));
        builder.setNegativeButton("No", DeleteStatusCancelListener.instance);
        // With cancelable set to false, neither the back key nor a tap outside closes the dialog,
        // so one of the two buttons must be pressed.
        builder.setCancelable(false);
        builder.show();
    }
}
