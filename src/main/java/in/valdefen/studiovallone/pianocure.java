/*
 * Shows a server-supplied list of rows, each with a date, a description and a done or pending
 * icon, in an UltimateListView. It also has a left sliding menu for moving to other activities.
 * The upper half is B4A activity plumbing: onCreate builds the process-wide BA once and waits for
 * the first layout pass, then afterFirstLayout builds the activity BA and raises globals,
 * activity_create and activity_resume, which reach the underscore-prefixed handlers below. The
 * static mostCurrent holds the live instance, and every static handler reads its views through it.
 * A request starts in _activity_create or _acswitch1_checkedchange, and its reply arrives in
 * _jobdone, which replaces _ld_prove and rebuilds the list; _row_contentfiller reads rows back
 * from _ld_prove by index.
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
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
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
import de.amberhome.objects.appcompat.ACSwitchCompatWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import flm.b4a.betterdialogs.BetterDialogs;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class pianocure extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that receives events. It is set in onCreate and onResume and cleared in onPause
	 * (unless dontPause), so handlers that dereference it assume the activity is in the
	 * foreground.
	 */
	public static pianocure mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero width and handed off. Each onCreate
	 * resets it so the new wait is not skipped.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process. It is passed as the FirstTime
	 * argument and then cleared.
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
     * Weak reference kept by onPause when the activity is not finishing. The next onCreate
     * finishes that instance if it differs from the new one, so a stale copy does not linger.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * BA paused.
     */
    public static boolean dontPause;
    /**
     * Null until the first key press, then caches whether an activity_keypress handler exists, so
     * the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    /**
     * Class token passed as the target module when an httpjob is initialized in this activity.
     */
    public static Class<?> getObject() {
		return pianocure.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process BA is built only once per process. Later creates reuse it and only finish
		// the leftover instance recorded in previousOne.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "in.valdefen.studiovallone", "in.valdefen.studiovallone.pianocure");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pianocure).");
				p.finish();
			}
		}
        // Events stay marked as paused until afterFirstLayout clears the flag after
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the old activity BA reference. afterFirstLayout installs a new one once the layout
        // exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When this returns false, the wait is not posted here because wl has been handed to the
        // starter helper instead.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins the measured size into
	 * the layout params and calls afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A zero width means the first layout pass has not happened yet, so the poll reposts
			// itself.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezes the measured size as the explicit size. For example, a 1080 by 1920
			// measurement becomes fixed params of 1080 by 1920.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent during the wait; a stale instance then does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "in.valdefen.studiovallone", "in.valdefen.studiovallone.pianocure");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for this activity's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "in.valdefen.studiovallone.pianocure", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then _globals, which creates the wrapper objects that
        // _activity_create then initializes, so this order must hold.
        initializeProcessGlobals();		
        initializeGlobals();
		
        BA.LogInfo("** Activity (pianocure) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have moved mostCurrent to another instance; in that case the resume
		// step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pianocure) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Invoked by reflection so menu items added during activity_create are turned into
				// a menu.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items before the menu exists; onCreateOptionsMenu converts them into
	 * MenuItems.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the home button only when an activity_actionbarhomeclick handler exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            } 
        } catch (Exception e) {
            e.printStackTrace(); 
        }
        // A hook returning true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA.cul, and a click raises "<name>_click" with the
            // item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
      // A selection with this fixed id raises activity_actionbarhomeclick and is consumed; any
      // other id goes to the superclass.
      if (item.getItemId() == 16908332) {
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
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
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
                if (res == null || res == true)
                    return true;
                else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;    
                }
            }
		}
        return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs the same keypress logic as onKeyDown, but posted to the handler so it runs after the
     * key callback returns.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;    
            }
            // Reached only for a non-Back key whose handler returned false.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pause handling runs only for the current instance, and only once afterFirstLayout has
        // built _activity.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box before activity_pause is raised.
		Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (pianocure) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (pianocure) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent and marks the BA paused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A non-finishing instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing the reference stops a later onCreate from finishing a destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly, so it runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the captured activity is still mostCurrent when the message
     * runs. The weak reference avoids keeping a dead instance alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            pianocure mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (pianocure) Resume **");
            // The log call runs between the two checks, so mostCurrent is compared again before
            // raising.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
         // The BA receives the full result first. The hook then gets only the request and result
         // codes, not the data.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
            String[] permissions,  int[] grantResults) {
        // Raises one activity_permissionresult per permission, true only for PERMISSION_GRANTED.
        // For example, two permissions with the second denied give (p1, true) then (p2, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Looks up the main module by package name plus ".main"; any reflection failure is
            // rethrown as a RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
public static Phone.PhoneWakeState _wakestate = null;
public static SaxParser _saxparser = null;
public static String _parsedtext = "";
/**
 * Row height in pixels, set in _globals from 160 dip.
 */
public static int _rowheight = 0;
public ACToolbarLightWrapper _actoolbarlight1 = null;
public ACActionBar _actionbar = null;
public SlidingMenuWrapper _slidingmenu = null;
public ListViewWrapper _listview1 = null;
public LabelWrapper _lblnome = null;
public ButtonWrapper _btnprofile = null;
public BetterDialogs _dialogs = null;
public stringfunctions _sf = null;
public httpjob _httpjob = null;
public UltimateListViewWrapper _ulv = null;
public CustomToast _toast = null;
/**
 * Rows from the last reply, each a map. _jobdone replaces it, and _row_contentfiller reads it by
 * item index.
 */
public List _ld_prove = null;
public ACSwitchCompatWrapper _acswitch1 = null;
public main _main = null;
public home _home = null;
public firebasemessaging _firebasemessaging = null;
public info _info = null;
public servizi _servizi = null;
public startatboot _startatboot = null;
public news _news = null;
public privacy _privacy = null;
public gallery _gallery = null;
public appuntamenti _appuntamenti = null;
public convenzioni _convenzioni = null;
public doc _doc = null;
public globale _globale = null;
public login _login = null;
public saldo _saldo = null;
public starter _starter = null;
public httputils2service _httputils2service = null;
/**
 * The checked state sends action get_piano; the unchecked state sends get_piano_todo under the job
 * name GetPianoTODO. Both keep the device awake and show a progress dialog, and _jobdone releases
 * both. For example, checked posts action=get_piano&id=<_idcliente>&id2=<_utente> to
 * main._serverurl.
 */
public static String  _acswitch1_checkedchange(boolean _tobechecked) throws Exception{
if (_tobechecked) { 
_wakestate.KeepAlive(processBA,true);
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Verifing ..."));
mostCurrent._httpjob._initialize(processBA,"GetPiano",pianocure.getObject());
mostCurrent._httpjob._poststring(main._serverurl,"action=get_piano&id="+main._idcliente+"&id2="+main._utente);
 }else {
_wakestate.KeepAlive(processBA,true);
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Verifing ..."));
mostCurrent._httpjob._initialize(processBA,"GetPianoTODO",pianocure.getObject());
mostCurrent._httpjob._poststring(main._serverurl,"action=get_piano_todo&id="+main._idcliente+"&id2="+main._utente);
 };
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
BitmapDrawable _ic = null;
int _p = 0;
PanelWrapper _p1 = null;
mostCurrent._ld_prove.Initialize();
// The parser is set up once per process; the toast and helper, new with every create, on each.
if (_firsttime) { 
_saxparser.Initialize(processBA);
 };
mostCurrent._toast.Initialize(processBA);
mostCurrent._sf._initialize(processBA);
// The views used below, such as the toolbar, switch, list and profile controls, are never
// initialized in this class, so they rely on this layout and on "Left" being loaded first.
mostCurrent._activity.LoadLayout("lay_cure",mostCurrent.activityBA);
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(true);
_ic = new BitmapDrawable();
_ic.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"hamburger.png").getObject()));
mostCurrent._actionbar.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_ic.getObject()));
mostCurrent._actoolbarlight1.InitMenuListener();
mostCurrent._slidingmenu.Initialize(mostCurrent.activityBA,"sm");
_p = 0;
// width in px left uncovered by the sliding menu
_p = Common.DipToCurrent((int) (100));
mostCurrent._slidingmenu.setBehindOffset(_p);
mostCurrent._slidingmenu.setMode(SlidingMenuWrapper.LEFT);
_p1 = new PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
// The panel width is the full width minus the offset. For example, a 1080 px screen at density 3
// leaves 100 dip, or 300 px, so the panel is 780 px wide and full height.
mostCurrent._slidingmenu.getMenu().AddView((android.view.View)(_p1.getObject()),(int) (0),(int) (0),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_p),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_p1.LoadLayout("Left",mostCurrent.activityBA);
mostCurrent._listview1.getSingleLineLayout().Label.setTextSize((float) (17));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Home"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Login"));
// Menu labels must map, through _sf._upper, onto the names matched in _listview1_itemclick, or
// the click falls to the default branch.
if (main._loggato) { 
mostCurrent._lblnome.setText(BA.ObjectToCharSequence(main._nome));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Documenti"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Saldo"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Piano Cure"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Appuntamenti"));
// Only "M" selects the male icon; any other value, including empty, selects the female one.
if ((main._sesso).equals("M")) { 
mostCurrent._btnprofile.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"icons8-user-male-500.png",(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)),true).getObject()));
 }else {
mostCurrent._btnprofile.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"icons8-female-user-500.png",(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)),true).getObject()));
 };
 }else {
mostCurrent._lblnome.setText(BA.ObjectToCharSequence("?"));
mostCurrent._btnprofile.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"icons8-none_user-100.png",(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)),true).getObject()));
 };
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Promo/News"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Servizi"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Convenzioni"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Info"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Privacy"));
// The first load always requests the same data as the checked switch state.
_wakestate.KeepAlive(processBA,true);
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Verifing ..."));
mostCurrent._httpjob._initialize(processBA,"GetPiano",pianocure.getObject());
mostCurrent._httpjob._poststring(main._serverurl,"action=get_piano&id="+main._idcliente+"&id2="+main._utente);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The toolbar navigation button opens the left sliding menu.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
mostCurrent._slidingmenu.ShowMenu();
return "";
}
public static String  _btnprofile_click() throws Exception{
return "";
}
/**
 * Runs on every activity create, so each instance gets fresh wrapper objects. _rowheight is
 * recomputed from density, for example 160 dip at density 2 gives 320 px.
 */
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
mostCurrent._actionbar = new ACActionBar();
mostCurrent._slidingmenu = new SlidingMenuWrapper();
mostCurrent._listview1 = new ListViewWrapper();
mostCurrent._lblnome = new LabelWrapper();
mostCurrent._btnprofile = new ButtonWrapper();
_parsedtext = "";
mostCurrent._dialogs = new BetterDialogs();
mostCurrent._sf = new stringfunctions();
mostCurrent._httpjob = new httpjob();
mostCurrent._ulv = new UltimateListViewWrapper();
_rowheight = Common.DipToCurrent((int) (160));
mostCurrent._toast = new CustomToast();
mostCurrent._ld_prove = new List();
mostCurrent._acswitch1 = new ACSwitchCompatWrapper();
return "";
}
/**
 * Handles both job names the same way, except that GetPianoTODO also logs the rows. The reply must
 * be a JSON object with "code" and "data" keys. Cleanup at the end runs on every path.
 */
