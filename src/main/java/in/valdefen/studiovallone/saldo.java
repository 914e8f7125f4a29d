/*
 * Shows a customer's balance screen. On creation it builds a toolbar and a left sliding menu whose
 * entries depend on the login state held in main, then posts a "CheckSaldo" request. When that
 * JSON reply has code "0", it shows the first entry's amount and chains a "GetVociSaldo" request
 * whose entries fill a scrolling list, one row per entry, with a date and an amount. Android
 * lifecycle callbacks are forwarded as named events through a process-wide BA object (processBA),
 * which dispatches them to the static underscore methods such as _activity_create and _jobdone.
 * Static mostCurrent points to the live instance, and those static methods reach every view and
 * the shared list _ld_prove through it. Creation runs in two phases: onCreate installs the root
 * layout, and the globals and activity_create events run only once that layout has a real size.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SlidingMenuWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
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

public class saldo extends AppCompatActivity implements B4AActivity{
	/**
	 * Live instance read by every static event method; it is set in onCreate and onResume and
	 * cleared by a real pause, so an event raised after pausing sees null.
	 */
	public static saldo mostCurrent;
	/**
	 * True once WaitForLayout has run afterFirstLayout for the current creation; each onCreate
	 * resets it so the polling starts over.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the firsttime argument of activity_create and then cleared, so it is true only for
	 * the first creation in the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances and built only once per process in onCreate; every event and hook
	 * call goes through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Instance left behind by a pause that was not finishing; the next onCreate finishes it if it
     * is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps processBA unpaused and leaves
     * mostCurrent in place.
     */
    public static boolean dontPause;
    public static SaxParser saxParser  = null;
        /**
         * Caches whether the activity_keypress and activity_keyup subs exist, looked up on the
         * first key event only; null means not checked yet.
         */
        private Boolean onKeySubExist = null;
        private Boolean onKeyUpSubExist = null;
    public static Phone.PhoneWakeState wakeState  = null;
    /**
     * Text of the last closed XML element from the SAX parser; it is reset before each chained
     * request and in the display error paths.
     */
    public static String lastElementText  = "";
    public Common __c = null;
    public ACToolbarLightWrapper _actoolbarlight1 = null;
    public ACActionBar actionBar = null;
    public SlidingMenuWrapper slidingMenu = null;
    public ListViewWrapper _listview1 = null;
    public LabelWrapper _lblnome = null;
    public ButtonWrapper _btnprofile = null;
    /**
     * Row height of list entries in pixels, set from 40 dip in _globals; for example 80 px at
     * density 2.
     */
    public static int rowHeight = 0;
    public BetterDialogs _BetterDialogs;
    public stringfunctions _stringfunctions;
    public httpjob _httpjob;
    public CustomToast _toast;
    public List _ld_prove;
    public UltimateListViewWrapper _ultimatelistview;
    public LabelWrapper _lblsaldo;
    public main _main;
    public home _home;
    public firebasemessaging _firebasemessaging;
    public info _info;
    public servizi _servizi;
    public pianocure _pianocure;
    public startatboot _startatboot;
    public news _news;
    public privacy _privacy;
    public gallery _gallery;
    public appuntamenti _appuntamenti;
    public convenzioni _convenzioni;
    public doc _doc;
    public globale _globale;
    public login _login;
    public starter _starter;
    public httputils2service _httputils2service;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and loads the event subs of this
		// class; later creations reuse it and instead finish a leftover instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "in.valdefen.studiovallone", "in.valdefen.studiovallone.saldo");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (saldo).");
				p.finish();
			}
		}
        // processBA is marked paused here and unpaused only in afterFirstLayout, so the activity
        // counts as paused until its layout has a size; the weak activityBA link is cleared for
        // the same span.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The poll is posted here only when startFromActivity returns true; otherwise the runnable
        // is just handed to that helper.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins the layout params to
	 * the measured width and height and runs afterFirstLayout once. It stops early if this
	 * creation already finished the poll or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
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
	 * Second phase of creation. A newer instance may have replaced this one while the poll ran, so
	 * it returns early in that case. Otherwise it builds the activity-level BA, raises the shell
	 * events in shell mode, initializes process and activity globals, raises activity_create with
	 * isFirst and, if still current, unpauses and raises activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "in.valdefen.studiovallone", "in.valdefen.studiovallone.saldo");
		
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "in.valdefen.studiovallone.saldo", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come before activity globals, and both before activity_create, because
        // _activity_create uses the wrappers that _globals allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (saldo) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity that takes over mostCurrent; in that case no
		// resume is raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (saldo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection so items added during activity_create get
        // built; a failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items collected here become real menu entries in onCreateOptionsMenu; the list is created
	 * lazily on the first item.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A registered oncreateoptionsmenu hook that returns true takes over building. With no
	 * collected items, false is returned and no menu appears. Each item gets a listener raising
	 * "<eventname>_click" in lower case, and items flagged addToBar are shown in the bar when
	 * there is room.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists;
            // onOptionsItemSelected raises that event for android.R.id.home.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * The event name arrives already lowercased; the clicked item's title is passed as the event
     * sender.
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
    public static Class<?> getObject() {
		return saldo.class;
	}
    /**
     * The hook runs first; after that, keys are handled only if an activity_keypress sub exists.
     * On API 18 and later the back key is deferred to the handler and reported as consumed at
     * once, so the platform never sees it, and the sub's later result decides through runDirectly
     * whether to finish. Other keys run synchronously and fall back to the platform when not
     * consumed.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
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
		return false;
		
    }
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result finishes
		 * the activity when the key is back, and otherwise returns false. For example, back with
		 * false calls finish() and returns true.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
	            return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
    }
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
            return true;
		else
    	    return super.onKeyDown(keyCode, event);
	}
	/**
	 * Same rule for activity_keyup: a null or true result consumes the key, and false passes it to
	 * the platform.
	 */
	@Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
	            return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Keeps getIntent returning the newest intent for later reads.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // An instance that never finished creating, or that was replaced, skips every pause step
        // after the platform call.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (saldo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (saldo) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks processBA paused and clears mostCurrent; with dontPause the
        // instance stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not finishing remembers this instance so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<>(this);
        Msgbox.isDismissing = false;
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
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, so it runs after this callback
        	// returns and after the onresume hook.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the instance weakly and raises activity_resume only if that instance is still current
      * when the message runs. A resume queued for an instance paused or replaced in between is
      * dropped. mostCurrent is checked both before and after unpausing.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
            saldo mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (saldo) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results go to processBA first; the hook receives only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Allocates the per-instance wrappers through _globals; it must run before activity_create.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission. For example, two permissions
        // with only the first granted give [perm0, true] and then [perm1, false]. grantResults is
        // read at the same index, so the two arrays are taken as parallel.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

    /**
     * Process globals live in main and are found by reflection on "<package>.main"; any failure is
     * rethrown unchecked, which aborts creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._ld_prove.Initialize();
// First-creation-only setup. _ld_prove, the toast and the string helper are initialized on every creation.
if (_firsttime) { 
// saxParser comes from _process_globals and is initialized only once per process.
saxParser.Initialize(processBA);
 };
mostCurrent._toast.Initialize(processBA);
mostCurrent._stringfunctions._initialize(processBA);
mostCurrent._activity.LoadLayout("lay_saldo",mostCurrent.activityBA);
mostCurrent.actionBar.Initialize(mostCurrent.activityBA);
mostCurrent.actionBar.setShowUpIndicator(Common.True);
BitmapDrawable _bm = new BitmapDrawable();
_bm.Initialize(Common.LoadBitmap(File.getDirAssets(),"hamburger.png").getObject());
mostCurrent.actionBar.setUpIndicatorDrawable(_bm.getObject());
mostCurrent._actoolbarlight1.InitMenuListener();
mostCurrent.slidingMenu.Initialize(mostCurrent.activityBA,"sm");
// The menu slides in from the left and leaves 100 dip of the main screen visible. The menu panel's
// width is the full width minus that offset; for example, 720 px − 200 px = 520 px on a 720
// px-wide screen at density 2.
int _behindoffset = Common.DipToCurrent(100);
mostCurrent.slidingMenu.setBehindOffset(_behindoffset);
mostCurrent.slidingMenu.setMode(SlidingMenuWrapper.LEFT);
PanelWrapper _pnlmenu = new PanelWrapper();
_pnlmenu.Initialize(mostCurrent.activityBA,"");
mostCurrent.slidingMenu.getMenu().AddView(_pnlmenu.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-_behindoffset,Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
_pnlmenu.LoadLayout("Left",mostCurrent.activityBA);
// _listview1_itemclick matches entries by their text, not their position, so order here affects
// only display, and any text change must be mirrored there.
mostCurrent._listview1.getSingleLineLayout().Label.setTextSize(17.0F);
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Home"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Login"));
// Logged-in users get four extra entries and a profile image chosen by main._sesso: "M" gives the
// male icon and any other value the female one. Logged-out users see "?" and a neutral icon.
if (main._loggato) { 
mostCurrent._lblnome.setText(BA.ObjectToCharSequence(main._nome));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Documenti"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Saldo"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Piano Cure"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Appuntamenti"));
if (main._sesso.equals("M")) { 
mostCurrent._btnprofile.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"icons8-user-male-500.png",Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA),Common.True).getObject());
 }else {
mostCurrent._btnprofile.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"icons8-female-user-500.png",Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA),Common.True).getObject());
 };
 }else {
mostCurrent._lblnome.setText(BA.ObjectToCharSequence("?"));
mostCurrent._btnprofile.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"icons8-none_user-100.png",Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA),Common.True).getObject());
 };
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Promo/News"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Servizi"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Convenzioni"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Info"));
// Keeps the device awake and shows a progress dialog while the request runs; the end of _jobdone
// releases both for every finished job.
Phone.PhoneWakeState.KeepAlive(processBA,Common.True);
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Verifing ..."));
// The job name set here is what _jobdone switches on. The body is a form string built by
// concatenating main's two ids.
mostCurrent._httpjob._initialize(processBA,"CheckSaldo",saldo.getObject());
mostCurrent._httpjob._poststring(main._serverurl,"action=get_saldo&id="+main._idcliente+"&id2="+main._utente);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The toolbar's navigation icon opens the sliding menu.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
mostCurrent.slidingMenu.ShowMenu();
return "";
}
public static String  _btnprofile_click() throws Exception{
return "";
}
/**
 * Runs on every creation through initializeGlobals, before activity_create, so each instance gets
 * fresh wrappers; the static lastElementText and rowHeight are reset here too.
 */
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
mostCurrent.actionBar = new ACActionBar();
mostCurrent.slidingMenu = new SlidingMenuWrapper();
mostCurrent._listview1 = new ListViewWrapper();
mostCurrent._lblnome = new LabelWrapper();
mostCurrent._btnprofile = new ButtonWrapper();
lastElementText = "";
mostCurrent._BetterDialogs = new BetterDialogs();
mostCurrent._stringfunctions = new stringfunctions();
mostCurrent._httpjob = new httpjob();
mostCurrent._toast = new CustomToast();
mostCurrent._ld_prove = new List();
mostCurrent._ultimatelistview = new UltimateListViewWrapper();
rowHeight = Common.DipToCurrent(40);
mostCurrent._lblsaldo = new LabelWrapper();
return "";
}
/**
 * Handles both chained requests. On success, the reply's root object gives a "code" and a "data"
 * list that replaces _ld_prove. The outer try catches parse failures and shows toasts, and the
 * inner try catches display failures and shows a message box. In every case the job is released,
 * the keep-alive is ended and the progress dialog is hidden.
 */
