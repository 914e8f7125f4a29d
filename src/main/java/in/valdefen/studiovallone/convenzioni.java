/*
 * Shows a screen that lists items fetched from a server, each with a title, a description and a
 * base64 image. The activity's lifecycle callbacks forward to named events that are handled by
 * static methods in the same class. Creation waits for the first layout pass, then builds the
 * globals and raises activity_create, which loads the layouts, fills a left sliding menu and posts
 * a request. _jobdone parses the JSON reply and fills an UltimateListView, whose rows
 * _row_layoutcreator and _row_contentfiller draw from the shared _ld_prove list. Static state
 * (mostCurrent, isFirst, previousOne) links instances across recreation, and the static handlers
 * reach widgets and per-instance fields through mostCurrent.
 */
package in.valdefen.studiovallone;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SlidingMenuWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import com.rootsoft.customtoast.CustomToast;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import flm.b4a.betterdialogs.BetterDialogs;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class convenzioni extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance currently in front. It is set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set, and checked by the callbacks so they can ignore stale instances.
	 */
	public static convenzioni mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero width, and reset in every onCreate so the poll runs
	 * again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised and false for later
	 * recreations; it is passed on as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it if it is still alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists. Null means it has not been looked up
     * yet, so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static SaxParser saxParser = null;
    public static Phone.PhoneWakeState wakeState = null;
    /**
     * Text of the last element closed by the XML parser. It is cleared by _globals and after each
     * result list is handled.
     */
    public static String lastElementText = "";
    /**
     * Starting row height for the result list, set in _globals to 155 dip, for example 310 px at
     * density 2.
     */
    public static int rowHeight = 0;
    public Common __c = null;
    public ACToolbarLightWrapper _actoolbarlight1 = null;
    public ACActionBar actionBar = null;
    public SlidingMenuWrapper slidingMenu = null;
    public ListViewWrapper _listview1 = null;
    public LabelWrapper _lblnome = null;
    public ButtonWrapper _btnprofile = null;
    public BetterDialogs betterDialogs = null;
    public stringfunctions stringFunctions = null;
    public httpjob httpJob = null;
    public StringUtils stringUtils = null;
    public UltimateListViewWrapper ultimateListView = null;
    public CustomToast toast = null;
    /**
     * Rows of the last reply. Each element is a map that _row_contentfiller reads by row index.
     */
    public List _ld_prove = null;
    public main _main = null;
    public home _home = null;
    public firebasemessaging _firebasemessaging = null;
    public info _info = null;
    public servizi _servizi = null;
    public pianocure _pianocure = null;
    public startatboot _startatboot = null;
    public news _news = null;
    public privacy _privacy = null;
    public gallery _gallery = null;
    public appuntamenti _appuntamenti = null;
    public doc _doc = null;
    public globale _globale = null;
    public login _login = null;
    public saldo _saldo = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;

	/**
	 * Returns this class, which _activity_create passes to httpJob together with the job name
	 * "GetConvenzioni" that _jobdone checks.
	 */
	public static Class<?> getObject() {
		return convenzioni.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance in the process creates processBA, loads the handler lookup and
		// records the display density; later instances reuse them.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "in.valdefen.studiovallone", "in.valdefen.studiovallone.convenzioni");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (convenzioni).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout or ResumeMessage clears it, and the activity-level
        // reference is dropped until the new one exists.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is posted here, 5 ms later, only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then pins the layout params to the
	 * measured size and runs afterFirstLayout once. It stops early if the layout has already been
	 * handled or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
            // A width of 0 means the first layout pass has not run yet, so the check is
            // rescheduled instead of going on with zero sizes.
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
	 * Builds the activity-level state and raises the create and resume events. It returns at once
	 * if a newer instance has become current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "in.valdefen.studiovallone", "in.valdefen.studiovallone.convenzioni");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "in.valdefen.studiovallone.convenzioni", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the per-activity globals. _globals must run before
        // activity_create, because activity_create uses the wrappers that _globals creates, such
        // as toast, actionBar and slidingMenu.
        initializeProcessGlobals();
		initializeGlobals();
        
        BA.LogInfo("** Activity (convenzioni) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst turns false only after activity_create has received true, so only the first
		// creation in the process initializes the XML parser.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (convenzioni) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and later so that
        // onCreateOptionsMenu runs again with the items added by then; failures are only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled through reflection only when an
            // activity_actionbarhomeclick handler exists; onOptionsItemSelected then turns
            // android.R.id.home into that event.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu entirely, and the stored items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its lower-cased event name plus "_click". For example, the event
			// name "Refresh" raises "refresh_click", with the item title passed as the first
			// argument.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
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
	 * Holds the lower-cased event name for one menu item, and a click always reports the menu
	 * event as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is consumed at once and handled on a later handler
			// pass, so the final decision, finish included, is taken after onKeyDown returns.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either posted through run or called directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the handler consumed the key. False with the back key
			// finishes this activity, and false with any other key lets the system handle it.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
	}
    @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as the key press: null or true consumes the key, and false passes it on to
			// the system.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent from then on.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause before the first layout
        // raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (convenzioni) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (convenzioni) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());          
        // dontPause keeps this instance current, so the next resume does not go through the paused
        // state.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a newer instance's onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the saved instance so no later onCreate tries to finish an activity that is
		// already destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip on the first time
            // The resume event is posted rather than raised here, so it runs after onResume has
            // returned.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume for one instance only if that instance is still mostCurrent when the
     * message runs; a newer or paused instance turns it into a no-op.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        @Override
        public void run() {
            convenzioni mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (convenzioni) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results go first to processBA and then to any onactivityresult hook. The hook receives
		// the two codes but not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // grantResults is read at the same index, so it must be at least as long as permissions.
        // Each event carries the permission name and true only for PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised for each permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Looks up the package's main class by name and calls its static initializeProcessGlobals through
 * reflection. Any failure, such as a missing class or method, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
    try {
        Class  c = Class.forName(BA.applicationContext.getPackageName() + ".main");
        c.getMethod("initializeProcessGlobals" ).invoke(null, new Object[] {});
    } catch (Exception e) {
		throw new RuntimeException(e);
	}
}
/**
 * Builds the screen and posts the data request. The main layout is loaded before the action bar
 * and toolbar are set up, and the "Left" layout is loaded into the menu panel before the menu list
 * is filled. The wake lock and progress dialog taken here are released in _jobdone.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
BitmapDrawable _xibmp = null;
int _behindoffset = 0;
PanelWrapper _p = null;
mostCurrent._ld_prove.Initialize();
// The parser is set up once per process; the toast and string helper, new with every create, on each.
if (_firsttime) { 
saxParser.Initialize(processBA);
 };
mostCurrent.toast.Initialize(processBA);
mostCurrent.stringFunctions._initialize(processBA);
mostCurrent._activity.LoadLayout("lay_convenzioni",mostCurrent.activityBA);
mostCurrent.actionBar.Initialize(mostCurrent.activityBA);
mostCurrent.actionBar.setShowUpIndicator(Common.True);
_xibmp = new BitmapDrawable();
_xibmp.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"hamburger.png").getObject()));
mostCurrent.actionBar.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_xibmp.getObject()));
mostCurrent._actoolbarlight1.InitMenuListener();
mostCurrent.slidingMenu.Initialize(mostCurrent.activityBA,"sm");
// The menu leaves 100 dip of the content visible, and the panel takes the full width minus that
// offset. For example, a 1080 px wide screen at density 3 gives a 300 px offset and a 780 px panel
// at full height.
_behindoffset = Common.DipToCurrent((int) (100));
mostCurrent.slidingMenu.setBehindOffset(_behindoffset);
mostCurrent.slidingMenu.setMode(SlidingMenuWrapper.LEFT);
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent.slidingMenu.getMenu().AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_behindoffset),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_p.LoadLayout("Left",mostCurrent.activityBA);
mostCurrent._listview1.getSingleLineLayout().Label.setTextSize((float) (17));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Home"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Login"));
// Logged-in users get three extra entries between Login and Promo/News, so positions differ
// between the two cases; _listview1_itemclick goes by the label text, not the position.
if (mostCurrent._main._loggato) { 
mostCurrent._lblnome.setText(BA.ObjectToCharSequence(mostCurrent._main._nome));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Saldo"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Piano Cure"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Appuntamenti"));
// Any value other than "M" gets the female icon. Each icon is loaded resized to the full screen
// size, keeping its aspect ratio.
if ((mostCurrent._main._sesso).equals("M")) { 
mostCurrent._btnprofile.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmapResize(Common.File.getDirAssets(),"icons8-user-male-500.png",Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA),Common.True).getObject()));
 }else {
mostCurrent._btnprofile.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmapResize(Common.File.getDirAssets(),"icons8-female-user-500.png",Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA),Common.True).getObject()));
 };
 }else {
mostCurrent._lblnome.setText(BA.ObjectToCharSequence("?"));
mostCurrent._btnprofile.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmapResize(Common.File.getDirAssets(),"icons8-none_user-100.png",Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA),Common.True).getObject()));
 };
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Promo/News"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Servizi"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Convenzioni"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Info"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Privacy"));
// Keeps the device awake and shows a progress dialog until _jobdone releases both.
wakeState.KeepAlive(processBA,Common.True);
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Verifing ..."));
mostCurrent.httpJob._initialize(processBA,"GetConvenzioni",getObject());
// The request is a form-style POST to the main server URL. For example, client id 12 and user 5
// give "action=get_convenzioni&id=12&id2=5".
mostCurrent.httpJob._poststring(mostCurrent._main._serverurl,"action=get_convenzioni&id="+mostCurrent._main._idcliente+"&id2="+mostCurrent._main._utente);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The toolbar's navigation button opens the left sliding menu.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
mostCurrent.slidingMenu.ShowMenu();
return "";
}
public static String  _btnprofile_click() throws Exception{
return "";
}
/**
 * Recreates every per-screen widget wrapper and helper on each create, so no widget or list from
 * an earlier instance is reused; rowHeight is scaled for the current density.
 */
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
mostCurrent.actionBar = new ACActionBar();
mostCurrent.slidingMenu = new SlidingMenuWrapper();
mostCurrent._listview1 = new ListViewWrapper();
mostCurrent._lblnome = new LabelWrapper();
mostCurrent._btnprofile = new ButtonWrapper();
lastElementText = "";
mostCurrent.betterDialogs = new BetterDialogs();
mostCurrent.stringFunctions = new stringfunctions();
mostCurrent.httpJob = new httpjob();
mostCurrent.stringUtils = new StringUtils();
mostCurrent.ultimateListView = new UltimateListViewWrapper();
rowHeight = Common.DipToCurrent((int) (155));
mostCurrent.toast = new CustomToast();
mostCurrent._ld_prove = new List();
return "";
}
/**
 * Handles the finished request. Only a successful job named "GetConvenzioni" is parsed, while a
 * failed job logs its error and shows a busy toast. Every path ends by releasing the job, the wake
 * lock and the progress dialog.
 */
