/*
 * Downloads album items one at a time through DownloadTask and reports progress and results to a
 * single DownloadListener. startDownload checks free space, reuses or creates a task for the
 * item's id, and starts it on the shared pool. onProgress receives each task's updates and checks
 * the finished file's hash against the item's checksum; on a match it calls startNextPending,
 * which takes the next not-yet-downloaded item from AppStore while active is true. currentItem is
 * the item that every progress report and check is made against. cancelDownload clears both
 * currentItem and active, which ends the chain.
 */
package kr.co.sysavan.ikoo1_base_en.download;

import android.app.Application;
import android.os.AsyncTask;

import java.util.Hashtable;

import kr.co.sysavan.ikoo1_base_en.ActivityHelper;
import kr.co.sysavan.ikoo1_base_en.AppConfig;
import kr.co.sysavan.ikoo1_base_en.AppResourceIds;
import kr.co.sysavan.ikoo1_base_en.store.AlbumData;
import kr.co.sysavan.ikoo1_base_en.store.AppStore;
import kr.co.sysavan.sspatcher.Analytics;
import kr.co.sysavan.sspatcher.Logger;
import kr.co.sysavan.sspatcher.StorageChecker;
import kr.co.sysavan.sspatcher.TaskPool;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadManager implements DownloadTask.ProgressListener {

    /**
     * Pairs an album item with the task downloading it; stored in tasks under the item's id.
     */
    public static class ActiveDownload {
        public AlbumData.AlbumItem item = null;
        public DownloadTask task = null;
    }

    public interface DownloadListener {
        /**
         * Downloading carries a 0–100 percentage, DownloadOk always reports 100, and
         * DownloadButInvalid reports 0 after the file failed its checksum and was deleted.
         */
        public enum ItemState {
            Downloading,
            DownloadOk,
            DownloadButInvalid
        }

        void onItemUpdate(AlbumData.AlbumItem item, ItemState state, int progress);
    }

    /**
     * Created on the first getInstance call; the public constructor can also make separate
     * instances, which share no tasks, listener or state with this one.
     */
    private static DownloadManager instance = null;
    /**
     * Keyed by item id. No entries are removed in this class, so a finished task stays here until
     * startDownload replaces it.
     */
    private Hashtable<Integer, ActiveDownload> tasks = null;

    public static DownloadManager getInstance() {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    public DownloadManager() {
        tasks = new Hashtable<Integer, ActiveDownload>();
    }

    /**
     * Only one listener is held; setting another replaces it, and null silences all item updates.
     */
    private DownloadListener listener = null;
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    private AlbumData.AlbumItem currentItem = null;

    /**
     * While true, a verified download chains into the next pending item; false stops the chain
     * after the current file.
     */
    private Boolean active = false;

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * Must be set before startDownload hits low storage, because that path reads its toast text
     * from this context.
     */
    private Application appContext = null;
    public void setAppContext(Application context) {
        appContext = context;
    }

    /**
     * Returns false when storage is short or starting the task throws, and true otherwise,
     * including when a task for this item is already running. currentItem switches to item before
     * the task starts, so later progress reports are checked against this item.
     */
    public Boolean startDownload(AlbumData.AlbumItem item) {
        Boolean success = false;

        StorageChecker sc = StorageChecker.getInstance();
        // For example, a 10,000,000-byte item needs at least 43,554,432 free bytes to pass.
        long freeBytes = sc.getFreeSpace();
        // keep a 32 MB reserve on top of the item size
        if(item.file.size + 33554432L > freeBytes){
            try {
                // The event records the free bytes seen; a JSONException only skips the log entry,
                // and the toast below still shows.
                JSONObject json = new JSONObject();
                json.put("event", "download_fail");
                json.put("storage", freeBytes);
                json.put("reason", "low_storage");
                json.put("time", Analytics.getTimestamp());
                Analytics.getInstance().logJson(json.toString());
            } catch (JSONException e) {}

            ActivityHelper.showToast(appContext.getString(AppResourceIds.StringRes.external_storage_exceed_for_download));
            success =  false;
        }else{
            this.currentItem = item;

            success = true;

            /* 0. retrieve if this task is already executed. */
            ActiveDownload ad = null;
            // A task that reached Done or was cancelled is dropped and replaced with a fresh one. A
            // pending or running task is kept and runs on.
            if( tasks.containsKey(item.id) ) {
                ad = tasks.get(item.id);
                if (ad.task.getState() == DownloadTask.TaskState.Done || ad.task.isCancelled()) {
                    ad = null;
                }
            }

            /* 1. create new download task */
            if( ad == null ) {
                // The decimal item id becomes the task key that comes back in each progress
                // callback.
                String key = String.valueOf(item.id);
                DownloadTask task = new DownloadTask(key, item.file.url, item.file.localPath);
                Logger.debug("downloadAlbumItem", "url : " + item.file.url + " localPath : " + item.file.localPath );
                ad = new ActiveDownload();
                ad.item = item;
                ad.task = task;
                tasks.put(item.id, ad);
            }

            /* 2. try to start download task */
            try {
                // The listener is attached again even on a reused task, because cancelDownload
                // sets it to null.
                ad.task.setListener(this);
                // An AsyncTask can run only once, so a reused task that is already running is not
                // executed again; this call only reattaches the listener.
                if( ad.task.getStatus() == AsyncTask.Status.PENDING )
                    ad.task.executeOnExecutor(TaskPool.getExecutor());
                // Marking the manager active lets a successful finish chain on to the next pending
                // item.
                setActive(true);
                success = true;
            } catch (Exception e) {
                success = false;
            }
        }


        return success;
    }


    /**
     * Only a Done report with downloaded equal to total is checked. A Done after a failure, where
     * the counts differ, produces no listener call, and neither does a Done with currentItem null.
     */
    @Override
    public void onProgress(DownloadTask task, String key, DownloadTask.TaskState state, long downloadedBytes, long totalBytes) {
        if( state == DownloadTask.TaskState.Done ) {
            if( downloadedBytes == totalBytes && currentItem != null  ) {

                StorageChecker sc = StorageChecker.getInstance();
                // Hashes the file on disk under the patch app id; the comparison with the expected
                // checksum ignores case.
                String fileHash = sc.getFileHash(AppConfig.patchAppId, currentItem.file.localPath);

                if(fileHash.equalsIgnoreCase(currentItem.file.checksum)){
                    /* mark as downloaded */
                    currentItem.downloaded = true;
                    if( listener != null ) listener.onItemUpdate(currentItem, DownloadListener.ItemState.DownloadOk, 100);

                    try{
                        JSONObject json = new JSONObject();
                        json.put("event", "download_complete");
                        json.put("item_name", currentItem.file.url);
                        json.put("item_is_valid", "valid");
                        json.put("time", Analytics.getTimestamp());
                        Analytics.getInstance().logJson(json.toString());
                    } catch (JSONException e) {}

                    // With active still true this starts the next item not yet downloaded;
                    // otherwise nothing starts.
                    startNextPending();
                }else{
                    // The invalid file is deleted because DownloadTask resumes from the file's
                    // length, so keeping it would resume onto bad bytes; the next attempt starts
                    // from zero.
                    currentItem.downloaded = false;
                    StorageChecker.getInstance().deleteFile(AppConfig.patchAppId, currentItem.file.localPath);

                    try{
                        JSONObject json = new JSONObject();
                        json.put("event", "download_complete");
                        json.put("item_name", currentItem.file.url);
                        json.put("item_is_valid", "invalid");
                        json.put("time", Analytics.getTimestamp());
                        Analytics.getInstance().logJson(json.toString());
                    } catch (JSONException e) {}

                    // No chaining after an invalid file: the next item starts only after another
                    // startDownload or startNextPending call.
                    if( listener != null ) listener.onItemUpdate(currentItem, DownloadListener.ItemState.DownloadButInvalid, 0);
                }

            }
        }else if( state == DownloadTask.TaskState.DownloadingNow ) {
            // Float division, so for example 2,500,000 of 10,000,000 bytes gives 25.
            int curRatio = (int)((float)downloadedBytes / totalBytes * 100);
            if( listener != null ) listener.onItemUpdate(currentItem, DownloadListener.ItemState.Downloading, curRatio);
        }
    }

    /**
     * Returns true when a pending item was found and startDownload was called, even if that call
     * then failed for storage. With nothing left, it clears active and currentItem.
     */
    public Boolean startNextPending() {
        Boolean started = false;

        if( active ) {
            AlbumData.AlbumItem item = findPendingItem();
            if( item != null ) {
                startDownload(item);
                started = true;
            } else {
                active = false;
                currentItem = null;
            }
        }

        return started;
    }

    /**
     * The listener is detached before cancel, so the task's final Done report never reaches
     * onProgress. currentItem and active are cleared even when no task exists for the item.
     */
    public void cancelDownload(AlbumData.AlbumItem item) {
        if(tasks.containsKey(item.id)){
            ActiveDownload ad = tasks.get(item.id);
            ad.task.setListener(null);
            ad.task.cancel(true);
        }

        currentItem = null;
        setActive(false);
    }

    /**
     * Returns the first item, in AppStore key order, whose downloaded flag is false, or null.
     * onProgress sets the flag on a verified download, so that item is not picked again.
     */
    public AlbumData.AlbumItem findPendingItem() {
        AlbumData.AlbumItem item = null;

        for(int itemId : AppStore.getInstance().getKeys()) {
            item = AppStore.getInstance().getItems().get(itemId);
            if(item != null && !item.downloaded)
                return item;
        }

        return null;
    }

    public AlbumData.AlbumItem getCurrentItem() {
        return currentItem;
    }
}
