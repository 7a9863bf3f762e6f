package sybedex.feedreader.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import sybedex.feedreader.model.WebUrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only helpers for the WebUrl table, which holds the content server's request template.
 */
public class DaoWebUrl {

    public static final String TABLE_WebUrl = "WebUrl";
    private static final String COLUMN_id = "_id";
    private static final String COLUMN_url = "_url";
    private static final String COLUMN_baslik = "_baslik";
    private static final String COLUMN_tur = "_tur";

    /**
     * Get all web urls from our database, in the order they were stored
     *
     * @param context The application's context
     * @return        	A list with web urls
     */
    public static List<WebUrl> getAllWebUrls(Context context) throws IOException {
    	SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);

        String[] asColumnsToReturn = { COLUMN_id, COLUMN_url, COLUMN_baslik, COLUMN_tur };
        Cursor c = sqliteDatabase.query(TABLE_WebUrl, asColumnsToReturn, null, null, null, null, COLUMN_id + " ASC");

        List<WebUrl> urls = new ArrayList<WebUrl>();
        c.moveToFirst();
        while (!c.isAfterLast()) {
            urls.add(new WebUrl(c.getLong(0), c.getString(1), c.getString(2), c.getString(3)));
            c.moveToNext();
        }
        c.close();

        return urls;
    }
}
