package app.media;

import android.webkit.MimeTypeMap;

public class MediaUtils {

    public static boolean isAdShown = false;
    public static int retryCount = 0;
    public static int downloadCount = 0;
    public static boolean isRunning = false;
    public static String lastUrl = "";
    public static String currentTitle;
    public static String currentPath = "";

    /**
     * Returns null when the URL has no extension or the extension maps to no known MIME type.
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
     * The literal strings "null" and "0", in any case, count as invalid just like null or empty.
     */
    public static boolean isInvalidValue(String value) {

        if (value == null || value.length() == 0 || value.equalsIgnoreCase("null")
                || value.equalsIgnoreCase("0"))
            return true;
        return false;
    }
}
