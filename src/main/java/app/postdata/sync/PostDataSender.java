/*
 * Stores post data locally and asks the platform to sync it. savePostData writes a row to the
 * helper's POST_DATA table on a new thread, unless a row with the same origin and data already
 * exists. requestSync starts a manual, expedited sync and puts the table name in the extras that
 * PostDataSyncAdapter reads.
 */
package app.postdata.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

public class PostDataSender {

    public PostDataHelper helper;
    public Account account;
    public Context context;

    public PostDataSender(Context context, PostDataHelper helper) {
        this.helper = helper;
        this.context = context;
    }

    public void savePostData(final String dataOrigin, final String postData) {
        // Each call starts its own thread, so the method returns before the row is written.
        new Thread(new Runnable() {
            @Override
            public void run() {
                helper.database = helper.getWritableDatabase();

                String[] selectQuery = {"* "};
                String[] whereArgs = new String[]{dataOrigin, postData};
                String queryString = "dataOrigin= ? AND postData = ?";

                // The query matches rows where both origin and data are equal; only the row count
                // is used.
                Cursor c = helper.database.query("POST_DATA", selectQuery, queryString, whereArgs, null, null, null);

                int count = c.getCount();

                c.close();

                // Only insert rows that are not stored yet
                if (count > 0)
                    return;

                helper.database = helper.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put("dataOrigin", dataOrigin);
                values.put("postData", postData);

                // id is left out, so SQLite assigns it as the integer primary key.
                helper.database.insert("POST_DATA", null, values);
            }
        }).start();
    }

    public void requestSync(String tableToSync) {

        // account is not assigned anywhere in this class, so a caller must set it before calling,
        // or this throws.
        if (account == null) {
            throw new IllegalStateException("Sync Account was not initialized!");
        }

        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        // table_to_sync is the key PostDataSyncAdapter reads to pick the form type.
        extras.putString("table_to_sync", tableToSync);
        ContentResolver.requestSync(account, "com.draratro.psatour.syncadapter.provider", extras);

    }
}
