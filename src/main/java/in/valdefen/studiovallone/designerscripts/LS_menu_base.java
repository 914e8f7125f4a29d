/*
 * Scales every view at rate 0.3, then sets actoolbarlight1's height to 64 times scale when the
 * screen size exceeds 6.5 in either orientation, else 56 times scale in portrait and 48 otherwise;
 * scale 2, size 5, portrait gives 112.
 */
package in.valdefen.studiovallone.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_menu_base {

	public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate((double) (0.3));
		LayoutBuilder.scaleAll(views);
		// toolbar height depends on screen size and orientation
		if (LayoutBuilder.getScreenSize()>6.5) { 
			views.get("actoolbarlight1").vw.setHeight((int) (64.0*scale));
		}else if(BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))){ 
			views.get("actoolbarlight1").vw.setHeight((int) (56.0*scale));
		}else {
			views.get("actoolbarlight1").vw.setHeight((int) (48.0*scale));
		};
		return;
	}
}
