/*
 * Keeps a local copy of one background record and its items. addBackgroundMainWithAllItems wipes
 * both tables, then writes the first BackgroundMain of a list together with its BackgroundItem
 * rows through DaoBackgroundItem. getBackroundAll reads every row back and reattaches items by
 * looking them up with the row's web id. The web id is the only link between a background and its
 * items, since each item is inserted with the parent's getidweb() value. Single-row writes turn
 * any failure into an IOException that keeps only the message, and reads take no transaction.
 */
package sybedex.feedreader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import sybedex.feedreader.debug.Logger;
import sybedex.feedreader.model.BackgroundItem;
import sybedex.feedreader.model.BackgroundMain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for the BackgroundMain table. Each write opens its own transaction on the
 * database returned by DatabaseManager.getInstance(), so separate calls never roll back together;
 * addBackgroundMainWithAllItems holds its calls in one transaction.
 */
public class DaoBackgroundMain {

	public static final String TABLE_BackgroundMain = "BackgroundMain";
    /**
     * These column names are shared by the insert and the select. getBackroundAll reads results by
     * position, so the order of the select list, not these names, fixes which cursor index holds
     * which value.
     */
    private static final String COLUMN_id = "_id";
    private static final String COLUMN_id_web = "_id_web";
    private static final String COLUMN_baslik = "_baslik";
    private static final String COLUMN_filebackground = "_filebackground";
    private static final String COLUMN_filebackgroundlocal = "_filebackgroundlocal";
    private static final String COLUMN_filelogo = "_filelogo";
    private static final String COLUMN_filelogolocal = "_filelogolocal";
    private static final String COLUMN_yon = "_yon";
    private static final String COLUMN_tarih_eklenme = "_tarih_eklenme";
    private static final String COLUMN_yayinla = "_yayinla";
    private static final String COLUMN_icerikkontrol = "_icerikkontrol";
    private static final String COLUMN_downloadkontrol = "_downloadkontrol";
    