public static String  _jobdone(httpjob _job) throws Exception{
JSONParser _parser = null;
Map _root1 = null;
String _code = "";
Map _first_map = null;
GradientDrawable _gradient = null;
Map _first_map2 = null;
Common.LogImpl("514024709","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
if (_job._success) { 
// "CheckSaldo" maps to case 0 and "GetVociSaldo" to case 1; any other name gets only the shared
// cleanup.
switch (BA.switchObjectToInt(_job._jobname,"CheckSaldo","GetVociSaldo")) {
case 0: {
try {
_parser = new JSONParser();
_parser.Initialize(_job._getstring());
mostCurrent._ld_prove.Clear();
_root1 = new Map();
_root1 = _parser.NextObject();
_code = BA.ObjectToString(_root1.Get("code"));
// _ld_prove now wraps the reply's "data" list, which _row_contentfiller later reads by index.
mostCurrent._ld_prove = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root1.Get("data")));
try {
// code "1": nothing to show, code "0": data available
switch (BA.switchObjectToInt(Common.True,_code.equals("1"),_code.equals("0"))) {
case 0: {
mostCurrent._toast.Show(BA.ObjectToCharSequence("Nessuna informazione!"),5,Gravity.CENTER,0,0);
 break; }
case 1: {
// Code "0" with an empty list is reported the same way as code "1".
if (mostCurrent._ld_prove.getSize()>0) { 
_first_map = new Map();
_first_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(mostCurrent._ld_prove.Get(0)));
// Only the first entry's "saldo_importo" is shown as the balance.
mostCurrent._lblsaldo.setText(BA.ObjectToCharSequence(_first_map.Get("saldo_importo")));
 }else {
mostCurrent._toast.Show(BA.ObjectToCharSequence("Nessuna informazione!"),5,Gravity.CENTER,0,0);
 };
// The follow-up request is sent for code "0" whether or not the list had entries, reusing the same
// _httpjob object under the new name; codes other than "0" end the chain here.
lastElementText = "";
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Verifing ..."));
mostCurrent._httpjob._initialize(processBA,"GetVociSaldo",saldo.getObject());
mostCurrent._httpjob._poststring(main._serverurl,"action=get_voci_saldo&id="+main._idcliente+"&id2="+main._utente);
 break; }
default: {
mostCurrent._toast.Show(BA.ObjectToCharSequence("Nessuna informazione!"),5,Gravity.CENTER,0,0);
 break; }
}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("514024793",Common.LastException(mostCurrent.activityBA).getMessage(),0);
Common.Msgbox(BA.ObjectToCharSequence("Non è stato possibile inviare la richiesta. Riprovare a breve."),BA.ObjectToCharSequence("Info"),mostCurrent.activityBA);
lastElementText = "";
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// A parse failure shows the job's own error message first, then the generic toast.
Common.ToastMessageShow(BA.ObjectToCharSequence(_job._errormessage),Common.True);
Common.ToastMessageShow(BA.ObjectToCharSequence("Si è verificato un errore o rete assente! Chiudere applicazione e riprovare."),Common.True);
 };
 break; }
case 1: {
try {
_parser = new JSONParser();
_parser.Initialize(_job._getstring());
mostCurrent._ld_prove.Clear();
_root1 = new Map();
_root1 = _parser.NextObject();
_code = BA.ObjectToString(_root1.Get("code"));
mostCurrent._ld_prove = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_root1.Get("data")));
try {
// code "1": nothing to show, code "0": data available
switch (BA.switchObjectToInt(Common.True,_code.equals("1"),_code.equals("0"))) {
case 0: {
// On "nothing to show", earlier rows are cleared, but only if the list was built by an earlier
// reply.
if (mostCurrent._ultimatelistview.IsInitialized()) { 
mostCurrent._ultimatelistview.ClearContent(mostCurrent.activityBA);
 };
mostCurrent._toast.Show(BA.ObjectToCharSequence("Nessuna informazione!"),5,Gravity.CENTER,0,0);
 break; }
case 1: {
if (mostCurrent._ld_prove.getSize()>0) { 
_first_map2 = new Map();
_first_map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(mostCurrent._ld_prove.Get(0)));
// The divider gradient runs from white to black, bottom-left to top-right, and is drawn 1 px high.
_gradient = new GradientDrawable();
_gradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BL_TR"),new int[]{Colors.White,Colors.Black});
// The list is rebuilt on each reply, and the old view is removed first so repeated replies do not
// stack list views.
if (mostCurrent._ultimatelistview.IsInitialized()) { 
mostCurrent._ultimatelistview.RemoveView();
 };
mostCurrent._ultimatelistview.Initialize(mostCurrent.activityBA,(byte) 0,0,"","ULV");
mostCurrent._ultimatelistview.SetStyle(mostCurrent.activityBA,(byte) 2);
mostCurrent._ultimatelistview.setDividerHeight(1);
mostCurrent._ultimatelistview.setDividerDrawable(_gradient.getObject());
// Placed 5 dip below the balance label, at full width and 80% of the height. For example, a label
// at top 50 px and 40 px high, at density 2, gives a top of 50 + 40 + 10 = 100 px.
mostCurrent._activity.AddView(mostCurrent._ultimatelistview.getObject(),0,mostCurrent._lblsaldo.getTop()+mostCurrent._lblsaldo.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(80.0F,mostCurrent.activityBA));
mostCurrent._ultimatelistview.ClearContent(mostCurrent.activityBA);
// The callback names resolve to _row_layoutcreator and _row_contentfiller. BulkAddItems adds one
// item per entry, and the content filler uses each item id as an index into _ld_prove, so the
// count must match its size.
mostCurrent._ultimatelistview.AddLayout("ULV_LISTA","Row_LayoutCreator","Row_ContentFiller",rowHeight,Common.True);
mostCurrent._ultimatelistview.BulkAddItems(mostCurrent._ld_prove.getSize(),"ULV_LISTA",0);
 }else {
if (mostCurrent._ultimatelistview.IsInitialized()) { 
mostCurrent._ultimatelistview.ClearContent(mostCurrent.activityBA);
 };
mostCurrent._toast.Show(BA.ObjectToCharSequence("Nessuna informazione!"),5,Gravity.CENTER,0,0);
 };
lastElementText = "";
 break; }
default: {
if (mostCurrent._ultimatelistview.IsInitialized()) { 
mostCurrent._ultimatelistview.ClearContent(mostCurrent.activityBA);
 };
mostCurrent._toast.Show(BA.ObjectToCharSequence("Nessuna informazione!"),5,Gravity.CENTER,0,0);
 break; }
}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (mostCurrent._ultimatelistview.IsInitialized()) { 
mostCurrent._ultimatelistview.ClearContent(mostCurrent.activityBA);
 };
Common.LogImpl("514024922",Common.LastException(mostCurrent.activityBA).getMessage(),0);
Common.Msgbox(BA.ObjectToCharSequence("Non è stato possibile inviare la richiesta. Riprovare a breve."),BA.ObjectToCharSequence("Info"),mostCurrent.activityBA);
lastElementText = "";
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("Si è verificato un errore o rete assente! Chiudere applicazione e riprovare."),Common.True);
 };
 break; }
