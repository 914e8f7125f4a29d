/*
 * Shows a list of services fetched from a server, with a sliding side menu for moving to the app's
 * other screens. onCreate builds the process-wide BA context once and then polls through
 * WaitForLayout until the root layout has a size. afterFirstLayout then builds the activity's BA,
 * runs the globals routines and raises activity_create, which the framework routes by name to the
 * underscore-prefixed static methods below. _activity_create loads the layouts, fills the menu and
 * posts the GetServizi request. _jobdone parses the JSON reply into _ld_prove and fills the
 * UltimateListView through _row_layoutcreator and _row_contentfiller. All of these static methods
 * reach the live views through mostCurrent, so they only work while an instance is current.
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

@SuppressWarnings("all")
public class servizi extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static event method below dereferences it.
	 */
	public static servizi mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a non-zero width. onCreate resets it so each new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed on as
	 * _firsttime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context, built only when it is still null, so it outlives single activity
	 * instances.
	 */
	public static BA processBA;
    BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weakly holds an instance that paused without finishing. A later onCreate finishes it if it
     * is a different object.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the process
     * not marked paused.
     */
    public static boolean dontPause;
	public Common __c = null;
	public static SaxParser _saxparser = null;
	public static Phone.PhoneWakeState _phonewakestate = null;
	/**
	 * Last text reported by the SAX end-element handler. It is reset to empty after each
	 * GetServizi reply.
	 */
	public static String _lastelementtext = "";
	/**
	 * Row height passed to the list layout, set to 155 dip in _globals.
	 */
	public static int _rowheight = 0;
	public ACToolbarLightWrapper _actoolbarlight1 = null;
	public ACActionBar _actionbar1 = null;
	public SlidingMenuWrapper _slidingmenu1 = null;
	public ListViewWrapper _listview1 = null;
	public LabelWrapper _lblnome = null;
	public ButtonWrapper _btnprofile = null;
	public BetterDialogs _bd = null;
	public stringfunctions _sf = null;
	public in.valdefen.studiovallone.httpjob _httpjob = null;
	public StringUtils _b4autils = null;
	public UltimateListViewWrapper _ulv = null;
	public CustomToast _ct = null;
	/**
	 * Maps taken from the "data" array of the server reply. The row filler reads it by item
	 * position.
	 */
	public List _ld_prove = null;
	public in.valdefen.studiovallone.main _main = null;
	public in.valdefen.studiovallone.home _home = null;
	public in.valdefen.studiovallone.firebasemessaging _firebasemessaging = null;
	public in.valdefen.studiovallone.info _info = null;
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

	/**
	 * Re-posts itself every 5 ms until the root layout has a width, then runs afterFirstLayout
	 * exactly once per onCreate.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// If the flag is already set, or no instance is current, the poll stops silently.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means the layout has not been measured yet, so it tries again after
			// 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params before the first layout load.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Set first so that WaitForLayout and afterFirstLayout can tell whether this instance is
		// still the current one.
		mostCurrent = this;
        // Only the first creation in the process builds processBA, loads its subs and records the
        // display density used for scaling.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "in.valdefen.studiovallone", "in.valdefen.studiovallone.servizi");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (servizi).");
				p.finish();
            }
        }
        // Stays marked paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Cleared so that nothing uses the previous instance's activity context before a new one
        // is set in afterFirstLayout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll is posted here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once the layout has a size. It builds the activity context, runs process globals and
	 * then activity globals, raises activity_create, and then raises activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current during the wait. In that case the stale one
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "in.valdefen.studiovallone", "in.valdefen.studiovallone.servizi");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids are numbered from zero again for this instance's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // The extra SHELL and CREATE events are raised only when the shell-mode check passes.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "in.valdefen.studiovallone.servizi", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create, because _globals creates the wrapper objects
        // that _activity_create loads layouts into.
        initializeProcessGlobals();		
        initializeGlobals();
		
        BA.LogInfo("** Activity (servizi) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity. If this instance is no longer
		// current, it does not mark itself resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (servizi) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called through reflection so the options menu is rebuilt after create on
				// HONEYCOMB and later.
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
            // The home button is enabled only if an activity_actionbarhomeclick handler exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added means no options menu is shown.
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
			// The event name is lower-cased with BA.cul. A click then raises <name>_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override 
	 public boolean onOptionsItemSelected(MenuItem item) { 
		 // The home or up button raises activity_actionbarhomeclick and consumes the selection.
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
	 * Bridges a native menu click to the framework event, with the item title as the sender.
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
    /**
     * Returns this class. _activity_create passes it to the HTTP job as the target that receives
     * _jobdone.
     */
    public static Class<?> getObject() {
		return servizi.class;
	}
	/**
	 * These are looked up on the first key event and then cached, so subExists runs only once per
	 * instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any activity_keypress handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On JELLY_BEAN_MR2 and later, Back is consumed at once and the handler runs later
            // from a posted HandleKeyDelayed.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (runHookKeyPress(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runHookKeyPress(kc);
        }
    }
    /**
     * A result of null or true from activity_keypress consumes the key. False on Back finishes the
     * activity. False on any other key returns false, so default handling follows.
     */
    private boolean runHookKeyPress(int kc) {
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
        if (res == null || res == true) {
            return true;
        }
        else if (kc == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key presses, a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout has not run yet, so there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (servizi) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (servizi) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered, so a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing the reference stops a destroyed instance from being finished again by a later
		// onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again even before the posted resume runs.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later on the handler. It does so only if the activity it was created
     * for is still mostCurrent when it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			servizi current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (servizi) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result goes to the framework's activity-result handling first, and the hook runs
		// after it.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals and creates this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        // grantResults is read at the same index as permissions, so both arrays are expected to
        // have the same length.
        for (int i = 0;i < permissions.length;i++) {
            // Raises one event per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs main's process-global initialization through reflection. Any failure there is rethrown
     * unchecked and stops the create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Builds the screen and the side menu, then starts the GetServizi POST. The screen content appears
 * only when _jobdone handles the reply.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
BitmapDrawable _standarddrawable = null;
int _offset = 0;
PanelWrapper _p = null;
// This list, the toast and the string helper are initialized on every create. The parser is only
// initialized on the first one.
mostCurrent._ld_prove.Initialize();
if (_firsttime) {
_saxparser.Initialize(processBA);
}
mostCurrent._ct.Initialize(processBA);
mostCurrent._sf._initialize(processBA);
// The layout must load before the toolbar, action bar, list, label and button wrappers are touched
// below.
mostCurrent._activity.LoadLayout("lay_servizi",mostCurrent.activityBA);
mostCurrent._actionbar1.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar1.setShowUpIndicator(true);
_standarddrawable = new BitmapDrawable();
// The asset image replaces the default up arrow as the indicator that opens the side menu.
_standarddrawable.Initialize(Common.LoadBitmap(File.getDirAssets(),"hamburger.png").getObject());
mostCurrent._actionbar1.setUpIndicatorDrawable(_standarddrawable.getObject());
mostCurrent._actoolbarlight1.InitMenuListener();
mostCurrent._slidingmenu1.Initialize(mostCurrent.activityBA,"sm");
// The menu leaves 100 dip of the screen uncovered. On a screen 360 dip wide, the panel added below
// is 260 dip wide and full height.
_offset = Common.DipToCurrent(100);
mostCurrent._slidingmenu1.setBehindOffset(_offset);
mostCurrent._slidingmenu1.setMode(SlidingMenuWrapper.LEFT);
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._slidingmenu1.getMenu().AddView(_p.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-_offset,Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
_p.LoadLayout("Left",mostCurrent.activityBA);
mostCurrent._listview1.getSingleLineLayout().Label.setTextSize(17.0F);
// These titles are exactly the strings _listview1_itemclick matches after upper-casing, so
// renaming one breaks its navigation.
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Home"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Login"));
// entries for a logged-in user
if (in.valdefen.studiovallone.main._loggato) { 
mostCurrent._lblnome.setText(BA.ObjectToCharSequence(in.valdefen.studiovallone.main._nome));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Documenti"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Saldo"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Piano Cure"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Appuntamenti"));
// Any value other than "M" gets the female icon.
if (in.valdefen.studiovallone.main._sesso.equals("M")) { 
mostCurrent._btnprofile.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"icons8-user-male-500.png",Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA),true).getObject());
}else {
mostCurrent._btnprofile.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"icons8-female-user-500.png",Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA),true).getObject());
}
}else {
// When not logged in, the header shows "?" and a neutral icon, and the document, balance, plan and
// appointment entries are left out.
mostCurrent._lblnome.setText(BA.ObjectToCharSequence("?"));
mostCurrent._btnprofile.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"icons8-none_user-100.png",Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA),true).getObject());
}
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Promo/News"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Servizi"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Convenzioni"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Info"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("Privacy"));
// Holds the screen awake during the request. _jobdone releases it.
Phone.PhoneWakeState.KeepAlive(processBA,true);
// The dialog stays up until _jobdone hides it, whatever the outcome.
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Verifing ..."));
// The job name must match the "GetServizi" case in _jobdone. getObject makes this class receive
// the reply.
mostCurrent._httpjob._initialize(processBA,"GetServizi",getObject());
// Sends a form-encoded body with the action, the client id and the user taken from main.
mostCurrent._httpjob._poststring(in.valdefen.studiovallone.main._serverurl,"action=get_servizi&id="+in.valdefen.studiovallone.main._idcliente+"&id2="+in.valdefen.studiovallone.main._utente);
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
mostCurrent._slidingmenu1.ShowMenu();
return "";
}
public static String  _btnprofile_click() throws Exception{
return "";
}
/**
 * Creates fresh wrapper objects for each activity instance. The static row height and last-element
 * text are reset here too.
 */
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
mostCurrent._actionbar1 = new ACActionBar();
mostCurrent._slidingmenu1 = new SlidingMenuWrapper();
mostCurrent._listview1 = new ListViewWrapper();
mostCurrent._lblnome = new LabelWrapper();
mostCurrent._btnprofile = new ButtonWrapper();
_lastelementtext = "";
mostCurrent._bd = new BetterDialogs();
mostCurrent._sf = new stringfunctions();
mostCurrent._httpjob = new in.valdefen.studiovallone.httpjob();
mostCurrent._b4autils = new StringUtils();
mostCurrent._ulv = new UltimateListViewWrapper();
_rowheight = Common.DipToCurrent(155);
mostCurrent._ct = new CustomToast();
mostCurrent._ld_prove = new List();
return "";
}
/**
 * Handles the HTTP reply. A JSON body with a "code" field and a "data" list fills the services
 * list, and any other outcome shows a message. Both branches then release the job, the wake lock
 * and the progress dialog.
 */
