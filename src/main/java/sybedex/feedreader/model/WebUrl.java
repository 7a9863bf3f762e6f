package sybedex.feedreader.model;

import java.io.Serializable;

/**
 * Serializable record of a long id, a URL, _baslik and _tur, built empty or all at once and
 * changed through setters. toString prints only _baslik.
 */
public class WebUrl implements Serializable{

	private long _id;
    private String _url;
	private String _baslik;
	private String _tur;



	@Override
	public String toString(){
		return "[ title="+this.getBaslik()+"]";
	}

	// Constructors

	public WebUrl() {
	}

	public WebUrl(long id,  String url, String baslik, String tur) {
		this._id = id;
		this._url = url;
		this._baslik = baslik;
		this._tur = tur;
	}
	public long getid() {
		return this._id;
	}
	public void setid(long id) {
		this._id = id;
	}
	public String getBaslik() {
		return this._baslik;
	}
	public void setBaslik(String baslik) {
		this._baslik = baslik;
	}

	public String getUrl() {
		return this._url;
	}
	public void setUrl(String url) {
		this._url = url;
	}

	public String getTur() {
		return this._tur;
	}
	public void setTur(String tur) {
		this._tur = tur;
	}

}
