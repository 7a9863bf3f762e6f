/*
 * Stores and reads the ContentItem rows. addContentWithAllItems empties the table and reinserts a
 * whole list through addContentItem. getAllContentItems returns only rows whose _yayinla is 1,
 * sorted by screen group and then by position within the group. The update and delete methods
 * address a row by its local _id, the value read at cursor index 0, not by the web id stored in
 * _id_web. Reads open no transaction and build ContentItem objects directly from cursor positions.
 */
package sybedex.feedreader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import sybedex.feedreader.debug.Logger;
import sybedex.feedreader.model.ContentItem;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Static helpers for the ContentItem table. Every write runs in its own transaction, and failures
 * are rethrown as IOException carrying only the message. addContentWithAllItems holds its delete
 * and inserts in one transaction, and prints a failure.
 */
public class DaoContentItems {
	
    public static final String TABLE_ContentItem = "ContentItem";
    /**
     * addContentItem writes every column except _id. getAllContentItems reads all of them back by
     * cursor position, so the order of its select list fixes which index carries which value.
     */
    private static final String COLUMN_id = "_id";
    private static final String COLUMN_id_web = "_id_web";
    private static final String COLUMN_baslik = "_baslik";
    private static final String COLUMN_icerik = "_icerik";
    private static final String COLUMN_tur = "_tur";
    private static final String COLUMN_tarih_eklenme = "_tarih_eklenme";
    private static final String COLUMN_tarih_baslama = "_tarih_baslama";
    private static final String COLUMN_tarih_bitis = "_tarih_bitis";
    private static final String COLUMN_file = "_file";
    private static final String COLUMN_filelocal = "_filelocal";
    private static final String COLUMN_yayinla = "_yayinla";
    private static final String COLUMN_offlinecalis = "_offlinecalis";
    private static final String COLUMN_sure = "_sure";
    private static final String COLUMN_adres = "_adres";
    private static final String COLUMN_blok = "_blok";
    private static final String COLUMN_ekran_grup_id = "_ekran_grup_id";
    private static final String COLUMN_ekran_grup_sira = "_ekran_grup_sira";

