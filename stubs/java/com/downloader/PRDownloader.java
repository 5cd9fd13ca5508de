// Stand-in for PRDownloader's PRDownloader: the entry point that makes a download request.
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

/**
 * Makes download requests; see DownloadRequest.start for the download itself.
 */
public class PRDownloader {

    private PRDownloader() {
    }

    /**
     * Only download exists in this stub; the library's initialize, pause, resume and cancel are
     * absent.
     */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