default:
 break;
}
;
 }else {
// A failed job is logged and shown as a short toast without any parsing.
Common.LogImpl("514024945","Error: "+_job._errormessage,0);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error: Server busy!"),Common.True);
 };
_job._release();
Phone.PhoneWakeState.ReleaseKeepAlive();
Common.ProgressDialogHide();
return "";
}
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
// The tapped text is uppercased and matched against ten labels, giving cases 0 to 9 in the order
// listed. Every entry except Documenti finishes this screen before starting its target, so only
// Documenti comes back here on back. Saldo restarts this activity, which sends the requests again.
switch (BA.switchObjectToInt(mostCurrent._stringfunctions._upper(BA.ObjectToString(_value)),"HOME","LOGIN","DOCUMENTI","SALDO","APPUNTAMENTI","PIANO CURE","PROMO/NEWS","SERVIZI","CONVENZIONI","INFO")) {
case 0: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"home");
 break; }
case 1: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"Login");
 break; }
case 2: {
mostCurrent.slidingMenu.HideMenus();
Common.StartActivity(processBA,"Doc");
 break; }
case 3: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"Saldo");
 break; }
case 4: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"Appuntamenti");
 break; }
case 5: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"PianoCure");
 break; }
case 6: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"News");
 break; }
case 7: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"Servizi");
 break; }
