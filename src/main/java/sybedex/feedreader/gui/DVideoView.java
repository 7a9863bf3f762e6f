/*
 * A VideoView built from a Context alone, adding nothing to its parent class.
 */
package sybedex.feedreader.gui;

import android.content.Context;
import android.widget.VideoView;

public class DVideoView extends VideoView {

	public DVideoView(Context context) {
		super(context);
	}
}
