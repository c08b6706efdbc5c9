/*
 * Downloads one URL into a local file on a background thread and resumes from the file's current
 * length with an HTTP Range header. doInBackground opens the file and the connection, works out
 * the total size, checks free space, then copies the stream in 8192-byte chunks. Each report is
 * packed into three longs (state ordinal, downloaded, total) that onProgressUpdate turns back into
 * a TaskState for the ProgressListener on the UI thread. The final report is Done, and a run
 * counts as Ok only when the byte count equals the total. awaitResult polls the outcome without
 * blocking.
 */
package kr.co.sysavan.ikoo1_base_en.download;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import kr.co.sysavan.ikoo1_base_en.AppConfig;
import kr.co.sysavan.sspatcher.StorageChecker;

import org.apache.http.conn.ConnectTimeoutException;

public class DownloadTask extends AsyncTask<Long, Long, DownloadTask.TaskResult> {

    /**
     * Called on the UI thread from onProgressUpdate, with this task's key and its byte counts.
     */
    public interface ProgressListener {
        void onProgress(DownloadTask task, String key, TaskState state, long downloadedBytes, long totalBytes);
    }

    /**
     * Constants travel as ordinals through publishProgress, so their order is what
     * onProgressUpdate decodes.
     */
    public enum TaskState {
        None,
        Pending,
        Done_GetfileSize,
        DownloadingNow,
        Done
    }

    static final String TAG = "DownloadTask";
    static final int BUFFER_SIZE = 8192;

    public static final int MODE_FRESH = 0;
    public static final int MODE_RESUME = 1;

    /**
     * Progress is tracked in ten-thousandths, so a report goes out only when the fraction changes
     * by at least 1/10000.
     */
    public static final int PROGRESS_SCALE = 10000;

    private final String key;
    // -1 until the server gives a length, so a failure before that never matches downloadedBytes.
    private long totalBytes = -1;
    /**
     * Set from the file length before the request, so a resumed download counts bytes already on
     * disk.
     */
    private long downloadedBytes = 0;

    private URL url = null;
    private HttpURLConnection connection = null;
    private InputStream input = null;
    private RandomAccessFile file = null;

    private String sourceUrl = "";
    private String localPath = "";

    private DownloadTask.ProgressListener listener = null;
    private DownloadTask.TaskState state = DownloadTask.TaskState.Pending;

    public DownloadTask(String key, String url, String localPath) {
        this.key = key;
        this.sourceUrl = url;
        this.localPath = localPath;
    }
    
    /**
     * reportProgress packs its values for onProgressUpdate, which unpacks them in the same order.
     */
    private void reportProgress(TaskState state, long downloadedBytes, long totalBytes) {
        publishProgress((long)state.ordinal(), downloadedBytes, totalBytes);
    }

    /**
     * Each field is set to null after closing, so a second call skips what is already closed.
     */
    private void closeStreams() {
        try {
            if( input != null ) {
                input.close();
                input = null;
            }

            if( file != null ) {
                file.close();
                file = null;
            }

            if( connection != null ) {
                connection.disconnect();
                connection = null;
            }
        } catch (Exception ex) {}

    }