public static String  _jobdone(httpjob _job) throws Exception{
JSONParser _json = null;
Map _m = null;
String _msgno = "";
Map _temp = null;
GradientDrawable _gwhite = null;
Common.LogImpl("54390917","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
if (_job._success) { 
// Maps GetPiano to 0 and GetPianoTODO to 1; any other job name matches no case and goes straight
// to cleanup.
switch (BA.switchObjectToInt(_job._jobname,"GetPiano","GetPianoTODO")) {
case 0: {
try { 
_json = new JSONParser();
_json.Initialize(_job._getstring());
mostCurrent._ld_prove.Clear();
_m = new Map();
_m = _json.NextObject();
_msgno = "";
_msgno = BA.ObjectToString(_m.Get((Object)("code")));
// _ld_prove is replaced by the "data" list before the code is checked, so even a reply with no
// rows overwrites the previous rows.
mostCurrent._ld_prove = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_m.Get((Object)("data"))));
try { 
// The first argument that equals true wins. Code "1" gives case 0, which clears the list and shows
// a toast. Code "0" gives case 1, which builds the list, so code "0" with 3 rows shows 3 items,
// and any other code takes the default branch.
switch (BA.switchObjectToInt(true,(_msgno).equals("1"),(_msgno).equals("0"))) {
case 0: {
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);};
mostCurrent._toast.Show(BA.ObjectToCharSequence("Nessuna informazione!"),(int) (5),Gravity.CENTER,(int) (0),(int) (0));
 break; }
case 1: {
if (mostCurrent._ld_prove.getSize()>0) { 
_temp = new Map();
_temp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(mostCurrent._ld_prove.Get((int) (0))));
_gwhite = new GradientDrawable();
_gwhite.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BL_TR"),new int[]{Colors.White,Colors.Black});
// The old list view is removed before re-initialization, so only one list is ever added to the
// activity.
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.RemoveView();};
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","ULV");
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) (2));
mostCurrent._ulv.setDividerHeight((int) (1));
mostCurrent._ulv.setDividerDrawable((android.graphics.drawable.Drawable)(_gwhite.getObject()));
// The top is the toolbar bottom plus 5 dip, and the height runs to 5 dip above the switch. For
// example, at density 3 with the toolbar at 0 and 168 px high, the top is 183; with the switch at
// 1600, the height is 1600 - 15 - 183 = 1402.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ulv.getObject()),(int) (0),(int) (mostCurrent._actoolbarlight1.getTop()+mostCurrent._actoolbarlight1.getHeight()+Common.DipToCurrent((int) (5))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (mostCurrent._acswitch1.getTop()-Common.DipToCurrent((int) (5))-(mostCurrent._actoolbarlight1.getTop()+mostCurrent._actoolbarlight1.getHeight()+Common.DipToCurrent((int) (5)))));
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
// The layout creator and content filler names resolve to _row_layoutcreator and
// _row_contentfiller.
mostCurrent._ulv.AddLayout("ULV_LISTA","Row_LayoutCreator","Row_ContentFiller",_rowheight,true);
// Adds one item per row, so item indexes line up with _ld_prove indexes.
mostCurrent._ulv.BulkAddItems(mostCurrent._ld_prove.getSize(),"ULV_LISTA",(int) (0));
 }else {
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);};
mostCurrent._toast.Show(BA.ObjectToCharSequence("Nessuna informazione!"),(int) (5),Gravity.CENTER,(int) (0),(int) (0));
 };
