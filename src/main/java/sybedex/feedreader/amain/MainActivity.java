/*
 * Runs a full-screen display driven by JSON from a server, with a local database as the offline
 * cache. onCreate records the device id, loads cached screen and content lists, and, when a
 * connection exists, fetches the screen, screen-group and content lists on background threads.
 * Four self-reposting handler loops on the main looper then do the work. One builds the widget
 * layout once and refreshes it every tick, one refetches the JSON, one queues missing media
 * downloads, and one deletes video files that no content item points at. The static lists and the
 * isChecking flags are shared between the fetch threads, the display loop and the download pass,
 * and parseJsonBackground also rewrites the fetch and download loop periods.
 */
package sybedex.feedreader.amain;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sybedex.downloadmanager.DownloadManagerBuilder;
import sybedex.downloadmanager.lib.DownloadManager;
import sybedex.downloadmanager.lib.Query;
import sybedex.downloadmanager.lib.Request;
import sybedex.feedreader.broadcast.SensorService;
import sybedex.feedreader.database.DaoBackgroundMain;
import sybedex.feedreader.database.DaoContentItems;
import sybedex.feedreader.database.DaoDevice;
import sybedex.feedreader.database.DaoWebUrl;
import sybedex.feedreader.gui.hImageView;
import sybedex.feedreader.gui.hMarqueeText;
import sybedex.feedreader.gui.hVideoView;
import sybedex.feedreader.gui.hViewFlipper;
import sybedex.feedreader.gui.hWebChromium;
import sybedex.feedreader.gui.hWebView;
import sybedex.feedreader.model.BackgroundItem;
import sybedex.feedreader.model.BackgroundMain;
import sybedex.feedreader.model.ContentItem;
import sybedex.feedreader.model.FeedItem;
import sybedex.feedreader.model.WebUrl;
import sybedex.feedreader.util.AssetUtilities;
import sybedex.feedreader.util.FileUtilities;
import sybedex.feedreader.util.FontLoader;
import sybedex.feedreader.util.ResourcesManager;
import sybedex.feedreader.util.Utilities;
import sybedex.loadingtv.R;
import sybedex.marqueetextview.MarqueeViewSingle;
import sybedex.startupservice.ConnectionDetector;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance drives the whole display, but the lists below are static, so they outlive the
 * activity object and are reused if it is created again.
 */
public class MainActivity extends Activity {

	private static final String TAG = "BBBMedia";
	private TextView txt;

	private ArrayList<FeedItem> feedList = null;
	/**
	 * Live content list read by the display and download loops; parseJsonContent refills it in
	 * place from a fetch thread, while onCreate and the offline branch of TimerJsonControl may
	 * replace it with a new object.
	 */
	private static ArrayList<ContentItem> contentList = new ArrayList<ContentItem>();
	/**
	 * Last snapshot read from the database; the offline branch of TimerJsonControl reloads
	 * contentList only while this snapshot is non-empty.
	 */
	private static ArrayList<ContentItem> contentListLocalDB = new ArrayList<ContentItem>();
	
	/**
	 * When non-empty, its items are passed to each newly built ticker as its rss text.
	 */
	private static ArrayList<ContentItem> rssList = new ArrayList<ContentItem>();
	private static ArrayList<ContentItem> rssListLocalDB = new ArrayList<ContentItem>();

	/**
	 * Only element 0 is ever displayed; compareBackgroundLists can clear it and leave a single
	 * freshly parsed entry in it.
	 */
	private static ArrayList<BackgroundMain> backgroundList = new ArrayList<BackgroundMain>();
	private static ArrayList<BackgroundMain> backgroundListLocalDB = new ArrayList<BackgroundMain>();

	private static Boolean isdownloading=false;
	private RelativeLayout mainLayout;
	
	private ResourcesManager resourcesManager;
	private File applicationDir = null;
	private File mediaDir = null;
	private File videoDir = null;

	AssetUtilities assets = null;
	private String deviceId = "";
	/**
	 * Format template taken from the first stored web URL; each request fills it with nine
	 * arguments in this order: device id, request type, resolution, application folder size,
	 * internal free space, external free space, HDMI flag, active video id and active video frame.
	 */
	private String url_genel = "";
	/**
	 * Request type names passed as the second format argument: strekran for the screen list,
	 * strekrangrup for the screen groups and striceriktum for all content.
	 */
	private String strekran = "ekran";
	private String strekrangrup = "ekran_gruplar";
	private String striceriktum = "icerik_tum";
	private String stricerikkj = "kj";
	private String strvideo = "video";
	private String _resolution = "";

	private boolean isContentListChanged = false;
	private boolean isRssListChanged = false;
	/**
	 * True while a content fetch thread is fetching and parsing; TimerDownloadControl skips the
	 * content download pass while it is set, so downloads never walk a list that is being rebuilt.
	 */
	private boolean isCheckingContentList=false;
	/**
	 * Set by parseJsonBackground when a new screen entry replaced the displayed one, and cleared
	 * again by the next build pass in ChangeBackgroundAndLogo.
	 */
	private boolean isBackgroundChanged = false;
	private boolean isCheckingBackgroundList=false;

	/**
	 * Sent as the seventh format argument of every JSON request.
	 */
	public static boolean isHdmiConnect = false;

	// Timer Degiskenleri
	private Timer BackgroundCheckTimer;
	/**
	 * The display loop first runs after BackgroundCheckTimer_Delay and then every
	 * BackgroundCheckTimer_Period, 1000 ms each, so all tick counters below count roughly seconds.
	 */
	private int BackgroundCheckTimer_Delay = 1000;
	private int BackgroundCheckTimer_Period = 1000;
	
	/**
	 * Counts display ticks between content re-syncs: the refresh pass lowers it by one per tick
	 * and, on the tick it finds 1 or less, resets it to _ContentListUpdateCounter_Original and
	 * re-syncs videos and tickers. Starting from 20, ticks one to nineteen bring it down to 1 and
	 * tick twenty triggers, so the re-sync happens about every 20 seconds.
	 */
	public int _ContentListUpdateCounter = 20;
	public int _ContentListUpdateCounter_Original = 20;
	
	private Timer JsonContentTimer;
	/**
	 * Starting delay and period of the fetch loop; parseJsonBackground overwrites both with the
	 * screen's icerikkontrol value in milliseconds, and the loop reads the period again on every
	 * repost, so a new value applies from the next wait on.
	 */
	private int JsonContentTimer_Delay = 30000;
	private int JsonContentTimer_Period = 30000;
	
	private Timer JsonRssTimer;
	private int JsonRssTimer_Delay = 5000;
	private int JsonRssTimer_Period = 5000;
	
	private Timer downloadContentTimer;
	/**
	 * Starting delay and period of the download loop; parseJsonBackground overwrites both with the
	 * screen's downloadkontrol value in milliseconds.
	 */
	private int downloadContentTimer_Delay = 60000;
	private int downloadContentTimer_Period = 60000;

	/**
	 * deleteLoop waits deleteContentTimer_Period, 600000 ms or ten minutes, before its first run,
	 * and then reposts itself with deleteContentTimer_Delay, 3600000 ms or one hour.
	 */
	private int deleteContentTimer_Delay = 3600000;
	private int deleteContentTimer_Period = 600000;

	//Aktif Video degiskeni
	public static String activevideoId = "";
	/**
	 * getCurrentVideoUrl sets activevideoId to the web id of the video it hands out; both values
	 * are sent as the last two arguments of every JSON request.
	 */
	public static String activevideoFrame = "";
	
	// Timer handlers
	Context ctx;
	/**
	 * Each handler owns one self-reposting loop posted in onCreate; onDestroy clears all their
	 * messages so the loops stop.
	 */
	Handler _updateBackgroundHandler;
	Handler _controlContentHandler;
	Handler _controlBackgroundHandler;
	Handler _controlFileDeleteHandler;
	 
	public Context getCtx() {
		return ctx;
	}
	
	SharedPreferences preferenceManager;
	/**
	 * Preference key for the last download id; each enqueue overwrites it, so only the most recent
	 * id is kept.
	 */
	String Download_ID = "DOWNLOAD_ID";
	DownloadManager downloadManager;
	
	Intent mServiceIntent;
	private SensorService mSensorService;
	