public static String  _jobdone(in.valdefen.studiovallone.httpjob _job) throws Exception{
JSONParser _parser = null;
Map _m = null;
String _code = "";
GradientDrawable _cd = null;
Map _d = null;
Common.LogImpl("53538949","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
if (_job._success) { 
// Only the GetServizi name is handled. Other job names get no processing but still reach the
// cleanup at the end.
switch (BA.switchObjectToInt(_job._jobname,"GetServizi")) {
case 0: {
try {
_parser = new JSONParser();
_parser.Initialize(_job._getstring());
// This empties the old list before it is replaced below by the wrapper around the new "data" list.
mostCurrent._ld_prove.Clear();
_m = new Map();
_m = _parser.NextObject();
_code = BA.ObjectToString(_m.Get("code"));
mostCurrent._ld_prove = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m.Get("data"));
try {
// Switching on true selects the first condition that holds. Code "1" gives case 0 and shows "no
// information". Code "0" gives case 1 and shows the list. Any other code goes to default.
switch (BA.switchObjectToInt(true,_code.equals("1"),_code.equals("0"))) {
case 0: {
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
 };
mostCurrent._ct.Show(BA.ObjectToCharSequence("Nessuna informazione!"),5,Gravity.CENTER,0,0);
 break; }
case 1: {
// An empty data list with code "0" still falls back to the "no information" toast.
if (mostCurrent._ld_prove.getSize()>0) { 
_d = new Map();
_d = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) mostCurrent._ld_prove.Get(0));
_cd = new GradientDrawable();
// White-to-black gradient, bottom-left to top-right, used as the one-pixel row divider.
_cd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BL_TR"),new int[]{Colors.White,Colors.Black});
// The previous list view is removed first, so a repeated reply replaces it rather than stacking a
// second view.
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.RemoveView();
 };
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) 0,0,"","ULV");
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) 2);
mostCurrent._ulv.setDividerHeight(1);
mostCurrent._ulv.setDividerDrawable(_cd.getObject());
// Placed 5 dip below the toolbar, at full width and 80% of the screen height.
mostCurrent._activity.AddView(mostCurrent._ulv.getObject(),0,mostCurrent._actoolbarlight1.getTop()+mostCurrent._actoolbarlight1.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(80.0F,mostCurrent.activityBA));
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
// Registers the row layout by id together with the names of the creator and filler routines that
// build and fill each row.
mostCurrent._ulv.AddLayout("ULV_LISTA","Row_LayoutCreator","Row_ContentFiller",_rowheight,true);
// Adds one row per map in _ld_prove. The filler later receives each row's position as an index
// into that list.
mostCurrent._ulv.BulkAddItems(mostCurrent._ld_prove.getSize(),"ULV_LISTA",0);
 }else {
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
 };