public static String  _jobdone(httpjob _job) throws Exception{
Common.LogImpl("58716293","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"GetConvenzioni")) {
case 0: {
try {
JSONParser _parser = new JSONParser();
_parser.Initialize(_job._getstring());
mostCurrent._ld_prove.Clear();
Map _map1 = new Map();
// The reply must be a JSON object. Its "code" is read as text, and its "data" array becomes the
// new row list, replacing the one cleared just above.
_map1 = _parser.NextObject();
String _code = BA.ObjectToString(_map1.Get((Object)("code")));
mostCurrent._ld_prove = (List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)("data")))));
try {
// switchObjectToInt returns the index of the first test that is true. Code "1" gives case 0, with
// no rows and an empty-content toast, and any other code, such as "2", falls to default.
switch (BA.switchObjectToInt(true,_code.equals("1"),_code.equals("0"))) {
case 0: {
if (mostCurrent.ultimateListView.IsInitialized()) { 
mostCurrent.ultimateListView.ClearContent(mostCurrent.activityBA);};
mostCurrent.toast.Show(BA.ObjectToCharSequence("Nessuna informazione!"),(int) (5),Common.Gravity.CENTER,(int) (0),(int) (0));
 break; }
// code "0": the rows in "data" are shown in the list
case 1: {
if (mostCurrent._ld_prove.getSize()>0) { 
Map _item = new Map();
_item = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(mostCurrent._ld_prove.Get((int) (0)))));
GradientDrawable _drw = new GradientDrawable();
// The divider is a gradient from white at the bottom left to black at the top right, drawn 1 px
// high.
_drw.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BL_TR"),new int[]{Common.Colors.White,Common.Colors.Black});
// An existing list view is removed before it is initialized again, so repeated replies replace the
// list instead of stacking views.
if (mostCurrent.ultimateListView.IsInitialized()) { 
mostCurrent.ultimateListView.RemoveView();};
mostCurrent.ultimateListView.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","ULV");
mostCurrent.ultimateListView.SetStyle(mostCurrent.activityBA,(byte) (2));
mostCurrent.ultimateListView.setDividerHeight((int) (1));
mostCurrent.ultimateListView.setDividerDrawable(_drw.getObject());
// Placed 5 dip below the toolbar, at full width and 80 percent of the height. For example, a
// toolbar at top 0 with a height of 56 dip starts the list at 61 dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent.ultimateListView.getObject()),(int) (0),(int) (mostCurrent._actoolbarlight1.getTop()+mostCurrent._actoolbarlight1.getHeight()+Common.DipToCurrent((int) (5))),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent.ultimateListView.ClearContent(mostCurrent.activityBA);
// Rows use the "ULV_LISTA" layout, built by the handler named Row_LayoutCreator and filled by
// Row_ContentFiller, with rowHeight as the starting height.
mostCurrent.ultimateListView.AddLayout("ULV_LISTA","Row_LayoutCreator","Row_ContentFiller",rowHeight,Common.True);
// One row is added per element of _ld_prove, so the row indices given to the filler match the list
// indices.
mostCurrent.ultimateListView.BulkAddItems(mostCurrent._ld_prove.getSize(),"ULV_LISTA",(int) (0));
 }else {
if (mostCurrent.ultimateListView.IsInitialized()) { 
mostCurrent.ultimateListView.ClearContent(mostCurrent.activityBA);};
mostCurrent.toast.Show(BA.ObjectToCharSequence("Nessuna informazione!"),(int) (5),Common.Gravity.CENTER,(int) (0),(int) (0));
 };
lastElementText = "";
 break; }
