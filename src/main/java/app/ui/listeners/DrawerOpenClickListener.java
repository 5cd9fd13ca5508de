package app.ui.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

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
        DrawerLayout drawer = activity.drawerLayout;

        // Throws an IllegalArgumentException that names the gravity when the layout has no drawer
        // on the start edge.
        drawer.openDrawer(GravityCompat.START);
    }
}
