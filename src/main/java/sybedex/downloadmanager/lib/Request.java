package sybedex.downloadmanager.lib;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * One file to fetch: its URI and the file it is saved as.
 */
public class Request {

	final Uri uri;
	File destination;
	String title;
	int allowedNetworkTypes = ~0;

	public Request(Uri uri) {
		this.uri = uri;
	}

	public Request setAllowedNetworkTypes(int flags) {
		allowedNetworkTypes = flags;
		return this;
	}

	/**
	 * The file is saved as external storage + dirType + subPath: "/LoadingTv/media" and "a.png"
	 * give LoadingTv/media/a.png on external storage.
	 */
	public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
		destination = new File(new File(Environment.getExternalStorageDirectory(), dirType), subPath);
		return this;
	}

	public Request setTitle(String title) {
		this.title = title;
		return this;
	}
}
