package sybedex.feedreader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import sybedex.feedreader.debug.Logger;
import sybedex.feedreader.model.Device;
import sybedex.feedreader.util.LibraryConstants;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the Device table, which holds device ids.
 */
public class DaoDevice {
	
    public static final String TABLEDB = "Device";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_DEVICEID = "_deviceid";
    
    public static long LASTINSERTEDDEVICE_ID = -1;
    /**
     * Both static fields are only updated by the check methods below. addDevice and
     * deleteAllDeviceInfo leave them as they are.
     */
    public static String LASTINSERTEDDEVICE_DEVICEID = "";

	private static SimpleDateFormat dateFormatter = LibraryConstants.TIME_FORMATTER_SQLITE;
	
	
	
	/**
	 * Returns the highest id in the Device table and remembers it
	 */
	public static long checklastinserteddevice(Context context) throws IOException {		
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);

        long status = -1;
   
        // max() always yields exactly one row. On an empty table the value is NULL, which getLong
        // reads as 0. The method returns 0 and also stores 0 in LASTINSERTEDDEVICE_ID.
        String query = "SELECT  max(_id) as tedescount FROM Device";
        Cursor c = sqliteDatabase.rawQuery(query, null);
			c.moveToFirst();
			while (c.isAfterLast() == false) {
				status = c.getLong(0);
				LASTINSERTEDDEVICE_ID =status;
				c.moveToNext();
			}
			c.close();
        return status;
	}   

	
	/**
	 * Returns the device id of the most recently inserted Device row and remembers it
	 */
	public static String checklastinserteddeviceID(Context context) throws IOException {		
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);

        String status = "";
   
        // Picks the device id from the row with the largest _id. On an empty table the subquery
        // gives NULL and no row matches. The method then returns an empty string and leaves
        // LASTINSERTEDDEVICE_DEVICEID at its previous value.
        String query = "SELECT  _deviceid as tedescount FROM Device where _id = (SELECT  max(_id) as tedescount from Device) ";
        Cursor c = sqliteDatabase.rawQuery(query, null);
			c.moveToFirst();
			while (c.isAfterLast() == false) {
				status = c.getString(0);
				LASTINSERTEDDEVICE_DEVICEID =status;
				c.moveToNext();
			}
			c.close();
        return status;
	}
	
    /**
     * Adds a new row on every call without checking for an existing device id. The newest row is
     * the one checklastinserteddeviceID reports.
     */
    public static void addDevice(Context context, String deviceid) throws IOException {
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);
        sqliteDatabase.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_DEVICEID, deviceid);
  
            
            // insertOrThrow raises an exception on failure, so the catch below rethrows it as
            // IOException and the transaction is rolled back.
            sqliteDatabase.insertOrThrow(TABLEDB, null, values);
            sqliteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e("DAOContentItem", e.getLocalizedMessage(), e);
            throw new IOException(e.getLocalizedMessage());

        } finally {
            sqliteDatabase.endTransaction();
        }
    }
	
	/**
	 * Check if table Device exists in database
	 *
	 * @return The table name, or an empty string if it does not exist
	 */
	public static String checkDeviceTableExists(Context context) throws IOException {		
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);

        String status="";
   
        // Returns an empty string when no table matches the name given here.
        String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = 'Device'";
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
     * Get all stored devices from our database
     *
     * @param context The application's context
     * @return        	A list with devices
     */
    public static List<Device> getDeviceList(Context context) throws IOException {        
    	SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);

        List<Device> deviceList = new ArrayList<Device>();
        
        String[] asColumnsToReturn = { COLUMN_ID, COLUMN_DEVICEID};
        // Rows come back in ascending _id order.
        String strSortOrder = COLUMN_ID + " ASC";

        Cursor c = sqliteDatabase.query(TABLEDB, asColumnsToReturn, null, null, null, null, strSortOrder);
        c.moveToFirst();
        while (!c.isAfterLast()) {
        	long id = c.getLong(0);
            String deviceid = c.getString(1);
           
            
            Device device = new Device(id, deviceid);
            deviceList.add(device);
            c.moveToNext();
        }
        c.close();
        
        return deviceList;
    }

    
    /**
     * Delete all table rows
     *
     * @param context The application context
     */
    public static void deleteAllDeviceInfo(Context context) throws IOException {
        SQLiteDatabase sqliteDatabase = DatabaseManager.getInstance().getDatabase(context);
        sqliteDatabase.beginTransaction();
        try {
        	// This removes every row, after which checklastinserteddeviceID returns an empty
        	// string.
        	String query = "delete from Device";
	        SQLiteStatement sqlUpdate = sqliteDatabase.compileStatement(query);
	        sqlUpdate.execute();

            sqliteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e("DAOContentItem", e.getLocalizedMessage(), e);
            throw new IOException(e.getLocalizedMessage());

        } finally {
            sqliteDatabase.endTransaction();
        }
    }   

}
