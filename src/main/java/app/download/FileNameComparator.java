package app.download;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the Insta_Saver grid (InstaDownloadFragment) newest first, by last-modified time.
 * Stateless: use INSTANCE.
 */
public final class FileNameComparator implements Comparator<File> {
    public static final FileNameComparator INSTANCE = new FileNameComparator();

    @Override
    public final int compare(File f1, File f2) {
        return Long.valueOf(f2.lastModified()).compareTo(Long.valueOf(f1.lastModified()));
    }
}
