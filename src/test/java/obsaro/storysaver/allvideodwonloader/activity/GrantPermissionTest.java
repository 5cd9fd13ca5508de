/*
 * Tests the permission screen. The allow button requests both storage permissions with code 120,
 * and the test hands a result straight back to onRequestPermissionsResult, since Robolectric only
 * records the request. A denial shows an alert whose positive button opens the app details
 * settings for a result; a grant starts the home screen and shows no alert.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import obsaro.storysaver.allvideodwonloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GrantPermissionTest {

    /**
     * The two storage permissions, matching what the activity requests.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    private final Activity_GrantPermission activity = Robolectric.buildActivity(Activity_GrantPermission.class).setup().get();

    /**
     * Takes the request recorded for the click, checks its code, then calls back with the same
     * code and permissions plus the given results.
     */
    private void allowAnd(int[] results) {
        activity.findViewById(R.id.btn_allow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(120, request.requestCode);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void denialOffersTheSettingsPage() {
        allowAnd(DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The settings page is started for a result, with code 101 and a package URI for this app.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:obsaro.storysaver.allvideodwonloader", settings.intent.getDataString());
        assertEquals(101, settings.requestCode);
    }

    @Test
    public void grantOpensHome() {
        // The permissions are also granted in the shadow application, so any check of the real
        // permission state agrees with the GRANTED results passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        allowAnd(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // No alert of any kind is shown on a grant.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Activity_Downloader_Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
