/*
 * Mutable, serializable record for one content entry. It holds a local id, a web id, several
 * strings, three date fields stored as plain strings, two file names, several int settings and a
 * status string. Each field has a getter and setter, and the long constructor fills every field
 * except _status. Equality depends only on the web id and _baslik, so items that differ in local
 * id, file or dates still compare equal. hashCode uses only the web id, which keeps it consistent
 * with that equality.
 */
package sybedex.feedreader.model;

import java.io.Serializable;

public class ContentItem implements Serializable {

	private long _id;
	private long _id_web;
	private String _baslik;
	private String _icerik;
	private String _tur;
	private String _tarih_eklenme;
	private String _tarih_baslama;
	private String _tarih_bitis;
	private String _file;
	/**
	 * This starts as an empty string rather than null, so an item built with the no-argument
	 * constructor returns "" from getFileLocal until a setter changes it.
	 */
	private String _filelocal="";
	private int _yayinla;
	private int _offlinecalis;
	private int _sure;
	private String _adres;
	/**
	 * No constructor sets this field, so it stays null until setStatus is called.
	 */
	private String _status;
	private int _blok;
	private int _ekran_grup_id;
	private int _ekran_grup_sira;

	// Constructors

	public ContentItem() {
	}

	/**
	 * The arguments are copied into the fields in the same order they are declared. A caller that
	 * swaps two neighbouring String or int arguments gets no compile error, so argument order must
	 * be checked by hand.
	 */
	public ContentItem(long id,  long id_web, String baslik, String icerik, String tur,
                       String tarih_eklenme, String tarih_baslama, String tarih_bitis, String file,String filelocal,
                       int yayinla,int offlinecalis, int sure, String adres, int blok, int ekran_grup_id,int ekran_grup_sira) {
		this._id = id;
		this._id_web = id_web;
		this._baslik = baslik;
		this._icerik = icerik;
		this._tur = tur;
		this._tarih_eklenme = tarih_eklenme;
		this._tarih_baslama = tarih_baslama;
		this._tarih_bitis = tarih_bitis;
		this._file = file;
		this._filelocal = filelocal;
		this._yayinla= yayinla;
		this._offlinecalis= offlinecalis;
		this._sure = sure;
		this._adres = adres;
		this._blok = blok;
		this._ekran_grup_id = ekran_grup_id;
		this._ekran_grup_sira = ekran_grup_sira;

	}
	public long getid() {
		return this._id;
	}
	public void setid(long id) {
		this._id = id;
	}

	public long getidweb() {
		return this._id_web;
	}
	public void setidweb(long id_web) {
		this._id_web = id_web;
	}

	public String getBaslik() {
		return this._baslik;
	}
	public void setBaslik(String baslik) {
		this._baslik = baslik;
	}
	public String getIcerik() {
		return this._icerik;
	}
	public void setIcerik(String icerik) {
		this._icerik = icerik;
	}
	public String getTur() {
		return this._tur;
	}
	public void setTur(String tur) {
		this._tur = tur;
	}
	public String getTarihEklenme() {
		return this._tarih_eklenme;
	}
	public void setTarihEklenme(String tariheklenme) {
		this._tarih_eklenme = tariheklenme;
	}
	public String getTarihBaslama() {
		return this._tarih_baslama;
	}
	public void setTarihBaslama(String tarihbaslama) {
		this._tarih_baslama = tarihbaslama;
	}
	public String getTarihBitis() {
		return this._tarih_bitis;
	}
	public void setTarihBitis(String tarihbitis) {
		this._tarih_bitis = tarihbitis;
	}

	public String getFile() {
		return this._file;
	}
	public void setFile(String file) {
		this._file = file;
	}

	public String getFileLocal() {
		return this._filelocal;
	}
	public void setFileLocal(String file) {
		this._filelocal = file;
	}

	public int getYayinla() {
		return this._yayinla;
	}
	public void setYayinla(int yayinla) {
		this._yayinla= yayinla;
	}
	public int getOfflineCalis() {
		return this._offlinecalis;
	}
	public void setOfflineCalis(int offlinecalis) {
		this._offlinecalis= offlinecalis;
	}

	public int getSure() {
		return this._sure;
	}
	public void setSure(int sure) {
		this._sure = sure;
	}

	public String getAdres() {
		return this._adres;
	}
	public void setAdres(String adres) {
		this._adres = adres;
	}

	public String getStatus() {
		return this._status;
	}
	public void setStatus(String status) {
		this._status= status;
	}

	public int getBlok() {return this._blok;}
	public void setBlok(int blok) {
		this._blok = blok;
	}

	public int getEkran_grup_id() {return this._ekran_grup_id;}
	public void setEkran_grup_id(int ekran_grup_id) {
		this._ekran_grup_id = ekran_grup_id;
	}
	public int getEkran_grup_sira() {return this._ekran_grup_sira;}
	public void setEkran_grup_sira(int ekran_grup_sira) {
		this._ekran_grup_sira = ekran_grup_sira;
	}

	/**
	 * Two items are equal when both the web id and the title match.
	 */
	@Override
	public boolean equals(Object o) {
		// A null argument fails the instanceof test, so comparing with null returns false instead
		// of throwing.
		if (!(o instanceof ContentItem))
			return false;
		else {
			ContentItem temp = (ContentItem) o;
			if(this.getidweb()==temp.getidweb()){
				// String.equals is called on this item's title. A null title on this side throws
				// NullPointerException, while a null title only on the other item simply gives
				// false.
				if(this.getBaslik().equals(temp.getBaslik())){
					return true;
				}else{
					return false;
				}

			}else {
				return false;
			}

		}
	}

	@Override
	public String toString(){
		return "[ title="+this.getBaslik()+", id="+this.getidweb()+"]";
	}

	@Override
	public int hashCode() {
		// The long web id is turned into text and parsed back as an int. For example, 42 becomes
		// "42" and then 42. A web id outside the int range, such as 3000000000, makes
		// Integer.valueOf throw NumberFormatException.
		return Integer.valueOf(String.valueOf(this.getidweb()));
	}


}
