/*
 * Checks that each of the three video fragments of MultipleVideoPlayFragmentActivity plays the
 * video folder in turn. Each starts on clip1.mp4, moves to clip2.mp4 on completion, and wraps back
 * to clip1 after the last.
 */
package sybedex.feedreader.gui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import sybedex.loadingtv.Host;
import sybedex.loadingtv.R;

@RunWith(RobolectricTestRunner.class)
public class MultipleVideoPlayFragmentActivityTest {

	@Before
	public void setUp() throws Exception {
		Host.reset();
	}

	@Test
	public void threeFragmentsPlayTheVideoFolderInTurn() throws Exception {
		File first = Host.place("clip1.mp4", Host.videoDir());
		File second = Host.place("clip2.mp4", Host.videoDir());
		MultipleVideoPlayFragmentActivity activity = Robolectric.buildActivity(MultipleVideoPlayFragmentActivity.class).setup().get();

		for (int id : new int[] { R.id.video_1_fragment, R.id.video_2_fragment, R.id.video_3_fragment }) {
			VideoFragment fragment = (VideoFragment) activity.getSupportFragmentManager().findFragmentById(id);
			ShadowVideoView video = shadowOf((VideoView) fragment.getView().findViewById(R.id.video_surfaceview));
			assertEquals(first.getPath(), video.getVideoPath());
			// No real playback runs, so completion is simulated by calling the listener the
			// fragment registered, with null as the player.
			video.getOnCompletionListener().onCompletion(null);
			assertEquals(second.getPath(), video.getVideoPath());
			video.getOnCompletionListener().onCompletion(null);
			assertEquals(first.getPath(), video.getVideoPath());
		}
	}
}
