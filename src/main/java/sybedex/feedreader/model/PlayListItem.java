/*
 * Serializable playlist entry made of eleven String fields and two Boolean download flags, each
 * with a plain getter and setter. Every String starts as an empty string, so a new item returns ""
 * and not null until a setter is passed null. Size and duration fields are kept as Strings, so any
 * numeric use must parse them first. toString prints only loop_adi and yayin_adi.
 */
package sybedex.feedreader.model;

import java.io.Serializable;

public class PlayListItem implements Serializable {

	private String loop_id="";
	private String item_id="";
	private String loop_adi="";
	private String yayin_adi="";
	private String tip="";
	private String sure="";
	private String file_name="";
	private String file_boyut="";
	private String eklenme="";
	private String template="";
	private String localfilename="";

	/**
	 * Both flags start as false. Nothing in the class keeps them in step, so an item can be marked
	 * both downloaded and being downloaded unless callers update them together.
	 */
	private Boolean isdownloaded=false;
	private Boolean isbeingdownloaded=false;

	@Override
	public String toString(){
		return "[ Loop Adı="+loop_adi+", Yayın Adı="+yayin_adi+"]";
	}

	public String getLoop_id() {
		return loop_id;
	}

	public void setLoop_id(String loop_id) {
		this.loop_id = loop_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getLoop_adi() {
		return loop_adi;
	}

	public void setLoop_adi(String loop_adi) {
		this.loop_adi = loop_adi;
	}

	public String getYayin_adi() {
		return yayin_adi;
	}

	public void setYayin_adi(String yayin_adi) {
		this.yayin_adi = yayin_adi;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getSure() {
		return sure;
	}

	public void setSure(String sure) {
		this.sure = sure;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public String getFile_boyut() {
		return file_boyut;
	}

	public void setFile_boyut(String file_boyut) {
		this.file_boyut = file_boyut;
	}

	public String getEklenme() {
		return eklenme;
	}

	public void setEklenme(String eklenme) {
		this.eklenme = eklenme;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getLocalfilename() {
		return localfilename;
	}

	public void setLocalfilename(String localfilename) {
		this.localfilename = localfilename;
	}

	public Boolean getIsdownloaded() {
		return isdownloaded;
	}

	/**
	 * This setter takes the Boolean wrapper, so null can be stored. Unboxing the getter's result
	 * in a boolean condition would then throw NullPointerException.
	 */
	public void setIsdownloaded(Boolean isdownloaded) {
		this.isdownloaded = isdownloaded;
	}

	public Boolean getIsbeingdownloaded() {
		return isbeingdownloaded;
	}

	public void setIsbeingdownloaded(Boolean isbeingdownloaded) {
		this.isbeingdownloaded = isbeingdownloaded;
	}


}