mostCurrent._ct.Show(BA.ObjectToCharSequence("Nessuna informazione!"),5,Gravity.CENTER,0,0);
 };
_lastelementtext = "";
 break; }
default: {
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
 };
mostCurrent._ct.Show(BA.ObjectToCharSequence("Nessuna informazione!"),5,Gravity.CENTER,0,0);
 break; }
}
;
 } 
       catch (Exception e) {
			// A failure while choosing or building the list clears it, logs the message and shows
			// a retry dialog.
			processBA.setLastException(e);
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
 };
Common.LogImpl("53539063",Common.LastException(mostCurrent.activityBA).getMessage(),0);
Common.Msgbox(BA.ObjectToCharSequence("Non \u00e8 stato possibile inviare la richiesta. Riprovare a breve."),BA.ObjectToCharSequence("Info"),mostCurrent.activityBA);
_lastelementtext = "";
 };
 } 
       catch (Exception e) {
			// A failure before the code switch, such as a body that is not JSON, shows a
			// network-error toast instead.
			processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("Si \u00e8 verificato un errore o rete assente! Chiudere applicazione e riprovare."),true);
 };
 break; }
}
;
 } else {
// An unsuccessful job only logs its error and shows a busy toast.
Common.LogImpl("53539086","Error: "+_job._errormessage,0);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error: Server busy!"),true);
 };
