/*
 * Wraps the Crashlytics kit through reflection so the app can start crash reporting, log messages
 * and attach string keys. _initialize must run first. It builds the BA context and lets
 * class_globals create an empty JavaObject. It then instantiates Crashlytics, registers it with a
 * Fabric builder and passes the built instance to Fabric.with. _logmessage and _setcustomkey
 * forward straight to that instance; before _initialize the field is null, so either call would
 * throw.
 */
package in.valdefen.studiovallone;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class crashlytics extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Sub-name-to-method table shared by every instance; the first instance fills it and later
	 * ones reuse it instead of scanning the class again.
	 */
	private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only once per instance, so a second _initialize call keeps the
        // existing one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "in.valdefen.studiovallone.crashlytics");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
            
        }
        // In shell mode class_globals is called by reflection with a null argument, otherwise it
        // is raised as an event; either way _crashlyticsobject exists before _initialize uses it.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", crashlytics.class).invoke(this, new Object[]{null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
		
    }

public Common __c = null;
/**
 * Null until class_globals runs and unusable until _initialize instantiates Crashlytics into it.
 */
public JavaObject _crashlyticsobject = null;
public in.valdefen.studiovallone.main _main = null;
public in.valdefen.studiovallone.home _home = null;
public in.valdefen.studiovallone.firebasemessaging _firebasemessaging = null;
public in.valdefen.studiovallone.info _info = null;
public in.valdefen.studiovallone.servizi _servizi = null;
public in.valdefen.studiovallone.pianocure _pianocure = null;
public in.valdefen.studiovallone.startatboot _startatboot = null;
public in.valdefen.studiovallone.news _news = null;
public in.valdefen.studiovallone.privacy _privacy = null;
public in.valdefen.studiovallone.gallery _gallery = null;
public in.valdefen.studiovallone.appuntamenti _appuntamenti = null;
public in.valdefen.studiovallone.convenzioni _convenzioni = null;
public in.valdefen.studiovallone.doc _doc = null;
public in.valdefen.studiovallone.globale _globale = null;
public in.valdefen.studiovallone.login _login = null;
public in.valdefen.studiovallone.saldo _saldo = null;
public in.valdefen.studiovallone.starter _starter = null;
public in.valdefen.studiovallone.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_crashlyticsobject = new JavaObject();
return "";
}
public String  _logmessage(String _msg) throws Exception{
_crashlyticsobject.RunMethod("log",new Object[]{(Object)(_msg)});
return "";
}
public String  _initialize(BA _ba,JavaObject _activitytostartwith) throws Exception{
innerInitialize(_ba);
JavaObject _fb = null;
JavaObject _fob = null;
JavaObject _kit = null;
JavaObject _kits = null;
_fb = new JavaObject();
// Null arguments select the no-argument constructor.
_crashlyticsobject.InitializeNewInstance("com.crashlytics.android.Crashlytics",(Object[])(Common.Null));
_kit = new JavaObject();
// Puts the single Crashlytics object into a one-element Kit array, the form the builder's kits
// call takes.
_kit.InitializeArray("io.fabric.sdk.android.Kit",new Object[]{(Object)(_crashlyticsobject.getObject())});
_fob = new JavaObject();
// Fabric.Builder(context).kits(crashlytics).build(), then Fabric.with(...)
_kits = _fb.InitializeNewInstance("io.fabric.sdk.android.Fabric$Builder",new Object[]{(Object)(_activitytostartwith.getObject())}).RunMethodJO("kits",new Object[]{(Object)(_kit.getObject())});
// Re-wraps the raw Fabric instance from build so its underlying object can be handed to with on
// the next line.
_fb = (JavaObject) AbsObjectWrapper.ConvertToWrapper(_fob, _kits.RunMethod("build",(Object[])(Common.Null)));
new JavaObject().InitializeStatic("io.fabric.sdk.android.Fabric").RunMethod("with",new Object[]{_fb.getObject()});
return "";
}
public String  _setcustomkey(String _key,String _val) throws Exception{
_crashlyticsobject.RunMethod("setString",new Object[]{(Object)(_key),(Object)(_val)});
return "";
}
/**
 * No sub is ever run from here: the sender is recorded and SubNotFound is always returned.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
