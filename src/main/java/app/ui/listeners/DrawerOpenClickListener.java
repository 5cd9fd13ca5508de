package app.ui.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Downloader_Main;

public final class DrawerOpenClickListener implements View.OnClickListener
{
    public final Activity_Downloader_Main activity;

    public DrawerOpenClickListener(Activity_Downloader_Main activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // Throws an IllegalArgumentException that names the gravity when the layout has no drawer
        // on the start edge.
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
