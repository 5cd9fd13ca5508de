/*
 * Click handler that asks the system for read and write external storage permissions in one
 * request. The answer returns to Activity_GrantPermission's permission result handling, tagged
 * with its PERMISSION_CODE.
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.app.ActivityCompat;

import obsaro.storysaver.allvideodwonloader.activity.Activity_GrantPermission;

import java.util.Objects;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public PermissionRequestClickListener(Activity_GrantPermission activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity_GrantPermission activity = this.activity;
        Objects.requireNonNull(activity);
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, Activity_GrantPermission.PERMISSION_CODE);
    }

    public final Activity_GrantPermission activity;
}
