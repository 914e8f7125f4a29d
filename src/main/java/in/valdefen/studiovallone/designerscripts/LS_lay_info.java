/*
 * Lays out a screen with a toolbar at the top, a button bar (panel1) at the bottom, and two
 * overlapping panels, pnlinfo and pnlmap, that fill the height between them. Inside the info area,
 * four labels are centred and buttons are placed in rows under label4. The bottom bar is split
 * into two half-width buttons. Several heights read panel1's scaled height before panel1 itself is
 * moved, so only its height, never its top, may be used above the line that positions it.
 */
package in.valdefen.studiovallone.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lay_info{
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
	// Info panel fills the space between the toolbar and the bottom panel
	views.get("pnlinfo").vw.setTop((int)(views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight()));
	// The filler height is the screen minus toolbar and bottom bar: 1920 − 112 − 150 = 1658 when
	// the toolbar is 112 and panel1 is 150 high.
	views.get("pnlinfo").vw.setHeight((int)(height*1d-views.get("actoolbarlight1").vw.getHeight()-views.get("panel1").vw.getHeight()));
	// imageview1 gets top 0 and the same height as pnlinfo.
	views.get("imageview1").vw.setTop((int)(0d));
	views.get("imageview1").vw.setHeight((int)(height*1d-views.get("actoolbarlight1").vw.getHeight()-views.get("panel1").vw.getHeight()));
	views.get("label1").vw.setLeft((int)(width*0.5d-views.get("label1").vw.getWidth()/2));
	views.get("label2").vw.setLeft((int)(width*0.5d-views.get("label2").vw.getWidth()/2));
	views.get("label3").vw.setLeft((int)(width*0.5d-views.get("label3").vw.getWidth()/2));
	views.get("label4").vw.setLeft((int)(width*0.5d-views.get("label4").vw.getWidth()/2));
	// btnfb, btnwa and btnlogo share one row 10 × scale below label4. The other two copy btnfb's
	// top, so btnfb must be placed first, and only btnwa is recentred horizontally.
	views.get("btnfb").vw.setTop((int)(views.get("label4").vw.getTop()+views.get("label4").vw.getHeight()+10d*scale));
	views.get("btnwa").vw.setTop((int)(views.get("btnfb").vw.getTop()));
	views.get("btnlogo").vw.setTop((int)(views.get("btnfb").vw.getTop()));
	views.get("btnwa").vw.setLeft((int)(width*0.5d-views.get("btnwa").vw.getWidth()/2));
	// The second row, btnemerg and btnemail, starts 5 × scale below the first and copies
	// btnemerg's top.
	views.get("btnemerg").vw.setTop((int)(views.get("btnfb").vw.getTop()+views.get("btnfb").vw.getHeight()+5d*scale));
	views.get("btnemail").vw.setTop((int)(views.get("btnemerg").vw.getTop()));
	// Bottom panel with two half-width buttons
	views.get("panel1").vw.setTop((int)(height*1d-views.get("panel1").vw.getHeight()));
	views.get("btninfo").vw.setTop((int)(0d));
	views.get("btninfo").vw.setHeight((int)(views.get("panel1").vw.getHeight()));
	// Each button is half the width, with btnmap pushed to the right edge. For width 1081 both are
	// 540 wide and btnmap starts at 541.
	views.get("btninfo").vw.setWidth((int)(width*0.5d));
	views.get("btnmap").vw.setTop((int)(0d));
	views.get("btnmap").vw.setHeight((int)(views.get("panel1").vw.getHeight()));
	views.get("btnmap").vw.setWidth((int)(width*0.5d));
	views.get("btnmap").vw.setLeft((int)(width*1d-views.get("btnmap").vw.getWidth()));
	// Map panel takes the same area as the info panel
	views.get("pnlmap").vw.setTop((int)(views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight()));
	views.get("pnlmap").vw.setWidth((int)(width*1d));
	views.get("pnlmap").vw.setHeight((int)(height*1d-views.get("actoolbarlight1").vw.getHeight()-views.get("panel1").vw.getHeight()));
	views.get("mapfragment1").vw.setTop((int)(0d));
	views.get("mapfragment1").vw.setWidth((int)(width*1d));
	views.get("mapfragment1").vw.setHeight((int)(height*1d-views.get("actoolbarlight1").vw.getHeight()-views.get("panel1").vw.getHeight()));
	// lblver sits 3 × scale above panel1, so it depends on panel1's top having been set above.
	views.get("lblver").vw.setTop((int)(views.get("panel1").vw.getTop()-3d*scale-views.get("lblver").vw.getHeight()));
}
}
