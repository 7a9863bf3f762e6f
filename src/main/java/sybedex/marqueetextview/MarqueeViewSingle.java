package sybedex.marqueetextview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A one-line ticker: its text scrolls across the view, and again after a pause.
 */
public class MarqueeViewSingle extends FrameLayout {

	/**
	 * Out: the text comes in at the right edge and goes out through the left one.
	 */
	public enum AnimationDirection { Out }

	public TextView mTextField;
	public float fontSize = 24;
	public String fontColor = "#FFFFFF";
	public String backColor = "#000000";
	public int MS_PER_PX = 10;
	public int PAUSE_BETWEEN_ANIMATIONS = 1000;
	public AnimationDirection AnimDirection = AnimationDirection.Out;

	private ObjectAnimator mAnimator;

	public MarqueeViewSingle(Context context) {
		super(context);
		// The ticker fills the box that it is placed in, whatever its text.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mTextField = new TextView(context);
		mTextField.setSingleLine(true);
		mTextField.setGravity(Gravity.CENTER_VERTICAL);
		addView(mTextField, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * The text keeps its whole width, even when it is wider than the view.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mTextField.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	/**
	 * Shows the text in fontSize, fontColor on backColor.
	 */
	public void setText1(String text) {
		mTextField.setText(text);
		mTextField.setTextSize(fontSize);
		mTextField.setTextColor(Color.parseColor(fontColor));
		setBackgroundColor(Color.parseColor(backColor));
	}

	/**
	 * Scrolls the text across the view at MS_PER_PX ms a pixel, and again after
	 * PAUSE_BETWEEN_ANIMATIONS ms. An empty text does not scroll.
	 */
	public void startMarquee() {
		removeCallbacks(mStart);
		if (mAnimator != null) {
			mAnimator.removeAllListeners();
			mAnimator.cancel();
		}
		if (mTextField.getText().length() > 0)
			post(mStart);
	}

	private final Runnable mStart = new Runnable() {
		@Override
		public void run() {
			// The view's width is known once it is laid out.
			if (getWidth() == 0) {
				postDelayed(this, 100);
				return;
			}
			float from = getWidth();
			float to = -mTextField.getPaint().measureText(mTextField.getText().toString());
			mAnimator = ObjectAnimator.ofFloat(mTextField, "translationX", from, to);
			mAnimator.setInterpolator(new LinearInterpolator());
			mAnimator.setDuration((long) ((from - to) * MS_PER_PX));
			mAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					animation.setStartDelay(PAUSE_BETWEEN_ANIMATIONS);
					animation.start();
				}
			});
			mAnimator.start();
		}
	};
}
