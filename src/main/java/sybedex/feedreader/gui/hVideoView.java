/*
 * Video view that collects the content items of one screen group (_resid) and, in a separate step,
 * points each at its downloaded copy in _videoDir.
 */
package sybedex.feedreader.gui;

import android.content.Context;

import sybedex.feedreader.model.ContentItem;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;

public class hVideoView extends DVideoView {

	public int _resid=-1;
	public File _videoDir = null;
	public ArrayList<ContentItem> _List;
	public int _currentIndex;
    public Date _nextWorkingTime;
    
	public hVideoView(Context context) { 
		super(context); 
		_resid=-1;
		_videoDir = null;

		_List = new ArrayList<ContentItem>();
		_currentIndex=-1;
	}
	/**
	 * The list is shared with the caller, so AddItems clearing it also clears the caller's list;
	 * _currentIndex starts at -1 here too.
	 */
	public hVideoView(Context context,ArrayList<ContentItem> playList) { 
		
		super(context);
		_resid=-1;
		_videoDir = null;

		_List = playList;
		_currentIndex=-1;
	}
	
	/**
	 * Replaces the list with every item of the group without checking for local files. Call
	 * CheckLocalPaths afterwards to fill in local paths.
	 */
	public void AddItems(ArrayList<ContentItem> lst) {
		
		if(_List.size()>0)
			_List.clear();
		
		for (ContentItem c: lst) {
			if (c.getEkran_grup_id()==_resid){
    			
    			String urlfilename1 = c.getFile();
    			String localfilenamewithsuffix1 = urlfilename1.substring(urlfilename1.lastIndexOf("/")+1, urlfilename1.length());
    			_List.add(c);
    		}
		}
		
	}
	
	public void CheckLocalPaths() {			
		for (ContentItem c: _List) {
			if (c.getEkran_grup_id()==_resid) {
				String urlfilename1 = c.getFile();
				String localfilenamewithsuffix1 = urlfilename1.substring(urlfilename1.lastIndexOf("/")+1, urlfilename1.length());
				// Items whose name is empty or whose file is absent keep their old local path.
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

}
