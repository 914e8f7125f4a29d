/*
 * Scales every view at rate 0.3, then stretches label1 to the full layout width, replacing
 * whatever width scaling gave it.
 */
package in.valdefen.studiovallone.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_l2{
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3d);
	LayoutBuilder.scaleAll(views);
	views.get("label1").vw.setWidth((int)(1d*width));
}
}
