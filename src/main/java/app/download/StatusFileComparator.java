package app.download;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the full list of saved statuses (DownloadsFragment) newest first, by last-modified time.
 * Stateless: use INSTANCE.
 */
public final class StatusFileComparator implements Comparator<File> {
    public static final StatusFileComparator INSTANCE = new StatusFileComparator();

    @Override
    public final int compare(File f1, File f2) {
        return Long.valueOf(f2.lastModified()).compareTo(Long.valueOf(f1.lastModified()));
    }
}