case 8: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"Convenzioni");
 break; }
case 9: {
mostCurrent.slidingMenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"Info");
 break; }
default: {
// Any unmatched label is only logged.
Common.LogImpl("513959214","Larger than 9",0);
 break; }
}
;
return "";
}
/**
 * Keeps the text of the last closed element; start elements are ignored.
 */
public static String  _parser_endelement(String _uri,String _localname,StringBuilderWrapper _sb) throws Exception{
lastElementText = BA.ObjectToString(_sb);
return "";
}
public static String  _parser_startelement(String _uri,String _localname,SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
/**
 * Creates the process-wide objects once per process, before any activity globals.
 */
public static String  _process_globals() throws Exception{
saxParser = new SaxParser();
wakeState = new Phone.PhoneWakeState();
return "";
}
/**
 * Fills one row from the entry at index _id of _ld_prove. "saldo_data" is read as year-month-day
 * and written as day/month/year into view 1 of the row panel, and "saldo_importo" goes into view
 * 2. These view indexes follow the order of views in lay_ulv_vocisaldo.
 */
public static String  _row_contentfiller(long _id,String _layoutname,PanelWrapper _panel,int _width) throws Exception{
Map _data_map = null;
long _dataiso = 0L;
String _formatted_date = "";
LabelWrapper _lbl_periodo = null;
LabelWrapper _lbl_saldo_importo = null;
_data_map = new Map();
_data_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(mostCurrent._ld_prove.Get((int) (_id))));
// The date format is process-wide, so it is set once for parsing and again for output, and it
// stays dd/MM/yyyy after this method.
DateTime.setDateFormat("yyyy-MM-dd");
_dataiso = DateTime.DateParse(BA.ObjectToString(_data_map.Get("saldo_data")));
DateTime.setDateFormat("dd/MM/yyyy");
_formatted_date = DateTime.Date(_dataiso);
_lbl_periodo = new LabelWrapper();
_lbl_periodo = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView(1).getObject()));
_lbl_periodo.setText(BA.ObjectToCharSequence(_formatted_date));
_lbl_saldo_importo = new LabelWrapper();
_lbl_saldo_importo = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView(2).getObject()));
_lbl_saldo_importo.setText(BA.ObjectToCharSequence(_data_map.Get("saldo_importo")));
return "";
}
/**
 * Loads lay_ulv_vocisaldo for the layout name ULV_LISTA, compared in upper case; any other name
 * loads nothing.
 */
public static String  _row_layoutcreator(String _layoutname,PanelWrapper _panel) throws Exception{
switch (BA.switchObjectToInt(mostCurrent._stringfunctions._upper(_layoutname),"ULV_LISTA")) {
case 0: {
_panel.LoadLayout("lay_ulv_vocisaldo",mostCurrent.activityBA);
 break; }
default:
 break;
}
;
return "";
}
}
