/*
 * Scales all views at rate 0.3, then sets lbldescr's width to imageview1's left edge minus 3 times
 * scale, so that position is already scaled.
 */
package in.valdefen.studiovallone.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lay_ulv_servizi {

	public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate((double) (0.3));
		LayoutBuilder.scaleAll(views);
		// the description ends just left of the image
		views.get("lbldescr").vw.setWidth((int) (views.get("imageview1").vw.getLeft()-3.0*scale));
		return;
	}
}