_parsedtext = "";
 break; }
default: {
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);};
mostCurrent._toast.Show(BA.ObjectToCharSequence("Nessuna informazione!"),(int) (5),Gravity.CENTER,(int) (0),(int) (0));
 break; }
}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);};
Common.LogImpl("54391034",Common.LastException(mostCurrent.activityBA).getMessage(),0);
Common.Msgbox(BA.ObjectToCharSequence("Non è stato possibile inviare la richiesta. Riprovare a breve."),BA.ObjectToCharSequence("Info"),mostCurrent.activityBA);
_parsedtext = "";
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("Si è verificato un errore o rete assente! Chiudere applicazione e riprovare."),true);
 };
 break; }
case 1: {
try { 
_json = new JSONParser();
_json.Initialize(_job._getstring());
mostCurrent._ld_prove.Clear();
_m = new Map();
_m = _json.NextObject();
_msgno = "";
_msgno = BA.ObjectToString(_m.Get((Object)("code")));
mostCurrent._ld_prove = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_m.Get((Object)("data"))));
try { 
switch (BA.switchObjectToInt(true,(_msgno).equals("1"),(_msgno).equals("0"))) {
case 0: {
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);};
mostCurrent._toast.Show(BA.ObjectToCharSequence("Nessuna informazione!"),(int) (5),Gravity.CENTER,(int) (0),(int) (0));
 break; }
