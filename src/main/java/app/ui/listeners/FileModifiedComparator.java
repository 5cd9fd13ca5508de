/*
 * Orders File objects by last-modified time, newest first; it is a raw Comparator, so every
 * element must be a File.
 */
package app.ui.listeners;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator {
    // newest file first
    @Override
    public final int compare(Object left, Object right) {
        File f1 = (File) left;
        File f2 = (File) right;
        // Comparing f2 to f1 reverses the natural order, so times 200 and 100 put the 200 file
        // first. A file whose time reads 0 sorts last.
        return Long.valueOf(f2.lastModified()).compareTo(Long.valueOf(f1.lastModified()));
    }

    public static final FileModifiedComparator INSTANCE = new FileModifiedComparator();
}
