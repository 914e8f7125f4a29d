// Stand-in for the B4A runtime's Common: the keywords of the B4A language.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("deprecation")
public class Common {
	public static float Density = 1;
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final anywheresoftware.b4a.objects.streams.File File = null;
	public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = null;
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	private static ProgressDialog progressDialog;

	public interface DesignerCustomView {
		void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
		void _initialize(BA ba, Object activityClass, String eventName);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, file);
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String file, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.InitializeResize(dir, file, width, height, keepAspectRatio);
		return b;
	}

	private static View screen(BA ba) {
		BA a = ba.getActivityBA();
		return a.vg != null && a.vg.getWidth() > 0 ? a.vg : null;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		View v = screen(ba);
		return (int) (percent / 100 * (v != null ? v.getWidth() : BA.applicationContext.getResources().getDisplayMetrics().widthPixels));
	}

	public static int PerYToCurrent(float percent, BA ba) {
		View v = screen(ba);
		return (int) (percent / 100 * (v != null ? v.getHeight() : BA.applicationContext.getResources().getDisplayMetrics().heightPixels));
	}

	public static int DipToCurrent(int length) {
		return Math.round(length * Density);
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		if (ba.activity == null)
			return;
		progressDialog = ProgressDialog.show(ba.activity, "", text, true, true);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	/**
	 * In this stub, id and color are dropped and the message only goes to logcat at info level
	 * under the B4A tag, whereas the B4A runtime also passes the colour on to the IDE logs.
	 */
	public static void LogImpl(String id, String message, int color) {
		android.util.Log.i("B4A", message);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	/**
	 * In this stub the call returns as soon as the dialog is shown, while the B4A runtime's Msgbox
	 * is modal and blocks until the user closes it.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Context c = ba.activity != null ? ba.activity : ba.getActivityBA().activity;
		if (c == null)
			return;
		Msgbox.dialogs.add(new AlertDialog.Builder(c).setTitle(title).setMessage(message).setPositiveButton("OK", null).show());
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** An activity by its module name, or the Intent given. */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent i = activity instanceof Intent ? (Intent) activity
				: new Intent(BA.applicationContext, activity instanceof Class ? (Class<?>) activity
				: Class.forName(BA.packageName + "." + String.valueOf(activity).toLowerCase(BA.cul)));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BA.applicationContext.startActivity(i);
	}

	/**
	 * In this stub the format is ignored and the value only becomes its plain string form, whereas
	 * the B4A runtime applies the number, date, time and other formats named in smart strings.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return String.valueOf(value);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rs.resume(ba, null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, milliseconds);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	/** The sub's method: static on a module class (or its name), an instance method on a class module. */
	private static Method findSub(Object component, String sub) throws ClassNotFoundException {
		Class<?> cls = component instanceof Class ? (Class<?>) component
				: component instanceof String ? Class.forName(BA.packageName + "." + ((String) component).toLowerCase(BA.cul))
				: component.getClass();
		String name = "_" + sub.toLowerCase(BA.cul);
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(name))
				return m;
		}
		return null;
	}

	public static boolean SubExists(BA ba, Object component, String sub) throws ClassNotFoundException {
		return component != null && findSub(component, sub) != null;
	}

	private static Object callSub(Object component, String sub, Object... args) throws Exception {
		Method m = findSub(component, sub);
		if (m == null)
			return "";
		try {
			return m.invoke(component instanceof Class || component instanceof String ? null : component, args);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : new RuntimeException(e.getCause());
		}
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
		return callSub(component, sub, argument);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object argument1, Object argument2) throws Exception {
		return callSub(component, sub, argument1, argument2);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		delayed(component, sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
		delayed(component, sub, argument);
	}

	/** Posts the call; a service module that is not running is started first and gets the call once it has started. */
	private static void delayed(final Object component, final String sub, final Object... args) {
		BA.handler.post(new Runnable() {
			public void run() {
				try {
					if (!ServiceHelper.StarterHelper.startWithCall(component, this))
						callSub(component, sub, args);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}
}
