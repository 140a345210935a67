/*
 * SQLite helper for database PostDataDB at version 1, holding one POST_DATA table with columns id,
 * dataOrigin and postData; callers keep its writable handle in the public database field.
 */
package app.postdata.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PostDataHelper extends SQLiteOpenHelper {
    public SQLiteDatabase database;
    public SQLiteDatabase secondDatabase;


    public PostDataHelper(Context context) {
        super(context, "PostDataDB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        String SQL_CREATE_TABLE = "CREATE TABLE POST_DATA(id integer primary key, dataOrigin text, postData text)";
        sqLiteDatabase.execSQL(SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so stored rows are lost on
        // upgrade.
        String SQL_DROP_TABLE = "DROP TABLE IF EXISTS POST_DATA";

        sqLiteDatabase.execSQL(SQL_DROP_TABLE);

        String SQL_CREATE_TABLE = "CREATE TABLE POST_DATA(id integer primary key, dataOrigin text, postData text)";
        sqLiteDatabase.execSQL(SQL_CREATE_TABLE);
    }

    /**
     * Deletes the row whose id matches; an unknown id deletes nothing.
     */
    public void deleteById(int id) {
        database = this.getWritableDatabase();
        database.delete("POST_DATA", "id=?",
                new String[]{String.valueOf(id)});
    }

}
