// Stand-in for the B4A runtime's LayoutBuilder: loads a designer layout and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;

	/**
	 * In this stub it holds only the wrapper, while the B4A runtime's version also keeps each
	 * view's horizontal and vertical anchor settings, which are never applied here.
	 */
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<View> vw;

		ViewWrapperAndAnchor(ViewWrapper<View> vw) {
			this.vw = vw;
		}
	}

	/** Inflates res/layout/<name>, moves its views into parent, binds them to the module's fields and runs LS_<name>. */
	public static void loadLayout(String name, ViewGroup parent, BA ba) throws Exception {
		// In this stub the layout is an Android XML resource named after the layout, whereas the
		// B4A runtime reads its own .bal layout file from the app's assets.
		String file = name.toLowerCase(BA.cul);
		ViewGroup root = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(
				parent.getResources().getIdentifier(file, "layout", BA.packageName), null);
		if (root.getBackground() != null)
			parent.setBackground(root.getBackground());
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			parent.addView(v, v.getLayoutParams());
			bind(v, ba, views);
		}
		int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getLayoutParams().width;
		int height = parent.getHeight() > 0 ? parent.getHeight() : parent.getLayoutParams().height;
		try {
			Class.forName(BA.packageName + ".designerscripts.LS_" + file).getMethod("LS_general",
					LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, width, height, Common.Density);
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(View v, BA ba, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
		if (v.getId() != View.NO_ID) {
			String name = v.getResources().getResourceEntryName(v.getId());
			views.put(name, new ViewWrapperAndAnchor((ViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), v)));
			Object module = ba.eventTarget != null ? ba.eventTarget : ba.activity;
			try {
				Field f = (module != null ? module.getClass() : Class.forName(ba.className)).getField("_" + name);
				if (ViewWrapper.class.isAssignableFrom(f.getType())) {
					ViewWrapper w = (ViewWrapper) f.getType().getDeclaredConstructor().newInstance();
					w.setObject(v);
					w.innerInitialize(ba, name, true);
					f.set(Modifier.isStatic(f.getModifiers()) ? null : module, w);
				}
			} catch (NoSuchFieldException e) {
				// a view that the module does not declare is only placed
			}
		}
		if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				bind(g.getChildAt(i), ba, views);
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** B4A's autoscale: positions and sizes grow with the screen, at the given rate, from the 320x480 designer variant. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 430) - 1);
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper<View> vw = a.vw;
			vw.setLeft((int) (vw.getLeft() * scale));
			vw.setTop((int) (vw.getTop() * scale));
			vw.setWidth((int) (vw.getWidth() * scale));
			vw.setHeight((int) (vw.getHeight() * scale));
		}
	}

	public static double getScreenSize() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
	}

	public static boolean isPortrait() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return dm.heightPixels >= dm.widthPixels;
	}
}
