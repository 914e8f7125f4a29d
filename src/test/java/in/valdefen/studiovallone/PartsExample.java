/*
 * Drives three library parts from the home screen and prints what they do, acting as a module: the
 * equalizer wrapper, a switch and a grid, ending with a PNG of the home window. The static methods
 * whose names start with "_sw_" and "_grid_" are the event subs that loadHtSubs registers on the
 * BA built in run, and they record into the shared static lists. They depend on ba and grid being
 * set before any event reaches them, so run assigns ba before creating any view and grid before
 * refreshing it.
 */
package in.valdefen.studiovallone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import com.solnolin.solnolin;
import de.torviro.SwitchButtonWrapper;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import ui.zgridview.zgridview;

/** Example of the library parts (not a test): on Home, as a module of the app would, it uses solnolin, the SwitchButton and the zgridview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartsExample {
	/**
	 * Event logs kept in arrival order; they are static because the subs that fill them are
	 * static.
	 */
	static final List<Object> switched = new ArrayList<Object>(), requested = new ArrayList<Object>(), clicked = new ArrayList<Object>();
	/**
	 * Assigned before _refresh so that _grid_panelrequested can hand panels back to this grid.
	 */
	static zgridview grid;
	/**
	 * The BA built in run; the subs use it to initialize the views they create.
	 */
	static BA ba;

	/**
	 * Receives the switch's new state, one entry for each change that raises an event.
	 */
	public static void _sw_oncheckedchanged(boolean checked) { switched.add(checked); }
	/**
	 * Creates a panel, has the grid adopt it for the index with _loadpanel, and then labels it;
	 * the cast throws if the index is not an Integer.
	 */
	public static void _grid_panelrequested(Object index) throws Exception {
		PanelWrapper p = new PanelWrapper();
		p.Initialize(ba, "");
		grid._loadpanel(p, (Integer) index);
		LabelWrapper l = new LabelWrapper();
		l.Initialize(ba, "");
		l.setText("Cell " + index);
		p.AddView(l.getObject(), 0, 0, -1, -1);
		requested.add(index);
	}
	/**
	 * Records the index and the value as two flat entries, so clicking cell 4 adds 4 and "item4".
	 */
	public static void _grid_itemclick(Object index, Object value) { clicked.addAll(Arrays.asList(index, value)); }

	@Test
	public void run() throws Exception {
		AppRun.newProcess();
		AppRun.start(main.class, null);
		home h = (home) AppRun.startNext();
		// A BA tied to home's activity whose subs come from this class, so events raised with the
		// "Sw" and "grid" prefixes reach the methods above.
		ba = new BA(h.activityBA, null, null, "partsexample");
		ba.loadHtSubs(PartsExample.class);

		solnolin eq = new solnolin();
		eq._initialize(h.activityBA);
		short[] range = eq._equalizer.GetBandLevelRange();
		for (short b = 0; b < eq._equalizer.GetNumberOfBands(); b++)
			eq._equalizer.SetBandLevel(b, (short) (range[1] - 100 * b));
		System.out.println("Equalizer levels before: " + levels(eq) + ", range " + Arrays.toString(range));
		// Enabling sets every band to the top, and disabling puts the earlier levels back, as
		// PartsTest asserts.
		eq._enableequalizer();
		System.out.println("Boosted: " + levels(eq) + ", enabled " + eq._getisequalizerenabled());
		eq._disableequalizer();
		System.out.println("Restored: " + levels(eq) + ", enabled " + eq._getisequalizerenabled());

		PanelWrapper base = new PanelWrapper();
		base.Initialize(ba, "");
		// The switch takes this panel's place and its 20, 80, 120 x 40 layout.
		h._activity.AddView(base.getObject(), 20, 80, 120, 40);
		SwitchButtonWrapper sw = new SwitchButtonWrapper();
		sw.Initialize(ba, "Sw");
		Map props = new Map();
		props.setObject(new Map.MyMap());
		props.getObject().putAll(java.util.Map.of("Checked", true, "Resource", "ksw_md_thumb", "BackResource", "abc_switch_track_mtrl_alpha"));
		sw.DesignerCreateView(base, null, props);
		// Starting from Checked true, the two clicks make it false and then true again.
		sw.getObject().performClick();
		sw.getObject().performClick();
		// Lets queued events run before the log is read.
		AppRun.settle();
		System.out.println("Switch events: " + switched + ", checked " + sw.getChecked());

		base = new PanelWrapper();
		base.Initialize(ba, "");
		h._activity.AddView(base.getObject(), 10, 140, 300, 300);
		grid = new zgridview();
		grid._initialize(ba, PartsExample.class, "grid");
		grid._designercreateview(base, null, null);
		for (int i = 0; i < 12; i++)
			grid._newitem("item" + i);
		grid._refresh();
		AppRun.settle();
		// Cells are tagged with their boxed item index, which findViewWithTag matches by equals;
		// clicking the cell tagged 4 raises _grid_itemclick.
		grid._sv.getPanel().getObject().findViewWithTag(4).performClick();
		System.out.println("Grid panels requested: " + requested + ", item click: " + clicked);

		View root = h.getWindow().getDecorView();
		// Native graphics mode gives the bitmap real pixels; createBitmap throws if the window has
		// not been laid out and has zero size.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File("target/screenshots").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screenshots/parts.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot target/screenshots/parts.png");
	}

	/**
	 * Reads each band's current level in band order.
	 */
	static List<Short> levels(solnolin eq) {
		List<Short> out = new ArrayList<Short>();
		for (short b = 0; b < eq._equalizer.GetNumberOfBands(); b++)
			out.add(eq._equalizer.GetBandLevel(b));
		return out;
	}
}
