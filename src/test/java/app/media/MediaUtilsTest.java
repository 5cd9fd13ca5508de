/*
 * Checks two static MediaUtils helpers. getMimeType maps the extension of a path or URL to a MIME
 * type, ignoring a query and fragment, and returns null when no type is found. isInvalidValue
 * rejects null, empty, "null" in any case, and "0".
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {

    @Test
    public void mimeTypeComesFromTheExtensionOfPathOrUrl() {
        assertEquals("video/mp4", MediaUtils.getMimeType("https://www.facebook.com/media/clip.mp4?x=1#t"));
        assertEquals("image/png", MediaUtils.getMimeType("/storage/emulated/0/Download/All Video Downloader/Insta_Saver/story_3001.png"));
        assertEquals("audio/mpeg", MediaUtils.getMimeType("/sdcard/clip.mp3"));
        assertNull(MediaUtils.getMimeType("/sdcard/noextension"));
        assertNull(MediaUtils.getMimeType("/sdcard/clip.unknownext"));
        // A space in the name gives null even though the extension is known.
        assertNull(MediaUtils.getMimeType("/sdcard/name with spaces.png"));
    }

    @Test
    public void nullEmptyAndTheTextsNullAndZeroAreInvalid() {
        for (String value : new String[]{null, "", "null", "NuLL", "0"}) {
            assertTrue(value, MediaUtils.isInvalidValue(value));
        }
        // Only whole matches count: a blank, "00" or a longer word containing null is valid.
        for (String value : new String[]{" ", "00", "sessionid=abc", "nullable"}) {
            assertFalse(value, MediaUtils.isInvalidValue(value));
        }
    }
}
