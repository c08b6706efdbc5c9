/*
 * Base class for album screens; it starts and resumes downloads and shows DownloadManager progress
 * in each item's view. Subclasses fill viewsById with item views and do the loading. A click
 * toggles selection in select mode, opens a downloaded movie, or queues a download after network
 * checks. Only one download runs at a time: queueDownload and openMovie cancel the current one
 * first, and new starts are posted 500 ms later on a Handler. The view registers as the manager's
 * listener in resumeDownloads and drops itself in onHide; hasPendingRestart marks a download
 * cancelled for playback so onResume restarts it.
 */
package kr.co.sysavan.ikoo1_base_en.inflater;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.HashSet;
import java.util.Hashtable;

import kr.co.sysavan.halib.SSImageView;
import kr.co.sysavan.halib.SSImgProgressBar;
import kr.co.sysavan.halib.TintStateImageView;
import kr.co.sysavan.ikoo1_base_en.ActivityHelper;
import kr.co.sysavan.ikoo1_base_en.AppConfig;
import kr.co.sysavan.ikoo1_base_en.AppResourceIds;
import kr.co.sysavan.ikoo1_base_en.FeatureFlags;
import kr.co.sysavan.ikoo1_base_en.MoviePlayTools.MovieView;
import kr.co.sysavan.ikoo1_base_en.MoviePlayTools.MoviePlayManager;
import kr.co.sysavan.ikoo1_base_en.Moviemenu;
import kr.co.sysavan.ikoo1_base_en.download.DownloadManager;
import kr.co.sysavan.ikoo1_base_en.download.DownloadManager.DownloadListener;
import kr.co.sysavan.ikoo1_base_en.store.AlbumData;
import kr.co.sysavan.ikoo1_base_en.store.AppStore;
import kr.co.sysavan.sspatcher.AppManager;
import kr.co.sysavan.sspatcher.StorageChecker;

public abstract class AlbumView extends BaseView implements DownloadListener {

    /**
     * Maps item id to its view and stays null until a subclass fills it. onItemUpdate returns
     * early while it is null, but hideSpinner and refreshSelectionViews need it set.
     */
    Hashtable<Integer, View> viewsById = null;
    /**
     * Ids picked in select mode; also passed to MoviePlayManager.prepareMovie when a movie opens.
     */
    HashSet<Integer> selectedIds = new HashSet<Integer>();
    /**
     * Starts at -1, which matches no view, so the first hideSpinner call does nothing.
     */
    int lastDownloadId = -1;
    boolean selectMode = false;
    SharedPreferences prefs = null;
    View rootView = null;
    /**
     * Set by openMovie when it cancels a download, and cleared in onShow and onResume.
     */
    boolean hasPendingRestart = false;

    protected AlbumView(Application application,RelativeLayout layout, Moviemenu menu) {
        super(application, layout, menu);
        prefs = application.getSharedPreferences("MyAlbumInfo", Context.MODE_PRIVATE);
    }

    abstract void bindViews();
    abstract void loadItems();
    abstract void reloadItems();

    // Common Shared Methods
    //============================================================//

