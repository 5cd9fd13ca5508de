/*
 * Closes a given dialog when a view is clicked. A null dialog, or one that is not showing, is left
 * alone, and any exception from dismiss is printed and ignored.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener
{
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        Dialog d = dialog;
        if (d != null) {
            try {
                if (d.isShowing()) {
                    d.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
