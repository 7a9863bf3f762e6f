package sybedex.feedreader.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontLoader {

	private static final Map<String, Typeface> fonts = new HashMap<String, Typeface>();

	/**
	 * The typeface of assets/fonts/name, loaded once and kept; null when there is no such font.
	 */
	public static synchronized Typeface getTypeFace(Context context, String name) {
		if (!fonts.containsKey(name)) {
			Typeface typeface = null;
			try {
				typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
			} catch (RuntimeException e) {
				// no such font
			}
			fonts.put(name, typeface);
		}
		return fonts.get(name);
	}
}