// Runs after both branches, so the wake lock and the progress dialog from _activity_create are
// always released.
_job._release();
Phone.PhoneWakeState.ReleaseKeepAlive();
Common.ProgressDialogHide();
return "";
}
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
// Dispatch goes by the entry text after _sf._upper, not by position. The titles added in
// _activity_create must match these strings. DOCUMENTI is the only entry that starts its activity
// without finishing this one.
switch (BA.switchObjectToInt(mostCurrent._sf._upper(BA.ObjectToString(_value)),"HOME","LOGIN","DOCUMENTI","SALDO","APPUNTAMENTI","PIANO CURE","PROMO/NEWS","SERVIZI","CONVENZIONI","INFO","PRIVACY")) {
case 0: {
mostCurrent._slidingmenu1.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("home"));
 break; }
case 1: {
mostCurrent._slidingmenu1.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("Login"));
 break; }
case 2: {
mostCurrent._slidingmenu1.HideMenus();
Common.StartActivity(processBA,(Object)("Doc"));
 break; }
case 3: {
mostCurrent._slidingmenu1.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("Saldo"));
 break; }
case 4: {
mostCurrent._slidingmenu1.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("Appuntamenti"));
 break; }
case 5: {
mostCurrent._slidingmenu1.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("PianoCure"));
 break; }