default: {
if (mostCurrent.ultimateListView.IsInitialized()) { 
mostCurrent.ultimateListView.ClearContent(mostCurrent.activityBA);};
mostCurrent.toast.Show(BA.ObjectToCharSequence("Nessuna informazione!"),(int) (5),Common.Gravity.CENTER,(int) (0),(int) (0));
 break; }
}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (mostCurrent.ultimateListView.IsInitialized()) { 
mostCurrent.ultimateListView.ClearContent(mostCurrent.activityBA);};
Common.LogImpl("58716407",Common.LastException(mostCurrent.activityBA).getMessage(),0);
Common.Msgbox(BA.ObjectToCharSequence("Non \u00e8 stato possibile inviare la richiesta. Riprovare a breve."),BA.ObjectToCharSequence("Info"),mostCurrent.activityBA);
lastElementText = "";
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("Si \u00e8 verificato un errore o rete assente! Chiudere applicazione e riprovare."),Common.True);
 };
 break; }
}
;
 }else {
Common.LogImpl("58716430","Error: "+_job._errormessage,0);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error: Server busy!"),Common.True);
 };
// Reached on every path, so the dialog and wake lock are freed whether or not the reply was
// usable.
_job._release();
wakeState.ReleaseKeepAlive();
Common.ProgressDialogHide();
return "";
}
/**
 * Handles a tap in the side menu. Each known label hides the menu, finishes this screen and starts
 * its target, so choosing this same screen restarts it and runs activity_create and the request
 * again. The privacy entry opens a browser intent instead of an activity.
 */
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
// The value passed through _upper is compared with these labels. The position of the match
// picks the case, and no match goes to default.
switch (BA.switchObjectToInt(mostCurrent.stringFunctions._upper(BA.ObjectToString(_value)),"HOME","LOGIN","SALDO","APPUNTAMENTI","PIANO CURE","PROMO/NEWS","CONVENZIONI","SERVIZI","INFO","PRIVACY")) {
case 0: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("home"));
 break; }
