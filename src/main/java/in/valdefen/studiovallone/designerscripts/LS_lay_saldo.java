/*
 * Scales all views, sizes the toolbar from screen size and orientation, then centres lblsaldo
 * horizontally without changing its top.
 */
package in.valdefen.studiovallone.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lay_saldo{
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3d);
	LayoutBuilder.scaleAll(views);
	if (LayoutBuilder.getScreenSize() > 6.5d) {
	views.get("actoolbarlight1").vw.setHeight((int)(64d*scale));
	}
	else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
	views.get("actoolbarlight1").vw.setHeight((int)(56d*scale));
	}
	else {
	views.get("actoolbarlight1").vw.setHeight((int)(48d*scale));
	}
	;
	// Left is half the screen minus half the label width, e.g. 540 − 250 = 290 for a 500-wide
	// label on a 1080-wide screen.
	views.get("lblsaldo").vw.setLeft((int)(width*0.5d-views.get("lblsaldo").vw.getWidth()/2));
}
}