case 6: {
mostCurrent._slidingmenu1.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("News"));
 break; }
case 7: {
mostCurrent._slidingmenu1.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("Servizi"));
 break; }
case 8: {
mostCurrent._slidingmenu1.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("Convenzioni"));
 break; }
case 9: {
mostCurrent._slidingmenu1.HideMenus();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("Info"));
 break; }
case 10: {
mostCurrent._slidingmenu1.HideMenus();
mostCurrent._activity.Finish();
// Privacy opens a web page through a browser intent instead of one of the app's activities.
Common.StartActivity(processBA,(Object)(Phone.PhoneIntents.OpenBrowser("https://www.clinic.example/app_privacy/privacy.html")));
 break; }
default: {
// Any text not listed above is only logged.
Common.LogImpl("53473460","Larger than 9",0);
 break; }
}
;
return "";
}
/**
 * Stores the text of each closed element in _lastelementtext.
 */
public static String  _parser_endelement(String _uri,String _name,StringBuilderWrapper _text) throws Exception{
_lastelementtext = BA.ObjectToString(_text);
return "";
}
public static String  _parser_startelement(String _uri,String _name,SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
/**
 * Runs once per process and creates the SAX parser and the wake-state object that _activity_create
 * uses.
 */
public static String  _process_globals() throws Exception{
_saxparser = new SaxParser();
_phonewakestate = new Phone.PhoneWakeState();
return "";
}
/**
 * Fills one row from the map at _position in _ld_prove. View 2 gets the title, view 0 the
 * description and view 1 the image decoded from base64. It then sizes the row to fit the
 * description.
 */
public static String  _row_contentfiller(long _position,String _listid,PanelWrapper _contentpanel,int _index) throws Exception{
Map _d = null;
LabelWrapper _lbl = null;
ImageViewWrapper _bmplogo = null;
CanvasWrapper.BitmapWrapper _bmpt = null;
byte[] _bc = null;
File.InputStreamWrapper _ins = null;
int _h = 0;
_d = new Map();
_d = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) mostCurrent._ld_prove.Get((int) _position));
((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _contentpanel.GetView(2).getObject())).setText(BA.ObjectToCharSequence(_d.Get("titolo_servizio")));
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _contentpanel.GetView(0).getObject());
_lbl.setText(BA.ObjectToCharSequence(_d.Get("descr_servizio")));
_bmplogo = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _contentpanel.GetView(1).getObject());
_bmpt = new CanvasWrapper.BitmapWrapper();
// A new StringUtils is made for every row and also replaces the shared field.
mostCurrent._b4autils = new StringUtils();
_bc = mostCurrent._b4autils.DecodeBase64(BA.ObjectToString(_d.Get("img_servizio")));
_ins = new File.InputStreamWrapper();
// The decoded bytes are read back as a stream so the bitmap can be built from memory.
_ins.InitializeFromBytesArray(_bc,0,_bc.length);
_bmpt.Initialize2(_ins.getObject());
_bmplogo.setBitmap(_bmpt.getObject());
// Measures the wrapped height of the description in the label's current width.
_h = mostCurrent._b4autils.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_lbl.getText()));
// short descriptions get a fixed row height
if (_h<90) { 
// Heights are in pixels, while the padding is converted from dip. At density 2, a 200 px text
// gives 200 + 80 = 280 px, and anything under 90 px gives 150 dip.
_contentpanel.setHeight(Common.DipToCurrent(150));
 }else {
_contentpanel.setHeight(_h+Common.DipToCurrent(40));
 };
return "";
}
/**
 * Upper-cases the layout id. Only ULV_LISTA loads lay_ulv_servizi, and the order of that layout's
 * children is what the filler's GetView indices rely on.
 */
public static String  _row_layoutcreator(String _layoutid,PanelWrapper _contentpanel) throws Exception{
switch (BA.switchObjectToInt(mostCurrent._sf._upper(_layoutid),"ULV_LISTA")) {
case 0: {
_contentpanel.LoadLayout("lay_ulv_servizi",mostCurrent.activityBA);
 break; }
}
;
return "";
}
}
