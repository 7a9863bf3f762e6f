/*
 * Wraps the BackgroundItem table in three static operations on the database shared through
 * DatabaseManager. The single-row insert and the delete of every row each run in their own
 * transaction, which rolls back on failure and reports any error as an IOException. The read maps
 * one background's rows, by cursor position, into BackgroundItem objects. The column constants
 * feed all three SQL paths, so the insert keys, the select list and the constructor arguments must
 * stay aligned.
 */
package sybedex.feedreader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import sybedex.feedreader.debug.Logger;
import sybedex.feedreader.model.BackgroundItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for the BackgroundItem table. Items are linked to their background through
 * _id_main, which holds the background's web id.
 */
public class DaoBackgroundItem {

    /**
     * Public so that other code can name the table; the remaining constants are the column names
     * used in every statement below.
     */
    public static final String TABLE_BackgroundItem = "BackgroundItem";
    /**
     * The insert never sets this column, so its value comes from the table definition; reads sort
     * on it.
     */
    private static final String COLUMN_id = "_id";
    private static final String COLUMN_id_main = "_id_main";
    private static final String COLUMN_id_web = "_id_web";
    private static final String COLUMN_ekran_id = "_ekran_id";
    private static final String COLUMN_blok = "_blok";
    private static final String COLUMN_sira = "_sira";
    private static final String COLUMN_yayin = "_yayin";
    private static final String COLUMN_sure = "_sure";
    private static final String COLUMN_tur = "_tur";
    private static final String COLUMN_url = "_url";
    private static final String COLUMN_urllokal = "_urllokal";
    private static final String COLUMN_pos_x = "_pos_x";
    private static final String COLUMN_pos_y = "_pos_y";
    private static final String COLUMN_pos_w = "_pos_w";
    private static final String COLUMN_pos_h = "_pos_h";
    private static final String COLUMN_tarih_eklenme = "_tarih_eklenme";
    private static final String COLUMN_tarih_baslama = "_tarih_baslama";
    private static final String COLUMN_tarih_bitis = "_tarih_bitis";
    private static final String COLUMN_font = "_font";
    private static final String COLUMN_fontcolor = "_fontcolor";
    private static final String COLUMN_backcolor = "_backcolor";
    private static final String COLUMN_fontboyut = "_fontboyut";
    private static final String COLUMN_hiz = "_hiz";
    private static final String COLUMN_yayinla = "_yayinla";
    private static final String COLUMN_rsssayi = "_rsssayi";
    private static final String COLUMN_rsstip = "_rsstip";

