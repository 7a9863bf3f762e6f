/*
 * Serializable holder for one string, baslik, which toString prints inside brackets as the title.
 */
package sybedex.feedreader.model;

import java.io.Serializable;

public class AnnounceItem implements Serializable  {

	private String baslik;

	@Override
	public String toString() {
		return "[ title=" + getBaslik() + "]";
	}

	
	public String getBaslik() {
		return baslik;
	}

	public void setBaslik(String baslik) {
		this.baslik = baslik;
	}
	
}
