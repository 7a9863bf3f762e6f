/*
 * Creates at most one manager and one open database, because both getters are synchronized and
 * concurrent first calls therefore share a single instance. On a new database file, onCreate runs
 * the schema asset one statement at a time.
 */
package sybedex.feedreader.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Holds the app's one database, opened on first use and shared by all threads. A new database
 * gets the schema of assets/schema.sql.
 */
public class DatabaseManager {

	private static final String DATABASE_NAME = "loadingtv.db";
	private static final String SCHEMA = "schema.sql";

	private static DatabaseManager instance;
	private SQLiteDatabase database;

	public static synchronized DatabaseManager getInstance() {
		if (instance == null)
			instance = new DatabaseManager();
		return instance;
	}

	public synchronized SQLiteDatabase getDatabase(Context context) {
		if (database == null)
			database = new Helper(context.getApplicationContext()).getWritableDatabase();
		return database;
	}

	private static class Helper extends SQLiteOpenHelper {

		private final Context context;

		Helper(Context context) {
			// The version is parsed from a String, so a non-numeric value throws
			// NumberFormatException when the helper is built.
			super(context, DATABASE_NAME, null, Integer.parseInt(DaoDbVersion.Currenversion));
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try (InputStream in = context.getAssets().open(SCHEMA)) {
				// The \A delimiter makes the whole stream a single token; an empty asset makes
				// next() throw NoSuchElementException.
				String sql = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
				// Lines starting with -- are stripped before the split on ';', so comment text is
				// never run as SQL.
				for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";")) {
					// Blank pieces are skipped, such as the whitespace after the final ';'.
					if (statement.trim().length() > 0)
						db.execSQL(statement);
				}
			} catch (IOException e) {
				// onCreate cannot throw checked exceptions, so a missing schema asset surfaces as
				// a RuntimeException from getWritableDatabase.
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
