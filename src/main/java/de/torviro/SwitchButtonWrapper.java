/*
 * Wraps a SwitchButton view so it can be placed from the layout designer. _initialize builds the
 * switch and hooks its checked-change listener to raise an event. DesignerCreateView then applies
 * the designer properties and puts the switch in place of the base panel. Drawables are looked up
 * by name in the app package, and the thumb position is read and written through private library
 * methods by reflection. The remaining members pass straight through to the switch.
 */
package de.torviro;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.kyleduo.switchbutton.SwitchButton;

@BA.ShortName("SwitchButton")
@BA.Version(2.1f)
@BA.ActivityObject
public class SwitchButtonWrapper extends ViewWrapper<SwitchButton> implements Common.DesignerCustomView{
    private BA ba;
    private String eventName;

    @Override
    public void Initialize(final BA ba, final String eventName) {
        // Passes a null wrapper, which _initialize does not use.
        this._initialize(ba, null, eventName);
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // Needs _initialize to have run first, since getObject returns the switch created there.
        getObject().setChecked((Boolean)props.Get("Checked"));
        final String resource = (String)props.Get("Resource");
 
		final String backResource = (String)props.Get("BackResource");
        // A null or empty name leaves the switch's current drawable in place.
        if (resource != null && resource.length() > 0) setThumbDrawableRes(resource);
        if (backResource != null && backResource.length() > 0) setBackDrawableRes(backResource);
        // Swaps the designer's base panel for the switch, so the switch takes the panel's place in
        // the layout.
        CustomViewWrapper.replaceBaseWithView(base, getObject());
    }
    
    @Override
    @BA.Hide
    public void _initialize(final BA ba, final Object wrapper, final String eventName) {
        // Lowercased with BA.cul before the suffix is added; for example, "Sw1" raises
        // "sw1_oncheckedchanged".
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        this.setObject(new SwitchButton(ba.context));
        
        this.getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        	@Override
        	public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                // Sends the switch as sender and the new checked state as the single argument.
                ba.raiseEventFromDifferentThread(compoundButton, null, 0, SwitchButtonWrapper.this.eventName + "_oncheckedchanged", true, new Object[] { b });
            }
        });
    }
    
    
    @BA.Hide
    private Drawable getDrawable(BA ba, String name) {

        int DrawableID = BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.packageName);
        return BA.applicationContext.getResources().getDrawable(DrawableID);

    }
    
public boolean performClick() {
    return getObject().performClick();
 }
    
/*
     * set thumb length and height.
     *
     * @param length
     * @param height
     *
*/
public void setThumbSize(float length, float height) {
	// Fractions are truncated by the casts, so 40.7 by 20.2 becomes 40 by 20.
	getObject().setThumbSize((int) length, (int) height);
}

/*
     * set thumb color with a ColorStateList
     *
     * @param colors
*/
public void setThumbColor(ColorStateList colors) {
    getObject().setThumbColor(colors);
}

public void setThumbDrawableRes(String Name) {
   
	// getIdentifier returns 0 when the app package has no drawable with that name.
	int DrawableID = BA.applicationContext.getResources().getIdentifier(Name, "drawable", BA.packageName);
	getObject().setThumbDrawableRes(DrawableID);
}


public void setBackDrawableRes(String Name) {
    
	int DrawableID = BA.applicationContext.getResources().getIdentifier(Name, "drawable", BA.packageName);
	getObject().setBackDrawableRes(DrawableID);
}


@Override
public Object getTag() {
	// Tag get and set go to the switch view itself.
	return getObject().getTag();
}

@Override
public void setTag(Object data) {
	getObject().setTag(data);

}

public boolean getChecked() {
    return getObject().isChecked();
}

public float getProcess() {
    // the switch library keeps its thumb position (process) in a private progress member
    try {
        // getDeclaredMethod finds private methods and setAccessible lets them be called; any
        // failure, including a missing method, is rethrown as an unchecked RuntimeException.
        java.lang.reflect.Method m = SwitchButton.class.getDeclaredMethod("getProgress");
        m.setAccessible(true);
        return (Float) m.invoke(getObject());
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public void setProcess(float process) {
    try {
        // float.class matches the primitive parameter, and the value is boxed when passed to
        // invoke.
        java.lang.reflect.Method m = SwitchButton.class.getDeclaredMethod("setProgress", float.class);
        m.setAccessible(true);
        m.invoke(getObject(), process);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/*
     * You can also use setProcess for checking state.
     */
public void setChecked(boolean value) {
    getObject().setChecked(value);
}


public void setCheckedNoEvent(boolean checked) {
    // This and the toggle and immediate variants below each call the SwitchButton method of the
    // same name.
    getObject().setCheckedNoEvent(checked);
}

public void setCheckedImmediatelyNoEvent(boolean b){
    getObject().setCheckedImmediatelyNoEvent(b);
}
public void toggleNoEvent(){
    getObject().toggleNoEvent();
}
public void toggleImmediatelyNoEvent(){
    getObject().toggleImmediatelyNoEvent();
}
public void setCheckedImmediately(boolean checked){
    getObject().setCheckedImmediately(checked);
}
public void toggleImmediately(){
    getObject().toggleImmediately();
}
}
