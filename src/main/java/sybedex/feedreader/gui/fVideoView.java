/*
 * Video fragment that keeps a playlist of content items for one screen group, given by _resid, and
 * maps each item's remote file name to a file in _videoDir. AddItems filters and appends new
 * items, and CheckLocalPaths refreshes local paths of items already held. Both need _resid and
 * _videoDir set first.
 */
package sybedex.feedreader.gui;

import android.content.Context;

import sybedex.feedreader.model.ContentItem;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;

public class fVideoView extends VideoFragment {

	public int _resid=-1;
	public File _videoDir = null;
	public ArrayList<ContentItem> _List;
	public int _currentIndex;
    private int _id;
    public Date _nextWorkingTime;
    
	public fVideoView(Context context) { 
		super(context); 
		_List = new ArrayList<ContentItem>();
		_currentIndex=-1;
	}
	/**
	 * The given list is kept by reference, not copied, so later AddItems calls also grow the
	 * caller's list.
	 */
	public fVideoView(Context context,ArrayList<ContentItem> playList) { 
		super(context);
		_List = playList;
		_currentIndex=0;
	}
	
	/**
	 * Appends without clearing, so repeated calls can hold the same item twice. Any non-empty
	 * input resets _currentIndex to 0, even when no item is added.
	 */
	public void AddItems(ArrayList<ContentItem> lst) {
		if(lst.size()>0)
			_currentIndex=0;
		
		for (ContentItem c: lst) {
			if (c.getEkran_grup_id()==_resid){
    			
    			String urlfilename1 = c.getFile();
    			// Takes the text after the last slash, e.g. videos/clip.mp4 gives clip.mp4. A name
    			// with no slash is kept whole, and a trailing slash gives an empty name, which is
    			// skipped.
    			String localfilenamewithsuffix1 = urlfilename1.substring(urlfilename1.lastIndexOf("/")+1, urlfilename1.length());
    			if(localfilenamewithsuffix1.length()>0){
    				String localfilename1 = localfilenamewithsuffix1.substring(1, localfilenamewithsuffix1.length()-4);
    				File filelocalpath1 = new File(_videoDir.getPath() + "/" + localfilenamewithsuffix1);
					if(filelocalpath1.getAbsoluteFile().exists()){
						 c.setFileLocal(filelocalpath1.getAbsolutePath());
						 _List.add(c);
					}
    			}
    		}
		}
		
	}
	
	public void CheckLocalPaths() {
		for (ContentItem c: _List) {
			if (c.getEkran_grup_id()==_resid) {
				String urlfilename1 = c.getFile();
				String localfilenamewithsuffix1 = urlfilename1.substring(urlfilename1.lastIndexOf("/")+1, urlfilename1.length());
				if(localfilenamewithsuffix1.length()>0){
					String localfilename1 = localfilenamewithsuffix1.substring(1, localfilenamewithsuffix1.length()-4);
					File filelocalpath1 = new File(_videoDir.getPath() + "/" + localfilenamewithsuffix1);
					if(filelocalpath1.getAbsoluteFile().exists()){
						c.setFileLocal(filelocalpath1.getAbsolutePath());
					}
				}
			}
		}
	}
	public int GetId() {
		return _id;
	}
	public void SetId(int _id) {
		this._id = _id;
	}

}