    /**
     * Adds 1 background item
     *
     * @param context  The application context
     * @param id_main  The web id of the background it belongs to
     */
    public static void addBackgroundItem(Context context, long id_main, long id_web, long ekran_id, String blok, int sira, String yayin, int sure, String tur, String url, String urllokal, int pos_x, int pos_y, int pos_w, int pos_h, String tarih_eklenme, String tarih_baslama, String tarih_bitis, String font, String fontcolor, String backcolor, int fontboyut, int hiz, int yayinla, int rsssayi, String rsstip) throws IOException {
        // Opens the database on the first call and afterwards returns the same shared handle.
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);
        // The transaction wraps a single insert; endTransaction in the finally block commits only
        // if setTransactionSuccessful was reached, and otherwise rolls back.
        sqliteDatabase.beginTransaction();
        try {
            // Every column except _id is set; a null String argument is stored as SQL NULL.
            ContentValues values = new ContentValues();
            values.put(COLUMN_id_main, id_main);
            values.put(COLUMN_id_web, id_web);
            values.put(COLUMN_ekran_id, ekran_id);
            values.put(COLUMN_blok, blok);
            values.put(COLUMN_sira, sira);
            values.put(COLUMN_yayin, yayin);
            values.put(COLUMN_sure, sure);
            values.put(COLUMN_tur, tur);
            values.put(COLUMN_url, url);
            values.put(COLUMN_urllokal, urllokal);
            values.put(COLUMN_pos_x, pos_x);
            values.put(COLUMN_pos_y, pos_y);
            values.put(COLUMN_pos_w, pos_w);
            values.put(COLUMN_pos_h, pos_h);
            values.put(COLUMN_tarih_eklenme, tarih_eklenme);
            values.put(COLUMN_tarih_baslama, tarih_baslama);
            values.put(COLUMN_tarih_bitis, tarih_bitis);
            values.put(COLUMN_font, font);
            values.put(COLUMN_fontcolor, fontcolor);
            values.put(COLUMN_backcolor, backcolor);
            values.put(COLUMN_fontboyut, fontboyut);
            values.put(COLUMN_hiz, hiz);
            values.put(COLUMN_yayinla, yayinla);
            values.put(COLUMN_rsssayi, rsssayi);
            values.put(COLUMN_rsstip, rsstip);

            // insertOrThrow raises SQLException, for example on a constraint violation, instead of
            // returning -1, so failures reach the catch block below.
            sqliteDatabase.insertOrThrow(TABLE_BackgroundItem, null, values);
            sqliteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // The stack trace is logged here because the IOException thrown next carries only the
            // message text, not the original exception as its cause.
            Logger.e("DAOBackgroundItem", e.getLocalizedMessage(), e);
            throw new IOException(e.getLocalizedMessage());

        } finally {
            sqliteDatabase.endTransaction();
        }
    }

    /**
     * Delete all table rows
     *
     * @param context The application context
     */
    public static void deleteBackgroundAllItems(Context context) throws IOException {
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);
        sqliteDatabase.beginTransaction();
        try {
        	// There is no where clause, so every row of every background is removed, not just one
        	// _id_main group.
        	String query = "delete from " + TABLE_BackgroundItem;
	        // The statement returns no rows, so it is executed directly and then closed.
	        SQLiteStatement sqlUpdate = sqliteDatabase.compileStatement(query);
	        sqlUpdate.execute();
	        sqlUpdate.close();

            // As with the insert, a failure before this line leaves the rows in place, because
            // endTransaction rolls back.
            sqliteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e("DAOBackgroundItem", e.getLocalizedMessage(), e);
            throw new IOException(e.getLocalizedMessage());

        } finally {
            sqliteDatabase.endTransaction();
        }
    }

    /**
     * Get the items of one background, in the order they were stored
     *
     * @param context The application's context
     * @param id_main The web id of the background
     * @return        	A list with background items
     */
    public static List<BackgroundItem> getAllBackroundItems(Context context, long id_main) throws IOException {
    	SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);

        // The column order fixes the cursor indexes read below.
        String query = "Select " +
                COLUMN_id + ", " +
                COLUMN_id_main + ", " +
                COLUMN_id_web + ", " +
                COLUMN_ekran_id + ", " +
                COLUMN_blok + ", " +
                COLUMN_sira + ", " +
                COLUMN_yayin + ", " +
                COLUMN_sure + ", " +
                COLUMN_tur + ", " +
                COLUMN_url + ", " +
                COLUMN_urllokal + ", " +
                COLUMN_pos_x + ", " +
                COLUMN_pos_y + ", " +
                COLUMN_pos_w + ", " +
                COLUMN_pos_h + ", " +
                COLUMN_tarih_eklenme + ", " +
                COLUMN_tarih_baslama + ", " +
                COLUMN_tarih_bitis + ", " +
                COLUMN_font + ", " +
                COLUMN_fontcolor + ", " +
                COLUMN_backcolor + ", " +
                COLUMN_fontboyut + ", " +
                COLUMN_hiz + ", " +
                COLUMN_yayinla + ", " +
                COLUMN_rsssayi + ", " +
                COLUMN_rsstip + " " +
                " from " + TABLE_BackgroundItem + " where " + COLUMN_id_main + " = ? order by " + COLUMN_id;

        // id_main is bound through the ? placeholder as its string form, so 42 becomes "42",
        // rather than being pasted into the SQL text.
        Cursor c = sqliteDatabase.rawQuery(query, new String[] { String.valueOf(id_main) });

        List<BackgroundItem> items = new ArrayList<BackgroundItem>();
        // On an empty result moveToFirst finds no row and isAfterLast is already true, so the loop
        // is skipped and an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            // The arguments follow the select list by position: 0 is _id, 9 is _url, 11 to 14 are
            // pos_x, pos_y, pos_w and pos_h, and 25 is _rsstip. Adding a column in the middle of
            // the select shifts every later index here.
            BackgroundItem item = new BackgroundItem(c.getLong(0), c.getLong(1), c.getLong(2), c.getLong(3), c.getString(4), c.getInt(5), c.getString(6), c.getInt(7), c.getString(8), c.getString(9), c.getString(10), c.getInt(11), c.getInt(12), c.getInt(13), c.getInt(14), c.getString(15), c.getString(16), c.getString(17), c.getString(18), c.getString(19), c.getString(20), c.getInt(21), c.getInt(22), c.getInt(23), c.getInt(24), c.getString(25));
            items.add(item);
            c.moveToNext();
        }
        // The list holds copied values, so it stays valid after the cursor is closed.
        c.close();

        return items;
    }
}
