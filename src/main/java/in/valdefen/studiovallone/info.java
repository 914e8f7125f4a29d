/*
 * Builds a screen from the lay_info layout, with a toolbar hamburger button and a left sliding
 * menu whose entries open other screens. onCreate installs an empty BALayout, and WaitForLayout
 * polls until it has a size. afterFirstLayout then builds the activity BA, runs the process and
 * screen globals, and raises activity_create and activity_resume. The static mostCurrent marks the
 * live instance, and deferred steps check it so a replaced instance does nothing. Menu content
 * depends on main's _loggato, _nome and _sesso.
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

public class info extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static event methods and the
	 * Runnables below read it.
	 */
	public static info mostCurrent;
	/**
	 * Shared by all instances. It stays false until WaitForLayout has run afterFirstLayout, so the
	 * 5 ms polling stops after one success.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the process's first activity_create; later creations pass false.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Set in onPause to an instance that is not finishing, so the next onCreate can finish it.
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mostCurrent = this;
        // processBA is static, so it is created once per process. loadHtSubs collects this class's
        // methods so raiseEvent can reach _activity_create and the others by event name.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "in.valdefen.studiovallone", "in.valdefen.studiovallone.info");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (info).");
				p.finish();
			}
		}
        // Events are held as paused, and the shared activity BA is cleared until afterFirstLayout
        // builds a new one.
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout started below actually runs for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The wait is posted here only when startFromActivity returns true; otherwise wl is left
        // with that helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a nonzero width. It stops if a run already
	 * finished or no instance is current.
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
			// Pins the layout params to the measured size, such as 1080 by 1920 pixels, before any
			// views are loaded.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The mostCurrent check skips everything if a newer instance took over while the layout was
	 * pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "in.valdefen.studiovallone", "in.valdefen.studiovallone.info");

        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new screen.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals run first (only once per process, because main keeps a flag), then this
        // screen's _globals, so the view wrappers exist before activity_create uses them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (info) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished this screen or started another, so resume is raised
		// only if this is still the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (info) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return info.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        // Skips the pause event when afterFirstLayout never ran or another instance is current.
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (info) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A screen only going to the background is remembered so a fresh onCreate finishes it; a
        // finishing one is not.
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
        // On first start, the resume event comes from afterFirstLayout instead; later resumes go
        // through a posted ResumeMessage.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Keeps only a weak reference, so a queued message does not hold a destroyed screen.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            info current = mostCurrent;
			// Drops the resume if the instance that posted it is no longer current when the
			// handler runs it.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (info) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Finds the class named main in the application's package and invokes its
     * initializeProcessGlobals by reflection. Any failure, including a missing class or method, is
     * rethrown as a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACActionBar _actionbar = null;
public anywheresoftware.b4a.objects.SlidingMenuWrapper _slidingmenu = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnome = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprofile = null;
public adr.stringfunctions.stringfunctions _stringfunctions = null;
public in.valdefen.studiovallone.main _main = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeasupindicator = null;
int _pw = 0;
anywheresoftware.b4a.objects.PanelWrapper _menu = null;
mostCurrent._activity.LoadLayout("lay_info",mostCurrent.activityBA);
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(__c.True);
_homeasupindicator = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_homeasupindicator.Initialize((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"hamburger.png").getObject()));
mostCurrent._actionbar.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_homeasupindicator.getObject()));
mostCurrent._actoolbarlight1.InitMenuListener();
mostCurrent._slidingmenu.Initialize(mostCurrent.activityBA,"sm");
// The menu leaves 100 dip uncovered. At density 2 that is 200 pixels, so on a screen 1080 pixels
// wide the panel below is 880 pixels wide.
_pw = __c.DipToCurrent((int) (100));
mostCurrent._slidingmenu.setBehindOffset(_pw);
mostCurrent._slidingmenu.setMode(mostCurrent._slidingmenu.LEFT);
_menu = new anywheresoftware.b4a.objects.PanelWrapper();
_menu.Initialize(mostCurrent.activityBA,"");
// The panel spans the full height and the screen width minus _pw, which matches the behind offset.
mostCurrent._slidingmenu.getMenu().AddView((android.view.View)(_menu.getObject()),(int) (0),(int) (0),(int) (__c.PerXToCurrent((float) (100),mostCurrent.activityBA)-_pw),__c.PerYToCurrent((float) (100),mostCurrent.activityBA));
_menu.LoadLayout("Left",mostCurrent.activityBA);
// Cleared first, so entries are not doubled if activity_create runs again.
mostCurrent._listview1.Clear();
mostCurrent._listview1.getSingleLineLayout().Label.setTextSize((float) (17));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Home"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Login"));
// Logged in, the list holds eleven entries: Home, Login, the four below and the five shared ones.
// Logged out, it holds seven.
if (mostCurrent._main._loggato /*boolean*/ ) { 
mostCurrent._lblnome.setText(BA.ObjectToCharSequence(mostCurrent._main._nome /*String*/ ));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Documenti"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Saldo"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Piano Cure"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Appuntamenti"));
// Only the exact value M picks the male icon; any other value picks the female one.
if (mostCurrent._main._sesso /*String*/ .equals("M")) { 
mostCurrent._btnprofile.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"icons8-user-male-500.png",__c.PerXToCurrent((float) (100),mostCurrent.activityBA),__c.PerYToCurrent((float) (100),mostCurrent.activityBA),__c.True).getObject()));
 }else {
mostCurrent._btnprofile.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"icons8-female-user-500.png",__c.PerXToCurrent((float) (100),mostCurrent.activityBA),__c.PerYToCurrent((float) (100),mostCurrent.activityBA),__c.True).getObject()));
 };
 }else {
mostCurrent._lblnome.setText(BA.ObjectToCharSequence("?"));
mostCurrent._btnprofile.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"icons8-none_user-100.png",__c.PerXToCurrent((float) (100),mostCurrent.activityBA),__c.PerYToCurrent((float) (100),mostCurrent.activityBA),__c.True).getObject()));
 };
