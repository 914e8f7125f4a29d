/*
 * Runs the equalizer wrapper, a switch and a grid the way a module on home would, and asserts on
 * their state and on the events they raise. Subs plays the calling module: its static subs append
 * to one shared events list, which setUp clears, and setUp also points Subs.ba at the fresh home's
 * BA. NoEqualizer replaces the Equalizer constructor for one test, so the wrapper's warning path
 * runs. The grid test assigns Subs.grid before refreshing, because panel requests call back into
 * it.
 */
package in.valdefen.studiovallone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import com.kyleduo.switchbutton.SwitchButton;
import com.solnolin.solnolin;
import de.torviro.SwitchButtonWrapper;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.util.ReflectionHelpers;
import ui.zgridview.zgridview;

/** The B4A parts nothing in the app uses yet (solnolin, SwitchButton, zgridview), driven as a B4A module on Home would. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class PartsTest {
	/**
	 * A home activity from a new process, started fresh before each test.
	 */
	home h;

	/** The calling module's event subs. */
	public static class Subs {
		/**
		 * Every sub appends to this list, so assertions check both the kind of each event and the
		 * order across event kinds.
		 */
		static final List<Object> events = new ArrayList<Object>();
		static zgridview grid;
		static BA ba;
		public static void _sw_oncheckedchanged(boolean checked) { events.add(checked); }
		/**
		 * Gives the grid an empty panel for the index and records the index, so the log shows
		 * which cells were loaded.
		 */
		public static void _grid_panelrequested(Object index) throws Exception {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, "");
			grid._loadpanel(p, (Integer) index);
			events.add(index);
		}
		/**
		 * Click and long-click entries carry a marker word so the two can be told apart in one
		 * list.
		 */
		public static void _grid_itemclick(Object index, Object value) { events.add(List.of("click", index, value)); }
		public static void _grid_itemlongclick(Object index, Object value) { events.add(List.of("long", index, value)); }
	}

	/** A device whose equalizer cannot be created. */
	@Implements(Equalizer.class)
	public static class NoEqualizer extends ShadowEqualizer {
		/**
		 * Throwing here makes every attempt to create an Equalizer fail while this shadow is
		 * active.
		 */
		@Implementation
		protected void __constructor__(int priority, int audioSession) {
			throw new UnsupportedOperationException("no effect engine");
		}
	}

	@Before
	public void setUp() throws Exception {
		AppRun.newProcess();
		h = AppRun.start(home.class, null);
		Subs.events.clear();
		// Subs uses home's own BA to initialize the panels it creates for the grid.
		Subs.ba = h.activityBA;
	}

	@Test
	public void solnolinBoostsEveryBandToTheTopAndPutsTheLevelsBack() throws Exception {
		solnolin s = new solnolin();
		s._initialize(h.activityBA);
		// Reflection reaches the wrapper's private "eq" field, so the test reads the real
		// Equalizer state rather than the wrapper's view of it.
		Equalizer eq = ReflectionHelpers.getField(s._equalizer, "eq");
		short[] range = eq.getBandLevelRange();
		short bands = eq.getNumberOfBands();
		// Two or more bands are needed so that the restored levels can differ from one band to the
		// next.
		assertTrue(bands > 1);
		for (short b = 0; b < bands; b++)
			eq.setBandLevel(b, (short) (range[0] + 100 * b));
		assertFalse(s._getisequalizerenabled());
		s._enableequalizer();
		assertTrue(s._getisequalizerenabled() && eq.getEnabled());
		for (short b = 0; b < bands; b++)
			assertEquals(range[1], eq.getBandLevel(b));
		s._disableequalizer();
		assertFalse(s._getisequalizerenabled() || eq.getEnabled());
		for (short b = 0; b < bands; b++)
			assertEquals(range[0] + 100 * b, eq.getBandLevel(b));
	}

	@Test
	@Config(shadows = NoEqualizer.class)
	public void solnolinWarnsWithoutAnEqualizer() throws Exception {
		solnolin s = new solnolin();
		s._initialize(h.activityBA);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("WARNING", shadowOf(d).getTitle());
		assertEquals("Supportive Audio Hardware Not Found.\nRequires Android API Level 9 And Greater.", shadowOf(d).getMessage());
		d.dismiss();
		s._enableequalizer();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(s._getisequalizerenabled());
	}

	@Test
	public void switchTakesItsBasePanelsPlaceAndRaisesOneEventPerChange() throws Exception {
		// Unlike the grid test, the switch gets its own BA loaded with Subs, so the "Sw" prefix
		// resolves to Subs._sw_oncheckedchanged.
		BA module = new BA(h.activityBA, null, null, "module");
		module.loadHtSubs(Subs.class);
		PanelWrapper base = new PanelWrapper();
		base.Initialize(module, "");
		h._activity.AddView(base.getObject(), 10, 20, 120, 40);
		SwitchButtonWrapper sw = new SwitchButtonWrapper();
		sw.Initialize(module, "Sw");
		Map props = new Map();
		props.setObject(new Map.MyMap());
		// the app has no drawables of its own: the switch library's thumb and appcompat's track are in its resources
		props.getObject().putAll(java.util.Map.of("Checked", true, "Resource", "ksw_md_thumb", "BackResource", "abc_switch_track_mtrl_alpha"));
		sw.DesignerCreateView(base, null, props);
		SwitchButton v = sw.getObject();
		// DesignerCreateView takes the base panel out of its parent and puts the switch there with
		// the same 10, 20, 120 x 40 layout.
		assertNull(base.getObject().getParent());
		assertSame(h._activity.getObject(), v.getParent());
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
		assertEquals(List.of(10, 20, 120, 40), List.of(lp.x, lp.y, lp.width, lp.height));
		assertEquals(R.drawable.ksw_md_thumb, shadowOf(v.getThumbDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.abc_switch_track_mtrl_alpha, shadowOf(v.getBackDrawable()).getCreatedFromResId());
		assertTrue(sw.getChecked());
		sw.performClick(); // false
		sw.setChecked(true);
		assertTrue(sw.getChecked()); // at once, while the thumb still moves
		sw.setChecked(true); // no change
		sw.toggleImmediately(); // false
		sw.setCheckedImmediately(true);
		sw.setCheckedNoEvent(false);
		sw.toggleNoEvent();
		sw.setCheckedImmediatelyNoEvent(false);
		sw.toggleImmediatelyNoEvent();
		AppRun.settle();
		// The first true arrives before the click, so applying Checked at creation raises one
		// event. Then the click gives false, setChecked gives true, the repeated setChecked gives
		// nothing, toggleImmediately gives false and setCheckedImmediately gives true. The four
		// NoEvent calls change the state without adding entries, and they leave it true.
		assertEquals(List.of(true, false, true, false, true), Subs.events);
		assertTrue(sw.getChecked());
		sw.setThumbSize(30, 20);
		sw.setProcess(0.25f);
		// The thumb size reads back from the view, while the process value reads back through the
		// wrapper.
		assertEquals(List.of(30f, 20f, 0.25f), List.of(v.getThumbWidth(), v.getThumbHeight(), sw.getProcess()));
	}

	@Test
	public void gridPlacesRowsRequestsPanelsInViewReportsClicksRemovesAndClears() throws Exception {
		PanelWrapper base = new PanelWrapper();
		base.Initialize(h.activityBA, "");
		// 60 items in a 300 x 300 area are enough to need scrolling.
		h._activity.AddView(base.getObject(), 0, 0, 300, 300);
		zgridview grid = Subs.grid = new zgridview();
		grid._initialize(h.activityBA, Subs.class, "grid");
		grid._designercreateview(base, null, null);
		for (int i = 0; i < 60; i++)
			grid._newitem("item" + i);
		grid._refresh();
		AppRun.settle();
		ViewGroup cells = grid._sv.getPanel().getObject();
		int gap = Common.DipToCurrent(2), size = cell(cells, 0).getWidth();
		// The first refresh requests panels only for cells 0 to 26, that is nine rows of three,
		// not for all 60 items.
		assertEquals(range(0, 26), Subs.events);
		assertEquals(27, cells.getChildCount());
		for (int i = 0; i < 27; i++) {
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) cell(cells, i).getLayoutParams();
			// Cell i sits at column i % 3 and row i / 3, each one step of size + gap past a
			// leading gap, so cell 4 is at x = gap + (size + gap) and y = gap + (size + gap).
			assertEquals(List.of(gap + i % 3 * (size + gap), gap + i / 3 * (size + gap), size), List.of(lp.x, lp.y, lp.height));
		}
		Subs.events.clear();
		// Scrolling by the inner panel's full height reaches the bottom: panels 36 to 59 are
		// requested, and only those stay loaded.
		grid._sv.setScrollPosition(cells.getHeight());
		assertEquals(range(36, 59), Subs.events);
		assertEquals(range(36, 59), tags(cells));
		Subs.events.clear();
		cell(cells, 40).performClick();
		cell(cells, 40).performLongClick();
		// The next click reports the new value, so clicks read the current item rather than the
		// value the cell was built with.
		grid._setvalue(40, "changed");
		assertEquals("changed", grid._getvalue(40));
		cell(cells, 40).performClick();
		assertEquals(List.of(List.of("click", 40, "item40"), List.of("long", 40, "item40"), List.of("click", 40, "changed")), Subs.events);
		AbsoluteLayout.LayoutParams at40 = (AbsoluteLayout.LayoutParams) cell(cells, 40).getLayoutParams();
		// Removing item 40 leaves 59 items: tags 36 to 58 stay loaded, and the cell now tagged 40
		// keeps the old position but holds item41.
		grid._removeat(40);
		assertEquals(59, grid._size());
		assertEquals(range(36, 58), tags(cells));
		AbsoluteLayout.LayoutParams now40 = (AbsoluteLayout.LayoutParams) cell(cells, 40).getLayoutParams();
		assertEquals(List.of(at40.x, at40.y), List.of(now40.x, now40.y));
		Subs.events.clear();
		cell(cells, 40).performClick();
		assertEquals(List.of(List.of("click", 40, "item41")), Subs.events);
		// an item that is not loaded taken out, one put in below it: each loaded cell stands in its place and holds its item
		grid._removeat(5);
		grid._insertat(45, "new");
		grid._refresh();
		// Trace: after index 40 was removed, index j (40 or more) holds item j+1; removing 5 makes
		// index 45 hold item47; inserting at 45 puts "new" there and pushes item47 to 46; the
		// count is 60 - 1 - 1 + 1 = 59.
		assertEquals(59, grid._size());
		for (Object t : tags(cells)) {
			int i = (Integer) t;
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) cell(cells, i).getLayoutParams();
			assertEquals(List.of(gap + i % 3 * (size + gap), gap + i / 3 * (size + gap), size), List.of(lp.x, lp.y, lp.height));
		}
		Subs.events.clear();
		cell(cells, 45).performClick();
		cell(cells, 46).performClick();
		assertEquals(List.of(List.of("click", 45, "new"), List.of("click", 46, "item47")), Subs.events);
		grid._clear();
		assertEquals(0, grid._size());
		// _clear empties the items and removes every loaded cell.
		assertEquals(0, cells.getChildCount());
	}

	private static View cell(ViewGroup cells, int index) {
		// Returns null for an index that is not loaded, so callers that act on the result would
		// then throw.
		return cells.findViewWithTag(index);
	}

	/** The indexes of the loaded cells. */
	private static List<Object> tags(ViewGroup cells) {
		// Sorted, so the comparison does not depend on the order of the children.
		return IntStream.range(0, cells.getChildCount()).mapToObj(i -> cells.getChildAt(i).getTag()).sorted().collect(Collectors.toList());
	}

	private static List<Integer> range(int from, int to) {
		// Both ends are inclusive: range(0, 26) has 27 values.
		return IntStream.rangeClosed(from, to).boxed().collect(Collectors.toList());
	}
}
