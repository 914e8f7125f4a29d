/*
 * Scales every view in the map at scale rate 0.3 and changes nothing else; width, height and scale
 * go unused.
 */
package in.valdefen.studiovallone.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lay_ulv_cure {

	public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate((double) (0.3));
		LayoutBuilder.scaleAll(views);
		return;
	}
}
