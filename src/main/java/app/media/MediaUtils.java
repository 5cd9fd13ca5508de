/*
 * Static values shared across screens: toast-shown flags, counters, the current filter, source and
 * file name. Two helpers: one looks up a MIME type from a URL's extension, the other tests whether
 * a string holds a usable value.
 */
package app.media;

import android.webkit.MimeTypeMap;

public class MediaUtils {

    public static boolean fbDuplicateToastShown = false;
    public static int interstitialCounter = 0;
    public static int viewerCloseCount = 0;
    public static boolean instaDuplicateToastShown = false;
    public static String statusFilter = "";
    public static String currentSource;
    public static String currentFileName = "";

    /**
     * Maps the URL's extension through the platform MIME table; for ".../clip.mp4" the extension
     * is "mp4" and the result is "video/mp4". It returns null when the extension is unknown to the
     * table.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * True for null, an empty string, "null" in any case, or exactly "0"; "00" or " 0" count as
     * valid.
     */
    public static boolean isInvalidValue(String value) {

        if (value == null || value.length() == 0 || value.equalsIgnoreCase("null")
                || value.equalsIgnoreCase("0"))
            return true;
        return false;
    }
}
