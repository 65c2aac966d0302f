/*
 * Runs as its own CancelableThread: run calls fetch and, on an IOException, waits for the next
 * entry of RETRY_SECONDS and calls it again. fetch publishes its HttpGet in request for
 * onCancelled, streams the response into the file, and reports whole percentages through report,
 * which raises reported one step at a time. Every outcome goes back to the manager's callbacks
 * from this thread: onStateChanged before each attempt, then onProgress, and finally onFinished or
 * onError once.
 */
package com.evrovan.gamemall.dataprovider.download;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fetches one URL into a file with its manager's client. A partial file is resumed with a Range
 * request. An answer other than 2xx is an error at once; a failed transfer is tried again after
 * each wait of AbstractDownloadManager.RETRY_SECONDS, then it is an error.
 */
public class DownloadTask extends CancelableThread {

    /**
     * The state reported by onStateChanged while the task connects or waits to try again.
     */
    static final int STATE_DOWNLOADING = 1;
    /**
     * The errno of onError after the retries; otherwise it is the HTTP status.
     */
    static final int ERROR_IO = -1;

    private final AbstractDownloadManager manager;
    private final String url;
    private final File file;
    /**
     * Written by fetch on this thread and read by onCancelled on the cancelling thread, hence
     * volatile.
     */
    private volatile HttpGet request;
    /**
     * The last percentage passed to onProgress; each step is passed once, resumed ones too.
     */
    private int reported = 0;

    DownloadTask(AbstractDownloadManager manager, String url, String path) {
        super("DownloadTask");
        this.manager = manager;
        this.url = url;
        this.file = new File(path);
    }

    public File getFile() {
        return file;
    }

    @Override
    public void run() {
        // Counts retries: with a RETRY_SECONDS of length 3 there are four attempts, and the fourth
        // failure reports ERROR_IO.
        int tries = 0;
        while (!isCancelled()) {
            try {
                manager.onStateChanged(url, STATE_DOWNLOADING, "connecting");
                fetch();
                // fetch also returns normally after an HTTP error or a cancel, and neither is
                // retried.
                return;
            } catch (IOException ex) {
                // Aborting the request makes a blocked read throw; after a cancel that exception
                // is not treated as an error.
                if (isCancelled()) {
                    return;
                }
                if (tries == AbstractDownloadManager.RETRY_SECONDS.length) {
                    manager.onError(url, ERROR_IO, ex.toString());
                    return;
                }
                int seconds = AbstractDownloadManager.RETRY_SECONDS[tries++];
                manager.onStateChanged(url, STATE_DOWNLOADING, "retry in " + seconds + "s after " + ex);
                try {
                    Thread.sleep(seconds * 1000L);
                } catch (InterruptedException e) {
                    // An interrupt during the wait ends the thread without reporting anything.
                    return;
                }
            }
        }
    }

    private void fetch() throws IOException {
        // length() is 0 for a missing file, so a fresh download sends no Range header.
        long done = file.length();
        HttpGet get = new HttpGet(url);
        if (done > 0) {
            get.addHeader("Range", "bytes=" + done + "-");
        }
        request = get;
        // A cancel from now on aborts the request.
        if (isCancelled()) {
            return;
        }
        HttpResponse response = manager.httpClient.execute(get);
        HttpEntity entity = response.getEntity();
        int status = response.getStatusLine().getStatusCode();
        // Answers other than 2xx are drained so the connection can be reused, reported with the
        // HTTP status as errno, and not retried.
        if (status / 100 != 2) {
            EntityUtils.consume(entity);
            manager.onError(url, status, response.getStatusLine().toString());
            return;
        }
        // A 200 to a Range request carries the whole file, so the count restarts at 0 and the file
        // is overwritten instead of appended.
        if (status != 206) {
            done = 0;
        }
        long length = entity.getContentLength();
        // For example, 3000000 bytes kept and a Content-Length of 7000000 give a total of
        // 10000000; an unknown length gives -1, and no progress is shown until the end.
        long total = length < 0 ? -1 : done + length;
        file.getParentFile().mkdirs();
        InputStream in = entity.getContent();
        OutputStream out = new FileOutputStream(file, done > 0);
        try {
            byte[] buffer = new byte[8192];
            // Reports the resumed part at once: a file already at 30% gives onProgress 1 to 30
            // here, unless earlier attempts reported them already.
            report(done, total);
            int count;
            // Cancel is checked before each read; a cancelled fetch closes the streams and keeps
            // the partial file without calling onFinished.
            while (!isCancelled() && (count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                done += count;
                report(done, total);
            }
        } finally {
            out.close();
            in.close();
        }
        if (!isCancelled()) {
            // report(1, 1) is 100%, so the bar reaches 100 even when the length was unknown.
            report(1, 1);
            manager.onFinished(url);
        }
    }

    private void report(long done, long total) {
        if (total <= 0) {
            return;
        }
        // For example, 2500000 of 10000000 bytes gives 25; done is a long, so the product does not
        // overflow for large files.
        int percentage = (int) (done * 100 / total);
        // reported lives across retries, so an attempt that starts over reports nothing until it
        // passes the highest step already sent.
        while (reported < percentage) {
            reported++;
            manager.onProgress(url, reported);
        }
    }

    /**
     * Aborts the request, so a read that blocks ends at once.
     */
    @Override
    protected void onCancelled() {
        // Copied once into a local, as request may change between the check and the call.
        HttpGet get = request;
        if (get != null) {
            get.abort();
        }
    }
}
