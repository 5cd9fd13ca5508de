// Stand-in for PRDownloader's Error: what OnDownloadListener.onError receives.
package com.downloader;

/**
 * A failed download (an HTTP status of 400 or more, or an I/O failure).
 */
public class Error {
}
