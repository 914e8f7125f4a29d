// Stand-in for the AppCompat library's ACSwitch: wraps androidx.appcompat's SwitchCompat, with the CheckedChange event.
package de.amberhome.objects.appcompat;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACSwitchCompatWrapper extends ViewWrapper<SwitchCompat> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				ba.raiseEvent(getObject(), eventName + "_checkedchange", checked);
			}
		});
	}
}