    /**
     * Replaces all stored content items with the given list
     *
     * @param context     The application context
     * @param contentlist The items to store
     */
    public static void addContentWithAllItems(Context context,ArrayList<ContentItem> contentlist) {
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);
        sqliteDatabase.beginTransaction();
        try {
            // The table is cleared first, so an empty list leaves it empty. The delete and the
            // inserts below commit together. If one item fails, the IOException is printed rather
            // than rethrown, and the table keeps the list it had before.
            DaoContentItems.deleteContentAllItems(context);
            // contentlist is first dereferenced here. A null list throws NullPointerException, and
            // the delete is rolled back.
            Log.i("ContentItem Listesi Yerel Veritabanında Güncelleniyor!", "Liste:" + contentlist.size() +" elemanken ekleniyor");
            
            // Items are inserted in list order, each through addContentItem with its own inner
            // transaction. The stored order does not decide what readers see, because
            // getAllContentItems sorts on group and position.
            for (ContentItem contentitem : contentlist) {
            	// _id is left out of the values addContentItem builds, so only the item's web id
            	// is written, into _id_web.
            	addContentItem(context, contentitem.getidweb(),contentitem.getBaslik(), contentitem.getIcerik(), contentitem.getTur(), contentitem.getTarihEklenme(), contentitem.getTarihBaslama(), contentitem.getTarihBitis(), contentitem.getFile(), contentitem.getFileLocal(), contentitem.getYayinla(), contentitem.getOfflineCalis(), contentitem.getSure(), contentitem.getAdres(),contentitem.getBlok(),contentitem.getEkran_grup_id(),contentitem.getEkran_grup_sira());
            }
            // The whole replacement is marked for commit only after every item has been inserted.
            sqliteDatabase.setTransactionSuccessful();
        } catch (IOException e) {			
			e.printStackTrace();
		} finally {
            sqliteDatabase.endTransaction();
        }
    }

    /**
     * Adds 1 contentitem
     *
     * @param context  The application context
     */
    public static void addContentItem(Context context, long id_web, String baslik, String icerik, String tur,String tarih_eklenme,String tarih_baslama, String tarih_bitis, String file, String filelocal, int yayinla, int offlinecalis, int sure, String adres, int blok,int ekran_grup_id,int ekran_grup_sira) throws IOException {
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);
        // When an outer transaction is already open on the same database, this one nests inside it
        // and its insert becomes final only when that outer transaction commits.
        sqliteDatabase.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_id_web, id_web);
            values.put(COLUMN_baslik, baslik);
            values.put(COLUMN_icerik, icerik);
            values.put(COLUMN_tur, tur);
            values.put(COLUMN_tarih_eklenme, tarih_eklenme);
            values.put(COLUMN_tarih_baslama, tarih_baslama);
            values.put(COLUMN_tarih_bitis, tarih_bitis);
            values.put(COLUMN_file, file);
            values.put(COLUMN_filelocal, filelocal);
            values.put(COLUMN_yayinla, yayinla);
            values.put(COLUMN_offlinecalis, offlinecalis);
            values.put(COLUMN_sure, sure);
            values.put(COLUMN_adres, adres);  
            values.put(COLUMN_blok, blok);
            values.put(COLUMN_ekran_grup_id, ekran_grup_id);
            values.put(COLUMN_ekran_grup_sira, ekran_grup_sira);

            
            // insertOrThrow raises SQLException on a failed insert instead of returning -1, so the
            // catch below sees every failure.
            sqliteDatabase.insertOrThrow(TABLE_ContentItem, null, values);
            sqliteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e("DAOContentItem", e.getLocalizedMessage(), e);
            // Only the message survives into the IOException. The cause and its stack trace go to
            // Logger.e alone.
            throw new IOException(e.getLocalizedMessage());

        } finally {
            sqliteDatabase.endTransaction();
        }
    }

    
    /**
     * Delete 1 item
     *
     * @param context The application context
     * @param id      The id to be deleted
     */
    public static void deleteContentItem(Context context, long id) throws IOException {
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);
        sqliteDatabase.beginTransaction();
        try {
        	// The id is appended as a number and compared with _id, so the caller must pass the
        	// local id from getAllContentItems, not the web id. An id with no matching row deletes
        	// nothing and raises no error.
        	String query	="delete from ContentItem where _id = " + id;
	        SQLiteStatement sqlUpdate = sqliteDatabase.compileStatement(query);
	        sqlUpdate.execute();
	        sqlUpdate.close();

            sqliteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e("DAOContentItem", e.getLocalizedMessage(), e);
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
    public static void deleteContentAllItems(Context context) throws IOException {
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);
        sqliteDatabase.beginTransaction();
        try {
        	// Every row is deleted, published or not. The literal table name equals
        	// TABLE_ContentItem.
        	String query = "delete from ContentItem";
	        SQLiteStatement sqlUpdate = sqliteDatabase.compileStatement(query);
	        sqlUpdate.execute();
	        sqlUpdate.close();

            sqliteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e("DAOContentItem", e.getLocalizedMessage(), e);
            throw new IOException(e.getLocalizedMessage());

        } finally {
            sqliteDatabase.endTransaction();
        }
    }

    
    /**
     * Update the content item title
     *
     * @param context The application context
     * @param id      The item's id to be updated
     * @param title   The new title
     */
    public static void updateContentItem(Context context, long id, String title) throws IOException {
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);
        sqliteDatabase.beginTransaction();
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE ").append(TABLE_ContentItem).append(" SET ");
            sb.append(COLUMN_baslik).append("=?").append(" ");
            // For id 12 the statement reads UPDATE ContentItem SET _baslik=? WHERE _id=12, with
            // the title bound to the single placeholder.
            sb.append("WHERE ").append(COLUMN_id).append("=").append(id);

            String query = sb.toString();
            SQLiteStatement sqlUpdate = sqliteDatabase.compileStatement(query);
            // String.valueOf turns a null title into the text "null" rather than SQL NULL.
            sqlUpdate.bindString(1, String.valueOf(title));
            sqlUpdate.execute();
            sqlUpdate.close();

            sqliteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e("DAOContentItem", e.getLocalizedMessage(), e);
            throw new IOException(e.getLocalizedMessage());

        } finally {
            sqliteDatabase.endTransaction();
        }
    }
   
    /**
     * Get all published content items from our database, ordered by screen group and position
     *
     * @param context The application's context
     * @return        	A list with contentitems
     */
    public static ArrayList<ContentItem> getAllContentItems(Context context) throws IOException {        
    	SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);
        
        // Only rows with _yayinla equal to 1 come back, so rows stored with any other value stay
        // in the table but are never returned here. Sorting is by _ekran_grup_id, then
        // _ekran_grup_sira, so rows (group 2, position 1), (1, 3) and (1, 1) come out as (1, 1),
        // (1, 3), (2, 1).
        String query = "Select " +
                COLUMN_id + ", " +
                COLUMN_id_web + ", " +
                COLUMN_baslik + ", " +
                COLUMN_icerik + ", " +
                COLUMN_tur + ", " +
                COLUMN_tarih_eklenme + ", " +
                COLUMN_tarih_baslama + ", " +
                COLUMN_tarih_bitis + ", " +
                COLUMN_file + ", " +
                COLUMN_filelocal + ", " +
                COLUMN_yayinla + ", " +
                COLUMN_offlinecalis + ", " +
                COLUMN_sure + ", " +
                COLUMN_adres + ", "+
                COLUMN_blok + ", " +
                COLUMN_ekran_grup_id + ", " +
                COLUMN_ekran_grup_sira + " " +
                " from " + TABLE_ContentItem + " where " + COLUMN_yayinla + " =1 order by "+ COLUMN_ekran_grup_id + ", " + COLUMN_ekran_grup_sira + "";
        
        Cursor c = sqliteDatabase.rawQuery(query, null);

        ArrayList<ContentItem> items = new ArrayList<ContentItem>();
        ContentItem item;
        // When no row passes the filter, the loop does not run and an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
        	
            // Indices 0 to 16 follow the select list above. Changing one side without the other
            // shifts every value.
            long id = c.getLong(0);
            long id_web = c.getLong(1);
            String baslik = c.getString(2);
            String icerik = c.getString(3);
            String tur = c.getString(4);
            String tarih_eklenme = c.getString(5);
            String tarih_baslama = c.getString(6);
            String tarih_bitis = c.getString(7);
            String file = c.getString(8);
            String filelocal = c.getString(9);
            int yayinla = c.getInt(10);
            int offlinecalis = c.getInt(11);
            int sure = c.getInt(12);
            String adres = c.getString(13);
            int blok=c.getInt(14);
            int ekran_grup_id=c.getInt(15);
            int ekran_grup_sira=c.getInt(16);
            
            item = new ContentItem(id, id_web, baslik, icerik, tur, tarih_eklenme, tarih_baslama, tarih_bitis, file, filelocal, yayinla, offlinecalis, sure, adres,blok,ekran_grup_id,ekran_grup_sira);
            
            items.add(item);
            c.moveToNext();
        }
        c.close();
        
        return items;
    }

    public static void createTables(Context context) throws IOException
    {
        StringBuilder sb = new StringBuilder();
    }
    
    
}
