/*
 * Reads the dbversion table: its largest _id, whether sqlite_master lists a table named DbVersion,
 * and every row as a DbVersion built from id, name and version text in ascending id order.
 * checklastinserteddbversion also copies its result into the public static
 * LASTINSERTEDDBVERSION_ID, which this class sets nowhere else.
 */
package sybedex.feedreader.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import sybedex.feedreader.model.DbVersion;
import sybedex.feedreader.util.LibraryConstants;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DaoDbVersion {
	
    public static final String TABLEDB = "dbversion";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_NAME = "_name";
    private static final String COLUMN_VERSION = "_version";
    public static long LASTINSERTEDDBVERSION_ID = -1;
    public static final String Currenversion = "107";

	private static SimpleDateFormat dateFormatter = LibraryConstants.TIME_FORMATTER_SQLITE;

	
	/**
	 * Returns the highest id in the dbversion table and remembers it
	 */
	public static long checklastinserteddbversion(Context context) throws IOException {		
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);

        long status = -1;
   
        // max() always yields one row. On an empty table its value is NULL, which getLong reads as
        // 0, so the method returns 0 and stores 0 rather than keeping -1.
        String query = "SELECT  max(_id) as tedescount FROM dbversion";
        Cursor c = sqliteDatabase.rawQuery(query, null);
			c.moveToFirst();
			while (c.isAfterLast() == false) {
				status = c.getLong(0);
				LASTINSERTEDDBVERSION_ID =status;
				c.moveToNext();
			}
			c.close();
        return status;
	}


	
	/**
	 * Check if table DbVersion exists in database
	 *
	 * @return The table name, or an empty string if it does not exist
	 */
	public static String checkDbVersionTableExists(Context context) throws IOException {		
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);

        String status="";
   
        // The name is compared with the exact text 'DbVersion'. When a row matches, its tbl_name
        // is returned; otherwise the empty starting value is.
        String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = 'DbVersion'";
        Cursor c = sqliteDatabase.rawQuery(query, null);
			c.moveToFirst();
			while (c.isAfterLast() == false) {
				status = c.getString(0);
				c.moveToNext();
			}
			c.close();
        return status;
	}
	
	
    /**
     * Get all version names and versions from our database
     *
     * @param context The application's context
     * @return        	A list with versions
     */
    public static List<DbVersion> getVersionList(Context context) throws IOException {        
    	SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);

        List<DbVersion> VersionList = new ArrayList<DbVersion>();
        
        String[] asColumnsToReturn = { COLUMN_ID, COLUMN_NAME, COLUMN_VERSION};
        String strSortOrder = COLUMN_ID + " ASC";

        // Rows come back sorted by _id ascending, and _version is kept as the String read from the
        // cursor, not converted to a number.
        Cursor c = sqliteDatabase.query(TABLEDB, asColumnsToReturn, null, null, null, null, strSortOrder);
        c.moveToFirst();
        while (!c.isAfterLast()) {
        	long id = c.getLong(0);
            String name = c.getString(1);
            String version = c.getString(2);
            
            DbVersion dbversion = new DbVersion(id, name, version);
            VersionList.add(dbversion);
            c.moveToNext();
        }
        c.close();
        
        return VersionList;
    }
    
   
}