    /**
     * Replaces the stored background and all its items with the first entry of the given list
     *
     * @param context        The application context
     * @param backgroundlist The list whose first element is stored
     */
    public static void addBackgroundMainWithAllItems(Context context,ArrayList<BackgroundMain> backgroundlist) {
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);
        sqliteDatabase.beginTransaction();
        try {
        	// Only index 0 is used and later elements are ignored. An empty list throws
        	// IndexOutOfBoundsException and a null list throws NullPointerException. The
        	// IOException handler catches neither, so they leave through finally with the
        	// transaction not marked successful.
        	BackgroundMain backgroundmain=backgroundlist.get(0);
            // Both deletes, the background insert and every item insert commit together. If an
            // IOException happens partway, it is printed and swallowed, and both tables keep what
            // they held before.
            DaoBackgroundMain.deleteBackground(context);
            DaoBackgroundItem.deleteBackgroundAllItems(context);
            Log.i("BackroundMain Listesi Yerel Veritabanında Güncelleniyor!", "Ana Eleman:" + backgroundlist.toString() +" ekleniyor");
            
        	// The getidweb() value passed here is also passed as the first argument to every item
        	// insert below. getBackroundAll later uses that same value to fetch the items back.
        	DaoBackgroundMain.addBackgroundMain(context, backgroundmain.getidweb(),backgroundmain.getBaslik(), backgroundmain.getTarihEklenme(), backgroundmain.getFileBackGround(), backgroundmain.getFileBackGroundLocal(), backgroundmain.getFileLogo(), backgroundmain.getFileLogoLocal(), backgroundmain.getYon(), backgroundmain.getYayinla(), backgroundmain.getIcerikKontrol(), backgroundmain.getDownloadKontrol());
            // An empty item collection adds no item rows, but the background row is still stored
            // and committed.
            for (BackgroundItem backgrounditem : backgroundmain.getItems()) {
            	DaoBackgroundItem.addBackgroundItem(context, backgroundmain.getidweb(),backgrounditem.getidweb(),  backgrounditem.getEkran_id(),backgrounditem.getBlok(),backgrounditem.getSira(),backgrounditem.getYayin(), backgrounditem.getSure(), backgrounditem.getTur(), backgrounditem.getUrl(), backgrounditem.getUrlLokal(), backgrounditem.getPosX(), backgrounditem.getPosY(), backgrounditem.getPosW(), backgrounditem.getPosH(), backgrounditem.getTarihEklenme(), backgrounditem.getTarihBaslama(), backgrounditem.getTarihBitis(),backgrounditem.getFont(),backgrounditem.getFontColor(),backgrounditem.getBackColor(),backgrounditem.getFontBoyut(),backgrounditem.getHiz(),backgrounditem.getYayinla(),backgrounditem.getRssSayi(),backgrounditem.getRsstip());
            }
            // Reached only if every insert returned normally, and it is what lets endTransaction
            // commit instead of rolling back.
            sqliteDatabase.setTransactionSuccessful();
        } catch (IOException e) {			
			e.printStackTrace();
		} finally {
            sqliteDatabase.endTransaction();
        }
    }
    
    
    /**
     * Adds 1 BackroundMain item
     *
     * @param context  The application context
     */
    public static void addBackgroundMain(Context context, long _id_web, String _baslik,String _tarih_eklenme,String _filebackground,String _filebackgroundlocal,String _filelogo,String _filelogolocal, int _yon, int _yayinla, int _icerikkontrol, int _downloadkontrol) throws IOException {
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);
        // When an outer transaction is already open on the same database, this one nests inside it
        // and its insert becomes final only when that outer transaction commits.
        sqliteDatabase.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_id_web, _id_web);
            values.put(COLUMN_baslik, _baslik);
            values.put(COLUMN_tarih_eklenme, _tarih_eklenme);
            values.put(COLUMN_filebackground, _filebackground);
            values.put(COLUMN_filebackgroundlocal, _filebackgroundlocal);
            values.put(COLUMN_filelogo, _filelogo);
            values.put(COLUMN_filelogolocal, _filelogolocal);
            values.put(COLUMN_yon, _yon);
            values.put(COLUMN_yayinla, _yayinla);
            values.put(COLUMN_icerikkontrol, _icerikkontrol);
            values.put(COLUMN_downloadkontrol, _downloadkontrol);
            // insertOrThrow raises SQLException on a failed insert instead of returning -1, so the
            // catch below sees every failure.
            sqliteDatabase.insertOrThrow(TABLE_BackgroundMain, null, values);

            sqliteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e("DAOContentItem", e.getLocalizedMessage(), e);
            // Only the message is carried into the IOException. The original exception and its
            // stack trace reach Logger.e alone, and a null message gives an IOException with a
            // null message.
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
    public static void deleteBackground(Context context) throws IOException {
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);
        sqliteDatabase.beginTransaction();
        try {
        	// There is no WHERE clause, so every row goes. Rows in the item table are untouched
        	// and need DaoBackgroundItem.deleteBackgroundAllItems.
        	String query = "delete from " + TABLE_BackgroundMain + "";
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
     * Update the background title
     *
     * @param context The application context
     * @param id      The item's id to be updated
     * @param title   The new title
     */
    public static void updateBackground(Context context, long id, String title) throws IOException {
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);
        sqliteDatabase.beginTransaction();
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE ").append(TABLE_BackgroundMain).append(" SET ");
            sb.append(COLUMN_baslik).append("=?").append(" ");
            // The title is bound as parameter 1 while id is appended as a number, so for id 5 the
            // statement reads UPDATE BackgroundMain SET _baslik=? WHERE _id=5. An id that matches
            // no row changes nothing and raises no error.
            sb.append("WHERE ").append(COLUMN_id).append("=").append(id);

            String query = sb.toString();
            SQLiteStatement sqlUpdate = sqliteDatabase.compileStatement(query);
            // String.valueOf turns a null title into the text "null", so this method never sets
            // the column to SQL NULL.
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
     * Get all backgrounds with their items from our database
     *
     * @param context The application's context
     * @return        	A list with backgrounds
     */
    public static ArrayList<BackgroundMain> getBackroundAll(Context context) throws IOException {        
    	SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);
        
        String query = "Select " +
        		COLUMN_id + ", " +
        		COLUMN_id_web + ", " +
				COLUMN_baslik + ", " +
				COLUMN_tarih_eklenme + ", " +
				COLUMN_filebackground + ", " +
				COLUMN_filebackgroundlocal + ", " +
				COLUMN_filelogo + ", " +
				COLUMN_filelogolocal + ", " +
                COLUMN_yon + ", " +
                COLUMN_yayinla + ", " +
                COLUMN_icerikkontrol + ", " +
                COLUMN_downloadkontrol + " " +
                " from " + TABLE_BackgroundMain + " ";
        
        // There is no selection or ordering, so rows come in whatever order SQLite returns them,
        // and no transaction surrounds the read.
        Cursor c = sqliteDatabase.rawQuery(query, null);

        ArrayList<BackgroundMain> backgrounds = new ArrayList<BackgroundMain>();
        BackgroundMain background;
        // On an empty table moveToFirst leaves the cursor after the last row, the loop does not
        // run, and an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
        	
            // Indices 0 to 11 follow the select list above. Reordering either side without the
            // other shifts every value.
            long id = c.getLong(0);
            long id_web = c.getLong(1);
            String baslik = c.getString(2);
            String tarih_eklenme = c.getString(3);
            String filebackground = c.getString(4);
            String filebackgroundlocal = c.getString(5);
            String filelogo = c.getString(6);
            String filelogolocal = c.getString(7);
            int yon = c.getInt(8);
            int yayinla = c.getInt(9);
            int icerikkontrol = c.getInt(10);
            int downloadkontrol = c.getInt(11);
            
            
            background = new BackgroundMain(id, id_web, baslik, tarih_eklenme, filebackground, filebackgroundlocal, filelogo, filelogolocal, yon, yayinla, icerikkontrol, downloadkontrol);
            
            // This runs one extra query per background row, keyed by the web id rather than _id,
            // which matches how addBackgroundMainWithAllItems inserted the items.
            List<BackgroundItem> tempitems = DaoBackgroundItem.getAllBackroundItems(context,id_web);
            background.SetItems(tempitems);
            backgrounds.add(background);
            c.moveToNext();
        }
        c.close();
        
        return backgrounds;
    }

    public static void createTables(Context context) throws IOException
    {
        StringBuilder sb = new StringBuilder();
    }
    
    
}
