/*
 * Tests the splash screen. It fetches four ad unit ids and stores them in the "ps" preferences,
 * then after a delay finishes and starts either the home screen or the permission screen,
 * depending on whether the storage permissions are held.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import obsaro.storysaver.allvideodwonloader.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private Intent start() {
        SharedPreferences ps = RuntimeEnvironment.getApplication().getSharedPreferences("ps", 0);
        Activity_SplashScreen splash = Robolectric.buildActivity(Activity_SplashScreen.class).setup().get();
        // The banner id is polled for because the fetch finishes off the main thread; all four ids
        // are then compared.
        TestSupport.waitFor(() -> ps.contains("Admob_banner_Id"));
        assertEquals("ca-app-pub-3940256099942544/1033173712", ps.getString("Admob_interstitial_Id", null));
        assertEquals("ca-app-pub-3940256099942544/2247696110", ps.getString("Admob_native_Id", null));
        assertEquals("ca-app-pub-3940256099942544/3419835294", ps.getString("Admob_open_Id", null));
        assertEquals("ca-app-pub-3940256099942544/6300978111", ps.getString("Admob_banner_Id", null));
        // Advancing the main looper by 3 s runs the delayed navigation, after which the splash is
        // finishing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void storesAdIdsAndOpensHomeWhenPermissionsHeld() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        assertEquals(Activity_Downloader_Main.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void opensPermissionScreenWithoutPermissions() {
        // No permissions are granted here, so the permission screen opens.
        assertEquals(Activity_GrantPermission.class.getName(), start().getComponent().getClassName());
    }
}
