/*
 * Scales all views and picks the toolbar height from screen size and orientation. It then places a
 * centred switch at the bottom edge, flanked by label1 on the left and label2 on the right, each 2
 * × scale away from it.
 */
package in.valdefen.studiovallone.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lay_cure{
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
	// Bottom alignment uses top = height − 5 × scale − own height. With height 1920, scale 2 and a
	// 60-high switch, top is 1850; the labels use the same formula with their own heights.
	views.get("acswitch1").vw.setTop((int)(height*1d-5d*scale-views.get("acswitch1").vw.getHeight()));
	views.get("label1").vw.setLeft((int)(views.get("acswitch1").vw.getLeft()-2d*scale-views.get("label1").vw.getWidth()));
	views.get("label2").vw.setLeft((int)(views.get("acswitch1").vw.getLeft()+views.get("acswitch1").vw.getWidth()+2d*scale));
	views.get("label1").vw.setTop((int)(height*1d-5d*scale-views.get("label1").vw.getHeight()));
	views.get("label2").vw.setTop((int)(height*1d-5d*scale-views.get("label2").vw.getHeight()));
}
}
