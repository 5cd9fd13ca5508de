// Stand-in for PRDownloader's OnProgressListener.
package com.downloader;

/**
 * Called on the main thread as a download's bytes arrive.
 */
public interface OnProgressListener {

    void onProgress(Progress progress);
}
