/*
 * WebView holding a playlist: AddItems keeps each item whose getEkran_grup_id equals _resid and
 * whose file name exists in _videoDir, stores that absolute path with setFileLocal and appends it
 * to _List. The counters, _nextWorkingTime and _url are declared but not read or written in this
 * class.
 */
package sybedex.feedreader.gui;

import android.content.Context;
import android.webkit.WebView;

import sybedex.feedreader.model.ContentItem;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;

public class hWebChromium extends WebView {

	public hWebChromium(Context context) {
		super(context);
		_List = new ArrayList<ContentItem>();
		_currentIndex = -1;
	}
	
	
	public hWebChromium(Context context,ArrayList<ContentItem>PlayList) {
		super(context);
		// Keeps the caller's list object, so AddItems appends to it.
		_List = PlayList;
		_currentIndex = 0;
	}
	
	public ArrayList<ContentItem> _List;
	public int _currentIndex;
	public int _orjcounter;
	public int _nextcounter;
	public int _resid = -1;	
	public File _videoDir = null;
	public Date _nextWorkingTime;
	public String _url = "";
	
	public void AddItems(ArrayList<ContentItem>lst) {
		
		if(lst.size()>0)
		{
			// Reset to 0 for any non-empty input, even if nothing passes the filters.
			_currentIndex=0;
		}
		
		for (ContentItem c : lst) {		
			if(c.getEkran_grup_id()==_resid)
			{	
				String urlfilename = c.getFile();
				String localfilenamewithsuffix = urlfilename.substring(urlfilename.lastIndexOf("/")+1, urlfilename.length());
				
				if(localfilenamewithsuffix.length()>0)
				{
					String localfilename = localfilenamewithsuffix.substring(1, localfilenamewithsuffix.length()-4);
					File filelocalpath = new File(_videoDir.getPath() + "/" + localfilenamewithsuffix);
					if (filelocalpath.getAbsoluteFile().exists()){
						c.setFileLocal(filelocalpath.getAbsolutePath());
						_List.add(c);
					}
				}
			}
		}		
	}
}
