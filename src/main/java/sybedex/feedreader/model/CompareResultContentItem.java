/*
 * Result of CompareModels.stCompareRssLists: the match flag and the list it built, empty on a
 * match.
 */
package sybedex.feedreader.model;

import java.util.ArrayList;

public class CompareResultContentItem {
	
		public boolean _boolresult;
		public ArrayList<ContentItem> _contentresult;
		
		
		public CompareResultContentItem(boolean boolresult,ArrayList<ContentItem> contentresult){
			
			this._boolresult = boolresult;
			this._contentresult = contentresult;			
		}

}
