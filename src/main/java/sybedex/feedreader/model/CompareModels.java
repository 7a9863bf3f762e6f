/*
 * Reports whether each item of the first list has an equal item, by ContentItem.equals, in the
 * second; extra items in the second are ignored. True comes with an empty list, false with a new
 * list of every item of the first.
 */
package sybedex.feedreader.model;

import java.util.ArrayList;

public class CompareModels {

	public static CompareResultContentItem stCompareRssLists(ArrayList<ContentItem>Array1,ArrayList<ContentItem>Array2) {
		
		ArrayList<ContentItem>  contentresult = new ArrayList<ContentItem>();
		boolean result = true;
		boolean subresult = false;
		ContentItem itemA;
		ContentItem itemB;
		for (int i = 0; i < Array1.size(); i++) {
			 itemA = Array1.get(i);
			 subresult = false;
			for (int j = 0; j < Array2.size(); j++) {
				 itemB = Array2.get(j);
				 if(itemA.equals(itemB)){			
					 subresult = true;  
				 }
			}
			if(!subresult){
				result = false;
				break;
			}
		}
		
		// [A,D] against [A] gives false with [A,D]; an empty first list gives true.
		if(!result){
			contentresult.clear();
			contentresult.addAll(Array1);
		}
		
		return new CompareResultContentItem(result, contentresult);
	}
}
