/*
 * Checks the app's clean-up of the video folder. With one content row whose local path is
 * clip1.mp4, MainActivity must delete the unreferenced clip2.mp4 within ten minutes of main-looper
 * time and keep clip1. With no content rows at all, nothing may be deleted. Host.reset gives each
 * test a fresh offline start before both files are copied in.
 */
package sybedex.feedreader.amain;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sybedex.feedreader.database.DaoContentItems;
import sybedex.feedreader.model.ContentItem;
import sybedex.loadingtv.Host;

@RunWith(RobolectricTestRunner.class)
public class DeleteFilesTest {

	private File kept;
	private File orphan;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		kept = Host.place("clip1.mp4", Host.videoDir());
		orphan = Host.place("clip2.mp4", Host.videoDir());
	}

	private void runTenMinutes() {
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
	}

	@Test
	public void deleteLoopRemovesVideosThatNoContentRefersTo() throws Exception {
		ArrayList<ContentItem> content = new ArrayList<ContentItem>();
		content.add(new ContentItem(0, 201, "Clip one", "", "video", "", "", "", "http://h/clip1.mp4", kept.getPath(), 1, 1, 10, "", 0, 3, 1));
		DaoContentItems.addContentWithAllItems(Host.context(), content);

		// This runs whatever is already due on the main looper before the activity is built.
		// Duration.ZERO means the clock is not moved forward.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ZERO);
		runTenMinutes();
		assertTrue(kept.exists());
		assertFalse(orphan.exists());
	}

	@Test
	public void withNoContentNothingIsDeleted() {
		// An empty content table must not be read as "no video is referenced": the orphan has to
		// survive.
		runTenMinutes();
		assertTrue(orphan.exists());
	}
}
