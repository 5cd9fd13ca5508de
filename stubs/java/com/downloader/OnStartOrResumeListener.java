// Stand-in for PRDownloader's OnStartOrResumeListener.
package com.downloader;

/**
 * Called on the main thread when a download starts.
 */
public interface OnStartOrResumeListener {

    void onStartOrResume();
}
