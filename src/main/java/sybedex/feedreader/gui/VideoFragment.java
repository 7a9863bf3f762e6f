/*
 * Inflates a layout holding a VideoView and drives playback from its completion listener: each
 * finished clip calls playNext(). playNext() lists the video folder again, sorts the files by path
 * and plays the one at mNextIndex. Because the folder is listed afresh each time, files added or
 * removed between clips take effect at the next pick.
 */
package sybedex.feedreader.gui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import sybedex.feedreader.util.FileUtilities;
import sybedex.feedreader.util.ResourcesManager;
import sybedex.loadingtv.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays the videos of the app's video folder one after another, and from the first again after
 * the last.
 */
public class VideoFragment extends Fragment {

	private VideoView mVideoView;
	private int mNextIndex = 0;

	public VideoFragment() {
	}

	/**
	 * The fragment takes its context when it is attached.
	 */
	public VideoFragment(Context context) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.multi_videos_fragment_layout, container, false);
		mVideoView = view.findViewById(R.id.video_surfaceview);
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				playNext();
			}
		});
		playNext();
		return view;
	}

	private void playNext() {
		File videoDir = ResourcesManager.getInstance(getActivity()).getVideoDir();
		List<File> videos = new ArrayList<File>();
		for (File f : FileUtilities.getFilesInDirectory(videoDir.getPath())) {
			if (f.isFile())
				videos.add(f);
		}
		// With no files it returns without starting playback, so no completion event follows and
		// nothing plays again on its own.
		if (videos.isEmpty())
			return;
		// File ordering compares pathnames, so clips play in name order within the folder.
		Collections.sort(videos);
		// The index wraps to the first clip when it runs past the end, including after files were
		// removed; with 3 videos, index 3 plays index 0.
		if (mNextIndex >= videos.size())
			mNextIndex = 0;
		mVideoView.setVideoPath(videos.get(mNextIndex++).getPath());
		mVideoView.start();
	}
}
