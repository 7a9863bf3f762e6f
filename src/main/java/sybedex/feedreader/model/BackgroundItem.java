/*
 * Serializable record of one item: three long ids, position and size ints, font and colour
 * strings, dates kept as raw strings and several int settings, each with a plain getter and
 * setter. Nothing here validates or parses any value. equals looks at only a subset of the fields
 * and hashCode at the web id alone. When BackgroundMain compares item lists, differences in other
 * fields such as _urllokal or _addedtoview are therefore not seen.
 */
package sybedex.feedreader.model;

import java.io.Serializable;

public class BackgroundItem implements Serializable {

	/**
	 * Distinct from _id_web; only the web id takes part in equals and hashCode.
	 */
	private long _id;
	private long _id_main;
	private long _id_web;
	private long _ekran_id;
	private String _blok;
	private int _sira;
	private String _url;
	/**
	 * Not compared by equals, so two items differing only in this path are equal.
	 */
	private String _urllokal;
	private String _tur;
	/**
	 * Dates stay as the strings given; only _tarih_eklenme is compared by equals, as text.
	 */
	private String _tarih_eklenme;
	private String _tarih_baslama;
	private String _tarih_bitis;
	/**
	 * The four _pos_ fields all take part in equals, so changing any of them makes an item unequal
	 * to its earlier copy.
	 */
	private int _pos_x;
	private int _pos_y;
	private int _pos_w;
	private int _pos_h;
	private String _font;
	private String _fontcolor;
	private int _fontboyut;
	private String _backcolor;
	/**
	 * Part of equals, unlike _fontboyut, _fontcolor and _backcolor.
	 */
	private int _hiz;
	private int _yayinla;
	private String _yayin;
	private int _sure;
	/**
	 * Stays 0 from this initializer when the no-argument constructor is used; the full constructor
	 * overwrites it.
	 */
	private int _rsssayi = 0;
	private String _rsstip;
	/**
	 * Neither constructor sets this, so it starts at 0 until setAddedToView is called.
	 */
	private int _addedtoview = 0;

	/**
	 * Leaves every string null and every number 0.
	 */
	public BackgroundItem() {
	}

	/**
	 * Argument order differs from declaration order: yayin and sure come before tur and url, and
	 * backcolor before fontboyut, so arguments must follow this signature, not the field list.
	 */
	public BackgroundItem(long id,long id_main,long id_web, long ekran_id, String blok, int sira, String yayin, int sure, String tur, String url, String urllokal, int pos_x, int pos_y, int pos_w, int pos_h, String tarih_eklenme, String tarih_baslama, String tarih_bitis, String font, String fontcolor, String backcolor, int fontboyut,int hiz, int yayinla, int rsssayi, String rsstip) {

		_id = id;
		_id_main = id_main;
		_id_web = id_web;
		_ekran_id = ekran_id;
		_blok = blok;
		_sira = sira;
		_yayin = yayin;
		_sure = sure;
		_tur = tur;
		_url = url;
		_urllokal = urllokal;
		_pos_x = pos_x;
		_pos_y = pos_y;
		_pos_w = pos_w;
		_pos_h = pos_h;
		_tarih_eklenme = tarih_eklenme;
		_tarih_baslama = tarih_baslama;
		_tarih_bitis = tarih_bitis;
		_font = font;
		_fontcolor = fontcolor;
		_backcolor = backcolor;
		_fontboyut = fontboyut;
		_hiz = hiz;
		_yayinla = yayinla;
		_rsssayi = rsssayi;
		_rsstip = rsstip;
	}

	public long getid() {
		return _id;
	}

	public void setid(long id) {
		this._id = id;
	}

	/**
	 * The web id is the first field equals checks and the only one hashCode uses.
	 */
	public long getidweb() {
		return _id_web;
	}

	public void setidweb(long id) {
		this._id_web = id;
	}

	public long getidmain() {
		return _id_main;
	}

	public void setidmain(long id) {
		this._id_main = id;
	}

	public long getEkran_id() {
		return _ekran_id;
	}

	public void setEkran_id(long id) {
		this._ekran_id = id;
	}

	public String getBlok() {
		return _blok;
	}

	public void setBlok(String blok) {
		this._blok = blok;
	}

	public int getSira() {
		return _sira;
	}

	public void setSira(int sira) {
		this._sira = sira;
	}

	public String getUrl() {
		return _url;
	}

	public void setUrl(String url) {
		this._url = url;
	}

	public String getUrlLokal() {
		return _urllokal;
	}

	public void setUrlLokal(String urllokal) {
		this._urllokal = urllokal;
	}

	public String getYayin() {
		return _yayin;
	}

	public void setYayin(String yayin) {
		this._yayin = yayin;
	}

