// Stand-in for PRDownloader's Progress: bytes done and total of a download.
package com.downloader;

/**
 * Bytes written so far, and the total (-1 when the server does not tell).
 */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