	/**
	 * Compares the class name with each entry from getRunningServices; on newer Android versions
	 * that call reports only the caller's own services.
	 */
	private boolean isMyServiceRunning(Class<?> serviceClass) {
	    ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (serviceClass.getName().equals(service.service.getClassName())) {
	            Log.i ("isMyServiceRunning?", "true");
	            return true;
	        }
	    }
	    Log.i ("isMyServiceRunning?", "false");
	    return false;
	}
	
	@Override
	protected void onDestroy() {
		// Stops the sensor service only when an intent for it was kept in mServiceIntent.
		if (mServiceIntent != null) {
			stopService(mServiceIntent);
		}
		// The four loops repost themselves; they end with this screen.
		for (Handler handler : new Handler[] { _updateBackgroundHandler, _controlContentHandler, _controlBackgroundHandler, _controlFileDeleteHandler }) {
			if (handler != null) {
				handler.removeCallbacksAndMessages(null);
			}
		}
		Log.i("MAINACT", "onDestroy!");
		super.onDestroy();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be inflated before hideSystemUI and the findViewById calls below, which
		// read views from it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity_layout);
		hideSystemUI();
		
		assets = new AssetUtilities(this);	
            
        boolean isConnect = false;
        
        Log.e("TAG", "isConnect:" +isConnect);                   
		
		this.mainLayout = this.findViewById(R.id.MainActivityLayout);
		
		// The ResourcesManager singleton supplies the three folders; mediaDir and videoDir are
		// where every local file path in this class is built and where the existence checks look.
		resourcesManager = ResourcesManager.getInstance(getApplicationContext());

		applicationDir = resourcesManager.getApplicationDir();
		mediaDir = resourcesManager.getMediaDir();
		videoDir = resourcesManager.getVideoDir();

	//Resolution Al
		_resolution=Utilities.getScreenResolution(this);

// Cok Onemli - Web Islemleri Ana Thread Uzerinde Yapilmamali Hata Verdirtiyor !!! - Asagidaki kodlari ekliyorum...
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // With permitAll, StrictMode reports nothing for disk or network work on the main thread,
        // where the handler loops below run their database reads, file checks, folder size scans
        // and download queue queries.
        StrictMode.setThreadPolicy(policy);

		txt = findViewById(R.id.textblock);
		
		preferenceManager = PreferenceManager.getDefaultSharedPreferences(this);
		downloadManager = DownloadManagerBuilder.from(this).build();
	
		try {			
			// Keeps one device row: when the last stored id differs from the id computed now, all
			// device rows are deleted and the current id is stored.
			final String devid=DaoDevice.checklastinserteddeviceID(this);			
			this.deviceId = Utilities.getUniqueDeviceId(this);
			// Device id update
			if (!devid.equals(deviceId)) {
				DaoDevice.deleteAllDeviceInfo(this);
				DaoDevice.addDevice(this, deviceId);
			}
			final PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			final int versionCode = packageInfo.versionCode;
			final String version = packageInfo.versionName;
			
			// For example, version code 12, version name "1.4" and device id "abc" give
			// "12.1.4:abc"; the text stays visible until the first background image is drawn.
			String infoText= versionCode + "." + version + ":" + this.deviceId;
			txt.setText(infoText);
			
			//Load Local Database Datas.
			backgroundListLocalDB = DaoBackgroundMain.getBackroundAll(this);
			// After this assignment backgroundList and backgroundListLocalDB are the same list
			// object, while contentList below gets a separate shallow copy of the cached items.
			if (backgroundListLocalDB.size() > 0) {
				backgroundList=backgroundListLocalDB;
			}
			contentListLocalDB = DaoContentItems.getAllContentItems(this);
			if (contentListLocalDB.size() > 0) {
				contentList.clear();
				contentList = (ArrayList<ContentItem>) contentListLocalDB.clone();
			}

            final List<WebUrl> urllist = DaoWebUrl.getAllWebUrls(this);
            // At least one stored web URL is needed; with none, get(0) throws
            // IndexOutOfBoundsException, which the catch blocks at the end of onCreate do not
            // handle.
            url_genel = urllist.get(0).getUrl();
            //Resolution Al
    		_resolution=Utilities.getScreenResolution(this);
    		
    		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
    		// get Internet status
            Boolean isInternetPresent = cd.isConnectingToInternet();
    		// Online, the cached lists stay on screen while fresh ones are fetched; offline, the
    		// database is read again only for lists that are still empty.
    		if (isInternetPresent) {
    			// Folder size and free space are sent as text in megabytes, as the fourth to sixth
    			// format arguments.
    			String _dosya=String.valueOf(Utilities.getDirSizeMB(applicationDir.getAbsolutePath()));
     			String _harici= String.valueOf(Utilities.getExternalAvailableSpaceInMB());
     			String _dahili=String.valueOf(Utilities.getInternalAvailableSpaceInMB());
    			String url_tumicerik = String.format(url_genel, deviceId, striceriktum, _resolution,_dosya,_dahili,_harici,MainActivity.isHdmiConnect,activevideoId,activevideoFrame);
    			String url_ekran = String.format(url_genel, deviceId, strekran, _resolution,_dosya,_dahili,_harici,MainActivity.isHdmiConnect,activevideoId,activevideoFrame);
    			String url_ekrangrup = String.format(url_genel, deviceId, strekrangrup, _resolution,_dosya,_dahili,_harici,MainActivity.isHdmiConnect,activevideoId,activevideoFrame);
    				try {
    					// Each call starts its own thread, so the screen and content fetches run
    					// side by side and may finish in either order.
    					GetBackGroundItems(url_ekran,url_ekrangrup);
    					GetContentItems(url_tumicerik,striceriktum);
    				} catch (JSONException e1) {
    					e1.printStackTrace();
    				}
    		} else {
    			if (backgroundList.size() <= 0) {
    				backgroundList = DaoBackgroundMain.getBackroundAll(this);
    			}
    			if (contentList.size() <= 0) {
    				contentList = DaoContentItems.getAllContentItems(this);
    			}
    		}

    		//Check for Background Change and Main Control Loop
    		_updateBackgroundHandler = new Handler(Looper.getMainLooper());
    	    // Runs on the main looper because ChangeBackgroundAndLogo creates and changes views;
    	    // after each run it reposts itself, so a slow tick delays the next one instead of
    	    // overlapping it.
    	    Runnable displayLoop = new Runnable(){
    	        @Override
    	        public void run() {
    	        	ChangeBackgroundAndLogo();
	                _updateBackgroundHandler.postDelayed(this, BackgroundCheckTimer_Period);
	             }
    	    };	    	    
    	    _updateBackgroundHandler.postDelayed(displayLoop, BackgroundCheckTimer_Delay);
    		
    	    // Content update timer; its period is later taken from the background settings.
    	    _controlContentHandler = new Handler(Looper.getMainLooper());
    	    // The first run waits JsonContentTimer_Delay as read when it is posted here; every
    	    // later run waits the period current at repost time.
    	    Runnable contentLoop = new Runnable(){
    	        @Override
    	        public void run() {
    	        	TimerJsonControl();
    	        	_controlContentHandler.postDelayed(this,JsonContentTimer_Period);
	             }
    	    };	    	    
    	    _controlContentHandler.postDelayed(contentLoop, JsonContentTimer_Delay);
    	    
    	    
    	    //Download Timer Ayari
    	    _controlBackgroundHandler = new Handler(Looper.getMainLooper());
    	    // Queues downloads for files referenced by the current lists; its period can be
    	    // changed by parseJsonBackground in the same way as the fetch loop.
    	    Runnable downloadLoop = new Runnable(){
    	        @Override
    	        public void run() {
    	        	TimerDownloadControl();
    	        	_controlBackgroundHandler.postDelayed(this,downloadContentTimer_Period);
	             }
    	    };	    	    
    	    _controlBackgroundHandler.postDelayed(downloadLoop, downloadContentTimer_Delay);

    	    // Delete files timer
    	    _controlFileDeleteHandler = new Handler(Looper.getMainLooper());
    	    // Deletes video files that no content item points at, on the schedule described at the
    	    // deleteContentTimer fields.
    	    Runnable deleteLoop = new Runnable(){
    	        @Override
    	        public void run() {
    	        	DeleteFilesControl();
    	        	_controlFileDeleteHandler.postDelayed(this,deleteContentTimer_Delay);
	             }
    	    };	    	    
    	    _controlFileDeleteHandler.postDelayed(deleteLoop, deleteContentTimer_Period);
    	    
		} catch (IOException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    }
	
		/**
		 * Each call starts a new thread without waiting for an earlier one, so slow responses can
		 * overlap; the thread fetches the content array and hands it to parseJsonContent, which
		 * also runs on that thread.
		 */
		private void GetContentItems(final String url, final String tur)
				throws IOException, JSONException {
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						isCheckingContentList=true;
						JSONArray json = getJSONFromUrl(url, "icerik");							
						parseJsonContent(json, tur);
						isCheckingContentList=false;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
			t.start();
		 }
		
		/**
		 * Fetches the screen list and then the screen group list on one new thread, in that order,
		 * and passes both to parseJsonBackground; isCheckingBackgroundList is held true around the
		 * fetch and parse so the background download pass waits.
		 */
		private void GetBackGroundItems(final String url1,final String url2)
				throws IOException, JSONException {
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						isCheckingBackgroundList=true;
						JSONArray jsonbackground = getJSONFromUrl(url1, "ekran");	
						JSONArray jsonbackgrounditems = getJSONFromUrl(url2, "ekrangrup");
						parseJsonBackground(jsonbackground, jsonbackgrounditems);
						isCheckingBackgroundList=false;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
			t.start();
		 }
		
	 //hideSystemUi
		private void hideSystemUI() {
			// These flags hide the status and navigation bars, lay the content out under them and
			// dim what remains; without an immersive flag the bars come back after user
			// interaction until hideSystemUI runs again.
			int mUIFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LOW_PROFILE;
			getWindow().getDecorView().setSystemUiVisibility(mUIFlag);
		}

	@Override
	protected void onResume() {
		super.onResume();		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void TimerJsonControl() {
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

		// get Internet status
		Boolean isInternetPresent = cd.isConnectingToInternet();

		// Runs on the main thread every JsonContentTimer_Period, but only builds the URLs here;
		// the network work happens on the threads started by GetBackGroundItems and
		// GetContentItems.
		if (isInternetPresent) {				
			String _dosya=String.valueOf(Utilities.getDirSizeMB(applicationDir.getAbsolutePath()));
			String _harici= String.valueOf(Utilities.getExternalAvailableSpaceInMB());
			String _dahili=String.valueOf(Utilities.getInternalAvailableSpaceInMB());
			String url_tumicerik = String.format(url_genel, deviceId, striceriktum, _resolution,_dosya,_dahili,_harici,MainActivity.isHdmiConnect,activevideoId,activevideoFrame);
			String url_ekran = String.format(url_genel, deviceId, strekran, _resolution,_dosya,_dahili,_harici,MainActivity.isHdmiConnect,activevideoId,activevideoFrame);
			String url_ekrangrup = String.format(url_genel, deviceId, strekrangrup, _resolution,_dosya,_dahili,_harici,MainActivity.isHdmiConnect,activevideoId,activevideoFrame);

			try {
				GetBackGroundItems(url_ekran,url_ekrangrup);
				GetContentItems(url_tumicerik, striceriktum);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			try {
				// Offline, a list is reloaded only when it is empty in memory and the last
				// database snapshot showed cached rows, so an empty cache is not read again on
				// every tick.
				if (backgroundList.size() <= 0 && backgroundListLocalDB.size()>0) {
					backgroundList = DaoBackgroundMain.getBackroundAll(MainActivity.this);
				}
				if (contentList.size() <= 0 && contentListLocalDB.size()>0) {
					contentList = DaoContentItems.getAllContentItems(MainActivity.this);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// getjsonfromapi
	public JSONArray getJSONFromUrl(String url, String tur) {

		// Reads the whole response body line by line, joining the lines with "\n", and returns it
		// as a JSON array; any network, read or parse failure returns null, which both parse
		// methods treat as no new data.
		JSONArray jArray = null;
		String json = null;

		// defaultHttpClient
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// Making HTTP request
		try {
			HttpGet httpGet = new HttpGet(url);

			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			InputStream is = httpEntity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			reader.close();
			is.close();

			// The screen response is wrapped in brackets so a single object parses as a
			// one-element array, for example {"id":3} becomes [{"id":3}\n]. The check compares
			// references; GetBackGroundItems passes the same string literal, which Java interns,
			// so its screen request matches.
			if (tur=="ekran") {
				json = "[" + sb.toString() + "]";
			}
			else {
				json =  sb.toString();
			}	
			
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
		if (json == null) {
			// Null here means the request or the read failed; the JSONArray constructor is not
			// tried.
			jArray = null;
		} else {
			try {
				jArray = new JSONArray(json);
			} catch (JSONException e) {
				// Malformed text is only logged, so jArray stays null and the caller skips its
				// update.
				Log.e("JSON Parser", "Error parsing data " + e.toString());
			}
		}

		return jArray;
	}

	// parse
	public void parseJsonContent(JSONArray json, String tur) {
		// Every field read with getLong, getString or getInt is required: a missing or mistyped
		// field throws JSONException, which is caught at the end before either list or the
		// database is touched, so one bad row drops the whole response.
		if (json != null) {
			try {
				ArrayList<ContentItem> new_contentList = new ArrayList<ContentItem>();
				for (int i = 0; i < json.length(); i++) {
					JSONObject post = json.getJSONObject(i);
					ContentItem item = new ContentItem();

					item.setidweb(post.getLong("id"));
					item.setBaslik(post.getString("baslik"));
					item.setIcerik(post.getString("icerik"));
					item.setTur(post.getString("tur"));
					item.setTarihEklenme(post.getString("tarih_eklenme"));
					item.setTarihBaslama(post.getString("tarih_baslama"));
					item.setTarihBitis(post.getString("tarih_bitis"));
					item.setFile(post.getString("file"));
					item.setAdres(post.getString("adres"));
					item.setYayinla(post.getInt("yayinla"));
					item.setOfflineCalis(post.getInt("offlinecalis"));
					item.setSure(post.getInt("sure"));
					item.setBlok(post.getInt("blok"));
					item.setEkran_grup_id(post.getInt("ekran_grup_id"));
					item.setEkran_grup_sira(post.getInt("ekran_grup_sira"));
					// "new" marks a freshly parsed item; downloadContentFiles later moves it to
					// "downloading" and "downloaded".
					item.setStatus("new");

					String urlfilename1 = item.getFile();
					// A JSON null arrives from getString as the text "null", which means no file.
					if (!urlfilename1.equals("null")) {
						String localfilenamewithsuffix1 = urlfilename1
								.substring(urlfilename1.lastIndexOf("/") + 1,
										urlfilename1.length());

						if (localfilenamewithsuffix1.length() > 0) {
							File filelocalpath1;
							// Same folder rule as downloadContentFiles, so the path stored here is
							// the path a finished download will have.
							if (item.getTur().equals("video")) {
								filelocalpath1 = new File(videoDir.getPath()
										+ "/" + localfilenamewithsuffix1);
							} else {
								filelocalpath1 = new File(mediaDir.getPath()
										+ "/" + localfilenamewithsuffix1);
							}
							item.setFileLocal(filelocalpath1.getAbsolutePath());
						}
					}
					new_contentList.add(item);
				}
				// Positional comparison, so both lists must hold equal items in the same order;
				// when they match, the screen list is kept and only the database is brought in
				// line.
				if (compareContentListsWithoutListUpdate(new_contentList, contentList)) {
					// update local client db
					if (!contentListLocalDB.equals(new_contentList)) {
						// The database is read again before writing, and the write is made only
						// when the stored rows still differ from the parsed list, which avoids
						// rewriting identical rows on every fetch.
						try {
							contentListLocalDB = DaoContentItems.getAllContentItems(MainActivity.this);
						} catch (IOException e) {
							e.printStackTrace();
						}
						if (compareContentListsWithoutListUpdate(new_contentList, contentListLocalDB)==false) {
							DaoContentItems.addContentWithAllItems(MainActivity.this,
									new_contentList);
						}
					}
				} else {					
					// Here the parsed list differs from what is shown: the database is updated if
					// needed and read back, and contentList is refilled from those rows rather
					// than from new_contentList, so it carries whatever the DAO returns.
					try {
						contentListLocalDB = DaoContentItems.getAllContentItems(MainActivity.this);
					} catch (IOException e) {
						e.printStackTrace();
					}					
					if (compareContentListsWithoutListUpdate(new_contentList, contentListLocalDB)==false) {
						DaoContentItems.addContentWithAllItems( this,
						new_contentList);
					 }
					
					//load new contentlist;
					try {
						contentListLocalDB = DaoContentItems.getAllContentItems(this);
					} catch (IOException e) {
						e.printStackTrace();
					}								
					Log.i("Without ContentItem Listesinde farklılık var Güncelleniyor!",
							"Eski Liste:" + contentList.size()
									+ " elemanken  Yeni Liste:"
									+ contentListLocalDB.size()
									+ " eleman..");
					// Clearing and refilling keeps the same list object, so code holding a
					// reference to contentList sees the new items; this runs on the fetch thread.
					contentList.clear();
					contentList.addAll(contentListLocalDB);				
					isContentListChanged = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public Boolean checkExistVideoControl(ArrayList<ContentItem> contents)
	{
		return false;
		
	}
   
	/**
	 * json1 holds the screen entries and json2 the screen group rows; every group row is attached
	 * to every screen entry. A null json2 with a non-null json1 throws NullPointerException, which
	 * reaches the catch in the thread started by GetBackGroundItems.
	 */
	public void parseJsonBackground(JSONArray json1, JSONArray json2) {
		if (json1 != null) {
			try {
				ArrayList<BackgroundMain> new_backgroundList = new ArrayList<BackgroundMain>();
				for (int i = 0; i < json1.length(); i++) {
					JSONObject post1 = json1.getJSONObject(i);
					BackgroundMain item = new BackgroundMain();

					item.setid(post1.getLong("id"));					
					item.setidweb(post1.getLong("id"));					
					item.setBaslik(post1.getString("adi"));
					// The server sends seconds, for example icerikkontrol 45 becomes 45000 ms.
					item.setIcerikKontrol(post1.getInt("icerikkontrol") * 1000); //milisaniye cinsinden.
					item.setYon(post1.getInt("yon"));
					item.setYayinla(post1.getInt("yayinla"));

					//Ayarlari time degiskenlerine yansitiyorum...
					JsonContentTimer_Period=item.getIcerikKontrol();
					// With several screen entries, the last one's values win; a value of 0 makes
					// the fetch loop repost with no delay.
					JsonContentTimer_Delay=item.getIcerikKontrol();

					item.setDownloadKontrol(post1.getInt("downloadkontrol") * 1000); //Milisaniye cinsinden.

					//Ayarlari time degiskenlerine yansitiyorum...
					downloadContentTimer_Period=item.getDownloadKontrol();
					// Same rule for the download loop: the last entry's downloadkontrol, in
					// milliseconds, becomes both its delay and its period.
					downloadContentTimer_Delay=item.getDownloadKontrol();

					item.setFileBackGround(post1.getString("background"));
					String urlfilename1 = item.getFileBackGround();
					if (!urlfilename1.equals("null")) {
						String localfilenamewithsuffix1 = urlfilename1
								.substring(urlfilename1.lastIndexOf("/") + 1,
										urlfilename1.length());

						if (localfilenamewithsuffix1.length() > 0) {

							// Drops the first character and the last four, for example "xlogo.png"
							// gives "logo"; names shorter than five characters make substring
							// throw StringIndexOutOfBoundsException, which ends the whole parse.
							String filenamewithoutsize = localfilenamewithsuffix1
									.substring(1,
											localfilenamewithsuffix1.length() - 4);
							File filelocalpath1 = new File(mediaDir.getPath()
									+ "/" + localfilenamewithsuffix1);

							// The local path is set only when the file already exists;
							// downloadBackgroundFiles handles missing files later.
							if (filelocalpath1.getAbsoluteFile().exists()) {
								item.setFileBackGroundLocal(filelocalpath1
										.getAbsolutePath());
							}
						}
					}

					for (int i2 = 0; i2 < json2.length(); i2++) {
						JSONObject post2 = json2.getJSONObject(i2);
						BackgroundItem item2 = new BackgroundItem();

						item2.setidmain(item.getidweb());
						item2.setid(post2.getLong("id"));
						item2.setidweb(post2.getLong("id"));
						item2.setBlok(post2.getString("blok"));
						item2.setYayin(post2.getString("yayin"));
						item2.setSure(post2.getInt("sure"));
						item2.setTur(post2.getString("tur"));
						item2.setUrl(post2.getString("url"));

						// A "logo" row also sets the screen's logo URL, so with several logo rows
						// the last one is kept on the screen entry.
						if (item2.getYayin().equals("logo")) {
							item.setFileLogo(post2.getString("url")); // Logo Set Main.
							if (!item.getFileLogo().equals("null")) {
								String urlfilename2 = item.getFileLogo();
								String localfilenamewithsuffix2 = urlfilename2
										.substring(urlfilename2.lastIndexOf("/") + 1,
												urlfilename2.length());
								if (localfilenamewithsuffix2.length() > 0) {
									String filenamewithoutsize = localfilenamewithsuffix2
											.substring(1,
													localfilenamewithsuffix2.length() - 4);
									File filelocalpath2 = new File(mediaDir
											.getPath() + "/" + localfilenamewithsuffix2);
									if (filelocalpath2.getAbsoluteFile().exists()) {
										item.setFileLogoLocal(filelocalpath2
												.getAbsolutePath());
									}
								}
							}
						}

						// konum must hold two comma-separated integers, for example "120,40" gives
						// x 120 and y 40; a single number or non-numeric text throws a runtime
						// exception that ends the parse without changing any list.
						String[] konumstr = post2.getString("konum").split(",");
						int posx = 0;
						int posy = 0;
						if (konumstr.length > 0) {
							posx = Integer.parseInt(konumstr[0]);
							posy = Integer.parseInt(konumstr[1]);
						}
						item2.setPosX(posx);
						item2.setPosY(posy);

						// boyut is "width,height" in pixels, for example "640,360", and becomes
						// the size of the box that holds the widget; the same two-number rule as
						// konum applies.
						String[] boyutstr = post2.getString("boyut").split(",");
						int posw = 1;
						int posh = 1;
						if (boyutstr.length > 0) {
							posw = Integer.parseInt(boyutstr[0]);
							posh = Integer.parseInt(boyutstr[1]);
						}
						item2.setPosW(posw);
						item2.setPosH(posh);

						item2.setFont(post2.getString("font"));
						item2.setFontColor(post2.getString("fontcolor"));
						item2.setFontBoyut(post2.getInt("fontboyut"));
						item2.setBackColor(post2.getString("backcolor"));
						item2.setHiz(post2.getInt("hiz"));
						item2.setYayinla(post2.getInt("yayinla"));
						item2.setRssSayi(post2.getInt("rsssayi"));
						item2.setRsstip(post2.getString("rsstip"));

						item.setAddItem(item2);
					}
					new_backgroundList.add(item);
				}
				// On a mismatch compareBackgroundLists has already replaced backgroundList with
				// the new entry, so the else branch saves that replaced list; on a match only the
				// database is checked and rewritten if it differs.
				if (compareBackgroundLists(new_backgroundList, backgroundList)) {
					try {
						backgroundListLocalDB = DaoBackgroundMain
								.getBackroundAll(MainActivity.this);
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (!backgroundListLocalDB.equals(backgroundList)) {
						DaoBackgroundMain.addBackgroundMainWithAllItems(
								MainActivity.this, backgroundList);
						try {
							backgroundListLocalDB = DaoBackgroundMain
									.getBackroundAll(MainActivity.this);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} else {
					// The new entry is stored and isBackgroundChanged is set; the display loop
					// then checks the addedToView flag of this new first entry to decide whether
					// to rebuild the layout.
					DaoBackgroundMain.addBackgroundMainWithAllItems(
							MainActivity.this, backgroundList);
					try {
						backgroundListLocalDB = DaoBackgroundMain
								.getBackroundAll(MainActivity.this);
					} catch (IOException e) {
						e.printStackTrace();
					}
					Log.d("Play List Change", "PlayList changed to Internet");
					isBackgroundChanged = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	//added with resId filter
	public boolean compareContentListsWithResId(ArrayList<ContentItem> listA, ArrayList<ContentItem> listB,int resid) {
		// Same presence check as compareContentLists, limited to items whose group id equals
		// resid, and the group must hold as many items in both lists, so a removed item counts
		// too. On a mismatch, listB is rebuilt in place with only listA's items of that group,
		// in listA's order, so the ticker's own list object is updated.
		boolean result = true;
		// For example, with resid 5, listA holding a and b in group 5 and listB holding only a,
		// the counts 2 and 1 differ, so the result is false and listB becomes [a, b]. Presence
		// alone is checked otherwise: listA [a, a] against listB [a, b] gives equal counts and
		// finds every a, so the result stays true.
		int countA = 0;
		int countB = 0;
		for (ContentItem itemB : listB) {
			if (itemB.getEkran_grup_id()==resid) countB++;
		}
		
		for (int i = 0; i < listA.size(); i++) {
			ContentItem itemA = listA.get(i);
			if (itemA.getEkran_grup_id()==resid)
			{
				countA++;
				boolean subresult = false;
				for (int j = 0; j < listB.size(); j++) {
					ContentItem itemB = listB.get(j);
					if (itemB.getEkran_grup_id()==resid)
					{ 
						if (itemA.equals(itemB)){
							subresult = true;
					    }
				    }
				}
				if (subresult == false) {
					result = false;
					break;
				}
			}
		}	
		if (countA != countB) result = false;
				
		if (!result) {
			//Resid Gore Listemi olustur.
			listB.clear();
			for (int k = 0; k < listA.size(); k++) {
				ContentItem itemA = listA.get(k);
				if (itemA.getEkran_grup_id()==resid)
				{
					listB.add(itemA);
				}
			}
			Log.i("ContentItemWithResId Listesinde farklılık var Güncelleniyor!",
				 "ResId"+ resid +" Eski Liste:" + (listB.size())
						+ " eleman olarak güncellendi");
		}
		return result;		
	}
	
	/**
	 * One-directional presence check: every listA item must equal some listB item, in any order.
	 * Extra items in listB are not noticed, for example listA [x] against listB [x, y] is true; an
	 * empty listA is always true. On false, listB is replaced in place by listA's items.
	 */
	public boolean compareContentLists(ArrayList<ContentItem> listA, ArrayList<ContentItem> listB) {
		boolean result = true;
			for (int i = 0; i < listA.size(); i++) {
				ContentItem itemA = listA.get(i);
				boolean subresult = false;
				for (int j = 0; j < listB.size(); j++) {
					ContentItem itemB = listB.get(j);
					if (itemA.equals(itemB)){
						subresult = true;
					}
				}
				if (subresult == false) {
					result = false;
					break;
				}
			}		
		if (!result) {
			Log.i("ContentItem Listesinde farklılık var Güncelleniyor!",
					"Eski Liste:" + listB.size()
					+ " elemanken  Yeni Liste:" + listA.size()
					+ " eleman..");
			listB.clear();
			listB.addAll(listA);
		}
		return result;
	}
	
	/**
	 * Positional check with no side effects: true only when both lists are non-empty, of equal
	 * size, and equal item by item in order. Two empty lists give false, and [x, y] against [y, x]
	 * gives false.
	 */
	public boolean compareContentListsWithoutListUpdate(ArrayList<ContentItem> listA, ArrayList<ContentItem> listB) {
		boolean result = true;
		if ((listB.size()>0 && listA.size() > 0) && (listB.size()==listA.size()))
		{
			for (int i = 0; i < listA.size(); i++) {
				ContentItem itemA = listA.get(i);
				boolean subresult = false;
				ContentItem itemB = listB.get(i);
				if (itemA.equals(itemB)){
					subresult = true;
				}
				
				if (subresult == false) {
					result = false;
					break;
				}
			}		
		}
		else
			result=false;

		return result;
	}

	/**
	 * For each listA entry missing from listB, listB is cleared and that one entry is added, so
	 * after several misses it holds only the last missing entry; for example listA [p, q] against
	 * listB [r] leaves listB as [q]. Extra entries in listB are not noticed.
	 */
	public boolean compareBackgroundLists(ArrayList<BackgroundMain> listA, ArrayList<BackgroundMain> listB) {
		boolean result = true;
		for (int i = 0; i < listA.size(); i++) {
			BackgroundMain itemA = listA.get(i);
			if (!listB.contains(itemA)) {
				result = false;
				listB.clear();
				listB.add(itemA);
				Log.i("BackroundMain Listesinde farklılık var Güncelleniyor!",
						" Yeni:" + listA.toString() + " oldu..");
			}
		}
		return result;
	}

	//File Download Asamasi.	
	private void TimerDownloadControl() {
		// Runs on the main thread every downloadContentTimer_Period and skips a pass while the
		// matching fetch thread is rebuilding its list.
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		
		// get Internet status
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {		
			if (!isCheckingBackgroundList) {
				downloadBackgroundFiles();			
			}			
			if (!isCheckingContentList) {
				downloadContentFiles();
			}				
		}

	}

	// downloadfiles
	public void downloadBackgroundFiles() {
		// The screens and logo rows are copied into CopyOnWriteArrayList snapshots so the loops
		// are not disturbed when a fetch thread changes backgroundList. The snapshots hold the
		// same objects, so the local paths set below change the entries in backgroundList too.
		// Logo rows are taken from the first screen entry only.
		if (!isCheckingBackgroundList) {
			
			ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
			
			// get Internet status
            Boolean isInternetPresent = cd.isConnectingToInternet();
			         
            if (isInternetPresent) {
				if (backgroundList.size() > 0) {
					isdownloading=true;
					Log.d("Background Item Size********************%%%%%%%%%%%%%%%%%%%%%%%%%%%%%------------------------",
							String.valueOf(backgroundList.size()));
	
					final List<BackgroundMain> backgrounds = new CopyOnWriteArrayList<BackgroundMain>();
					backgrounds.addAll(backgroundList);
					final List<BackgroundItem> items = new CopyOnWriteArrayList<BackgroundItem>();
					items.addAll(backgroundList.get(0).getItems());
	
					// Main Background Loop!!!
					// First Download Background
					for (BackgroundMain item : backgrounds) {					
						String localfilenamewithoutsuffix1;
						String localfilenamewithsuffix1;
						String urlfilename1;
	
						urlfilename1 = item.getFileBackGround();
						if (!urlfilename1.equals("null") && urlfilename1 != null
								&& urlfilename1.length() != 0) {
							localfilenamewithsuffix1 = urlfilename1.substring(
									urlfilename1.lastIndexOf("/") + 1,
									urlfilename1.length());
	
							if (localfilenamewithsuffix1.length() > 0) {
								localfilenamewithoutsuffix1 = localfilenamewithsuffix1
										.substring(1,
												localfilenamewithsuffix1.length() - 4);
	
								File filelocalpath1 = new File(mediaDir.getPath()
										+ "/" + localfilenamewithsuffix1);
	
								// The local path is cleared first and set only when a download is
								// queued, so a file that is already on disk leaves it empty here;
								// ChangeBackgroundAndLogo sets it again when it finds the file.
								item.setFileBackGroundLocal("");
								if (!filelocalpath1.getAbsoluteFile().exists()) {
									try {
										// The download queue is asked first, so a file that is
										// still pending or running is not queued a second time on
										// the next pass.
										if (!getIndownloadList(this, item.getFileBackGround())) {
											Uri Download_Uri = Uri.parse(item.getFileBackGround());       
									        Request request = new Request(Download_Uri);
									        request.setAllowedNetworkTypes(11);
									        // The saved file keeps the URL's last path segment,
									        // the same name the existence check above looks for.
									        request.setDestinationInExternalPublicDir("/LoadingTv/media", localfilenamewithsuffix1);
									        request.setTitle(localfilenamewithsuffix1);		        
									        long download_id = downloadManager.enqueue(request);
									        SharedPreferences.Editor PrefEdit = preferenceManager.edit();
									        PrefEdit.putLong(Download_ID, download_id);
									        PrefEdit.commit();
											item.setFileBackGroundLocal(filelocalpath1
													.getAbsolutePath());
										} else {
											Log.d("File Download",
													"File already in dowloading process!  ("
															+ localfilenamewithsuffix1
															+ ")");
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}						
					}				
	    
					// Then the logos
					for (BackgroundItem item : items) {
						// Only logo rows carry a file to download; other row types are skipped.
						if (item.getYayin().equals("logo")) {
							String localfilenamewithoutsuffix1;
							String localfilenamewithsuffix1;
							String urlfilename1;
	
							urlfilename1 = item.getUrl();
							if (!urlfilename1.equals("null") && urlfilename1 != null
									&& urlfilename1.length() != 0) {
								localfilenamewithsuffix1 = urlfilename1.substring(
										urlfilename1.lastIndexOf("/") + 1,
										urlfilename1.length());
	
								if (localfilenamewithsuffix1.length() > 0) {
									localfilenamewithoutsuffix1 = localfilenamewithsuffix1
											.substring(1,
													localfilenamewithsuffix1.length() - 4);
	
									File filelocalpath1 = new File(mediaDir.getPath()
											+ "/" + localfilenamewithsuffix1);
	
									item.setUrlLokal("");
									if (!filelocalpath1.getAbsoluteFile().exists()) {
										try {
											if (!getIndownloadList(this, item.getUrl())) {
												Uri Download_Uri = Uri.parse(item.getUrl());       
										        Request request = new Request(Download_Uri);
										        request.setAllowedNetworkTypes(11);
										        request.setDestinationInExternalPublicDir("/LoadingTv/media", localfilenamewithsuffix1);
										        request.setTitle(localfilenamewithsuffix1);		        
										        long download_id = downloadManager.enqueue(request);
										        SharedPreferences.Editor PrefEdit = preferenceManager.edit();
										        PrefEdit.putLong(Download_ID, download_id);
										        PrefEdit.commit();									        
												item.setUrlLokal(filelocalpath1
														.getAbsolutePath());
											} else {
												Log.d("File Download",
														"File already in dowloading process!  ("
																+ localfilenamewithsuffix1
																+ ")");
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							}
						} 
					}							
				}
			}
			// Clears the flag at the end of the pass, whether or not anything was queued.
			isCheckingBackgroundList=false;
		}
	}

	// downloadfiles
	public void downloadContentFiles() {
		// Same pattern as downloadBackgroundFiles for every content item, with videos going to the
		// video folder and everything else to the media folder.
		if (!isCheckingContentList) {
			
			ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
			
			// get Internet status
            Boolean isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
            	isdownloading=true;
				final List<ContentItem> contents = new CopyOnWriteArrayList<ContentItem>();
				Log.d("Content Item S\u0131ze********************%%%%%%%%%%%%%%%%%%%%%%%%%%%%%------------------------",
						String.valueOf(contentList.size()));
				contents.addAll(contentList);
				
				for (ContentItem item : contents) {

					String localfilenamewithoutsuffix;
					String localfilenamewithsuffix;
					String urlfilename;

					urlfilename = item.getFile();
					if (!urlfilename.equals("null") && urlfilename != null
							&& urlfilename.length() != 0) {
						localfilenamewithsuffix = urlfilename.substring(
								urlfilename.lastIndexOf("/") + 1,
								urlfilename.length());

						if (localfilenamewithsuffix.length() > 0) {
							localfilenamewithoutsuffix = localfilenamewithsuffix
									.substring(1,
											localfilenamewithsuffix.length() - 4);

							File filelocalpath;
							if (item.getTur().equals("video")) {
								filelocalpath = new File(videoDir.getPath()
										+ "/" + localfilenamewithsuffix);
							} else {
								filelocalpath = new File(mediaDir.getPath()
										+ "/" + localfilenamewithsuffix);
							}
							if (!filelocalpath.getAbsoluteFile().exists()) {
								try {
									if(!getIndownloadList(this, item.getFile())){
										try {
											// The status becomes "downloaded" as soon as enqueue
											// returns, before the transfer ends, and an item whose
											// file is already on disk is also marked "downloaded".
											item.setStatus("downloading");
											Uri Download_Uri = Uri.parse(item.getFile());       
									        Request request = new Request(Download_Uri);
									        request.setAllowedNetworkTypes(11);
									        if (item.getTur().equals("video")) {
									        	request.setDestinationInExternalPublicDir("/LoadingTv/video", localfilenamewithsuffix);
									        }
									        else
									        {
									        	request.setDestinationInExternalPublicDir("/LoadingTv/media", localfilenamewithsuffix);
									        }
									        request.setTitle(localfilenamewithsuffix);		        
									        long download_id = downloadManager.enqueue(request);
									        SharedPreferences.Editor PrefEdit = preferenceManager.edit();
									        PrefEdit.putLong(Download_ID, download_id);
									        PrefEdit.commit();
									        
											item.setStatus("downloaded");
											item.setFileLocal(filelocalpath
													.getAbsolutePath());
										} catch (Exception e) {
											e.printStackTrace();
										}
									}else{
										Log.d("File Download",
												"File already in dowloading process!  ("
														+ localfilenamewithsuffix
														+ ")");														
									 }
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								item.setStatus("downloaded");
							}
						}																						
					}				
				}
			}
	        // Clears the flag at the end of the pass, whether or not anything was queued.
	        isCheckingContentList=false;
		}
	}	

	 /**
	  * Returns true only when a queued download's "uri" column equals the URL exactly; an empty
	  * cursor leaves the loop unexecuted, because moveToFirst fails and isAfterLast is then true.
	  */
	 private Boolean getIndownloadList(Context context, String url){
	        boolean isDownloading = false;
	        Query query = new Query();
	        // pending, running or paused downloads
	    	query.setFilterByStatus(7);
	        // The loop reads every matching row instead of stopping at the first hit, and the
	        // cursor is closed afterwards.
	        Cursor cur = downloadManager.query(query);
	        if (cur != null) {
	            int col = cur.getColumnIndex("uri");
	            cur.moveToFirst();
	            while (!cur.isAfterLast()) {
	                String cur_url = cur.getString(col);
	                if (url.equals(cur_url)){
	                	isDownloading = true;
		            }
	                cur.moveToNext();
	            }
	            cur.close();
	        } else {
	            Log.d("getIndownloadList Method", " Cursor is nulll");
	        }
	        return  isDownloading ;
	    }

	//ChangeBackGround
	private ArrayList<Object> viewList = new ArrayList<Object>();

	/**
	 * Has two modes keyed on the first screen entry's addedToView flag. When it is 0, the layout
	 * is cleared and rebuilt: the background is set and one widget per group row is created by its
	 * yayin type, placed in its own box, and recorded in viewList. Otherwise each tick refreshes
	 * the widgets already in viewList. An empty backgroundList makes each tick do nothing.
	 */
	private void ChangeBackgroundAndLogo() {
		if (backgroundList.size() > 0) {
			BackgroundMain _bmain = backgroundList.get(0);
			if (_bmain.getAddedToView() == 0) {
				// The whole layout and viewList are emptied first, so the widgets of an earlier
				// screen entry never stay next to the new ones.
				mainLayout.removeAllViews();
				mainLayout.removeAllViewsInLayout();
				mainLayout.destroyDrawingCache();
				viewList.clear();
				
				String localfilenamewithoutsuffix1;
				String localfilenamewithsuffix1;
				String urlfilename1;
	
				urlfilename1 = _bmain.getFileBackGround();					
				localfilenamewithsuffix1 = urlfilename1.substring(urlfilename1.lastIndexOf("/") + 1,urlfilename1.length());

				if (localfilenamewithsuffix1.length() > 0) {
					localfilenamewithoutsuffix1 = localfilenamewithsuffix1.substring(1,localfilenamewithsuffix1.length() - 4);
					File filelocalpath1 = new File(mediaDir.getPath() + "/"+ localfilenamewithsuffix1);
					// If the background file is not on disk yet, no background is set, and since
					// the entry is still marked added at the end of the build, it is drawn only
					// when a new screen entry starts a new build.
					if (filelocalpath1.getAbsoluteFile().exists()) {
						backgroundList.get(0).setFileBackGroundLocal(filelocalpath1.getPath());
	
						BitmapDrawable drawable_background = (BitmapDrawable) mainLayout.getBackground();
							
						if (drawable_background != null) {
							if (drawable_background.getBitmap() != null) {
								// The previous bitmap is recycled before the new one is decoded,
								// so two full-screen bitmaps are not held in memory at the same
								// time.
								drawable_background.getBitmap().recycle();
								mainLayout.setBackground(null);
							}
						}
						drawable_background = ChangeBackGround(mediaDir, localfilenamewithsuffix1);				            
						mainLayout.setBackground(drawable_background);				            
						// Hides the version and device text once a background image is shown.
						txt.setVisibility(View.INVISIBLE);
						backgroundList.get(0).setAddedToView(1);
					}
				}
				
				/* Added Items */
				List<BackgroundItem> CList = backgroundList.get(0).getItems();

				for (BackgroundItem item : CList) {
					int w = item.getPosW();					
					int h = item.getPosH();
					int x = item.getPosX();
					int y = item.getPosY();

					if (item.getYayin().equals("logo")) {
						// Logo and video rows are built only while their own addedToView flag is
						// 0; the other types are always built during a build pass.
						if (item.getAddedToView() == 0) { // yoksa oluştur.
							
							String localfilenamewithsuffix2;
							String urlfilename2;
				
							urlfilename2 = item.getUrl();					
							localfilenamewithsuffix2 = urlfilename2.substring(urlfilename2.lastIndexOf("/") + 1,urlfilename2.length());
							if (localfilenamewithsuffix2.length() > 0) {
								File filelocalpath2 = new File(mediaDir.getPath() + "/"+ localfilenamewithsuffix2);																			
							
								Bitmap myBitmap=null;
								// If the logo file is missing, the view is still created, empty
								// and with _imageLoaded unset, and the refresh pass loads it once
								// the download has landed.
								if (filelocalpath2.getAbsoluteFile().exists()) {
									myBitmap = BitmapFactory.decodeFile(filelocalpath2.getAbsolutePath());
								}
								final hImageView backgroundImageLogo = new hImageView(this);	
								backgroundImageLogo._imageFile = localfilenamewithsuffix2;
								backgroundImageLogo._mediaDir = mediaDir;
								backgroundImageLogo.setId((int) item.getidweb());
			                    
								BitmapDrawable drawable = (BitmapDrawable) backgroundImageLogo.getDrawable();
								
								if (drawable != null) {
									if (drawable.getBitmap() != null) {
										drawable.getBitmap().recycle();
										backgroundImageLogo.setImageDrawable(null);
									}
								}
								if (myBitmap != null) {
									Drawable bgrImage = new BitmapDrawable(myBitmap);
									backgroundImageLogo.setBackground(bgrImage);
									backgroundImageLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
									backgroundImageLogo._imageLoaded = true;
								}
								
								backgroundImageLogo.setVisibility(View.VISIBLE);	
							    
								// Every widget sits in its own RelativeLayout sized w by h and
								// placed with left and top margins; for example konum "100,50" and
								// boyut "640,360" give a 640 by 360 box whose corner is at 100,50.
								RelativeLayout ly = new RelativeLayout(this);								
								RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w,h);				
								layoutParams.leftMargin = x;
								layoutParams.topMargin = y;
								ly.setLayoutParams(layoutParams);
								ly.addView(backgroundImageLogo);
								mainLayout.addView(ly);
								
								viewList.add(backgroundImageLogo);
								
							}															
						}
						
					} else if (item.getYayin().equals("video")) {
						if (item.getAddedToView() == 0) { // yoksa oluştur.
							  
							// The player's list is filled from contentList and its local paths
							// checked before getCurrentVideoUrl picks the first video; an empty
							// path leaves the player idle, and the refresh pass tries again on
							// later ticks.
							final hVideoView mVideoView = new hVideoView(this);	
							mVideoView.setId((int)item.getidweb()); //Id tanimladim.
							mVideoView._resid = (int)item.getidweb();
							mVideoView._videoDir = videoDir;
							
							mVideoView._List.clear();							
							mVideoView.AddItems(contentList);
							mVideoView.CheckLocalPaths();							
														
							SurfaceHolder surfaceHolder = mVideoView.getHolder();
							surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
							String pt = getCurrentVideoUrl(mVideoView);
							if (!pt.equals("")) {
								mVideoView.setVideoPath(pt);
								mVideoView.requestFocus();
								mVideoView.setKeepScreenOn(true);									
							}
							// Playback starts as soon as the file is prepared.
							mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {						
								@Override
								public void onPrepared(MediaPlayer mp) {
									mp.start();											
								}
							});
							// Every error code pauses and stops the player; returning true keeps
							// the completion listener from being called, and the refresh pass then
							// sees the player idle and loads the next video.
							mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
								
								@Override
								public boolean onError(MediaPlayer mp, int what, int extra) {
									
									if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
										mp.pause();										
										mp.stop();									
									} else if (what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
										mp.pause();										
										mp.stop();									
									} else {
										mp.pause();										
										mp.stop();									
									}								
									return true;
								}
							});	
							// Nothing is done on completion; the refresh pass notices that the
							// player is not playing and moves on to the next video.
							mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {					
								@Override
								public void onCompletion(MediaPlayer mp) {
								}
							});
							
							RelativeLayout ly = new RelativeLayout(this);				
							RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w,h);				
							layoutParams.leftMargin = x;
							layoutParams.topMargin = y;
							ly.setLayoutParams(layoutParams);
							ly.addView(mVideoView);
							mainLayout.addView(ly);
							viewList.add(mVideoView);
						}
					}else if (item.getYayin().equals("kj")) {
						// sure is in seconds and also becomes the ticker's refresh counter in
						// display ticks, so sure 30 fetches rss text about every 30 seconds; with
						// 0 or less the counter is set to 60000 ticks.
						int sure = item.getSure();
						if (sure > 0) {
							JsonRssTimer_Delay = (sure * 1000);
							JsonRssTimer_Period = (sure * 1000);
						} else {
							sure = 60000;
							JsonRssTimer_Delay = (60 * 1000000);
							JsonRssTimer_Period = (60 * 1000000);
						}
						
						final hMarqueeText marqueeText = new hMarqueeText(this);
						marqueeText.setId((int) item.getidweb());  //Id tanimladim.
						marqueeText._resid=(int) item.getidweb();
						marqueeText.layout(x, y, x + w, y + h);
						
						// Builds the first text from the ticker's own list in "normal" mode; rss
						// text from rssList is added further down when available.
						marqueeText.SetKjTotal(marqueeText._kjList, true,"normal");
						marqueeText._RssListUpdateCounter=sure;
						marqueeText._RssListUpdateCounter_Original=sure;
						
						marqueeText.deviceId = deviceId;
						marqueeText._resolution = _resolution; 
						marqueeText.applicationDir = applicationDir;
				        marqueeText.url_genel = url_genel;
				        marqueeText.strekran = "ekran";
				        marqueeText.strekrangrup = "ekran_gruplar";
				        marqueeText.striceriktum = "icerik_tum";
				        marqueeText.stricerikkj = "kj";
				        // The ticker starts hidden; the refresh pass makes it visible once its
				        // list or rss text changes.
				        marqueeText.setVisibility(View.INVISIBLE);
						 						
						if (item.getFont() != "") {
							Typeface typeFace = FontLoader.getTypeFace(this, item.getFont());
							if (typeFace != null) {
								marqueeText.mTextField.setTypeface(typeFace);
							}
						}
						marqueeText.fontSize = item.getFontBoyut();
						
						if (rssList.size() >0) {
							marqueeText.SetKjTotal(rssList, false, "rss");																
						}			
						
						 if (!item.getFontColor().equals("")) {
							 marqueeText.fontColor = item.getFontColor().toUpperCase();
						 }
						 if (!item.getBackColor().equals("")) {
							 marqueeText.backColor = item.getBackColor().toUpperCase();
						 }
						 
						 // Integer division, so hiz 45 gives 4 ms per pixel and any hiz below 10
						 // gives 0.
						 marqueeText.MS_PER_PX = item.getHiz() / 10;				    
						 marqueeText.PAUSE_BETWEEN_ANIMATIONS = 1;
						 marqueeText.AnimDirection = MarqueeViewSingle.AnimationDirection.Out;
						 // Ticker text is always shown in upper case, here and in the refresh
						 // pass.
						 marqueeText.setText1(marqueeText._kjTotal.toUpperCase());
						 					 				
						RelativeLayout ly = new RelativeLayout(this);				
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w,h);				
						layoutParams.leftMargin = x;
						layoutParams.topMargin = y;
						ly.setLayoutParams(layoutParams);					
						ly.addView(marqueeText);
						mainLayout.addView(ly);
						marqueeText.startMarquee();
						viewList.add(marqueeText);
						
					}else if (item.getYayin().equals("haber")) {
						// News items are not displayed.
					}else if (item.getYayin().equals("reklam")) {
						
						// The flipper takes its images from contentList when it is built; the
						// refresh pass leaves it as it is.
						final hViewFlipper hvF = new hViewFlipper(this);							
						hvF._resid = (int)item.getidweb();
						hvF._mediaDir = mediaDir;
						
						RelativeLayout ly = new RelativeLayout(this);				
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w,h);				
						layoutParams.leftMargin = x;
						layoutParams.topMargin = y;
						ly.setLayoutParams(layoutParams);
						ly.addView(hvF);
						hvF.AddImages(contentList);
						mainLayout.addView(ly);
						hvF.mViewFlipper.startFlipping();
						viewList.add(hvF);
					}else if (item.getYayin().equals("iframe")) {
						
						final hWebView hwebView = new hWebView(this);		
						hwebView.setId((int)item.getidweb());
						
						// sure is a reload counter in display ticks: the refresh pass lowers it by
						// one each tick and reloads the page when it reaches 1, so sure 300
						// reloads about every five minutes.
						hwebView._nextcounter=item.getSure();
						hwebView._orjcounter=item.getSure(); //next functin will use orjcounter for reset.
						hwebView.freeMemory();
						
						//Load Web View.
				         hwebView.setWebViewClient(new WebViewClient() { });							
						 // The empty WebViewClient set above keeps link navigation inside this
						 // view instead of handing it to another app.
						 hwebView.getSettings().setJavaScriptEnabled(true);	
				         hwebView.setVerticalScrollBarEnabled(false);
				         hwebView.setHorizontalScrollBarEnabled(false);				         
				         hwebView.setVisibility(View.VISIBLE);
				         hwebView.setBackgroundColor(Color.TRANSPARENT);				         
				         hwebView.getSettings().setDomStorageEnabled(true);		
				         hwebView._url=item.getUrl();
				         hwebView.loadUrl(item.getUrl());
				      
						RelativeLayout ly = new RelativeLayout(this);				
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w,h);				
						layoutParams.leftMargin = x;
						layoutParams.topMargin = y;
						ly.setLayoutParams(layoutParams);
						ly.addView(hwebView);
						mainLayout.addView(ly);
						viewList.add(hwebView);
					}else if (item.getYayin().equals("iframeChromium")) { 
				         
						final hWebChromium hchromiumView = new hWebChromium(this);		
						hchromiumView.setId((int)item.getidweb());
						
						// Same reload counter values as the plain web view; this view fills its
						// box, because the MATCH_PARENT params set below stay on it when it is
						// added to ly.
						hchromiumView._nextcounter=item.getSure();
						hchromiumView._orjcounter=item.getSure(); //next functin will use orjcounter for reset.											
			            hchromiumView.clearCache(true);						
						hchromiumView.setVerticalScrollBarEnabled(false);
						hchromiumView.setHorizontalScrollBarEnabled(false);
						hchromiumView.setVisibility(View.VISIBLE);
						hchromiumView.setBackgroundColor(Color.TRANSPARENT);
						hchromiumView.getSettings().setDomStorageEnabled(true);
						
						hchromiumView._url=item.getUrl();											    	
				        
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
						hchromiumView.setLayoutParams(params);
						hchromiumView.setWebChromeClient(new WebChromeClient());
						WebSettings settings = hchromiumView.getSettings();
						settings.setJavaScriptEnabled(true);
						settings.setAllowContentAccess(true);
				        // Pages loaded from file URLs may not read other files or other origins.
				        settings.setAllowFileAccessFromFileURLs(false);
				        settings.setAllowUniversalAccessFromFileURLs(false);
				        settings.setLightTouchEnabled(true);
				        settings.setLoadsImagesAutomatically(true);
				        settings.setCacheMode(WebSettings.LOAD_NORMAL);
				        settings.setAppCacheEnabled(false);
				        settings.setDomStorageEnabled(true);
				        settings.setSupportZoom(true);
				        settings.setBuiltInZoomControls(true);
				        hchromiumView.setWebViewClient(new WebViewClient() {
				        	@Override
				        	public void onPageStarted(WebView view, String url, Bitmap favicon) {
				                 super.onPageStarted(view, url, favicon);				                  
				             }
				        });				         
				         hchromiumView.loadUrl(item.getUrl());
						
						RelativeLayout ly = new RelativeLayout(this);				
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w,h);				
						layoutParams.leftMargin = x;
						layoutParams.topMargin = y;
						ly.setLayoutParams(layoutParams);
						ly.addView(hchromiumView);
						mainLayout.addView(ly);	
						viewList.add(hchromiumView);
					}
							
					// Marks each row as built, so the per-row checks above do not create it again
					// on a later build of the same entry.
					item.setAddedToView(1);		
				}
			
				// The entry is marked built even when its background file was missing, so later
				// ticks take the refresh path.
				backgroundList.get(0).setAddedToView(1);
				
				if (isBackgroundChanged) {
					isBackgroundChanged=false;				
				}
				
				setContentView(mainLayout);
							
			} else {
				boolean control_contentList = false;
				// Counts down once per refresh tick; see _ContentListUpdateCounter for the worked
				// timing.
				if (this._ContentListUpdateCounter<=1) {
			   		control_contentList = true;
			   		_ContentListUpdateCounter = _ContentListUpdateCounter_Original;
			   	} else {			   		
			   		_ContentListUpdateCounter -= 1;
			   	}
				
				List<ContentItem> CList = new CopyOnWriteArrayList<ContentItem>();
				CList.addAll(contentList);
				
				for (Object item : viewList) {
                    if (item instanceof hImageView) {
                    	
                    	hImageView imageView = (hImageView)item;
                    	// A logo that was created empty is loaded on the first tick its file
                    	// exists, and _imageLoaded then stops further checks.
                    	if (!imageView._imageLoaded) {
                			String localfilename = imageView._imageFile;
                			if (localfilename.length() > 0) {	
                				File filelocalpath2 = new File(mediaDir.getPath() + "/"+ localfilename);																			
                			
                				Bitmap myBitmap=null;
                				if (filelocalpath2.getAbsoluteFile().exists()) {
                					myBitmap = BitmapFactory.decodeFile(filelocalpath2.getAbsolutePath());
                				
		                			BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
		                            if (drawable != null) {
		                                 if (drawable.getBitmap() != null) {
		                                     drawable.getBitmap().recycle();
		                                     imageView.setImageDrawable(null);
		                                 }
		                            }
		                            if (myBitmap != null) {
		                            	Drawable bgrImage = new BitmapDrawable(myBitmap);
										imageView.setBackground(bgrImage);
										imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
										imageView._imageLoaded = true;	
		                            }
			                	}
                			}
                    	}
                    } else if (item instanceof hViewFlipper) {                    	
                    	// Flippers are left as they are.
	                } else if (item instanceof hVideoView) {
                    	
	                	hVideoView hView = (hVideoView)item;
	                	// Every re-sync tick, a player whose list differs from contentList by
	                	// position, or either list being empty, gets the new items and has its
	                	// local paths checked again.
	                	if (control_contentList && !compareContentListsWithoutListUpdate(contentList, hView._List)) {
	                		hView.AddItems(contentList);
							hView.CheckLocalPaths();
	                	}
	                    
	                	// An idle player, whether finished, stopped after an error or never
	                	// started, gets the next path and starts; an empty path leaves it idle
	                	// until a later tick.
	                	if (!hView.isPlaying()) {
	                		
	                		String pt = getCurrentVideoUrl(hView);
								if (!pt.equals("")) {
									hView.pause();
									hView.setVideoPath(pt);
									hView.start();
								}
	                	}	                	
	                } else if (item instanceof hMarqueeText) {
	                    	
	                	hMarqueeText tMView = (hMarqueeText)item;	             
	                	//Kj Icin listeyi guncelleyecek olan rss cekmek icin kullanacagim bayrak.
					   	if (tMView._RssListUpdateCounter<=1) {
					   		// Same countdown pattern as the content counter, per ticker, using the
					   		// sure value set when it was built.
					   		tMView.control_rssList = true;
					   		tMView._RssListUpdateCounter = tMView._RssListUpdateCounter_Original;
					   	} else {			   		
					   			tMView._RssListUpdateCounter -= 1;
					   	}
					   	
							if (tMView.control_rssList) {								
								tMView.GetRssListAndUpdate();
								tMView.control_rssList = false;
							}
						
					   	// On a re-sync tick, compareContentListsWithResId rebuilds the ticker's
					   	// list in place when its group changed; the text then combines that list
					   	// with the rss items when there are any, or uses the list alone.
					   	if (control_contentList && !compareContentListsWithResId(contentList, tMView._kjList,tMView._resid)) {
							if (tMView._rssList.size() > 0) {
								tMView.SetKjTotal(tMView._kjList,tMView._rssList);
								tMView.setText1(tMView._kjTotal.toUpperCase());
								tMView.setVisibility(View.VISIBLE);
								tMView.startMarquee();	
							} else if (tMView._kjList.size() > 0) {
								tMView.SetKjTotal(tMView._kjList,true,"normal");
								tMView.setText1(tMView._kjTotal.toUpperCase());
								tMView.setVisibility(View.VISIBLE);
								tMView.startMarquee();																		
							}
						}									
					    // A text change signalled by the ticker itself is drawn here and the flag
					    // is cleared, so the marquee restarts once per change.
					    if (tMView.isRssListChanged) {							
							tMView.setText1(tMView._kjTotal.toUpperCase());							 
							tMView.setVisibility(View.VISIBLE);								
							tMView.startMarquee();
							tMView.isRssListChanged=false;
					    }	                    					   					    					  
	                } else if (item instanceof hWebView) {	
	                	hWebView hView = (hWebView)item;
	                	hView.setVisibility(View.VISIBLE);
	                	// Counts down the reload counter set from sure; the page is loaded again
	                	// and the counter reset when it reaches 1.
	                	if (hView._nextcounter<=1) {
		                    hView.loadUrl(hView._url);
		    				hView._nextcounter=hView._orjcounter;
	                	} 
	                	else {	                	  
						    hView._nextcounter-=1;
	                	}
	                }
                }			
				// Runs after every refresh tick, whether or not a widget changed.
				mainLayout.refreshDrawableState();
			}
		}
	}
	
	/**
	 * BitmapFactory.decodeFile returns null for a file it cannot decode, which gives a drawable
	 * with no bitmap.
	 */
	private BitmapDrawable ChangeBackGround(File _dir, String _filename) {
		Uri imageUri = Uri.fromFile(new File(_dir, _filename));
		Bitmap bitmapImage = BitmapFactory.decodeFile(imageUri.getPath());		
		return new BitmapDrawable(bitmapImage);
	}

	/**
	 * Decodes the file and sets it as the image of the given view, clearing any earlier image URI
	 * first.
	 */
	private void ChangeLogo(File _dir, String _filename,ImageView backgroundImageLogo) {
		Uri imageUri = Uri.fromFile(new File(_dir, _filename));
		Bitmap bitmapImage = BitmapFactory.decodeFile(imageUri.getPath());		
		Drawable bgrImage = new BitmapDrawable(bitmapImage);
		backgroundImageLogo.setImageURI(null);
		backgroundImageLogo.setImageDrawable(bgrImage);
	}
	
	//getCurrentVideoUrl
	public String getCurrentVideoUrl(hVideoView hv) {
		// Hands out the player's videos in turn. With three videos and index 2, it returns the
		// third and wraps the index to 0; an index that points past a shrunken list, or -1, starts
		// again at 0. An item without a local file returns "" and keeps the index, so the same
		// item is tried again on the next call; an empty list throws on get, which the catch turns
		// into "".
		String result = "";
		try {
			ArrayList<ContentItem> c = hv._List;
			int ListSize = c.size();			
	
			if (ListSize > 0) {
	
				if (ListSize < hv._currentIndex + 1) {
					hv._currentIndex = 0;
				} else {
	
					if (hv._currentIndex == -1) {
						hv._currentIndex = 0;
					}
				}
			}
			
			String localfilenamewithoutsuffix1;
			String localfilenamewithsuffix1;
			String urlfilename1;
			
			if (hv._currentIndex>=0) {
			
			   urlfilename1 = c.get(hv._currentIndex).getFile();				
				if (!urlfilename1.equals("null")) {
					localfilenamewithsuffix1 = urlfilename1.substring(urlfilename1.lastIndexOf("/") + 1,urlfilename1.length());
					
					if (localfilenamewithsuffix1.length() > 0) {
						localfilenamewithoutsuffix1 = localfilenamewithsuffix1.substring(1,localfilenamewithsuffix1.length() - 4);
						File filelocalpath1 = new File(videoDir.getPath() + "/"+ localfilenamewithsuffix1);
						if (filelocalpath1.getAbsoluteFile().exists()) {
							c.get(hv._currentIndex).setFileLocal(filelocalpath1.getAbsolutePath());
						}
					}
				}
				// Only a confirmed local file is returned; its web id is saved in activevideoId,
				// which the next JSON requests send to the server.
				if (!c.get(hv._currentIndex).getFileLocal().equals("")) {				
					result = c.get(hv._currentIndex).getFileLocal();	
					
					activevideoId=String.valueOf(c.get(hv._currentIndex).getidweb());
										
					if (hv._currentIndex + 2 > ListSize) {				
						hv._currentIndex = 0;
					} else {
						hv._currentIndex = hv._currentIndex + 1;
					}
				} else {
					result = "";
				}
			} else {
				result = "";
			}
		} catch (Exception e) {
			Log.e("TAG", "GetCurrentVideoUrl Errorr");
		}
		return result;
	}
	
	
	 /**
	  * Deletes each file in the video folder whose path equals no content item's local path; it
	  * does nothing while contentList is empty, so an empty list never clears the whole folder.
	  */
	 private void DeleteFilesControl(){
         List<ContentItem> contents = new CopyOnWriteArrayList<ContentItem>();
         Log.d("Delete Content Item S\u0131ze>>>>>>>>>>>>>>>><<<<>>>>>>>>>>>>>>>>------------------------", String.valueOf(contentList.size()));
         contents.addAll(contentList);
         if (contents.size()>0)
         {
        	 File[] videoFiles = FileUtilities.getFilesInDirectory(videoDir.getPath());        	 
        	 for (File inFile : videoFiles) {
					if(!inFile.isDirectory()){ 
						Boolean deletefile=true;
						for (ContentItem item : contents)
				         {
								String localfile = item.getFileLocal();							
								String filenm = inFile.getPath();							
								
								// Exact string match: a file is kept only when its path is spelled
								// the same as the stored local path.
								if (localfile.equals(filenm)) {
									deletefile=false;
									break;
								}
				         }
						
						if (deletefile) {
							FileUtilities.deleteFileOrDir(inFile);						
							Log.d("Video Deleted ------------------------ : ", inFile.getPath());
						}
					}
				  }
          }
	 }
}
