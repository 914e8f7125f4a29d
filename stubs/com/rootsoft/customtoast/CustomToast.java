// Stand-in for the B4A CustomToast library: a positioned android.widget.Toast.
package com.rootsoft.customtoast;

import android.widget.Toast;

import anywheresoftware.b4a.BA;

public class CustomToast {
	/** Nothing to keep: a toast needs only the app's context. */
	public void Initialize(BA ba) {
	}

	public void Show(CharSequence text, int duration, int gravity, int x, int y) {
		Toast t = Toast.makeText(BA.applicationContext, text, duration);
		t.setGravity(gravity, x, y);
		t.show();
	}
}
