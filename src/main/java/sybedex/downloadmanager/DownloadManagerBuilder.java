package sybedex.downloadmanager;

import android.content.Context;

import sybedex.downloadmanager.lib.DownloadManager;

public class DownloadManagerBuilder {

	private final Context context;

	private DownloadManagerBuilder(Context context) {
		this.context = context;
	}

	public static DownloadManagerBuilder from(Context context) {
		return new DownloadManagerBuilder(context);
	}

	public DownloadManager build() {
		return new DownloadManager(context);
	}
}
