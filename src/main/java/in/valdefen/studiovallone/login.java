/*
 * Runs the login screen as an Android activity that forwards its lifecycle, menu, key and
 * permission callbacks to a shared process-level BA object. BA dispatches them by name, such as
 * "activity_create", "activity_resume" and "globals", to the static underscore-prefixed handlers
 * at the end of the class. onCreate builds processBA and a BALayout. WaitForLayout then polls
 * until the layout has a width, and afterFirstLayout builds the activity BA, runs the globals and
 * raises create and resume, in that order. The handlers build a sliding side menu and show a
 * logged-in or logged-out view from session fields held in main. They post credential checks
 * through httpjob, and _jobdone handles the replies by the job names given at _initialize. Static
 * handlers reach the live instance's views only through mostCurrent.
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

public class login extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance now in front. It is set in onCreate and onResume and cleared in a real onPause.
	 * Every static handler below reaches view and helper fields through it.
	 */
	public static login mostCurrent;
	/**
	 * Becomes true once WaitForLayout has finished for the current creation. onCreate resets it to
	 * false so each new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, and passed to that
	 * handler as its first-time flag. It is static, so it stays false for recreated instances.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance. All event
	 * raising and hooks go through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean includeTitle = true;
    /**
     * A weak reference to an instance that paused without finishing. The next onCreate finishes
     * that instance if it is not the new one, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set first, so that WaitForLayout and the static handlers see this instance from the
		// start.
		mostCurrent = this;
        // Only the first creation in the process builds processBA and loads its handlers. The
        // display density is handed to BALayout so later layouts scale to this screen.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "in.valdefen.studiovallone", "in.valdefen.studiovallone.login");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (login).");
				p.finish();
			}
		}
        // Keeps the activity paused until afterFirstLayout clears the flag and raises resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to any earlier instance's activity BA until afterFirstLayout stores a new
        // weak reference.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resets the flag so the WaitForLayout passed on below does real work for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper as well, and it is posted here after 5 ms only when
        // this call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms on the UI handler until the root layout reports a nonzero width.
	 * It then calls afterFirstLayout once per creation. It returns early when the work is already
	 * done or when no instance is current.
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
			// Copies the measured height and width into the layout params, fixing the root view at
			// its first measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call, so a copy of this runnable that is already queued returns at
			// the first check.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA and the activity wrapper, then raises globals, create and
	 * resume in that order. A superseded instance does nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "in.valdefen.studiovallone", "in.valdefen.studiovallone.login");

        // Only a weak reference is shared at process level, so the process object does not keep
        // this activity's BA alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity before globals are set up, and
        // "SHELL" is raised only on the first creation.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "in.valdefen.studiovallone.login", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, then instance globals. initializeGlobals creates the wrapper
        // objects that _activity_create initializes, so skipping it leaves those fields null.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (login) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so every later instance gets false.
		isFirst = false;
		// activity_create can start or finish screens. If another instance became current
		// meanwhile, resume is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (login) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so it reflects menu
        // items added during create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Collects menu items as they are added. The list is created on the first add, and
     * onCreateOptionsMenu turns it into real menu entries.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A hook can take over the whole menu by returning true. With no stored items it returns false
	 * and no menu is shown. Otherwise each item gets its title, its icon, action-bar placement if
	 * requested, and a click listener.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection, and only when a handler
            // for the home click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul before "_click" is appended. For example,
			// an item named "mnuSave" raises "mnusave_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home or up icon raises activity_actionbarhomeclick and counts as handled. Any other
        // item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item's title as the sender, and always reports the click
	 * as consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * The class object is given to httpjob as the target, so finished jobs come back to _jobdone
     * in this class.
     */
    public static Class<?> getObject() {
		return login.class;
	}
    /**
     * Cached lookups: null means the handler has not been checked yet. Each instance checks once,
     * on its first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 and later is answered true at once, and the keypress handler runs
			// later from a posted HandleKeyDelayed. That later run finishes the activity if the
			// handler returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.keyCode = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				// Other keys, and back on older APIs, are handled inline. A false result falls
				// through to the default key handling.
				boolean handled = new HandleKeyDelayed().runDirectly(keyCode);
				if (handled)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key. It is used posted, through run, for back, and called
	 * directly for other keys.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		@Override
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result and true both count as consumed. Only an explicit false matters: for
			// KEYCODE_BACK it finishes the activity and returns true, and for any other key it
			// returns false, so onKeyDown passes the key to the default handling.
			if (res == null || res.booleanValue() == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		// Same lazy lookup as for key down. A null or true result from activity_keyup consumes the
		// key.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res.booleanValue() == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout has not run yet. Nothing was created, so there
        // is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (login) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (login) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks processBA as paused and clears mostCurrent. Static handlers that
        // run after this find no current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again at once. activityBA is still null during the first creation, and
        // in that case afterFirstLayout raises resume instead of this method.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later from the UI handler, and only if the same instance is still
     * current when it runs. For example, a resume followed by a pause before the message runs
     * leaves mostCurrent null, so nothing is raised.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            login current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (login) Resume **");
            // Checked again because mostCurrent can change between the first check and this line.
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is passed to processBA with its intent. The hook gets only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals and creates fresh wrapper objects for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // Each permission raises its own activity_permissionresult event, with the permission name
        // and whether the matching grantResults entry is PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
    public static void initializeProcessGlobals() {
        try {
            // Looks up the main class under the application's package by reflection. Any failure
            // is rethrown unchecked and stops afterFirstLayout before globals and create run.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * The XML parser and the wake-state helper are process-level and are created in _process_globals.
 * The parser is initialized only on the first create.
 */
