/*
 * Shows an allow button whose listener requests storage access; the answer arrives in
 * onRequestPermissionsResult. If both permissions are held, the home screen opens straight away.
 * Otherwise a non-cancelable dialog offers the system settings page, and the return from that page
 * is checked again in onActivityResult. openHome is the only way forward, and it always finishes
 * this screen.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import obsaro.storysaver.allvideodwonloader.R;

import app.ui.listeners.DialogCancelListener;
import app.ui.listeners.PermissionRequestClickListener;
import app.ui.listeners.SettingsDialogClickListener;

/**
 * Asks for the two storage permissions. Once both are held the home screen opens; a refusal
 * offers this app's system settings page.
 */
public class Activity_GrantPermission extends AppCompatActivity {
    /**
     * The request code PermissionRequestClickListener asks with.
     */
    public static int PERMISSION_CODE = 120;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_grant_permission);
        findViewById(R.id.btn_allow).setOnClickListener(new PermissionRequestClickListener(this));
    }

    public boolean hasStoragePermissions() {
        // READ and WRITE must both be granted. Holding only one counts as not granted and leads to
        // the settings dialog.
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public void openHome() {
        startActivity(new Intent(this, Activity_Downloader_Main.class));
        // Finishing removes this screen from the back stack, so pressing back on the home screen
        // does not return here.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are left to the superclass call above.
        if (requestCode != PERMISSION_CODE) {
            return;
        }
        // The current grant state is read again instead of grantResults, so a permission granted
        // earlier also counts.
        if (hasStoragePermissions()) {
            openHome();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_required);
        builder.setMessage(R.string.permission_settings_message);
        // The settings page comes back to onActivityResult with request code 101.
        builder.setPositiveButton(R.string.open_settings, new SettingsDialogClickListener(this));
        builder.setNegativeButton(R.string.cancel, DialogCancelListener.INSTANCE);
        // Back and outside taps cannot dismiss the dialog, so the user must pick either settings
        // or cancel.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The settings page returns no result code, so the permissions themselves are checked.
        if (requestCode == 101 && hasStoragePermissions()) {
            openHome();
        }
    }
}
