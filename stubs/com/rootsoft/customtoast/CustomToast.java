// Stand-in for the B4A CustomToast library: a positioned android.widget.Toast.
package com.rootsoft.customtoast;

import android.content.Context;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

public class CustomToast {
	private Context context;

	/** Keeps the context the toasts are shown in. */
	public void Initialize(BA ba) {
		context = ba.context;
	}

	public void Show(CharSequence text, int duration, int gravity, int x, int y) {
		Toast t = Toast.makeText(context, text, duration);
		t.setGravity(gravity, x, y);
		t.show();
	}
}