public static anywheresoftware.b4a.objects.SaxParser _xmlparser = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _wakestate = null;
public static anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACActionBar _actionbar = null;
public anywheresoftware.b4a.objects.SlidingMenuWrapper _slidingmenu = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnome = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprofile = null;
/**
 * Holds the text of the last XML element the parser closed. _jobdone resets it to empty after
 * handling a reply.
 */
public static String _lastelementtext = "";
public flm.b4a.betterdialogs.BetterDialogs _dialogs = null;
public adr.stringfunctions.stringfunctions _stringfunctions = null;
public in.valdefen.studiovallone.httpjob _httpjob = null;
public com.rootsoft.customtoast.CustomToast _toast = null;
public anywheresoftware.b4a.objects.collections.List _ld_prove = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtutente = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpassword = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlogin = null;
public anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager _prefsmanager = null;
/**
 * Through _main this screen reads and writes the session state shared with other screens: the
 * logged-in flag, user, password, name, sex, client id, server URL and token.
 */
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
public in.valdefen.studiovallone.saldo _saldo = null;
public in.valdefen.studiovallone.starter _starter = null;
public in.valdefen.studiovallone.httputils2service _httputils2service = null;
/**
 * Loads lay_login, sets the action bar's up icon to a hamburger image, and attaches a left sliding
 * menu whose panel loads the "Left" layout. It fills the side list from the login state in main:
 * logged in gives 11 entries and logged out gives 7. It also pre-fills or clears the credential
 * fields and picks the button images.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeasupindicator = null;
int _pw = 0;
anywheresoftware.b4a.objects.PanelWrapper _menu = null;
mostCurrent._ld_prove.Initialize();
// The parser is process-wide, so it is initialized only on the first creation.
if (_firsttime) { 
_xmlparser.Initialize(processBA);
 };
mostCurrent._toast.Initialize(processBA);
mostCurrent._stringfunctions._initialize(processBA);
// The layout has to be loaded before the view wrappers below are read or changed.
mostCurrent._activity.LoadLayout("lay_login",mostCurrent.activityBA);
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(__c.True);
_homeasupindicator = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_homeasupindicator.Initialize((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"hamburger.png").getObject()));
mostCurrent._actionbar.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_homeasupindicator.getObject()));
mostCurrent._actoolbarlight1.InitMenuListener();
mostCurrent._slidingmenu.Initialize(mostCurrent.activityBA,"sm");
// The menu leaves a 100 dip strip of the screen uncovered. At density 3 that is 300 px.
_pw = __c.DipToCurrent((int) (100));
mostCurrent._slidingmenu.setBehindOffset(_pw);
mostCurrent._slidingmenu.setMode(mostCurrent._slidingmenu.LEFT);
_menu = new anywheresoftware.b4a.objects.PanelWrapper();
_menu.Initialize(mostCurrent.activityBA,"");
// The panel is the full screen width minus that offset. On a 1080 px wide screen at density 3 it
// is 1080 - 300 = 780 px wide and full height.
mostCurrent._slidingmenu.getMenu().AddView((android.view.View)(_menu.getObject()),(int) (0),(int) (0),(int) (__c.PerXToCurrent((float) (100),mostCurrent.activityBA)-_pw),__c.PerYToCurrent((float) (100),mostCurrent.activityBA));
_menu.LoadLayout("Left",mostCurrent.activityBA);
mostCurrent._listview1.Clear();
mostCurrent._listview1.getSingleLineLayout().Label.setTextSize((float) (17));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Home"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Login"));
// When logged in, the fields are filled from main, the button shows the logout image, and four
// members-only entries are added. The profile icon is male when sex is "M" and female for any
// other value.
if (mostCurrent._main._loggato /*boolean*/ ) { 
mostCurrent._txtutente.setText(BA.ObjectToCharSequence(mostCurrent._main._utente /*String*/ ));
mostCurrent._txtpassword.setText(BA.ObjectToCharSequence(mostCurrent._main._password /*String*/ ));
mostCurrent._lblnome.setText(BA.ObjectToCharSequence(mostCurrent._main._nome /*String*/ ));
mostCurrent._btnlogin.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"button_esci.png",__c.PerXToCurrent((float) (100),mostCurrent.activityBA),__c.PerYToCurrent((float) (100),mostCurrent.activityBA),__c.True).getObject()));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Documenti"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Saldo"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Piano Cure"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Appuntamenti"));
if (mostCurrent._main._sesso /*String*/ .equals("M")) { 
mostCurrent._btnprofile.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"icons8-user-male-500.png",__c.PerXToCurrent((float) (100),mostCurrent.activityBA),__c.PerYToCurrent((float) (100),mostCurrent.activityBA),__c.True).getObject()));
 }else {
mostCurrent._btnprofile.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"icons8-female-user-500.png",__c.PerXToCurrent((float) (100),mostCurrent.activityBA),__c.PerYToCurrent((float) (100),mostCurrent.activityBA),__c.True).getObject()));
 };
 }else {
mostCurrent._txtutente.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtpassword.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblnome.setText(BA.ObjectToCharSequence("?"));
mostCurrent._btnprofile.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"icons8-none_user-100.png",__c.PerXToCurrent((float) (100),mostCurrent.activityBA),__c.PerYToCurrent((float) (100),mostCurrent.activityBA),__c.True).getObject()));
mostCurrent._btnlogin.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"button_login.png",__c.PerXToCurrent((float) (100),mostCurrent.activityBA),__c.PerYToCurrent((float) (100),mostCurrent.activityBA),__c.True).getObject()));
 };
