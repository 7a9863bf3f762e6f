/*
 * Checks MainActivity's start-up. The version and device id must be shown, and two starts must
 * leave a single device row. Destroying both activities must leave nothing scheduled on the main
 * looper. The first online poll must store the server's screen with six items and six content
 * rows, and a later poll must leave those rows untouched. An offline start must build views from a
 * screen already in the database.
 */
package sybedex.feedreader.amain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import contentserver.ContentServer;
import sybedex.feedreader.database.DaoBackgroundMain;
import sybedex.feedreader.database.DaoContentItems;
import sybedex.feedreader.database.DaoDevice;
import sybedex.feedreader.gui.hImageView;
import sybedex.feedreader.model.BackgroundItem;
import sybedex.feedreader.model.BackgroundMain;
import sybedex.feedreader.model.ContentItem;
import sybedex.feedreader.model.Device;
import sybedex.feedreader.util.Utilities;
import sybedex.loadingtv.Host;
import sybedex.loadingtv.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private Context context;
	private ContentServer server;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		context = Host.context();
	}

	@After
	public void tearDown() {
		if (server != null)
			server.stop();
	}

	@Test
	public void startShowsVersionAndDeviceIdAndKeepsOneDeviceRow() throws Exception {
		// A stale row is stored first; after the starts, only the current device id may remain.
		DaoDevice.addDevice(context, "an id of before");

		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		String id = Utilities.getUniqueDeviceId(context);
		// The text block shows the version and the device id joined by a colon.
		assertEquals("1.1.0:" + id, ((TextView) first.get().findViewById(R.id.textblock)).getText().toString());

		ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
		List<Device> devices = DaoDevice.getDeviceList(context);
		assertEquals(1, devices.size());
		assertEquals(id, devices.get(0).getDeviceID());

		// a closed screen leaves none of its loops behind
		first.destroy();
		second.destroy();
		// This runs everything now due. An empty queue then reports Duration.ZERO as its next task
		// time, so any repeating loop still scheduled fails the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void onlinePollsStoreTheServersScreenAndContentOnce() throws Exception {
		server = new ContentServer(0, Paths.get("stubs"));
		Host.serve(server);
		Host.network(true);

		Robolectric.buildActivity(MainActivity.class).setup();
		// the screen's row is stored before its items
		Host.await(() -> stored().size() == 1 && stored().get(0).getItems().size() == 6 && content().size() == 6);
		// Host.await polled in real time until the screen, its six items and six content rows were
		// all stored by the app's threads.
		BackgroundMain screen = stored().get(0);
		assertEquals("Lobby", screen.getBaslik());
		assertEquals(30000, screen.getIcerikKontrol());
		assertEquals(6, screen.getItems().size());
		assertEquals("[ title=Clip one, id=201]", content().get(0).toString());
		// Row ids are kept to show that the next poll does not delete and reinsert identical data.
		long screenRow = screen.getid();
		long contentRow = content().get(0).getid();

		// the next poll finds the same screen and content, and leaves the rows alone
		Host.tick(30);
		// The thirty ticks before this reach the next poll, since the content check is 30000 ms.
		// The sleep gives that poll's requests time to finish.
		Thread.sleep(1500);
		assertEquals(screenRow, stored().get(0).getid());
		assertEquals(contentRow, content().get(0).getid());
	}

	@Test
	public void offlineStartShowsTheStoredScreen() throws Exception {
		// The network has been off since Host.reset, so only this stored screen can supply the
		// logo item with idweb 2.
		BackgroundMain main = new BackgroundMain(0, 1, "Lobby", null, "http://h/none.png", "", "null", "", 0, 1, 30000, 60000);
		main.setAddItem(new BackgroundItem(0, 0, 2, 0, "logo", 0, "logo", 0, "resim", "http://h/logo.png", "", 20, 20, 200, 100,
				null, null, null, "", "", "", 0, 0, 1, 0, ""));
		ArrayList<BackgroundMain> screens = new ArrayList<BackgroundMain>();
		screens.add(main);
		DaoBackgroundMain.addBackgroundMainWithAllItems(context, screens);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.tick(2);
		hImageView logo = (hImageView) activity.findViewById(2);
		assertNotNull(logo);
		assertEquals("logo.png", logo._imageFile);
	}

	/**
	 * Checked exceptions are wrapped here and in content() so both fit the BooleanSupplier of
	 * Host.await.
	 */
	private ArrayList<BackgroundMain> stored() {
		try {
			return DaoBackgroundMain.getBackroundAll(context);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private ArrayList<ContentItem> content() {
		try {
			return DaoContentItems.getAllContentItems(context);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
