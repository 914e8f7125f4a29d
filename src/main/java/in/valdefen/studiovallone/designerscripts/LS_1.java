/*
 * Lays out a screen with a toolbar over a centred column of an image, nine labels and a second
 * image. Every view is scaled first, then the toolbar height is picked from screen size and
 * orientation. Each column item is centred horizontally and placed below the item before it, so
 * the vertical steps must keep the order shown.
 */
package in.valdefen.studiovallone.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_1{
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// The rate is set before scaleAll so that every view is scaled with it; the explicit
		// positions below then read the already scaled sizes.
		LayoutBuilder.setScaleRate(0.3d);
	LayoutBuilder.scaleAll(views);
	// Screens larger than 6.5 get a toolbar of 64 × scale. Smaller ones get 56 × scale in portrait
	// and 48 × scale in landscape, e.g. 56 × 2.0 = 112.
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
	// Centring halves the view width with integer division: with width 1080 and a 401-wide label,
	// left is 540 − 200 = 340.
	views.get("label1").vw.setLeft((int)(width*0.5d-views.get("label1").vw.getWidth()/2));
	views.get("label5").vw.setLeft((int)(width*0.5d-views.get("label5").vw.getWidth()/2));
	views.get("label6").vw.setLeft((int)(width*0.5d-views.get("label6").vw.getWidth()/2));
	views.get("label7").vw.setLeft((int)(width*0.5d-views.get("label7").vw.getWidth()/2));
	views.get("label8").vw.setLeft((int)(width*0.5d-views.get("label8").vw.getWidth()/2));
	views.get("label9").vw.setLeft((int)(width*0.5d-views.get("label9").vw.getWidth()/2));
	views.get("label10").vw.setLeft((int)(width*0.5d-views.get("label10").vw.getWidth()/2));
	views.get("label11").vw.setLeft((int)(width*0.5d-views.get("label11").vw.getWidth()/2));
	views.get("label12").vw.setLeft((int)(width*0.5d-views.get("label12").vw.getWidth()/2));
	views.get("imageview2").vw.setLeft((int)(width*0.5d-views.get("imageview2").vw.getWidth()/2));
	// Stack the image and labels vertically below the toolbar
	views.get("imageview2").vw.setTop((int)(views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight()+10d*scale));
	// Going down the screen the labels run label1, label10, label11, label9, label8, label7,
	// label6, label5, label12, with a 3 × scale gap between each.
	views.get("label1").vw.setTop((int)(views.get("imageview2").vw.getTop()+views.get("imageview2").vw.getHeight()+25d*scale));
	views.get("label10").vw.setTop((int)(views.get("label1").vw.getTop()+views.get("label1").vw.getHeight()+3d*scale));
	views.get("label11").vw.setTop((int)(views.get("label10").vw.getTop()+views.get("label10").vw.getHeight()+3d*scale));
	views.get("label9").vw.setTop((int)(views.get("label11").vw.getTop()+views.get("label11").vw.getHeight()+3d*scale));
	views.get("label8").vw.setTop((int)(views.get("label9").vw.getTop()+views.get("label9").vw.getHeight()+3d*scale));
	views.get("label7").vw.setTop((int)(views.get("label8").vw.getTop()+views.get("label8").vw.getHeight()+3d*scale));
	views.get("label6").vw.setTop((int)(views.get("label7").vw.getTop()+views.get("label7").vw.getHeight()+3d*scale));
	views.get("label5").vw.setTop((int)(views.get("label6").vw.getTop()+views.get("label6").vw.getHeight()+3d*scale));
	views.get("label12").vw.setTop((int)(views.get("label5").vw.getTop()+views.get("label5").vw.getHeight()+3d*scale));
	views.get("imageview3").vw.setLeft((int)(width*0.5d-views.get("imageview3").vw.getWidth()/2));
	views.get("imageview3").vw.setTop((int)(views.get("label12").vw.getTop()+views.get("label12").vw.getHeight()+20d*scale));
}
}