// These five entries are appended in both cases, after any members-only ones.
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
/**
 * The toolbar navigation icon opens the sliding menu.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
mostCurrent._slidingmenu.ShowMenu();
return "";
}
/**
 * Toggles on main's logged-in flag. When logged in it logs out and finishes the screen. Otherwise
 * it starts a CheckUtente request, and the reply is handled in _jobdone.
 */
public static String  _btnlogin_click() throws Exception{
anywheresoftware.b4a.phone.Phone _phoneid = null;
if (mostCurrent._main._loggato /*boolean*/ ) { 
// logout: clear the stored credentials
mostCurrent._txtutente.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtpassword.setText(BA.ObjectToCharSequence(""));
mostCurrent._main._idcliente /*String*/  = "";
mostCurrent._main._utente /*String*/  = "";
mostCurrent._main._nome /*String*/  = "";
mostCurrent._main._sesso /*String*/  = "";
mostCurrent._main._password /*String*/  = "";
// Logging out writes empty strings under the five preference keys rather than removing the keys.
mostCurrent._prefsmanager.SetString("key_ID",mostCurrent._main._idcliente /*String*/ );
mostCurrent._prefsmanager.SetString("key_USER",mostCurrent._main._utente /*String*/ );
mostCurrent._prefsmanager.SetString("key_NOME",mostCurrent._main._nome /*String*/ );
mostCurrent._prefsmanager.SetString("key_SESSO",mostCurrent._main._sesso /*String*/ );
mostCurrent._prefsmanager.SetString("key_PWD",mostCurrent._main._password /*String*/ );
mostCurrent._lblnome.setText(BA.ObjectToCharSequence("?"));
mostCurrent._btnprofile.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"icons8-none_user-100.png",__c.PerXToCurrent((float) (100),mostCurrent.activityBA),__c.PerYToCurrent((float) (100),mostCurrent.activityBA),__c.True).getObject()));
mostCurrent._main._loggato /*boolean*/  = __c.False;
mostCurrent._btnlogin.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"button_login.png",__c.PerXToCurrent((float) (100),mostCurrent.activityBA),__c.PerYToCurrent((float) (100),mostCurrent.activityBA),__c.True).getObject()));
_phoneid = new anywheresoftware.b4a.phone.Phone();
_phoneid.HideKeyboard(mostCurrent._activity);
mostCurrent._activity.Finish();
 }else {
// login: ask the server to check the credentials
_wakestate.KeepAlive(processBA,__c.True);
// The wake lock and the progress dialog stay in place until _jobdone releases and hides them.
__c.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Verifing ..."));
mostCurrent._httpjob._initialize(processBA,"CheckUtente",getObject());
// The form sends the trimmed password text as id and the trimmed user text as id2, both
// URL-encoded as UTF-8. For example, " user 1 " is sent as "user+1".
mostCurrent._httpjob._poststring(mostCurrent._main._serverurl /*String*/ ,"action=check_utente&id="+java.net.URLEncoder.encode(mostCurrent._txtpassword.getText().trim(),"UTF-8")+"&id2="+java.net.URLEncoder.encode(mostCurrent._txtutente.getText().trim(),"UTF-8"));
_phoneid = new anywheresoftware.b4a.phone.Phone();
_phoneid.HideKeyboard(mostCurrent._activity);
 };
