// Stand-in for PRDownloader's OnPauseListener (this stand-in never pauses).
package com.downloader;

/**
 * Called on the main thread when a download pauses.
 */
public interface OnPauseListener {

    void onPause();
}