case 1: {
Common.LogImpl("54391089",BA.ObjectToString(mostCurrent._ld_prove),0);
if (mostCurrent._ld_prove.getSize()>0) { 
_temp = new Map();
_temp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(mostCurrent._ld_prove.Get((int) (0))));
_gwhite = new GradientDrawable();
_gwhite.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BL_TR"),new int[]{Colors.White,Colors.Black});
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.RemoveView();};
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","ULV");
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) (2));
mostCurrent._ulv.setDividerHeight((int) (1));
mostCurrent._ulv.setDividerDrawable((android.graphics.drawable.Drawable)(_gwhite.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ulv.getObject()),(int) (0),(int) (mostCurrent._actoolbarlight1.getTop()+mostCurrent._actoolbarlight1.getHeight()+Common.DipToCurrent((int) (5))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (mostCurrent._acswitch1.getTop()-Common.DipToCurrent((int) (5))-(mostCurrent._actoolbarlight1.getTop()+mostCurrent._actoolbarlight1.getHeight()+Common.DipToCurrent((int) (5)))));
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
mostCurrent._ulv.AddLayout("ULV_LISTA","Row_LayoutCreator","Row_ContentFiller",_rowheight,true);
mostCurrent._ulv.BulkAddItems(mostCurrent._ld_prove.getSize(),"ULV_LISTA",(int) (0));
 }else {
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);};
mostCurrent._toast.Show(BA.ObjectToCharSequence("Nessuna informazione!"),(int) (5),Gravity.CENTER,(int) (0),(int) (0));
 };
