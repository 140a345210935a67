/*
 * Sync adapter that uploads pending form data when the platform runs a sync. It reads the table
 * name that PostDataSender.requestSync put in the extras and maps it to a FormType. It asks the
 * CognitoUploader to upload pending entries of that type, and for each success or failure the
 * listener reports, it tracks a matching event through the EventTracker.
 */
package app.postdata.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import ads.bridge.Logger;
import app.analytics.event.SyncAdapterFailureEvent;
import app.analytics.event.SyncAdapterSuccessEvent;
import app.analytics2.EventTracker;
import app.sync.upload.FormType;
import app.sync.upload.CognitoUploader;
import app.sync.upload.UploadContract;

public class PostDataSyncAdapter
        extends AbstractThreadedSyncAdapter {

    public static final String TAG = PostDataSyncAdapter.class.getSimpleName();
    public CognitoUploader dataSource;
    public EventTracker postSender;

    public PostDataSyncAdapter(Context context, boolean autoInitialize, CognitoUploader dataSource, EventTracker postSender) {
        super(context, autoInitialize);
        this.dataSource = dataSource;
        this.postSender = postSender;
    }

    /**
     * AbstractThreadedSyncAdapter calls this on a background thread rather than the main thread.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras,
                              String authority, ContentProviderClient provider,
                              SyncResult syncResult) {
        if (extras != null) {
            // If the key is missing, getString returns null, and that null is passed on to
            // fromTableName.
            String tableToSync = extras.getString("table_to_sync");
            FormType formType = FormType.fromTableName(tableToSync);

            dataSource.uploadPending(formType, new UploadContract.UploadListener() {
                @Override
                public void onFailure(String uploadLocation, String formData, String formResponse) {
                    Logger.warn(TAG, formResponse);
                    postSender.trackEvent(new SyncAdapterFailureEvent(formData, uploadLocation, formResponse));
                }

                @Override
                public void onSuccess(String uploadLocation, String formData, String formResponse) {
                    Logger.info(TAG, "Sending Data was Successful!");
                    postSender.trackEvent(new SyncAdapterSuccessEvent(formData, uploadLocation));
                }
            });
        } else {
            // With null extras no upload happens; only this warning is logged.
            Logger.warn(TAG, "Sync Adapter Extras was Empty!!");
        }
    }
}
