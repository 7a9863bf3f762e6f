/*
 * Drives MainActivity's download loop against local HTTP servers. The first test serves the stubs
 * folder through ContentServer and waits for the background, logo, ad image and content video to
 * appear in the media and video folders. The other tests store a screen whose background is on a
 * hand-built server. That server sends slow.png in two halves held apart by the release latch and
 * counts requests in fileRequests. This lets the tests check that a pending file is fetched once,
 * appears only when whole, and is not fetched while the screen request is held.
 */
package sybedex.feedreader.amain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import contentserver.ContentServer;
import sybedex.feedreader.database.DaoBackgroundMain;
import sybedex.feedreader.database.DaoContentItems;
import sybedex.feedreader.model.BackgroundMain;
import sybedex.loadingtv.Host;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	private Context context;
	private ContentServer server;
	private HttpServer slowServer;
	/**
	 * The latch is opened once, either by a test or by tearDown. Opening it frees every handler
	 * thread parked in release.await, so stop can finish.
	 */
	private final CountDownLatch release = new CountDownLatch(1);
	private final AtomicInteger fileRequests = new AtomicInteger();
	/**
	 * When true, the slow server holds each request whose query contains tip=ekran& until release.
	 */
	private boolean holdScreen;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		context = Host.context();
		Host.network(true);
	}

	@After
	public void tearDown() {
		release.countDown();
		if (server != null)
			server.stop();
		if (slowServer != null)
			slowServer.stop(0);
	}

	@Test
	public void downloadLoopLeavesTheScreensFilesAndContentVideo() throws Exception {
		server = new ContentServer(0, Paths.get("stubs"));
		Host.serve(server);
		Robolectric.buildActivity(MainActivity.class).setup();
		// The six content rows from the stubs data must be stored before any file is checked.
		Host.await(() -> count() == 6);

		Host.tick(60);
		File[] files = { new File(Host.mediaDir(), "background.png"), new File(Host.mediaDir(), "logo.png"),
				new File(Host.videoDir(), "clip1.mp4"), new File(Host.mediaDir(), "ad_red.png") };
		for (File file : files)
			Host.await(file::exists);
	}

	@Test
	public void aPendingFileIsFetchedOnceAndAppearsOnlyWhole() throws Exception {
		startWithStoredScreenOnSlowServer();

		Host.tick(60);
		// One request has arrived and only 500 of the announced 1000 bytes were sent, so the file
		// must not yet exist under its final name.
		Host.await(() -> fileRequests.get() == 1);
		File file = new File(Host.mediaDir(), "slow.png");
		assertFalse(file.exists());

		Host.tick(60);
		// This gives another minute of ticks plus real time for the app's threads. The count still
		// being 1 shows the pending download was not started again.
		Thread.sleep(500);
		assertEquals(1, fileRequests.get());

		release.countDown();
		// After release the second 500 bytes are sent, and the file must appear with all 1000
		// bytes.
		Host.await(() -> file.length() == 1000);
	}

	@Test
	public void noScreenFileIsFetchedWhileTheScreenIsBeingFetched() throws Exception {
		holdScreen = true;
		startWithStoredScreenOnSlowServer();

		Host.tick(60);
		Thread.sleep(500);
		// The screen request is still parked in release.await, so no request for slow.png may have
		// been made.
		assertEquals(0, fileRequests.get());
	}

	/**
	 * A server that sends half of slow.png and the rest on release, answers no API request, and
	 * with holdScreen holds the screen's request until release.
	 */
	private void startWithStoredScreenOnSlowServer() throws Exception {
		slowServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		slowServer.setExecutor(Executors.newCachedThreadPool());
		slowServer.createContext("/", exchange -> {
			try {
				if (exchange.getRequestURI().getPath().equals("/slow.png")) {
					fileRequests.incrementAndGet();
					exchange.sendResponseHeaders(200, 1000);
					OutputStream out = exchange.getResponseBody();
					out.write(new byte[500]);
					out.flush();
					release.await();
					out.write(new byte[500]);
					out.close();
					return;
				}
				if (holdScreen && exchange.getRequestURI().getQuery().contains("tip=ekran&"))
					release.await();
				reply404(exchange);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		slowServer.start();
		String base = "http://127.0.0.1:" + slowServer.getAddress().getPort();
		Host.server(base);
		ArrayList<BackgroundMain> screens = new ArrayList<BackgroundMain>();
		screens.add(new BackgroundMain(0, 1, "Lobby", null, base + "/slow.png", "", "null", "", 0, 1, 30000, 60000));
		DaoBackgroundMain.addBackgroundMainWithAllItems(context, screens);
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static void reply404(HttpExchange exchange) throws java.io.IOException {
		exchange.sendResponseHeaders(404, -1);
		exchange.close();
	}

	private int count() {
		try {
			return DaoContentItems.getAllContentItems(context).size();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
