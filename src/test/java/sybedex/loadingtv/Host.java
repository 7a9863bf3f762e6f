package sybedex.loadingtv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import contentserver.ContentServer;
import sybedex.feedreader.amain.MainActivity;
import sybedex.feedreader.database.DatabaseManager;
import sybedex.feedreader.util.ResourcesManager;

/**
 * The tests' host: what a device gives the app, and a clean start for each test, since the app's
 * singletons and MainActivity's lists are static and outlive a test.
 */
public class Host {

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Offline, until a test connects. */
	public static void reset() throws Exception {
		ShadowChoreographer.setPaused(true);
		network(false);
		for (String list : new String[] { "contentList", "contentListLocalDB", "rssList", "rssListLocalDB", "backgroundList", "backgroundListLocalDB" })
			setStatic(MainActivity.class, list, new ArrayList<Object>());
		setStatic(DatabaseManager.class, "instance", null);
		setStatic(ResourcesManager.class, "instance", null);
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	public static void network(boolean connected) {
		ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Points the stored request template at a server on this machine. */
	public static void server(String base) {
		DatabaseManager.getInstance().getDatabase(context()).execSQL("UPDATE WebUrl SET _url = ?",
				new Object[] { base + "/api?device=%s&tip=%s&res=%s&used=%s&internal=%s&external=%s" });
	}

	/** Starts the stand-in and points the app at it; gives its address. */
	public static String serve(ContentServer server) {
		String base = "http://127.0.0.1:" + server.start();
		server(base);
		return base;
	}

	/** Runs the clock in one-second steps, giving the app's threads time for their requests. */
	public static void tick(int seconds) throws InterruptedException {
		for (int i = 0; i < seconds; i++) {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			Thread.sleep(50);
		}
	}

	/** Waits for the app's threads. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			Thread.sleep(20);
		}
	}

	public static File mediaDir() {
		return ResourcesManager.getInstance(context()).getMediaDir();
	}

	public static File videoDir() {
		return ResourcesManager.getInstance(context()).getVideoDir();
	}

	/** Puts a file of the stand-in's media on the device. */
	public static File place(String name, File dir) throws Exception {
		File file = new File(dir, name);
		Files.copy(Paths.get("stubs/media", name), file.toPath());
		return file;
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return (T) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
