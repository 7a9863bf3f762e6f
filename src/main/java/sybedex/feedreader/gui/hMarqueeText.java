/*
 * Scrolling text view that joins item titles into one marquee string, _kjTotal, and keeps an RSS
 * list refreshed from a web service. GetRssListAndUpdate builds a request URL from device and
 * storage data and hands it to a background thread. That thread fetches JSON and turns each
 * element into a ContentItem. When the new list differs from _rssList, it swaps the list in and
 * rebuilds _kjTotal from _kjList plus the RSS titles. deviceId, url_genel, applicationDir and
 * _resid must be set before a refresh.
 */
package sybedex.feedreader.gui;

import android.content.Context;
import android.util.Log;

import sybedex.feedreader.model.CompareModels;
import sybedex.feedreader.model.CompareResultContentItem;
import sybedex.feedreader.model.ContentItem;
import sybedex.feedreader.util.Utilities;
import sybedex.marqueetextview.MarqueeViewSingle;
import sybedex.startupservice.ConnectionDetector;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class hMarqueeText extends MarqueeViewSingle {
	
	/**
	 * Kept for the connectivity check and the screen-resolution lookup during a refresh.
	 */
	private Context _context=null;
	
	public String deviceId = "";
	public String _resolution="";
	public File applicationDir = null;
	
	public String url_genel="";
	
	public String strekran = "ekran";
	public String strekrangrup = "ekran_gruplar";
	public String striceriktum = "icerik_tum";
	public String stricerikkj = "kj";
	
	public int _resid=-1;//ekran grubu
	public String _kjTotal="";
	
	public int _RssListUpdateCounter = 60;
	public int _RssListUpdateCounter_Original = 60;
	public boolean control_rssList = false;
	public boolean start_rssList = false;
	public boolean isRssListChanged = false;
	public boolean isOnlineForRss = true;
	public boolean isOnlineCorrectionMade = false;
	
	public ArrayList<ContentItem> _kjList;
	public ArrayList<ContentItem> _rssList;
	public int _currentIndex;
    public Date _nextWorkingTime;
    
	public hMarqueeText(Context context) { 
		super(context); 
		_context=context;
		_kjList = new ArrayList<ContentItem>();
        _rssList = new ArrayList<ContentItem>();
		_currentIndex=-1;
	}
	public hMarqueeText(Context context,ArrayList<ContentItem> playList) { 
		super(context);
		_context=context;
		_kjList = playList;
		_rssList = new ArrayList<ContentItem>();
		_currentIndex=0;
	}
    
    /**
     * Appends "... ► " plus the title for each item of this screen group, and for every item when
     * tip is "rss". For example, titles A and B with clr true give "... ► A... ► B".
     */
    public void SetKjTotal(ArrayList<ContentItem> lst, boolean clr, String tip) {
    	
    	if(clr) _kjTotal="";
		
		for (ContentItem c: lst) {
			if (c.getEkran_grup_id()==_resid){   			
    			_kjTotal += "... ► " + c.getBaslik();
    		}
			else{
				if(tip.equals("rss")){
					_kjTotal += "... ► " + c.getBaslik();
				}
			}
		}
		
	}
    
    /**
     * Rebuilds the text from scratch: kj items are filtered by _resid, and all RSS items are added
     * after them.
     */
    public void SetKjTotal(ArrayList<ContentItem> lstkj, ArrayList<ContentItem> lstrss) {
    	
    	_kjTotal="";
		
		for (ContentItem c: lstkj) {
			if (c.getEkran_grup_id()==_resid){   			
				_kjTotal += "... ► " + c.getBaslik();
    		}
		}
		
		for (ContentItem c: lstrss) {
			_kjTotal += "... ► " + c.getBaslik();
		}
		
	}
	
	public void GetRssListAndUpdate() {
		
		// Offline, only isOnlineForRss changes; the existing lists and text stay as they are.
		ConnectionDetector cd = new ConnectionDetector(_context);

		// Check if Internet present
		Boolean isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			isOnlineForRss=true;
			isOnlineCorrectionMade=false;
			
			String _dosya = String.valueOf(Utilities.getDirSizeMB(applicationDir.getAbsolutePath()));
			String _harici = String.valueOf(Utilities.getExternalAvailableSpaceInMB());
			String _dahili = String.valueOf(Utilities.getInternalAvailableSpaceInMB());
			_resolution = Utilities.getScreenResolution(_context);
			
			// url_genel needs six placeholders, filled in this order: device id, "kj-" plus the
			// group id, resolution, application dir size, then internal and external free space in
			// MB.
			String url_kjicerik = String.format( url_genel, deviceId, stricerikkj + "-" + _resid, _resolution, _dosya, _dahili, _harici);
			try {
				// Returns at once. The fetch and any list update finish later on another thread,
				// so the catches here never see the worker's errors.
				GetRssItems(url_kjicerik,stricerikkj);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else{
			isOnlineForRss=false;
		}
		
	}
	
	/**
	 * Every exception in the worker is printed and swallowed, leaving the RSS list unchanged.
	 */
	private void GetRssItems(final String url, final String tur) throws IOException, JSONException {
       new Thread(new Runnable(){
		   
    	   public void run(){
			   JSONArray json=null;
			   try {
	        	   json = getJSONFromUrl(url,"icerik");
	        	   parseJsonRss(json, tur,_resid);
					
	           } catch (Exception ex){
	        	   ex.printStackTrace();
	           }
           }
       }).start();
	}
	
	/**
	 * Returns null when the request or read fails or the text is not a JSON array. For the "ekran"
	 * kind, the body is wrapped in brackets so a single object parses as a one-element array.
	 */
	public JSONArray getJSONFromUrl(String url, String tur) {
        String json = null;
        JSONArray jArray = null;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
        	HttpGet httpGet = new HttpGet(url);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();

            InputStream is = httpEntity.getContent();
			
            // The body is decoded as ISO-8859-1 whatever charset the server sends.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            
            reader.close();
            is.close();
            if(tur=="ekran")
				json = "[" + sb.toString() + "]";
			else
				json = sb.toString();
            
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the connection and its response stream, also after a failed read.
            httpClient.getConnectionManager().shutdown();
        }

        // try parse the string to a JSON array
        if(json==null)
        	jArray=null;
        else
        	try {
        		jArray = new JSONArray(json);
        	} catch (JSONException e) {
        		Log.e("JSON Parser", "Error parsing data " + e.toString());
            }
        // return JSON
        return jArray;
    }
	
    /**
     * Runs on the worker thread, so _rssList, _kjTotal and isRssListChanged are written off the UI
     * thread. A null array, or a JSON error partway through, leaves all three as they were.
     */
    public void parseJsonRss(JSONArray json, String tur, int grup_id) {
		if (json != null) {
			try {
				
				ArrayList<ContentItem> new_contentList = new ArrayList<ContentItem>();
				for (int i = 0; i < json.length(); i++) {
					
					JSONObject post = json.getJSONObject(i);
					ContentItem item = new ContentItem();
										
					item.setidweb(0L);
					// Only key "0" of each element is read, as the title; the other fields get
					// blank or zero defaults.
					item.setBaslik(post.getString("0"));
					item.setIcerik("");
					item.setTur("rss");
					item.setTarihEklenme("");
					item.setTarihBaslama("");
					item.setTarihBitis("");
					item.setFile("");
					item.setFileLocal("");
					item.setYayinla(1);
					item.setSure(0);
					item.setAdres("");
					item.setBlok(0);
					item.setEkran_grup_id(grup_id);
					item.setStatus("new");
					
					new_contentList.add(item);
				} 
				
				// When the comparison reports a difference, its result list replaces _rssList and
				// the marquee text is rebuilt.
				CompareResultContentItem crc = CompareModels.stCompareRssLists(new_contentList, _rssList);

				if(!crc._boolresult){//değişiklik var
					isRssListChanged=true;
					_rssList = crc._contentresult;
					SetKjTotal(_kjList,_rssList);
				}
				else
					isRssListChanged=false;//eski listeyle devam
				
			} 
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