return "";
}
public static String  _btnprofile_click() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._slidingmenu = new anywheresoftware.b4a.objects.SlidingMenuWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lblnome = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnprofile = new anywheresoftware.b4a.objects.ButtonWrapper();
_lastelementtext = "";
mostCurrent._dialogs = new flm.b4a.betterdialogs.BetterDialogs();
mostCurrent._stringfunctions = new adr.stringfunctions.stringfunctions();
mostCurrent._httpjob = new in.valdefen.studiovallone.httpjob();
mostCurrent._toast = new com.rootsoft.customtoast.CustomToast();
mostCurrent._ld_prove = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._txtutente = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtpassword = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnlogin = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._prefsmanager = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager();
return "";
}
/**
 * Logs the job and, on success, handles it by name: "CheckUtente" is index 0, "SetTokenAND" is
 * index 1, and any other name gives -1, which does nothing. Every exception inside a case is
 * caught. The job release, the wake-lock release and the dialog hide at the end therefore run for
 * every outcome.
 */
public static String  _jobdone(in.valdefen.studiovallone.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonparsers = null;
anywheresoftware.b4a.objects.collections.Map _mappa = null;
String _sample = "";
anywheresoftware.b4a.objects.collections.Map _mappa1 = null;
__c.LogImpl("511403269","JobName = "+_job._jobname /*String*/ +", Success = "+BA.ObjectToString(_job._success /*boolean*/ ),0);
if (_job._success /*boolean*/ ) { 
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"CheckUtente","SetTokenAND")) {
case 0: {
 try {
_jsonparsers = new anywheresoftware.b4a.objects.collections.JSONParser();
// The reply is read as a JSON object with a string "code" and a "data" list of records.
_jsonparsers.Initialize(_job._getstring /*String*/ ());
mostCurrent._ld_prove.Clear();
_mappa = new anywheresoftware.b4a.objects.collections.Map();
_mappa = _jsonparsers.NextObject();
_sample = BA.ObjectToString(_mappa.Get((Object)("code")));
mostCurrent._ld_prove = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mappa.Get((Object)("data"))));
 try {
// code "1" rejects the user, code "0" accepts it
switch (BA.switchObjectToInt(true,_sample.equals("1"),_sample.equals("0"))) {
case 0: {
mostCurrent._toast.Show(BA.ObjectToCharSequence("Utente non valido!"),(int) (5),__c.Gravity.CENTER,(int) (0),(int) (0));
 break; }
case 1: {
// An accepted reply with an empty data list is still treated as an invalid user.
if (mostCurrent._ld_prove.getSize()>0) { 
_mappa1 = new anywheresoftware.b4a.objects.collections.Map();
// Only the first record is used, for the client id, name and sex.
_mappa1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._ld_prove.Get((int) (0))));
mostCurrent._main._idcliente /*String*/  = BA.ObjectToString(_mappa1.Get((Object)("idclienti")));
// User name and password come from the text fields, not from the reply.
mostCurrent._main._utente /*String*/  = mostCurrent._txtutente.getText().trim();
mostCurrent._main._nome /*String*/  = BA.ObjectToString(_mappa1.Get((Object)("nominativo")));
mostCurrent._main._sesso /*String*/  = BA.ObjectToString(_mappa1.Get((Object)("sesso")));
mostCurrent._main._password /*String*/  = mostCurrent._txtpassword.getText().trim();
mostCurrent._prefsmanager.SetString("key_ID",mostCurrent._main._idcliente /*String*/ );
mostCurrent._prefsmanager.SetString("key_USER",mostCurrent._main._utente /*String*/ );
mostCurrent._prefsmanager.SetString("key_NOME",mostCurrent._main._nome /*String*/ );
mostCurrent._prefsmanager.SetString("key_SESSO",mostCurrent._main._sesso /*String*/ );
// the password is saved encrypted
mostCurrent._prefsmanager.SetString("key_PWD",mostCurrent._globale._encrypt /*String*/ (mostCurrent.activityBA,mostCurrent._main._password /*String*/ ));
mostCurrent._lblnome.setText(BA.ObjectToCharSequence(mostCurrent._main._nome /*String*/ ));
mostCurrent._btnlogin.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"button_esci.png",__c.PerXToCurrent((float) (100),mostCurrent.activityBA),__c.PerYToCurrent((float) (100),mostCurrent.activityBA),__c.True).getObject()));
// The flag is set only after the preferences and views have been updated.
mostCurrent._main._loggato /*boolean*/  = __c.True;
mostCurrent._dialogs.MsgBox("<B>Benvenuti</B>","<Font Color=#A5A564>Lo Studio del Dr. Rossi vi da il benvenuto nella propria App.<BR/>Da questo momento, utilizzando il menu principale, sarà possibile accedere a tutte le funzioni.</Font>","<B>OK</B>","","",mostCurrent._globale._getdrawablebyname /*anywheresoftware.b4a.objects.drawable.BitmapDrawable*/ (mostCurrent.activityBA,"btn_star_on_normal_holo_light"),mostCurrent.activityBA);
// register the device token for the logged-in user
_wakestate.KeepAlive(processBA,__c.True);
__c.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Verifing ..."));
mostCurrent._httpjob._initialize(processBA,"SetTokenAND",getObject());
// The token request sends the client id as id, the user as id2 and main's token as id3.
mostCurrent._httpjob._poststring(mostCurrent._main._serverurl /*String*/ ,"action=set_token_and&id="+java.net.URLEncoder.encode(mostCurrent._main._idcliente /*String*/ ,"UTF-8")+"&id2="+java.net.URLEncoder.encode(mostCurrent._main._utente /*String*/ ,"UTF-8")+"&id3="+java.net.URLEncoder.encode(mostCurrent._main._token /*String*/ ,"UTF-8"));
 }else {
mostCurrent._toast.Show(BA.ObjectToCharSequence("Utente non valido!"),(int) (5),__c.Gravity.CENTER,(int) (0),(int) (0));
 };
