// Stand-in for the AppCompat library's ACToolbarLight: wraps androidx.appcompat's Toolbar, with the NavigationItemClick event.
package de.amberhome.objects.appcompat;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
	public void InitMenuListener() {
		getObject().setNavigationOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(getObject(), eventName + "_navigationitemclick");
			}
		});
	}
}
