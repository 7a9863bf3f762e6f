/*
 * Static device helpers: the screen size as text, a device id that stays the same across calls,
 * and storage sizes in whole megabytes computed by integer division.
 */
package sybedex.feedreader.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.UUID;

public class Utilities {

	/**
	 * 1,048,576 bytes; the divisions below truncate, so 1,572,864 bytes report as 1 MB.
	 */
	private static final long MB = 1024 * 1024;
	private static final String PREF_DEVICE_ID = "DEVICE_ID";

	/**
	 * The screen's pixel size as WIDTHxHEIGHT, for example 1920x1080.
	 */
	public static String getScreenResolution(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}

	/**
	 * ANDROID_ID where the device has one, else an id made once and kept in the preferences.
	 */
	public static String getUniqueDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id != null && id.length() > 0)
			return id;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		id = prefs.getString(PREF_DEVICE_ID, null);
		// The generated UUID is written with commit(), which stores it before returning, so later
		// calls read the same value back.
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString(PREF_DEVICE_ID, id).commit();
		}
		return id;
	}

	/**
	 * The size of all files under the folder, in MB.
	 */
	public static long getDirSizeMB(String path) {
		return getDirSize(new File(path)) / MB;
	}

	private static long getDirSize(File dir) {
		long size = 0;
		for (File f : FileUtilities.getFilesInDirectory(dir.getPath())) {
			// Folders are summed recursively and files add their length; a missing folder lists as
			// empty and contributes 0.
			size += f.isDirectory() ? getDirSize(f) : f.length();
		}
		return size;
	}

	public static long getExternalAvailableSpaceInMB() {
		// This is the space available on the external storage root, truncated to whole MB.
		return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes() / MB;
	}

	public static long getInternalAvailableSpaceInMB() {
		return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes() / MB;
	}
}
