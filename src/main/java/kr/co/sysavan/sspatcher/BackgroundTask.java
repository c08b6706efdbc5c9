package kr.co.sysavan.sspatcher;

import android.os.AsyncTask;

/**
 * Work off the main thread whose progress and result come back on it.
 */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
