package sybedex.feedreader.model;

import java.io.Serializable;

/**
 * Serializable holder of six String fields, all null until their setters run, including the date
 * and duration fields, which are not parsed here. toString shows only yayin_adi, so two items with
 * the same value print the same even if their URLs differ.
 */
public class WebItem implements Serializable{

	private String url;
	private String yayin_adi;
	private String baslangic;
	private String bitis;
	private String sure_basla;
	private String sure_calis;


	@Override
	public String toString(){
		return "[ title="+this.getYayin_adi()+"]";
	}

	public String getYayin_adi() {
		return this.yayin_adi;
	}
	public void setYayin_adi(String adi) {
		this.yayin_adi = adi;
	}


	public String getUrl() {
		return this.url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public String getBaslangic() {
		return this.baslangic;
	}
	public void setBaslangic(String baslangic) {
		this.baslangic = baslangic;
	}

	public String getBitis() {
		return this.bitis;
	}
	public void setBitis(String bitis) {
		this.bitis = bitis;
	}

	public String getSure_basla() {
		return this.sure_basla;
	}
	public void setSure_basla(String sure_basla) {
		this.sure_basla = sure_basla;
	}

	public String getSure_calis() {
		return this.sure_calis;
	}
	public void setSure_calis(String sure_calis) {
		this.sure_calis = sure_calis;
	}

}
