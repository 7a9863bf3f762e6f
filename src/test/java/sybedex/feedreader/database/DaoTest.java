/*
 * Exercises the database classes directly on a fresh database from Host.reset. A screen and its
 * items must read back equal and in order, even after being stored twice. Content reads must give
 * only published items, sorted by group and then by order. A refresh that hits a failing insert
 * must keep the earlier rows. The device table must report the newest id, and the version table
 * must start empty beside a shipped request template.
 */
package sybedex.feedreader.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sybedex.feedreader.model.BackgroundItem;
import sybedex.feedreader.model.BackgroundMain;
import sybedex.feedreader.model.ContentItem;
import sybedex.feedreader.model.Device;
import sybedex.feedreader.model.WebUrl;
import sybedex.loadingtv.Host;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		context = Host.context();
	}

	/**
	 * Builds an item for screen 7 with the given idweb, yayin and x, and a URL ending in
	 * idweb.png; every other field is fixed.
	 */
	static BackgroundItem item(long idweb, String yayin, int x) {
		return new BackgroundItem(0, 0, idweb, 7, "blok", 0, yayin, 10, "tur", "http://h/" + idweb + ".png", "", x, 20, 300, 200,
				null, null, null, "font.ttf", "#FFFFFF", "#000000", 20, 50, 1, 0, "");
	}

	/**
	 * Builds a content row with the given idweb, title, publish flag, group and order, an empty
	 * local path and the text "null" as its file URL.
	 */
	static ContentItem content(long idweb, String title, int yayinla, int group, int order) {
		return new ContentItem(0, idweb, title, "", "kj", "", "", "", "null", "", yayinla, 1, 5, "", 0, group, order);
	}

	@Test
	public void screenStoredWithItsItemsReadsBackEqualInOrder() throws Exception {
		BackgroundMain main = new BackgroundMain(0, 7, "Lobby", null, "http://h/bg.png", "", "http://h/logo.png", "", 0, 1, 30000, 60000);
		main.setAddItem(item(3, "video", 40));
		main.setAddItem(item(2, "logo", 10));
		ArrayList<BackgroundMain> list = new ArrayList<BackgroundMain>();
		list.add(main);

		DaoBackgroundMain.addBackgroundMainWithAllItems(context, list);
		// Storing the same list twice must not duplicate it: the read-back still equals the list.
		DaoBackgroundMain.addBackgroundMainWithAllItems(context, list);
		ArrayList<BackgroundMain> stored = DaoBackgroundMain.getBackroundAll(context);

		assertEquals(list, stored);
		// Items come back in the order they were added, video (idweb 3) before logo, and each
		// carries the screen's ekran id 7.
		assertEquals(3, stored.get(0).getItems().get(0).getidweb());
		assertEquals(7, stored.get(0).getItems().get(0).getEkran_id());
		assertEquals("logo", stored.get(0).getItems().get(1).getYayin());
		// a second screen's items are not the first one's
		assertTrue(DaoBackgroundItem.getAllBackroundItems(context, 8).isEmpty());

		DaoBackgroundMain.updateBackground(context, stored.get(0).getid(), "Hall");
		assertEquals("Hall", DaoBackgroundMain.getBackroundAll(context).get(0).getBaslik());
	}

	@Test
	public void contentGivesPublishedItemsByGroupAndOrder() throws Exception {
		ArrayList<ContentItem> list = new ArrayList<ContentItem>();
		list.add(content(1, "b", 1, 5, 2));
		list.add(content(2, "hidden", 0, 5, 1));
		list.add(content(3, "a", 1, 5, 1));
		list.add(content(4, "first group", 1, 4, 9));
		DaoContentItems.addContentWithAllItems(context, list);

		ArrayList<ContentItem> stored = DaoContentItems.getAllContentItems(context);
		// Item 2 (yayinla 0) is left out. Group 4 comes before group 5, and inside group 5, order
		// 1 (item 3) comes before order 2 (item 1).
		assertEquals("[[ title=first group, id=4], [ title=a, id=3], [ title=b, id=1]]", stored.toString());
		// The empty local path given to the helper reads back as an empty string.
		assertEquals("", stored.get(0).getFileLocal());

		DaoContentItems.updateContentItem(context, stored.get(1).getid(), "renamed");
		// Index 1 is item 3 and index 0 is item 4, so the list keeps the renamed item 3 and item
		// 1.
		DaoContentItems.deleteContentItem(context, stored.get(0).getid());
		assertEquals("[[ title=renamed, id=3], [ title=b, id=1]]", DaoContentItems.getAllContentItems(context).toString());
		DaoContentItems.deleteContentAllItems(context);
		assertTrue(DaoContentItems.getAllContentItems(context).isEmpty());
	}

	@Test
	public void aRefreshThatFailsPartwayKeepsWhatWasStored() throws Exception {
		BackgroundMain main = new BackgroundMain(0, 7, "Lobby", null, "http://h/bg.png", "", "null", "", 0, 1, 30000, 60000);
		main.setAddItem(item(3, "video", 40));
		ArrayList<BackgroundMain> screens = new ArrayList<BackgroundMain>();
		screens.add(main);
		DaoBackgroundMain.addBackgroundMainWithAllItems(context, screens);
		ArrayList<ContentItem> list = new ArrayList<ContentItem>();
		list.add(content(1, "a", 1, 4, 1));
		DaoContentItems.addContentWithAllItems(context, list);

		// an insert that fails, as on a full disk
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase(context);
		// Each trigger aborts one insert in the next refresh: the content row titled c, placed
		// last, and the screen's video item.
		db.execSQL("CREATE TRIGGER full1 BEFORE INSERT ON ContentItem WHEN NEW._baslik = 'c' BEGIN SELECT RAISE(ABORT, 'full'); END");
		db.execSQL("CREATE TRIGGER full2 BEFORE INSERT ON BackgroundItem WHEN NEW._yayin = 'video' BEGIN SELECT RAISE(ABORT, 'full'); END");
		// The order becomes b, a, c, so the failure comes only after two good inserts.
		list.add(0, content(2, "b", 1, 4, 2));
		list.add(content(3, "c", 1, 4, 3));
		DaoContentItems.addContentWithAllItems(context, list);
		main.setAddItem(item(2, "logo", 10));
		DaoBackgroundMain.addBackgroundMainWithAllItems(context, screens);

		// Only a remains: b was inserted before the failure and is gone too, so the failed refresh
		// leaves the earlier rows as they were.
		assertEquals("[[ title=a, id=1]]", DaoContentItems.getAllContentItems(context).toString());
		// The screen still has one item; the logo added in memory was not stored.
		assertEquals(1, DaoBackgroundMain.getBackroundAll(context).get(0).getItems().size());
	}

	@Test
	public void deviceTableKeepsTheNewestId() throws Exception {
		assertEquals("Device", DaoDevice.checkDeviceTableExists(context));
		// With no rows, the last id reads as an empty string.
		assertEquals("", DaoDevice.checklastinserteddeviceID(context));
		DaoDevice.addDevice(context, "old");
		DaoDevice.addDevice(context, "new");
		assertEquals("new", DaoDevice.checklastinserteddeviceID(context));
		// Returns 2 after two inserts into the empty table.
		assertEquals(2, DaoDevice.checklastinserteddevice(context));
		List<Device> devices = DaoDevice.getDeviceList(context);
		// The oldest id comes first in the list.
		assertEquals("old", devices.get(0).getDeviceID());
		DaoDevice.deleteAllDeviceInfo(context);
		assertTrue(DaoDevice.getDeviceList(context).isEmpty());
	}

	@Test
	public void versionTableAndShippedServerTemplate() throws Exception {
		assertEquals("DbVersion", DaoDbVersion.checkDbVersionTableExists(context));
		// With no version row yet, the result is 0.
		assertEquals(0, DaoDbVersion.checklastinserteddbversion(context));
		assertTrue(DaoDbVersion.getVersionList(context).isEmpty());

		List<WebUrl> urls = DaoWebUrl.getAllWebUrls(context);
		assertEquals(1, urls.size());
		// six %s, as hMarqueeText fills it; MainActivity's three more arguments are ignored
		String url = String.format(urls.get(0).getUrl(), "dev", "kj-4", "1280x720", "1", "2", "3");
		// The template must start at a local address and take its six arguments in order, ending
		// with the last one. No % may be left unfilled.
		assertTrue(url, url.startsWith("http://127.0.0.1:") && url.contains("dev") && url.endsWith("3"));
		assertFalse(url.contains("%"));
	}
}
