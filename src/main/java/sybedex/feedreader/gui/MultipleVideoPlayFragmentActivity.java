/*
 * Activity that, on creation, restores saved state through the superclass and then inflates the
 * multi-video layout as its whole content view.
 */
package sybedex.feedreader.gui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import sybedex.loadingtv.R;

public class MultipleVideoPlayFragmentActivity extends FragmentActivity {
    private static final String TAG = "MediaPlayer";
    
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.multi_videos_activity_layout);
    }
}