    void onItemClick(final AlbumData.AlbumItem item) {
        if(selectMode) {
            if(selectedIds.contains(item.id)) {
                selectedIds.remove(item.id);
            } else {
                selectedIds.add(item.id);
            }
            updateSelection(item.id);
        } else {
            if(item.downloaded) {
                openMovie(item.id);
            } else {
                Boolean pass = false;

                AppManager am = AppManager.getInstance();
                AppManager.NetworkType type = am.getNetworkType();

                // Airplane and None block the download with a toast; ThreeG and every other type
                // allow it.
                switch(type) {
                    case Airplane: {
                        pass = false;
                        ActivityHelper.showToast(menu.getString(AppResourceIds.StringRes.network_not_connected));
                    } break;

                    case ThreeG: {
                        pass = true;
                    } break;

                    case None: {
                        pass = false;
                        ActivityHelper.showToast(menu.getString(AppResourceIds.StringRes.network_not_connected));
                    } break;

                    default: {
                        pass = true;
                    } break;
                }

                // On 3G, FeatureFlags.downloadAllowed acts as consent. Until it is set the user
                // is asked first, and "yes" sets it and queues the download. pass is cleared so
                // the item is not also queued directly.
                if(type == AppManager.NetworkType.ThreeG && !FeatureFlags.downloadAllowed) {
                    pass = false;
                    DialogInterface.OnClickListener dlgListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FeatureFlags.downloadAllowed = true;
                            queueDownload(item);
                        }
                    };

                    new AlertDialog.Builder(menu)
                            .setMessage(menu.getString(AppResourceIds.StringRes.threeg_download_alert))
                            .setPositiveButton(menu.getString(AppResourceIds.StringRes.yes), dlgListener)
                            .setNegativeButton(menu.getString(AppResourceIds.StringRes.no), null)
                            .show();
                }

                if(pass) queueDownload(item);
            }
        }
    }

    void hideSpinner(int itemId) {
        View v = viewsById.get(itemId);
        if(v != null) {
            RelativeLayout rl = (RelativeLayout)v.findViewById(AppResourceIds.IdRes.rl_download);
            ProgressBar pb = (ProgressBar) rl.findViewById(AppResourceIds.IdRes.pb_spin);
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels whatever is downloading. Example: with item 7 downloading, tapping 7 only cancels
     * it, so the tap acts as a stop; tapping 9 cancels 7 and starts 9 after 500 ms.
     */
    void queueDownload(final AlbumData.AlbumItem item) {
        Boolean startNew = false;

        final AlbumData.AlbumItem currentDownload = DownloadManager.getInstance().getCurrentItem();
        if(currentDownload != null) {
            DownloadManager.getInstance().cancelDownload(currentDownload);
            hideSpinner(currentDownload.id);

            startNew = currentDownload.id != item.id;
        } else startNew = true;

        if(startNew) {
            // The Handler binds to the calling thread's Looper, so this must run on a thread that
            // has one, such as the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A false result after low storage shows no second toast, because
                    // startDownload already showed one.
                    if(DownloadManager.getInstance().startDownload(item)) {
                        ActivityHelper.showToastRes(AppResourceIds.StringRes.download_data);
                    }
                }
            }, 500);
        }
    }

    /**
     * Registers as listener even when downloads are not allowed; the chain restarts only once
     * FeatureFlags.downloadAllowed is set.
     */
    void resumeDownloads() {
        DownloadManager.getInstance().setListener(this);

        if(FeatureFlags.downloadAllowed) {
            AlbumData.AlbumItem currentDownload = DownloadManager.getInstance().getCurrentItem();
            if(currentDownload != null) DownloadManager.getInstance().cancelDownload(currentDownload);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DownloadManager.getInstance().setActive(true);

                    // A download started during the 500 ms delay, for example by queueDownload, is
                    // left running, and no second chain starts.
                    if(DownloadManager.getInstance().getCurrentItem() == null &&
                            DownloadManager.getInstance().startNextPending() ) {
                        ActivityHelper.showToastRes(AppResourceIds.StringRes.download_data);
                    }
                }
            }, 500);
        }
    }


    // DownloadListener Interfaces
    //============================================================//

    @Override
    public void onItemUpdate(AlbumData.AlbumItem item, DownloadListener.ItemState state, int rcvdBytes) {
        try {
            /* 0. check validity */
            if(item == null) return;
            if( viewsById == null ) return;
            if( !viewsById.containsKey(item.id) ) return;
            if( viewsById.get(item.id) == null ) return;

            /* 1. retrieve styles from view */
            View v = viewsById.get(item.id);

            if(lastDownloadId != item.id) {
                hideSpinner(lastDownloadId);
                lastDownloadId = item.id;
            }

            RelativeLayout rl = (RelativeLayout)v.findViewById(AppResourceIds.IdRes.rl_download);
            SSImgProgressBar pb = (SSImgProgressBar)rl.findViewById(AppResourceIds.IdRes.pb_download);
            ProgressBar spin = (ProgressBar)rl.findViewById(AppResourceIds.IdRes.pb_spin);

            /* 2. react by state */
            switch(state) {
                case Downloading: {
                    pb.setProgress(rcvdBytes);
                    spin.setVisibility(View.VISIBLE);
                } break;

                case DownloadOk: {
                    // Hiding rl_download removes the bar and spinner together, as
                    // updateDownloadView does for downloaded items.
                    rl.setVisibility(View.GONE);
                } break;

                case DownloadButInvalid: {
                    pb.setProgress(0);
                    spin.setVisibility(View.GONE);
                } break;
            }
        }
        catch (NullPointerException npe) {

        }
        catch(Exception e) {}
    }


    // Lifecycles
    //============================================================//

    @Override
    public void onShow() {
        // Cleared here because resumeDownloads below restarts the chain anyway.
        hasPendingRestart = false;
        loadItems();
        reloadItems();
        resumeDownloads();
    }

    @Override
    public void onHide() {
        super.onHide();
        // Dropping the listener stops progress updates from reaching this hidden view;
        // resumeDownloads registers it again.
        DownloadManager.getInstance().setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(hasPendingRestart) {
            resumeDownloads();
            hasPendingRestart = false;
        }
    }


    // Select Mode
    //============================================================//

    protected void refreshSelectionViews() {
        for(Integer itemId : viewsById.keySet()) {
            updateSelection(itemId);
        }
    }

    /**
     * Tint states 0 and 1 are set for each mode: in select mode, state 0 is white and state 1 is
     * clear for selected items and white for the rest; outside select mode, state 0 is clear and
     * state 1 is dark.
     */
    void updateSelection(int itemId) {
        View v = viewsById.get(itemId);

        if(v != null) {
            TintStateImageView ivAlbumImage = (TintStateImageView)v.findViewById(AppResourceIds.IdRes.iv_albumitem);
            SSImageView ivSelectMark = (SSImageView)v.findViewById(AppResourceIds.IdRes.iv_select_mark);

            if (selectMode) {
                ivAlbumImage.setStateTint(0, Color.argb(0xB4, 0xFF, 0xFF, 0xFF));

                if (selectedIds.contains(itemId)) {
                    ivAlbumImage.setStateTint(1, Color.TRANSPARENT);
                    v.setSelected(true);
                    ivSelectMark.setVisibility(View.VISIBLE);
                } else {
                    ivAlbumImage.setStateTint(1, Color.argb(0xB4, 0xFF, 0xFF, 0xFF));
                    v.setSelected(false);
                    ivSelectMark.setVisibility(View.GONE);
                }
            } else {
                ivAlbumImage.setStateTint(0, Color.TRANSPARENT);
                ivAlbumImage.setStateTint(1, Color.argb(0xB4, 0x00, 0x00, 0x00));
                v.setSelected(false);
                ivSelectMark.setVisibility(View.GONE);
            }
        }
    }

    //============================================================//

    void openMovie(int itemId) {
        // A running download is cancelled before playback and flagged, so onResume restarts the
        // chain. The movie opens only when prepareMovie returns true.
        AlbumData.AlbumItem currentDownload = DownloadManager.getInstance().getCurrentItem();
        if(currentDownload != null) {
            DownloadManager.getInstance().cancelDownload(currentDownload);
            hideSpinner(currentDownload.id);
            hasPendingRestart = true;
        }

        if(MoviePlayManager.getInstance().prepareMovie(itemId, selectedIds)) {
            Intent intent = new Intent(getMenu(), MovieView.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getMenu().startActivity(intent);
        }
    }

    void updateDownloadView(View v, AlbumData.AlbumItem item) {
        RelativeLayout rl = (RelativeLayout)v.findViewById(AppResourceIds.IdRes.rl_download);

        // Refreshes the item's downloaded flag from AppStore; findPendingItem and onItemClick both
        // rely on this flag.
        item.downloaded = AppStore.getInstance().isDownloaded(item);

        if(item.downloaded) {
            rl.setVisibility(View.GONE);
        } else {
            rl.setVisibility(View.VISIBLE);

            SSImgProgressBar progressBar = (SSImgProgressBar) rl.findViewById(AppResourceIds.IdRes.pb_download);
            updateProgressBar(progressBar, item);
        }
    }

    void updateProgressBar(final SSImgProgressBar pbar, final AlbumData.AlbumItem item) {
        if(pbar != null) {
            int maxProgress = pbar.getMax();
            float realSize = (float)item.file.size;
            // Scales the bytes on disk to the bar's maximum: with a max of 100, 2,500,000 of
            // 10,000,000 bytes gives 25.
            int progress = (int)(maxProgress * ((float)StorageChecker.getInstance().getDownloadedBytes(AppConfig.patchAppId, item.file.localPath) / realSize));
            pbar.setProgress(progress);
        }
    }
}
