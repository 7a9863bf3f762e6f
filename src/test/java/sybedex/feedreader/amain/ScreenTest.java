/*
 * Checks what MainActivity builds from ContentServer data. The background and logo bitmaps must
 * come from the media folder, and the flipper must hold two children. The web views must load the
 * served page, the player must cycle its group's clips, and the ticker must join content titles
 * with RSS titles. Later edits to the served content JSON must reach the player and the ticker.
 * start() serves a folder, builds the activity, waits for six content rows and ticks once, so each
 * test begins from a built screen.
 */
package sybedex.feedreader.amain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import contentserver.ContentServer;
import sybedex.feedreader.database.DaoContentItems;
import sybedex.feedreader.database.DaoWebUrl;
import sybedex.feedreader.gui.hImageView;
import sybedex.feedreader.gui.hMarqueeText;
import sybedex.feedreader.gui.hVideoView;
import sybedex.feedreader.gui.hViewFlipper;
import sybedex.feedreader.gui.hWebChromium;
import sybedex.feedreader.gui.hWebView;
import sybedex.feedreader.model.ContentItem;
import sybedex.feedreader.util.ResourcesManager;
import sybedex.loadingtv.Host;
import sybedex.loadingtv.R;

/**
 * The screen of the stand-in's sample data: a background and one item of each kind.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	private Context context;
	private ContentServer server;
	/**
	 * This is the address returned by Host.serve in start(), used to build the expected page URLs.
	 */
	private String base;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		context = Host.context();
		Host.network(true);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private MainActivity start(Path folder) throws Exception {
		server = new ContentServer(0, folder);
		base = Host.serve(server);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Content arrives on the app's threads, so this waits in real time. The single tick then
		// advances the main looper by one second.
		Host.await(() -> count() == 6);
		Host.tick(1);
		return activity;
	}

	@Test
	public void storedScreenShowsEachKindOfItem() throws Exception {
		File background = Host.place("background.png", Host.mediaDir());
		File logoFile = Host.place("logo.png", Host.mediaDir());
		Host.place("ad_red.png", Host.mediaDir());
		Host.place("ad_green.png", Host.mediaDir());
		Host.place("clip1.mp4", Host.videoDir());
		Host.place("clip2.mp4", Host.videoDir());
		MainActivity activity = start(Paths.get("stubs"));
		View main = activity.findViewById(R.id.MainActivityLayout);

		assertEquals(background.getPath(), shadowOf(((BitmapDrawable) main.getBackground()).getBitmap()).getCreatedFromPath());
		hImageView logo = (hImageView) activity.findViewById(2);
		assertEquals(logoFile.getAbsolutePath(), shadowOf(((BitmapDrawable) logo.getBackground()).getBitmap()).getCreatedFromPath());
		assertEquals(2, Host.find(main, hViewFlipper.class).mViewFlipper.getChildCount());
		assertEquals(base + "/media/page.html", shadowOf((hWebChromium) activity.findViewById(7)).getLastLoadedUrl());

		// the player plays its group's videos in turn, from the first again after the last
		hVideoView player = (hVideoView) activity.findViewById(3);
		assertTrue(shadowOf(player).getVideoPath().endsWith("/clip1.mp4"));
		Host.tick(1);
		assertTrue(shadowOf(player).getVideoPath().endsWith("/clip2.mp4"));
		// Pausing does not stop the rotation: one tick later the player is back on clip1, the
		// first of its two clips.
		player.pause();
		Host.tick(1);
		assertTrue(shadowOf(player).getVideoPath().endsWith("/clip1.mp4"));

		// the ticker takes its group's titles with the content check, and the RSS titles every sure ticks
		hMarqueeText ticker = (hMarqueeText) activity.findViewById(4);
		// Twenty ticks leave time for both the content check and the RSS fetch. The assertion
		// message carries the whole text if either part is missing.
		Host.tick(20);
		String text = ticker.mTextField.getText().toString();
		assertTrue(text, text.contains("WELCOME TO THE LOBBY") && text.contains("WEATHER: SUNNY, 21 DEGREES"));
		assertEquals(View.VISIBLE, ticker.getVisibility());
		View box = (View) ticker.getParent();
		// The ticker must span its parent's width at a height of 70. Both sizes are compared as
		// one string, so a failure shows both.
		assertEquals(box.getWidth() + "x70", ticker.getWidth() + "x" + ticker.getHeight());

		// the web page is loaded again every sure ticks
		hWebView page = (hWebView) activity.findViewById(6);
		// Blanking the page first proves that the later URL comes from a reload and not from the
		// first load.
		page.loadUrl("about:blank");
		Host.tick(30);
		assertEquals(base + "/media/page.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void playersAndTickersTakeNewContentAndLogosAppearWhenTheirFileDoes() throws Exception {
		// Copies stubs/data and stubs/media into a temporary folder, so the content JSON can be
		// edited without changing stubs.
		Path folder = Files.createTempDirectory("server");
		for (String part : new String[] { "data", "media" }) {
			Files.createDirectory(folder.resolve(part));
			for (File f : new File("stubs", part).listFiles())
				Files.copy(f.toPath(), folder.resolve(part).resolve(f.getName()));
		}
		MainActivity activity = start(folder);
		hImageView logo = (hImageView) activity.findViewById(2);
		// The logo file is not on the device yet. Placing it must get the image loaded within one
		// tick.
		assertFalse(logo._imageLoaded);
		Host.place("logo.png", Host.mediaDir());
		Host.tick(1);
		assertTrue(logo._imageLoaded);

		Path content = folder.resolve("data/icerik_tum.json");
		StringBuilder edited = new StringBuilder();
		// Each line is kept. After the lines of items 202 and 102, a copy with a new id and title
		// is added, which takes the server from six items to eight.
		for (String line : Files.readAllLines(content)) {
			edited.append(line).append('\n');
			if (line.startsWith("{\"id\": 202,"))
				edited.append(line.replace("202", "203").replace("Clip two", "Clip three"));
			if (line.startsWith("{\"id\": 102,"))
				edited.append(line.replace("102", "103").replace("Coffee is served until eleven", "Doors close at six"));
		}
		Files.write(content, edited.toString().getBytes("UTF-8"));
		// Thirty ticks reach the next content check. count then waits for both new rows to be
		// stored.
		Host.tick(30);
		Host.await(() -> count() == 8);
		Host.tick(20);

		// The new item 203 joins the player's list, making three videos.
		assertEquals(3, ((hVideoView) activity.findViewById(3))._List.size());
		hMarqueeText ticker = (hMarqueeText) activity.findViewById(4);
		assertTrue(ticker.mTextField.getText().toString().contains("DOORS CLOSE AT SIX"));

		// a title taken off the group leaves the ticker
		Files.write(content, edited.toString().replaceAll("\\{\"id\": 101,.*\n", "").getBytes("UTF-8"));
		// Dropping item 101 leaves seven rows. The ticker must lose its title, which is the only
		// one containing WELCOME.
		Host.tick(30);
		Host.await(() -> count() == 7);
		Host.tick(20);
		String text = ticker.mTextField.getText().toString();
		assertTrue(text, text.contains("DOORS CLOSE AT SIX") && !text.contains("WELCOME"));
	}

	@Test
	public void tickerBuiltWithAPlaylistFetchesItsRssTitles() throws Exception {
		server = new ContentServer(0, Paths.get("stubs"));
		Host.serve(server);
		// Builds a ticker outside any activity with an empty list. The fields the app would
		// otherwise fill are set by hand: the request template, the application folder and the id
		// 4.
		hMarqueeText ticker = new hMarqueeText(context, new ArrayList<ContentItem>());
		ticker.url_genel = DaoWebUrl.getAllWebUrls(context).get(0).getUrl();
		ticker.applicationDir = ResourcesManager.getInstance(context).getApplicationDir();
		ticker._resid = 4;
		ticker.GetRssListAndUpdate();
		// The RSS titles arrive on another thread. The expected text has "... ► " in front of each
		// title, in the order the server lists them.
		Host.await(() -> ticker._kjTotal.equals("... ► Weather: sunny, 21 degrees... ► Trains run on time today"));
	}

	/**
	 * The checked exception is wrapped so this can be called inside a BooleanSupplier given to
	 * Host.await.
	 */
	private int count() {
		try {
			return DaoContentItems.getAllContentItems(context).size();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
