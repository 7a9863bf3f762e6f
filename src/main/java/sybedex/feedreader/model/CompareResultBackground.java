/*
 * Pairs a boolean outcome with a list of BackgroundMain in two public fields, keeping the list
 * reference as passed.
 */
package sybedex.feedreader.model;

import java.util.ArrayList;

public class CompareResultBackground {
		
	public boolean _boolresult;
	public ArrayList<BackgroundMain> _backresult;
		
		
		public CompareResultBackground(boolean boolresult,ArrayList<BackgroundMain> backresult){
			
			this._boolresult = boolresult;
			this._backresult = backresult;			
		}
	
}