_lastelementtext = "";
 break; }
// Any code other than "0" or "1" is also reported as an invalid user.
default: {
mostCurrent._toast.Show(BA.ObjectToCharSequence("Utente non valido!"),(int) (5),__c.Gravity.CENTER,(int) (0),(int) (0));
 break; }
}
;
 } 
       catch (Exception e) {
			// An error while handling the parsed reply shows a retry message instead of the
			// network-error toasts.
			processBA.setLastException(e);
__c.LogImpl("511403378",__c.LastException(mostCurrent.activityBA).getMessage(),0);
__c.Msgbox(BA.ObjectToCharSequence("Non è stato possibile inviare la richiesta. Riprovare a breve."),BA.ObjectToCharSequence("Info"),mostCurrent.activityBA);
_lastelementtext = "";
 };
 } 
       catch (Exception e) {
			// An error while reading or parsing the reply shows the job's error message and then a
			// generic network message.
			processBA.setLastException(e);
__c.ToastMessageShow(BA.ObjectToCharSequence(_job._errormessage /*String*/ ),__c.True);
__c.ToastMessageShow(BA.ObjectToCharSequence("Si è verificato un errore o rete assente! Chiudere applicazione e riprovare."),__c.True);
 };
 break; }
// The token reply is parsed the same way. Code "0" finishes this screen, and code "1" or any other
// value shows the invalid-user toast.
case 1: {
 try {
_jsonparsers = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonparsers.Initialize(_job._getstring /*String*/ ());
mostCurrent._ld_prove.Clear();
_mappa = new anywheresoftware.b4a.objects.collections.Map();
_mappa = _jsonparsers.NextObject();
_sample = BA.ObjectToString(_mappa.Get((Object)("code")));
mostCurrent._ld_prove = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mappa.Get((Object)("data"))));
 try {
switch (BA.switchObjectToInt(true,_sample.equals("1"),_sample.equals("0"))) {
case 0: {
mostCurrent._toast.Show(BA.ObjectToCharSequence("Utente non valido!"),(int) (5),__c.Gravity.CENTER,(int) (0),(int) (0));
 break; }
case 1: {
mostCurrent._activity.Finish();
_lastelementtext = "";
 break; }
default: {
mostCurrent._toast.Show(BA.ObjectToCharSequence("Utente non valido!"),(int) (5),__c.Gravity.CENTER,(int) (0),(int) (0));
 break; }
}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
__c.LogImpl("511403464",__c.LastException(mostCurrent.activityBA).getMessage(),0);
__c.Msgbox(BA.ObjectToCharSequence("Non è stato possibile inviare la richiesta. Riprovare a breve."),BA.ObjectToCharSequence("Info"),mostCurrent.activityBA);
_lastelementtext = "";
 };
 } 
       catch (Exception e) {
			// Unlike the CheckUtente branch, only the generic network message is shown here.
			processBA.setLastException(e);
__c.ToastMessageShow(BA.ObjectToCharSequence("Si è verificato un errore o rete assente! Chiudere applicazione e riprovare."),__c.True);
 };
 break; }
}
;
 }else {
// A failed job logs its error message, and the user sees only a generic busy-server toast.
__c.LogImpl("511403488","Error: "+_job._errormessage /*String*/ ,0);
__c.ToastMessageShow(BA.ObjectToCharSequence("Error: Server busy!"),__c.True);
 };
