package sybedex.loadingtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import sybedex.feedreader.amain.MainActivity;
import sybedex.feedreader.gui.MultipleVideoPlayFragmentActivity;

/**
 * The start, not a test: Robolectric stands in for an Android TV box. It does the host's part:
 * a connected network, a 1280x720 screen and a device folder kept between starts (-Ddevice,
 * "device") that holds the app's files, database and preferences and reports its disk's free
 * space; it starts MainActivity (or, with -Dscreen=multi, MultipleVideoPlayFragmentActivity),
 * runs its clock -Dseconds seconds in one-second steps, sends the app's log to standard output
 * and writes the window as a PNG to -Dpng.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		// Frames follow the clock, so that the ticker's endless scroll does not run it on.
		ShadowChoreographer.setPaused(true);
		Path device = Paths.get(System.getProperty("device", "device")).toAbsolutePath();
		ShadowEnvironment.setExternalStorageDirectory(device);
		for (String data : new String[] { "databases", "shared_prefs" })
			Files.createSymbolicLink(RuntimeEnvironment.getApplication().getDataDir().toPath().resolve(data),
					Files.createDirectories(device.resolve("data").resolve(data)));
		File disk = device.toFile();
		for (File storage : new File[] { Environment.getExternalStorageDirectory(), Environment.getDataDirectory() })
			ShadowStatFs.registerStats(storage, (int) (disk.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
					(int) (disk.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (disk.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));

		Class<? extends Activity> screen = "multi".equals(System.getProperty("screen")) ? MultipleVideoPlayFragmentActivity.class : MainActivity.class;
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		int seconds = Integer.getInteger("seconds", 90);
		for (int i = 0; i < seconds; i++) {
			Thread.sleep(300); // the app's threads finish their requests
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}

		View window = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		String png = System.getProperty("png", "screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("window written to " + png);
	}
}
