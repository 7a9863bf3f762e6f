/*
 * Image view that holds the content items of one screen group (_resid) whose files are already
 * present in _mediaDir, recording the local path on each. AddItems replaces the list, and
 * CheckLocalPaths refreshes paths for items already in it. _mediaDir must be set before either
 * runs.
 */
package sybedex.feedreader.gui;

import android.content.Context;
import android.widget.ImageView;

import sybedex.feedreader.model.ContentItem;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;

public class hImageView extends ImageView {

	public int _resid=-1;
	public File _mediaDir = null;
	public String _imageFile="";
	public boolean _imageLoaded=false;
	public ArrayList<ContentItem> _List;
	public int _currentIndex;
    public Date _nextWorkingTime;
    
	public hImageView(Context context) { 
		super(context); 
		_List = new ArrayList<ContentItem>();
		_currentIndex=-1;
	}
	/**
	 * The list is shared with the caller, so the clear in AddItems also empties the caller's list.
	 */
	public hImageView(Context context,ArrayList<ContentItem> playList) { 
		super(context);
		_List = playList;
		_currentIndex=0;
	}
	
	/**
	 * An empty input leaves both the list and _currentIndex untouched. Otherwise the list is
	 * rebuilt from scratch, and only items whose file exists locally are kept.
	 */
	public void AddItems(ArrayList<ContentItem> lst) {
		if(lst.size()>0) {
			_currentIndex=0;
			_List.clear();
		}
		
		for (ContentItem c: lst) {
			if (c.getEkran_grup_id()==_resid){
    			
    			String urlfilename1 = c.getFile();
    			String localfilenamewithsuffix1 = urlfilename1.substring(urlfilename1.lastIndexOf("/")+1, urlfilename1.length());
    			if(localfilenamewithsuffix1.length()>0){
    				String localfilename1 = localfilenamewithsuffix1.substring(1, localfilenamewithsuffix1.length()-4);
    				File filelocalpath1 = new File(_mediaDir.getPath() + "/" + localfilenamewithsuffix1);
					if(filelocalpath1.getAbsoluteFile().exists()){
						 c.setFileLocal(filelocalpath1.getAbsolutePath());
						 _List.add(c);
					}
    			}
    		}
		}
		
	}
	
	/**
	 * Items whose file is missing keep their previous local path rather than being removed.
	 */
	public void CheckLocalPaths() {
		for (ContentItem c: _List) {
			if (c.getEkran_grup_id()==_resid) {
				String urlfilename1 = c.getFile();
				String localfilenamewithsuffix1 = urlfilename1.substring(urlfilename1.lastIndexOf("/")+1, urlfilename1.length());
				if(localfilenamewithsuffix1.length()>0){
					String localfilename1 = localfilenamewithsuffix1.substring(1, localfilenamewithsuffix1.length()-4);
					File filelocalpath1 = new File(_mediaDir.getPath() + "/" + localfilenamewithsuffix1);
					if(filelocalpath1.getAbsoluteFile().exists()){
						c.setFileLocal(filelocalpath1.getAbsolutePath());
					}
				}
			}
		}
	}

}
