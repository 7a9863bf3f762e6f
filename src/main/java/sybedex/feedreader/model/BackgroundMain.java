/*
 * Serializable record with two long ids, _baslik and date strings, background and logo file names
 * each with a local counterpart, four int settings and a list of BackgroundItem. The list starts
 * empty and can be replaced, appended to or cleared, and getItems hands out the live list. equals
 * needs the same web id, background file, getIcerikKontrol, getDownloadKontrol and an equal item
 * list, so one changed item makes two instances unequal; hashCode uses the web id.
 */
package sybedex.feedreader.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BackgroundMain implements Serializable {

	private long _id;
	private long _id_web;
	private String _baslik;
	private String _tarih_eklenme;
	private String _filebackground;
	/**
	 * The no-argument constructor leaves this as an empty string, while _filelogolocal stays null.
	 */
	private String _filebackgroundlocal="";
	private String _filelogo;
	private String _filelogolocal;
	private int _yon;
	private int _yayinla;
	private int _icerikkontrol;
	private int _downloadkontrol;
	
	/**
	 * Both constructors start with this empty list; the full constructor takes no items.
	 */
	private List<BackgroundItem> _items = new ArrayList<BackgroundItem>();
	private int _addedtoview = 0;

	public BackgroundMain() {
	}

	public BackgroundMain(long id, long id_web,String baslik, String tarih_eklenme, String filebackground, String filebackgroundlocal,String filelogo, String filelogolocal, int yon, int yayinla,int icerikkontrol,int downloadkontrol) {
		this._id = id;
		this._id_web =id_web;
		this._baslik = baslik;
		this._tarih_eklenme = tarih_eklenme;
		this._filebackground = filebackground;
		this._filebackgroundlocal = filebackgroundlocal;
		this._filelogo = filelogo;
		this._filelogolocal = filelogolocal;
		this._yon = yon;
		this._yayinla = yayinla;
		this._icerikkontrol = icerikkontrol;
		this._downloadkontrol = downloadkontrol;
	}

	public long getid() {
		return _id;
	}

	public void setid(long id) {
		this._id = id;
	}
	
	public long getidweb() {
		return _id_web;
	}

	public void setidweb(long id_web) {
		this._id_web = id_web;
	}

	public String getBaslik() {
		return _baslik;
	}

	public void setBaslik(String baslik) {
		this._baslik = baslik;
	}
	
	public String getTarihEklenme() {
		return _tarih_eklenme;
	}

	public void setTarihEklenme(String tariheklenme) {
		this._tarih_eklenme = tariheklenme;
	}

	public String getFileBackGround() {
		return _filebackground;
	}

	public void setFileBackGround(String file) {
		this._filebackground = file;
	}
	
	public String getFileBackGroundLocal() {
		return _filebackgroundlocal;
	}

	public void setFileBackGroundLocal(String file) {
		this._filebackgroundlocal = file;
	}
	
	public String getFileLogo() {
		return _filelogo;
	}

	public void setFileLogo(String file) {
		this._filelogo = file;
	}
	
	public String getFileLogoLocal() {
		return _filelogolocal;
	}

	public void setFileLogoLocal(String file) {
		this._filelogolocal = file;
	}
	
	/**
	 * Returns the list itself, so callers' changes reach this object and its equals.
	 */
	public List<BackgroundItem> getItems() {
		return _items;
	}
	
	/**
	 * Stores the given list reference; later changes to it show up here.
	 */
	public void SetItems(List<BackgroundItem> items) {
		this._items = items;
	}
	
	public void setAddItem(BackgroundItem item) {
		// Appends to the end, and duplicates are kept.
		this._items.add(item);
	}
	
	/**
	 * Removes every item from the current list.
	 */
	public void ClearItems(BackgroundItem item) {
		this._items.clear();
	}
	
	public int getYon() {
		return _yon;
	}

	public void setYon(int yon) {
		this._yon = yon;
	}
	
	public int getYayinla() {
		return _yayinla;
	}

	public void setYayinla(int yayinla) {
		this._yayinla = yayinla;
	}
	
	public int getIcerikKontrol() {
		return _icerikkontrol;
	}

	public void setIcerikKontrol(int icerikkontrol) {
		this._icerikkontrol = icerikkontrol;
	}
	
	public int getDownloadKontrol() {
		return _downloadkontrol;
	}

	public void setDownloadKontrol(int downloadkontrol) {
		this._downloadkontrol = downloadkontrol;
	}
		
	public int getAddedToView() {
		return _addedtoview;
	}

	public void setAddedToView(int addedtoview) {
		this._addedtoview = addedtoview;
	}

	@Override
	public boolean equals(Object other){
        boolean result;
        if(!(other instanceof BackgroundMain)){
            result = false;
        }
        else{
            
        	BackgroundMain that = (BackgroundMain) other;
        	
            // The first mismatch in this chain of checks decides false.
            if(getidweb() == that.getidweb()){
            	if(getFileBackGround().equals(that.getFileBackGround())){
            		if(getIcerikKontrol()==that.getIcerikKontrol() && getDownloadKontrol()==that.getDownloadKontrol()){
            			// List.equals needs equal size and pairwise-equal items in order: [A,B]
            			// against [B,A] is false.
            			if(getItems().equals(that.getItems())){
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
            else
            {
            	result = false;
            }
        }

        return result;
    }
    
    @Override
	public String toString() {
		// '[ title=X, id=9]' for baslik X and web id 9.
		return "[ title=" + getBaslik() + ", id=" + getidweb() + "]";
	}
    
    @Override 
    public int hashCode(){
        // Goes through the decimal text of the web id: 15 becomes "15" and then the int 15.
        return Integer.valueOf(String.valueOf(getidweb()));
    }
}
