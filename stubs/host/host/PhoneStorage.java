// Stand-in for the host's part: the phone's shared storage, WhatsApp's status folder and its tree URI.
package host;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's shared storage as the host gives it: the real folder /storage/emulated/0 (which the
 * code names) as Environment's storage directory and the primary storage volume, WhatsApp's status
 * folder, and the tree URI of that folder that the folder picker returns. A phone's shared storage ignores the case of names, and the app names the
 * folder "Android/Media/com.whatsapp/Whatsapp/..."; links under those spellings stand in for that.
 */
public final class PhoneStorage {
    public static final File ROOT = new File("/storage/emulated/0");
    public static final String STATUSES_PATH = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static final File STATUSES = new File(ROOT, STATUSES_PATH);

    private PhoneStorage() {
    }

    /** Makes the root and mounts it as Environment's storage directory and the primary volume. */
    public static File mount() {
        ROOT.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).resetStorageVolumeList();
        shadowOf(storage).addStorageVolume(new StorageVolume.Builder("emulated;0", ROOT, "Internal shared storage",
                UserHandle.of(0), Environment.MEDIA_MOUNTED).setPrimary(true).setEmulated(true).build());
        return ROOT;
    }

    /** The tree URI a user's pick of the status folder in the folder picker gives. */
    public static Uri statusesTree() {
        return DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:" + STATUSES_PATH);
    }

    /** Makes the (empty) status folder and the other spellings of its path. */
    public static File makeStatuses() throws IOException {
        STATUSES.mkdirs();
        // Only these two other spellings resolve here. A phone's shared storage matches names in
        // any letter case, so other spellings that would work there fail in this stub.
        link(new File(ROOT, "Android/Media"), "media");
        link(new File(ROOT, "Android/media/com.whatsapp/Whatsapp"), "WhatsApp");
        return STATUSES;
    }

    /** Removes WhatsApp's folder and the links. */
    public static void removeWhatsApp() {
        new File(ROOT, "Android/Media").delete();
        new File(ROOT, "Android/media/com.whatsapp/Whatsapp").delete();
        delete(new File(ROOT, "Android/media/com.whatsapp"));
    }

    private static void link(File alias, String target) throws IOException {
        if (!Files.isSymbolicLink(alias.toPath())) {
            Files.createSymbolicLink(alias.toPath(), new File(target).toPath());
        }
    }

    private static void delete(File file) {
        File[] children = Files.isSymbolicLink(file.toPath()) ? null : file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
