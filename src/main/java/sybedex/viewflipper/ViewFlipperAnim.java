package sybedex.viewflipper;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import sybedex.loadingtv.R;

/**
 * Holds a ViewFlipper that fills it and slides its pages in from the right and out to the left.
 */
public class ViewFlipperAnim extends FrameLayout {

	public ViewFlipper mViewFlipper;

	public ViewFlipperAnim(Context context) {
		super(context);
		mViewFlipper = new ViewFlipper(context);
		mViewFlipper.setInAnimation(context, R.anim.right_in);
		mViewFlipper.setOutAnimation(context, R.anim.left_out);
		addView(mViewFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
