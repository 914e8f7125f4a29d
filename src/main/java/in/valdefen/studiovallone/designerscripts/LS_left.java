/*
 * Scales every view at rate 0.3, then sets the left of lblnome and btnprofile to half the layout
 * width minus half the view's scaled width: width 720, view 200 gives 260.
 */
package in.valdefen.studiovallone.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_left {

	public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate((double) (0.3));
		LayoutBuilder.scaleAll(views);
		// center name label and profile button horizontally
		views.get("lblnome").vw.setLeft((int) (width*0.5-views.get("lblnome").vw.getWidth() /2));
		views.get("btnprofile").vw.setLeft((int) (width*0.5-views.get("btnprofile").vw.getWidth() /2));
		return;
	}
}
