/*
 * Runs each enqueued Request on a pool of three daemon threads. enqueue records a Download in the
 * shared list and hands it to run(). run() streams the HTTP body into a ".part" file beside the
 * destination and renames that file once the body is complete. query() scans the same list, under
 * the list's own lock, and reports the URIs whose status bit is in a mask. Downloads stay in the
 * list after they finish, and status is volatile so that query() sees updates made on the pool
 * threads.
 */
package sybedex.downloadmanager.lib;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches files in the background, a few at a time. A file is written under a temporary name and
 * takes its own name only when it is whole.
 */
public class DownloadManager {

	/**
	 * The status values are distinct bits, so a Query mask can OR several of them together, for
	 * example 8 | 16 = 24 for every finished download.
	 */
	private static final int STATUS_PENDING = 1;
	private static final int STATUS_RUNNING = 2;
	private static final int STATUS_SUCCESSFUL = 8;
	private static final int STATUS_FAILED = 16;

	private static final String COLUMN_URI = "uri";

	private static final String TAG = "DownloadManager";
	private static final int PARALLEL_DOWNLOADS = 3;

	private final List<Download> downloads = new ArrayList<Download>();
	/**
	 * Daemon threads do not keep the process alive after the rest of the program ends, even while
	 * a download is still running.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(PARALLEL_DOWNLOADS, r -> {
		Thread t = new Thread(r, TAG);
		t.setDaemon(true);
		return t;
	});

	private static class Download {
		Request request;
		volatile int status = STATUS_PENDING;
	}

	/**
	 * Queues the request and returns its id.
	 */
	public long enqueue(Request request) {
		final Download download = new Download();
		download.request = request;
		long id;
		synchronized (downloads) {
			downloads.add(download);
			// The id is the download's 1-based position in the list, so the third enqueue returns
			// 3; entries are never removed, so an id keeps its position.
			id = downloads.size();
		}
		executor.execute(() -> run(download));
		return id;
	}

	/**
	 * A cursor with a row for each download whose status is in the query's mask.
	 */
	public Cursor query(Query query) {
		MatrixCursor cursor = new MatrixCursor(new String[] { COLUMN_URI });
		synchronized (downloads) {
			for (Download d : downloads) {
				// The status is ANDed with the mask: with the default ~0 every download matches,
				// and with 24 only successful (8) or failed (16) ones match.
				if ((d.status & query.statusFlags) != 0)
					cursor.addRow(new Object[] { d.request.uri.toString() });
			}
		}
		return cursor;
	}

	private void run(Download download) {
		download.status = STATUS_RUNNING;
		File destination = download.request.destination;
		// For "a.png" the body goes to "a.png.part" in the same folder, so the final rename stays
		// inside one directory.
		File part = new File(destination.getParentFile(), destination.getName() + ".part");
		try {
			destination.getParentFile().mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(download.request.uri.toString()).openConnection();
			try {
				// Any code other than 200 counts as a failure, including other 2xx codes such as
				// 204.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
					throw new IOException("HTTP " + connection.getResponseCode());
				try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
					byte[] buffer = new byte[8192];
					int n;
					// read() returns -1 at the end of the stream, which ends the loop.
					while ((n = in.read(buffer)) > 0)
						out.write(buffer, 0, n);
				}
			} finally {
				connection.disconnect();
			}
			if (!part.renameTo(destination))
				throw new IOException("cannot rename " + part);
			download.status = STATUS_SUCCESSFUL;
			Log.i(TAG, "downloaded " + destination);
		} catch (IOException e) {
			// Removes any partial ".part" file so that a failed download leaves no half-written
			// file behind.
			part.delete();
			download.status = STATUS_FAILED;
			Log.e(TAG, "failed " + download.request.uri + ": " + e);
		}
	}
}
