// The start: runs the app in its host, Robolectric, from its launcher to the home screen.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.activity.Activity_SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

/**
 * The start: the app in its host, Robolectric, doing only the host's part. It gives the phone's
 * storage (/storage/emulated/0 with WhatsApp's status folder holding two pictures), the documents
 * provider Android provides for it, and the storage permissions; starts the launcher
 * Activity_SplashScreen; runs the main looper (its clock kept with the real one, so the ads config
 * request to the stand-in server can answer) until the splash hands over; starts that screen,
 * prints which activity shows and writes a picture of it to target/home.png. Run only when named:
 * stubs/server/run.sh mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        PhoneStorage.mount();
        File statuses = PhoneStorage.makeStatuses();
        try {
            for (String name : new String[] {"alice.png", "story1.png"}) {
                Files.copy(new File("stubs/server/data", name).toPath(), new File(statuses, name).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
            Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

            Activity splash = Robolectric.buildActivity(Activity_SplashScreen.class).setup().get();
            System.out.println("Started " + splash.getClass().getName());
            Intent next = null;
            for (int step = 0; next == null && step < 600; step++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                next = shadowOf(splash).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError("the splash did not hand over within 30 s");
            }
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(screen, next).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("Showing " + shown.getClass().getName());

            View decor = shown.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File picture = new File("target/home.png");
            try (OutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote " + picture.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        } finally {
            PhoneStorage.removeWhatsApp();
        }
    }
}