// These five entries are added in both cases, after the login-dependent ones.
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Promo/News"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Servizi"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Convenzioni"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Info"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Privacy"));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
mostCurrent._slidingmenu.ShowMenu();
return "";
}
public static String  _btnprofile_click() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Creates new, not yet initialized wrappers for this instance; initializeGlobals runs this before
// activity_create.
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._slidingmenu = new anywheresoftware.b4a.objects.SlidingMenuWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lblnome = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnprofile = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._stringfunctions = new adr.stringfunctions.stringfunctions();
return "";
}
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _phointent = null;
// Matching goes by the tapped text, not its position. For example, Piano Cure sits at position 4
// when logged in, but it becomes PIANO CURE, matches index 5, and starts PianoCure.
switch (BA.switchObjectToInt(mostCurrent._stringfunctions._upper(BA.ObjectToString(_value)),"HOME","LOGIN","DOCUMENTI","SALDO","APPUNTAMENTI","PIANO CURE","PROMO/NEWS","SERVIZI","CONVENZIONI","INFO","PRIVACY")) {
case 0: {
mostCurrent._slidingmenu.HideMenus();
// Most branches hide the menu and finish this screen before starting the next, so back does not
// return here.
mostCurrent._activity.Finish();
__c.StartActivity(processBA,(Object)("home"));
 break; }
case 1: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
__c.StartActivity(processBA,(Object)("Login"));
 break; }
// Documenti leaves this screen open beneath Doc.
case 2: {
mostCurrent._slidingmenu.HideMenus();
__c.StartActivity(processBA,(Object)("Doc"));
 break; }
case 3: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
__c.StartActivity(processBA,(Object)("Saldo"));
 break; }
case 4: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
__c.StartActivity(processBA,(Object)("Appuntamenti"));
 break; }
case 5: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
__c.StartActivity(processBA,(Object)("PianoCure"));
 break; }
case 6: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
__c.StartActivity(processBA,(Object)("News"));
 break; }
case 7: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
__c.StartActivity(processBA,(Object)("Servizi"));
 break; }
case 8: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
__c.StartActivity(processBA,(Object)("Convenzioni"));
 break; }
case 9: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
__c.StartActivity(processBA,(Object)("Info"));
 break; }
case 10: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
// Privacy opens a web page through a PhoneIntents browser intent rather than an app screen.
_phointent = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
__c.StartActivity(processBA,(Object)(_phointent.OpenBrowser("https://www.dental-studio.example/app/app_privacy/privacy.html")));
 break; }
// Reached by text matching none of the eleven labels; nothing is opened.
default: {
__c.LogImpl("","Larger than 9",0);
 break; }
}
;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
