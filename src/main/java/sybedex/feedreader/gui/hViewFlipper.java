/*
 * Builds the pages of an animated view flipper, one full-size image per page. AddItems keeps the
 * items whose getEkran_grup_id equals _resid and whose file exists in _mediaDir, records that
 * absolute path with setFileLocal and appends them to _List. AddImages decodes the path read back
 * through getFileLocal. AddImagesDefaults builds the same kind of page from asset files, and each
 * page is an ImageView inside a RelativeLayout given this view's layout parameters.
 */
package sybedex.feedreader.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import sybedex.feedreader.model.ContentItem;
import sybedex.viewflipper.ViewFlipperAnim;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Date;
import java.util.ArrayList;

public class hViewFlipper extends ViewFlipperAnim {

	public hViewFlipper(Context context) {
		super(context);
		mContext = context;
		
		_List = new ArrayList<ContentItem>();
		// -1 means no current item; the list constructor starts at 0.
		_currentIndex = -1;
	}
	
	
	public hViewFlipper(Context context,ArrayList<ContentItem>PlayList) {
		super(context);
		mContext = context;	
		// Keeps the caller's list object, so later AddItems calls append to it.
		_List = PlayList;
		_currentIndex = 0;
	}
	
	private Context mContext;
	public ArrayList<ContentItem> _List;	
	public int _currentIndex;
	/**
	 * Only items whose getEkran_grup_id equals this value are used; the default -1 selects only
	 * items carrying -1.
	 */
	public int _resid = -1;	
	/**
	 * Must be set before AddItems runs, since every path is built from it.
	 */
	public File _mediaDir = null;
	public Date _nextWorkingTime;
	
	public void AddImages(ArrayList<ContentItem>lst) {
		for (ContentItem c : lst) {
			
			if(c.getEkran_grup_id()==_resid)
			{
				String urlfilename = c.getFileLocal();
				File filelocalpath = new File(urlfilename);
				
				Bitmap myBitmap = null;
				// A missing file leaves myBitmap null, yet the page is still added with a drawable
				// holding no bitmap.
				if (filelocalpath.getAbsoluteFile().exists()){
					myBitmap = BitmapFactory.decodeFile(filelocalpath.getAbsolutePath());
				}
				
				ImageView pageImage = new ImageView(mContext);			
				pageImage.setId((int) c.getidweb());
								
				BitmapDrawable drawable = ((BitmapDrawable)pageImage.getDrawable());
				if (drawable != null && drawable.getBitmap() != null) {
				    drawable.getBitmap().recycle();
				    pageImage.setImageDrawable(null);
				}
				
				Drawable bgrImage = new BitmapDrawable(myBitmap); 
			    pageImage.setBackground(bgrImage);						
				pageImage.setVisibility(View.VISIBLE);				
				
				RelativeLayout ly = new RelativeLayout(mContext);				
				// The cast needs this view to carry RelativeLayout.LayoutParams.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.getLayoutParams();
			    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); 
			    ly.setLayoutParams(params);	    
				ly.addView(pageImage);						
				mViewFlipper.addView(ly);
			}
		}
	}
	
	
	public void AddImagesDefaults(ArrayList<String>lst) {
		for (String c : lst) {

				InputStream ims;
				try {
					ims = mContext.getAssets().open(c);
					
					// createFromStream gives null for data it cannot decode, and the page is then
					// added without a background.
					Drawable d = Drawable.createFromStream(ims, null);
					ImageView pageImage = new ImageView(mContext);				
								
					pageImage.setBackground(d);						
					pageImage.setVisibility(View.VISIBLE);
					
					RelativeLayout ly = new RelativeLayout(mContext);				
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.getLayoutParams();
				    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); 
				    ly.setLayoutParams(params);	    
					ly.addView(pageImage);						
					mViewFlipper.addView(ly);
					
					ims.close();
					
				} catch (IOException e) {
					// stop at the first asset that cannot be opened
					break;
				}
		}
	}		
	
	
	
	public void AddItems(ArrayList<ContentItem>lst) {
		
		if(lst.size()>0)
		{
			// Reset to 0 for any non-empty input, even when no item passes the filters below.
			_currentIndex=0;
		}
		
		for (ContentItem c : lst) {
			if(c.getEkran_grup_id()==_resid)
			{
				String urlfilename = c.getFile();
				// Text after the last '/': 'media/a/b.jpg' gives 'b.jpg', a string with no '/' is
				// kept whole, and a trailing '/' gives an empty name that the next check skips.
				String localfilenamewithsuffix = urlfilename.substring(urlfilename.lastIndexOf("/")+1, urlfilename.length());
				
				if(localfilenamewithsuffix.length()>0)
				{
					String localfilename = localfilenamewithsuffix.substring(1, localfilenamewithsuffix.length()-4);
					File filelocalpath = new File(_mediaDir.getPath() + "/" + localfilenamewithsuffix);
					if (filelocalpath.getAbsoluteFile().exists()){
						c.setFileLocal(filelocalpath.getAbsolutePath());
						_List.add(c);
					}
				}
			}
		}		
	}
}
