// Stand-in for PRDownloader's DownloadRequest: start() really downloads the URL (http, https or
// file) into dirPath/fileName on a background thread and reports to the listeners on the main
// thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One download: its listeners are set before start().
 */
public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final int MAX_REDIRECTS = 10;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /**
     * The pause listener is stored but never called here, because nothing pauses a download. In
     * PRDownloader, pausing a download by its id fires this listener.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /**
     * Starts the download on a background thread and returns its id.
     */
    public int start(OnDownloadListener listener) {
        int id = NEXT_ID.getAndIncrement();
        new Thread(() -> run(listener), "PRDownloader-" + id).start();
        return id;
    }

    private void run(OnDownloadListener listener) {
        OnStartOrResumeListener startListener = onStartOrResumeListener;
        if (startListener != null) {
            mainHandler.post(startListener::onStartOrResume);
        }
        File partial = null;
        try {
            if (dirPath == null) {
                throw new IOException("No folder to download into");
            }
            File file = new File(dirPath, fileName);
            URLConnection connection = open(new URL(url));
            long total = connection.getContentLengthLong();
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                partial = file;
                byte[] buffer = new byte[8192];
                long done = 0;
                long lastReport = System.nanoTime() / 1000000;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.nanoTime() / 1000000;
                    if (now - lastReport >= 100) {
                        lastReport = now;
                        reportProgress(done, total);
                    }
                }
                reportProgress(done, total);
            } finally {
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
            if (listener != null) {
                mainHandler.post(listener::onDownloadComplete);
            }
        } catch (IOException | RuntimeException e) {
            if (partial != null) {
                partial.delete();
            }
            if (listener != null) {
                // The Error passed here carries no detail, unlike PRDownloader's, which tells a
                // server error from a connection error.
                mainHandler.post(() -> listener.onError(new Error()));
            }
        }
    }

    /**
     * Opens the URL, following redirects by hand so that they may cross between http and https.
     */
    private static URLConnection open(URL target) throws IOException {
        for (int i = 0; i <= MAX_REDIRECTS; i++) {
            URLConnection connection = target.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (!(connection instanceof HttpURLConnection)) {
                return connection;
            }
            HttpURLConnection http = (HttpURLConnection) connection;
            http.setInstanceFollowRedirects(false);
            int code = http.getResponseCode();
            String location = http.getHeaderField("Location");
            if (code >= 300 && code < 400 && location != null) {
                http.disconnect();
                target = new URL(target, location);
                continue;
            }
            if (code >= 400) {
                http.disconnect();
                throw new IOException("HTTP " + code);
            }
            return http;
        }
        throw new IOException("Too many redirects");
    }

    private void reportProgress(long done, long total) {
        OnProgressListener listener = onProgressListener;
        if (listener != null) {
            Progress progress = new Progress(done, total);
            mainHandler.post(() -> listener.onProgress(progress));
        }
    }
}
