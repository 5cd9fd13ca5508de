package app.download;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the Facebook_Saver grid (FacebookDownloadsFragment) newest first, by last-modified time.
 * Stateless: use INSTANCE.
 */
public final class FacebookFileComparator implements Comparator<File> {
    public static final FacebookFileComparator INSTANCE = new FacebookFileComparator();

    @Override
    public final int compare(File f1, File f2) {
        return Long.valueOf(f2.lastModified()).compareTo(Long.valueOf(f1.lastModified()));
    }
}
