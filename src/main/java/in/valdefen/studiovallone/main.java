/*
 * Restores the saved login into static fields, then opens home and finishes itself, never showing
 * a layout of its own. Its lifecycle matches info's: a polled first layout, then afterFirstLayout
 * raising activity_create and activity_resume. initializeProcessGlobals runs every module's
 * _process_globals once per process, before activity_create, so the preference values read there
 * overwrite the reset ones. info reads the static _loggato, _nome and _sesso filled here to build
 * its menu.
 */
package in.valdefen.studiovallone;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class main extends AppCompatActivity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mostCurrent = this;
        // The first creation in the process builds the static processBA; a later one instead
        // finishes a remembered background instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "in.valdefen.studiovallone", "in.valdefen.studiovallone.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Same 5 ms polling as in info; afterFirstLayout runs once the layout has a width.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;

			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds activityBA, then runs the globals and activity_create. Skipped if another instance
	 * has become current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "in.valdefen.studiovallone", "in.valdefen.studiovallone.main");

        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // All modules' process globals run before this screen's globals and activity_create.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return main.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // While paused, no instance is current. A main that is only backgrounded is kept in
        // previousOne so the next onCreate finishes it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            main current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Static, so module globals are set up at most once per process, even when info calls in
     * first.
     */
    private static boolean processGlobalsRun = false;
    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
		    // Set before the calls. If one throws, the exception is wrapped and rethrown, and
		    // later calls skip the whole block.
		    main.processGlobalsRun = true;
		    try {
		        // main's globals run first, then the other modules in this fixed order.
		        main._process_globals();
home._process_globals();
firebasemessaging._process_globals();
info._process_globals();
servizi._process_globals();
pianocure._process_globals();
news._process_globals();
appuntamenti._process_globals();
convenzioni._process_globals();
doc._process_globals();
globale._process_globals();
login._process_globals();
saldo._process_globals();
starter._process_globals();
            } catch (Exception e) {
			    throw new RuntimeException(e);
		    }
        }
    }

public static anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static session state shared with other screens. The server URL and key come from resources; the
 * user fields come from preferences in _activity_create.
 */
public static String _serverurl = "";
public static boolean _loggato = false;
public static String _idcliente = "";
public static String _utente = "";
public static String _password = "";
public static String _nome = "";
public static String _sesso = "";
public static String _token = "";
public static String _encryptionkey = "";
public static in.valdefen.studiovallone.crashlytics _crashlytics = null;
public anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager _prefsmanager = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// restore the login saved by the Login screen
mostCurrent._prefsmanager = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager();
_idcliente = mostCurrent._prefsmanager.GetString("key_ID");
_utente = mostCurrent._prefsmanager.GetString("key_USER");
_nome = mostCurrent._prefsmanager.GetString("key_NOME");
_sesso = mostCurrent._prefsmanager.GetString("key_SESSO");
// The stored password goes through globale._decrypt; the other keys are used as stored.
_password = globale._decrypt(processBA,mostCurrent._prefsmanager.GetString("key_PWD"));
// Logged in means a non-empty saved ID.
_loggato = (_idcliente).equals("") == false;
// Crashlytics is set up only on the first creation in the process, with a JavaObject wrapping this
// activity.
if (_firsttime) { 
_crashlytics._initialize(processBA,(anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(mostCurrent)));
 };
// Every creation starts home and finishes this screen, so main is never shown.
__c.StartActivity(processBA,(Object)("home"));
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
// the studio's server and the key come from the app's settings
_serverurl = BA.applicationContext.getString(R.string.server_url);
_encryptionkey = BA.applicationContext.getString(R.string.encryption_key);
// Session fields start empty here; activity_create fills them from preferences afterwards.
_loggato = false;
_idcliente = "";
_utente = "";
_password = "";
_nome = "";
_sesso = "";
_token = "";
// One crashlytics instance per process, initialized once by activity_create.
_crashlytics = new in.valdefen.studiovallone.crashlytics();
return "";
}
}