case 1: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("Login"));
 break; }
case 2: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("Saldo"));
 break; }
case 3: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("Appuntamenti"));
 break; }
case 4: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("PianoCure"));
 break; }
case 5: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("News"));
 break; }
case 6: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("Convenzioni"));
 break; }
case 7: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("Servizi"));
 break; }
case 8: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("Info"));
 break; }
case 9: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(new Phone.PhoneIntents().OpenBrowser("https://www.clinic.example/app/app_privacy/privacy.html")));
 break; }
default: {
// An unmatched label only logs, so the menu stays open and the screen stays.
Common.LogImpl("58650799","Larger than 9",0);
 break; }
}
;
return "";
}
public static String  _parser_endelement(String _uri,String _name,StringBuilderWrapper _text) throws Exception{
// Overwritten each time an element closes, so it holds the text of the last closed element.
lastElementText = BA.ObjectToString(_text);
return "";
}
public static String  _parser_startelement(String _uri,String _name,SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
/**
 * Creates the process-wide parser and wake state; _activity_create initializes the parser only on
 * the first create.
 */
public static String  _process_globals() throws Exception{
saxParser = new SaxParser();
wakeState = new Phone.PhoneWakeState();
return "";
}
/**
 * Fills one row from the _ld_prove element at the given index. It sets the title and description
 * labels, decodes the base64 text in "img_convenzione" through bytes, a stream and a bitmap into
 * the image view, then sets the row height from the measured description.
 */
public static String  _row_contentfiller(long _index,String _layout,PanelWrapper _view,int _row) throws Exception{
Map _item = null;
LabelWrapper _lbldescription = null;
ImageViewWrapper _imgview = null;
byte[] _b = null;
File.InputStreamWrapper _ins = null;
CanvasWrapper.BitmapWrapper _bmp = null;
int _height = 0;
_item = new Map();
_item = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(mostCurrent._ld_prove.Get((int) (_index)))));
// row layout: view 0 = description, view 1 = image, view 2 = title
((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_view.GetView((int) (2)).getObject()))).setText(BA.ObjectToCharSequence(_item.Get((Object)("titolo_convenzione"))));
_lbldescription = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_view.GetView((int) (0)).getObject()));
_lbldescription.setText(BA.ObjectToCharSequence(_item.Get((Object)("descr_convenzione"))));
_imgview = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_view.GetView((int) (1)).getObject()));
_bmp = new CanvasWrapper.BitmapWrapper();
mostCurrent.stringUtils = new StringUtils();
_b = mostCurrent.stringUtils.DecodeBase64(BA.ObjectToString(_item.Get((Object)("img_convenzione"))));
_ins = new File.InputStreamWrapper();
_ins.InitializeFromBytesArray(_b,(int) (0),_b.length);
_bmp.Initialize2((java.io.InputStream)(_ins.getObject()));
_imgview.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_height = mostCurrent.stringUtils.MeasureMultilineTextHeight((TextView)(_lbldescription.getObject()),BA.ObjectToCharSequence(_lbldescription.getText()));
// A description measuring under 90 gives a fixed 150 dip row; a longer one gets its measured
// height plus 40 dip, for example 200 px at density 3 becomes 200 + 120 = 320 px.
if (_height<90) { 
_view.setHeight(Common.DipToCurrent((int) (150)));
 }else {
_view.setHeight((int) (_height+Common.DipToCurrent((int) (40))));
 };
return "";
}
/**
 * Loads "lay_ulv_convenzione" into the panel only for layout names that upper-case to "ULV_LISTA";
 * any other name leaves the panel empty.
 */
public static String  _row_layoutcreator(String _layoutname,PanelWrapper _view) throws Exception{
switch (BA.switchObjectToInt(mostCurrent.stringFunctions._upper(_layoutname),"ULV_LISTA")) {
case 0: {
_view.LoadLayout("lay_ulv_convenzione",mostCurrent.activityBA);
 break; }
}
;
return "";
}
}
