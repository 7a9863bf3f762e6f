package sybedex.feedreader.util;

import android.content.Context;

public class AssetUtilities {

	private Context _context;

	public AssetUtilities(Context context) {
		_context = context;
	}
}
