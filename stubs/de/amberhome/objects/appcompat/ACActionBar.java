// Stand-in for the AppCompat library's ACActionBar: here its up indicator is the navigation icon of the screen's toolbar.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.BA;

public class ACActionBar {
	private Toolbar toolbar;
	private boolean showUpIndicator;

	public void Initialize(BA ba) {
		ViewGroup screen = ba.vg;
		for (int i = 0; i < screen.getChildCount(); i++) {
			View v = screen.getChildAt(i);
			if (v instanceof Toolbar)
				toolbar = (Toolbar) v;
		}
	}

	public void setShowUpIndicator(boolean show) {
		showUpIndicator = show;
	}

	public void setUpIndicatorDrawable(Drawable drawable) {
		if (toolbar != null && showUpIndicator)
			toolbar.setNavigationIcon(drawable);
	}
}