    @Override
    protected TaskResult doInBackground(Long... params) {
        TaskResult result = TaskResult.Ok;

        if(isCancelled()) {
            result = TaskResult.Canceled;
        } else {
            try {
                // Mode "rw" creates the file when it is absent, so a new file has length 0 and
                // gets a plain, non-ranged request.
                file = new RandomAccessFile(StorageChecker.getInstance().getFile(AppConfig.patchAppId, localPath), "rw");

                downloadedBytes = file.length();

                url = new URL(sourceUrl);
                connection = (HttpURLConnection) url.openConnection();

                // Connect and read both time out after 5 seconds; a timeout arrives as an
                // IOException and becomes ConnectionFailed.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);

                // 캐시사용을 하지 않습니다.
                connection.setUseCaches(false);

                // continue download
                if(downloadedBytes > 0L) {
                    // For example, with 4096 bytes on disk, writes continue at offset 4096 and the
                    // request asks for bytes=4096-.
                    file.seek(downloadedBytes);
                    connection.addRequestProperty("Range", String.format("bytes=%d-", downloadedBytes));
                }

                connection.connect();
                // A server that ignores the range answers 200 with the whole file, which then
                // replaces the partial bytes.
                if(downloadedBytes > 0L && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    file.setLength(0L);
                    downloadedBytes = 0L;
                }
                // A ranged response's length counts only the remaining bytes, so adding what is on
                // disk gives the full size. For example, 4096 on disk plus 6000 remaining gives
                // 10096. Without a length (-1) the total stays unknown until the stream ends.
                if(connection.getContentLength() >= 0) totalBytes = connection.getContentLength() + downloadedBytes;

                // The total is published before the storage check, so the listener sees it even
                // when the task then fails for storage.
                state = TaskState.Done_GetfileSize;
                reportProgress(state, downloadedBytes, totalBytes);

                StorageChecker sc = StorageChecker.getInstance();
                Boolean writable = sc.isWritable();
                // Only the remaining bytes must fit: a total of 10096 with 4096 on disk needs 6000
                // free. With an unknown total (-1) the difference is negative and this check
                // passes.
                if(totalBytes - downloadedBytes > StorageChecker.getInstance().getFreeSpace() || !writable){
                    result = TaskResult.StorageFailed;
                }else{
                    if(connection.getContentLength() >= 0) totalBytes = connection.getContentLength() + downloadedBytes;
                    // getInputStream throws IOException for HTTP error responses, which ends the
                    // task as ConnectionFailed.
                    input = connection.getInputStream();
                }

            } catch (ConnectTimeoutException e) {
                result = TaskResult.ConnectionFailed;
            } catch (IOException e) {
                result = TaskResult.ConnectionFailed;
            } catch (Exception e) {
                result = TaskResult.UnknownFailed;
            }
        }

        // The copy loop runs only when setup succeeded; any failure goes straight to cleanup.
        if(result == TaskResult.Ok && !isCancelled()) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int readSize = 0;
            int newProgress = 0;
            int curProgress = -1;

            // Cancellation is checked before each chunk, so cancel stops the copy within one read.
            while (!isCancelled()) {
                try {
                    readSize = input.read(buffer, 0, BUFFER_SIZE);
                    if(readSize == -1) break;

                    file.write(buffer, 0, readSize);
                    downloadedBytes += readSize;

                    // report download progress
                    newProgress = totalBytes > 0 ? (int)(downloadedBytes * PROGRESS_SCALE / totalBytes) : 0;
                    if(newProgress != curProgress) {
                        state = TaskState.DownloadingNow;
                        reportProgress(state, downloadedBytes, totalBytes);
                    }

                    curProgress = newProgress;

                } catch (ConnectTimeoutException e) {
                    result = TaskResult.ConnectionFailed;
                    break;
                } catch (IOException e) {
                    result = TaskResult.ConnectionFailed;
                    break;
                } catch (Exception e) {
                    result = TaskResult.UnknownFailed;
                    break;
                }
            }
        }

        // Streams are closed before the final report, so the file on disk is complete when the
        // listener hashes it.
        closeStreams();

        // Cancellation overrides any other result, including a failure recorded earlier.
        if( isCancelled() ) {
            result = TaskResult.Canceled;
        } else if( result == TaskResult.Ok ) {
            // Without a length the stream's end gives the total. A byte count that differs from the
            // expected total, such as a stream ending early, counts as failure.
            if( totalBytes < 0 ) totalBytes = downloadedBytes;
            if( downloadedBytes != totalBytes ) result = TaskResult.UnknownFailed;
        }

        state = TaskState.Done;
        reportProgress(state, downloadedBytes, totalBytes);

        return result;
    }

    public TaskState getState() {
        return state;
    }

    public void setListener(DownloadTask.ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Marking the task Done lets DownloadManager.startDownload replace it instead of reusing it.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        state = TaskState.Done;
        reportProgress(state, downloadedBytes, totalBytes);
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);

        if(listener != null)
            listener.onProgress(this, key, TaskState.values()[values[0].intValue()], values[1], values[2]);
    }

    /* returns the result if the task has already finished, NotFinished otherwise */
    public TaskResult awaitResult() {
        TaskResult result = TaskResult.NotFinished;

        try {
            // A zero timeout makes get return at once: a task still running throws
            // TimeoutException and gives NotFinished, as do interruption and execution errors.
            result = super.get(0, TimeUnit.MICROSECONDS);
        } catch(CancellationException e) {
            result = TaskResult.Canceled;
        } catch (Exception e) {
            result = TaskResult.NotFinished;
        }

        return result;
    }

    public enum TaskResult {
        NotFinished,
        ConnectionFailed,
        StorageFailed,
        UnknownFailed,
        Canceled,
        Ok,
    };
}
