// Stand-in for PRDownloader's DownloadRequestBuilder: the URL, folder and file name of a download.
package com.downloader.request;

/**
 * Builds a DownloadRequest.
 */
public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
