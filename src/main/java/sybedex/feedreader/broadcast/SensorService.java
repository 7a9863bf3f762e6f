/*
 * A Service that refuses binding, because onBind returns null to every caller.
 */
package sybedex.feedreader.broadcast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SensorService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
