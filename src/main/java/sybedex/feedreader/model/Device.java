/*
 * Pairs a numeric id with a device id string, both set once by the constructor and afterwards only
 * read.
 */
package sybedex.feedreader.model;

public class Device {


	private long _id;
	private String _deviceid;

	public Device(long id, String deviceid) {
		this._id = id;
		this._deviceid = deviceid;
	}

	public long getId() {
		return _id;
	}

	public String getDeviceID() {
		return _deviceid;
	}

}