_parsedtext = "";
 break; }
default: {
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);};
mostCurrent._toast.Show(BA.ObjectToCharSequence("Nessuna informazione!"),(int) (5),Gravity.CENTER,(int) (0),(int) (0));
 break; }
}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);};
Common.LogImpl("54391164",Common.LastException(mostCurrent.activityBA).getMessage(),0);
Common.Msgbox(BA.ObjectToCharSequence("Non è stato possibile inviare la richiesta. Riprovare a breve."),BA.ObjectToCharSequence("Info"),mostCurrent.activityBA);
_parsedtext = "";
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("Si è verificato un errore o rete assente! Chiudere applicazione e riprovare."),true);
 };
 break; }
}
;
 }else {
// A failed job logs its error message and shows a short toast; nothing is parsed.
Common.LogImpl("54391186","Error: "+_job._errormessage,0);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error: Server busy!"),true);
 };
// Reached after every branch above, releasing the wake lock and progress dialog taken before the
// request.
_job._release();
_wakestate.ReleaseKeepAlive();
Common.ProgressDialogHide();
return "";
}
/**
 * Dispatches on the uppercased label, so labels must match these names case-insensitively. Most
 * branches hide the menu, finish this activity and start the target. DOCUMENTI does not finish, so
 * this screen stays below Doc. PRIVACY opens a browser intent instead.
 */
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
switch (BA.switchObjectToInt(mostCurrent._sf._upper(BA.ObjectToString(_value)),"HOME","LOGIN","DOCUMENTI","SALDO","APPUNTAMENTI","PIANO CURE","PROMO/NEWS","SERVIZI","CONVENZIONI","INFO","PRIVACY")) {
case 0: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"home");
 break; }
