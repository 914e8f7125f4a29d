// Stand-in for the SlidingMenu library's wrapper: a menu panel over the activity's left side, shown and hidden.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

@SuppressWarnings("deprecation")
public class SlidingMenuWrapper {
	public static final int LEFT = 0;
	private final PanelWrapper menu = new PanelWrapper();
	private BALayout screen;

	public void Initialize(BA ba, String eventName) {
		screen = ba.vg;
		menu.Initialize(ba, "");
		menu.getObject().setVisibility(View.GONE);
		screen.addView(menu.getObject(), new AbsoluteLayout.LayoutParams(screen.getWidth(), screen.getHeight(), 0, 0));
	}

	public void setBehindOffset(int offset) {
		menu.setWidth(screen.getWidth() - offset);
	}

	/**
	 * Ignored here, so the menu stays left, while the real SlidingMenu also offers right or both
	 * sides.
	 */
	public void setMode(int mode) {
	}

	public PanelWrapper getMenu() {
		return menu;
	}

	public void ShowMenu() {
		menu.getObject().setVisibility(View.VISIBLE);
		menu.getObject().bringToFront();
	}

	public void HideMenus() {
		menu.getObject().setVisibility(View.GONE);
	}
}
