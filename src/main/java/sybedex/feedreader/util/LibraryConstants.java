package sybedex.feedreader.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LibraryConstants {

	// SQLite's date-time form, as in datetime('now').
	public static final SimpleDateFormat TIME_FORMATTER_SQLITE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
}
