/*
 * A class with only a constructor, which takes a Context.
 */
package sybedex.feedreader.util;

import android.content.Context;

public class AssetUtilities {

	public AssetUtilities(Context context) {
	}
}
