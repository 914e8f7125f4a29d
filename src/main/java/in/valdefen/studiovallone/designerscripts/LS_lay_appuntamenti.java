/*
 * Scales all views and sizes the toolbar by screen size and orientation. It then pins a switch,
 * centred, to the bottom edge, with label1 just to its left and label2 just to its right.
 */
package in.valdefen.studiovallone.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lay_appuntamenti{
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
	views.get("acswitch1").vw.setLeft((int)(width*0.5d-views.get("acswitch1").vw.getWidth()/2));
	views.get("acswitch1").vw.setTop((int)(height*1d-5d*scale-views.get("acswitch1").vw.getHeight()));
	// Both labels read the switch's left after it has been centred, so the switch must be placed
	// first. E.g. switch left 480, scale 2 and label1 width 100 give label1 left 480 − 4 − 100 =
	// 376.
	views.get("label1").vw.setLeft((int)(views.get("acswitch1").vw.getLeft()-2d*scale-views.get("label1").vw.getWidth()));
	views.get("label2").vw.setLeft((int)(views.get("acswitch1").vw.getLeft()+views.get("acswitch1").vw.getWidth()+2d*scale));
	views.get("label1").vw.setTop((int)(height*1d-5d*scale-views.get("label1").vw.getHeight()));
	views.get("label2").vw.setTop((int)(height*1d-5d*scale-views.get("label2").vw.getHeight()));
}
}