case 1: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"Login");
 break; }
case 2: {
mostCurrent._slidingmenu.HideMenus();
Common.StartActivity(processBA,"Doc");
 break; }
case 3: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"Saldo");
 break; }
case 4: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"Appuntamenti");
 break; }
case 5: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"PianoCure");
 break; }
case 6: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"News");
 break; }
case 7: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"Servizi");
 break; }
case 8: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"Convenzioni");
 break; }
case 9: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,"Info");
 break; }
case 10: {
mostCurrent._slidingmenu.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(Phone.PhoneIntents.OpenBrowser("https://www.dentalclinic.example/app/app_privacy/privacy.html")));
 break; }
// Labels that match no name only write a log entry.
default: {
Common.LogImpl("54325427","Larger than 9",0);
 break; }
}
;
return "";
}
public static String  _parser_endelement(String _uri,String _name,StringBuilderWrapper _text) throws Exception{
// Each end element overwrites the text, so only the last element's text remains.
_parsedtext = BA.ObjectToString(_text);
return "";
}
public static String  _parser_startelement(String _uri,String _name,SaxParser.AttributesWrapper _attrs) throws Exception{
return "";
}
/**
 * Runs once per process, so the parser and wake state are shared by every instance.
 */
public static String  _process_globals() throws Exception{
_saxparser = new SaxParser();
_wakestate = new Phone.PhoneWakeState();
return "";
}
/**
 * Takes the row at the given index, reformats its date, picks the status icon and fills the row's
 * views, which are looked up by their position in lay_ulv_cure. Those positions (1, 4 and 3) must
 * match that layout's child order.
 */
public static String  _row_contentfiller(long _itemindex,String _layoutname,PanelWrapper _panel,int _width) throws Exception{
Map _row = null;
long _mdate = 0L;
String _mdata = "";
LabelWrapper _txt1 = null;
ImageViewWrapper _imgicon = null;
LabelWrapper _txt2 = null;
_row = new Map();
_row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(mostCurrent._ld_prove.Get((int) (_itemindex))));
// The date format is a process-wide setting, and after this method it is left as dd/MM/yyyy for
// any other date parsing.
DateTime.setDateFormat("yyyy-MM-dd");
_mdate = DateTime.DateParse(BA.ObjectToString(_row.Get((Object)("piano_cure_data"))));
// A stored value in yyyy-MM-dd form is shown as dd/MM/yyyy.
DateTime.setDateFormat("dd/MM/yyyy");
_mdata = DateTime.Date(_mdate);
_txt1 = new LabelWrapper();
_txt1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (1)).getObject()));
_txt1.setText(BA.ObjectToCharSequence(_mdata));
_imgicon = new ImageViewWrapper();
_imgicon = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_panel.GetView((int) (4)).getObject()));
// The flag is compared as the string "1". Any other value, including a numeric 1, shows the
// working icon.
if ((_row.Get((Object)("piano_cure_eseguito"))).equals((Object)("1"))) { 
_imgicon.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"check@1x.png").getObject()));
 }else {
_imgicon.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"working@1x.png").getObject()));
 };
_txt2 = new LabelWrapper();
_txt2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (3)).getObject()));
_txt2.setText(BA.ObjectToCharSequence(_row.Get((Object)("piano_cure_descr"))));
return "";
}
/**
 * Loads the row layout only for the ULV_LISTA list name; any other name leaves the panel empty.
 */
public static String  _row_layoutcreator(String _listname,PanelWrapper _row) throws Exception{
switch (BA.switchObjectToInt(mostCurrent._sf._upper(_listname),"ULV_LISTA")) {
case 0: {
_row.LoadLayout("lay_ulv_cure",mostCurrent.activityBA);
 break; }
default: {
 break; }
}
;
return "";
}
}
