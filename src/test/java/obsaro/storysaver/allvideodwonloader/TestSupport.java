/*
 * Every member is static, and the private constructor stops instances. storage() must run before
 * code writes under external storage: it creates the real folder, points the shadow Environment at
 * it as mounted, and empties the app folder through delete. serverRequests reads the server's
 * requests.log afresh on each call, so tests note the length before a step and compare only the
 * part added after it.
 */
package obsaro.storysaver.allvideodwonloader;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: waiting for replies that arrive from other threads, the device's storage
 * root that the code names, and what the stand-in server (stubs/server) received.
 */
public final class TestSupport {

    public static final File STORAGE = new File("/storage/emulated/0");
    /**
     * The app folder the code writes under; each saver keeps its own subfolder here.
     */
    public static final File APP_DIR = new File(STORAGE, "Download/All Video Downloader");
    private static final File SERVER_STATE = new File("target/stub-server");

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds, failing after 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline, not looper time, because the replies come from real background
        // threads.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 20 s");
            }
            // Runs main-thread work those threads have posted, then sleeps 20 ms so the threads
            // can move on before the next check.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Points Environment at /storage/emulated/0 (a real folder here) and empties the app's folder. */
    public static File storage() {
        STORAGE.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        delete(APP_DIR);
        return STORAGE;
    }

    /**
     * Depth-first, because File.delete fails on a non-empty folder; a plain or missing file gives
     * null from listFiles and is simply deleted.
     */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** The stand-in server's log of requests, one JSON line each ("" before the first). */
    public static String serverRequests() throws IOException {
        File log = new File(SERVER_STATE, "requests.log");
        // A missing log means nothing has been received yet.
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    public static File serverState() {
        return SERVER_STATE;
    }
}