_job._release /*String*/ ();
_wakestate.ReleaseKeepAlive();
__c.ProgressDialogHide();
return "";
}
/**
 * Uppercases the tapped item's text and matches it against the menu labels. For example, "Piano
 * Cure" becomes "PIANO CURE", index 5, which starts PianoCure. Each match first hides the menu.
 * Most also finish this screen before starting the target, and text matching no label only writes
 * a log line.
 */
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _phointent = null;
switch (BA.switchObjectToInt(mostCurrent._stringfunctions._upper(BA.ObjectToString(_value)),"HOME","LOGIN","DOCUMENTI","SALDO","APPUNTAMENTI","PIANO CURE","PROMO/NEWS","SERVIZI","CONVENZIONI","INFO","PRIVACY")) {
case 0: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
__c.StartActivity(processBA,(Object)("home"));
 break; }
case 1: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
// Picking Login finishes this screen and starts the login screen again.
__c.StartActivity(processBA,(Object)("Login"));
 break; }
case 2: {
mostCurrent._slidingmenu.HideMenus();
// Only this entry keeps the login screen open underneath the started Doc screen.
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
// Privacy finishes this screen and opens the privacy page in a browser through an intent.
_phointent = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
__c.StartActivity(processBA,(Object)(_phointent.OpenBrowser("https://www.dental-studio.example/app/app_privacy/privacy.html")));
 break; }
default: {
__c.LogImpl("511272244","Larger than 9",0);
 break; }
}
;
return "";
}
public static String  _parser_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
// Keeps the closing element's text for later reads of _lastelementtext.
_lastelementtext = BA.ObjectToString(_text);
return "";
}
public static String  _parser_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
/**
 * Creates the process-level parser and wake-state objects that _activity_create and the HTTP flow
 * use.
 */
public static String  _process_globals() throws Exception{
_xmlparser = new anywheresoftware.b4a.objects.SaxParser();
_wakestate = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
return "";
}
}
