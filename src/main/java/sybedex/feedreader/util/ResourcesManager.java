package sybedex.feedreader.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage: LoadingTv, with media and video in it. They are the
 * folders that downloads to "/LoadingTv/media" and "/LoadingTv/video" land in.
 */
public class ResourcesManager {

	private static ResourcesManager instance;

	private File applicationDir;
	private File mediaDir;
	private File videoDir;

	private ResourcesManager() {
		applicationDir = new File(Environment.getExternalStorageDirectory(), "LoadingTv");
		mediaDir = new File(applicationDir, "media");
		videoDir = new File(applicationDir, "video");
	}

	public static synchronized ResourcesManager getInstance(Context context) {
		if (instance == null)
			instance = new ResourcesManager();
		return instance;
	}

	// Made when missing.
	private static File makeDir(File dir) {
		dir.mkdirs();
		return dir;
	}

	public File getApplicationDir() {
		return makeDir(applicationDir);
	}

	public File getMediaDir() {
		return makeDir(mediaDir);
	}

	public File getVideoDir() {
		return makeDir(videoDir);
	}
}
