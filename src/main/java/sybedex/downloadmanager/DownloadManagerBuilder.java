/*
 * Builds a DownloadManager; each build() call returns a new instance with its own queue and
 * threads.
 */
package sybedex.downloadmanager;

import android.content.Context;

import sybedex.downloadmanager.lib.DownloadManager;

public class DownloadManagerBuilder {

	public static DownloadManagerBuilder from(Context context) {
		return new DownloadManagerBuilder();
	}

	public DownloadManager build() {
		return new DownloadManager();
	}
}