	public String getTur() {
		return _tur;
	}

	public void setTur(String tur) {
		this._tur = tur;
	}

	public String getTarihEklenme() {
		return _tarih_eklenme;
	}

	public void setTarihEklenme(String tariheklenme) {
		this._tarih_eklenme = tariheklenme;
	}

	public String getTarihBaslama() {
		return _tarih_baslama;
	}

	public void setTarihBaslama(String tarihbaslama) {
		this._tarih_baslama = tarihbaslama;
	}

	public String getTarihBitis() {
		return _tarih_bitis;
	}

	public void setTarihBitis(String tarihbitis) {
		this._tarih_bitis = tarihbitis;
	}

	public int getPosX() {
		return _pos_x;
	}

	public void setPosX(int posx) {
		this._pos_x = posx;
	}

	public int getPosY() {
		return _pos_y;
	}

	public void setPosY(int posy) {
		this._pos_y = posy;
	}

	public int getPosW() {
		return _pos_w;
	}

	public void setPosW(int posw) {
		this._pos_w = posw;
	}

	public int getPosH() {
		return _pos_h;
	}

	public void setPosH(int posh) {
		this._pos_h = posh;
	}

	public String getFont() {
		return _font;
	}

	public void setFont(String font) {
		this._font = font;
	}

	public String getFontColor() {
		return _fontcolor;
	}

	public void setFontColor(String fontcolor) {
		this._fontcolor = fontcolor;
	}

	public int getFontBoyut() {
		return _fontboyut;
	}

	public void setFontBoyut(int fontboyut) {
		this._fontboyut = fontboyut;
	}

	public String getBackColor() {
		return _backcolor;
	}

	public void setBackColor(String backcolor) {
		this._backcolor = backcolor;
	}

	public int getHiz() {
		return _hiz;
	}

	public void setHiz(int hiz) {
		this._hiz = hiz;
	}

	public int getYayinla() {
		return _yayinla;
	}

	public void setYayinla(int yayinla) {
		this._yayinla = yayinla;
	}

	public int getSure() {
		return _sure;
	}

	public void setSure(int sure) {
		this._sure = sure;
	}
	
	public int getRssSayi() {
		return _rsssayi;
	}

	public void setRssSayi(int rsssayi) {
		this._rsssayi = rsssayi;
	}
	
	public String getRsstip() {
		return _rsstip;
	}

	public void setRsstip(String rsstip) {
		this._rsstip = rsstip;
	}
	
	public int getAddedToView() {
		return _addedtoview;
	}

	/**
	 * Not compared by equals, so setting it never changes whether two items are equal.
	 */
	public void setAddedToView(int addedtoview) {
		this._addedtoview = addedtoview;
	}
	
	

    /**
     * Two items are equal when they match on web id, url, x, y, w, h, hiz, date added and font.
     * Other fields, such as sira, colors, start and end dates, sure and yayinla, are ignored, so
     * changing only those never makes items unequal. The url, font and date added may be null on
     * either side; two nulls are equal.
     */
    @Override
	public boolean equals(Object other){
        boolean result;
        // A subclass instance also passes this test; null fails it and gives false.
        if(!(other instanceof BackgroundItem)){
            result = false;
        }
        else{
            
        	BackgroundItem that = (BackgroundItem) other;
        	
            // Tests run cheapest first; each is reached only when all earlier ones match, and any
            // mismatch yields false.
            if(getidweb() == that.getidweb()){
            	if(getUrl() == null ? that.getUrl() == null : getUrl().equals(that.getUrl())){
            		// The null checks treat two nulls as equal and a null against a value as
            		// different.
            		if(getPosX() == that.getPosX() && getPosY() == that.getPosY() && getPosW() == that.getPosW() && getPosH() == that.getPosH() && getHiz() == that.getHiz() && (getTarihEklenme() == null ? that.getTarihEklenme() == null : getTarihEklenme().equals(that.getTarihEklenme())) && (getFont() == null ? that.getFont() == null : getFont().equals(that.getFont()))){
            			result = true;
            		}
            		else
            		{
            			result = false;
            		}                    	
            	}
            	else
            	{
            		result = false;
            	}
            }
            else
            {
            	result = false;
            }
        }

        return result;
    }
    
    @Override
	public String toString() {
		// Prints blok as the title with the web id: blok 'A' and web id 7 give '[ title=A, id=7]'.
		return "[ title=" + getBlok() + ", id=" + getidweb() + "]";
	}
    
    /**
     * Hashes on the web id alone, which stays consistent with equals because equal items share a
     * web id. 42 gives 42; an id beyond the int range, such as 3000000000, is folded as Long does.
     */
    @Override 
    public int hashCode(){
        return Long.valueOf(getidweb()).hashCode();
    }
	
}
