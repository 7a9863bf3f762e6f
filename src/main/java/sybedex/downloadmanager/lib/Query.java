package sybedex.downloadmanager.lib;

public class Query {

	int statusFlags = ~0;

	/**
	 * Only downloads whose status is in this mask: 1 pending, 2 running, 4 paused, 8 successful,
	 * 16 failed.
	 */
	public Query setFilterByStatus(int flags) {
		statusFlags = flags;
		return this;
	}
}
