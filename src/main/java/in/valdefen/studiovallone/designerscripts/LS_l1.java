/*
 * Scales every view at rate 0.3, then sets only the toolbar height: 64 × scale when the screen
 * size exceeds 6.5, otherwise 56 × scale in portrait or 48 × scale in landscape.
 */
package in.valdefen.studiovallone.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_l1{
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
}
}
