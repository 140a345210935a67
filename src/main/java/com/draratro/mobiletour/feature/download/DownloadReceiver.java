/*
 * Passes results from the download service to one listener, handing the result code on as the task
 * hash. Results that arrive while no listener is set are dropped.
 */
package com.draratro.mobiletour.feature.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class DownloadReceiver extends ResultReceiver {

    public interface ProgressListener {
        void onProgress(int taskHash, Bundle resultData);
    }

    public ProgressListener listener;

    /**
     * The given handler decides the thread onReceiveResult runs on.
     */
    public DownloadReceiver(Handler handler) {
        super(handler);
    }

    /**
     * Passing null detaches the listener; the activity does this on pause.
     */
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (listener != null) {
            listener.onProgress(resultCode, resultData);
        }
    }
}
