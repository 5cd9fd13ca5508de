// Stand-in for PRDownloader's OnDownloadListener: the end of a download.
package com.downloader;

/**
 * Called on the main thread when a download completes or fails.
 */
public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
