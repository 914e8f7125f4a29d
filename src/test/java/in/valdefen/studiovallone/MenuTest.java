/*
 * Walks the side menu of every screen on a 411 by 891 dip portrait screen, first logged out and
 * then logged in. checkScreen verifies each screen's toolbar title and height, the personal
 * entries the login state allows, the name label and a bitmap profile background. walk taps each
 * of Home's entries, follows the screen it starts, and comes back through that screen's Home
 * entry.
 */
package in.valdefen.studiovallone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MenuTest {
	/**
	 * Entries shown only when logged in, in the order the screens list them.
	 */
	static final List<String> PERSONAL = List.of("Documenti", "Saldo", "Piano Cure", "Appuntamenti");
	/**
	 * The screen class expected for each entry; Privacy has none, as it opens a browser.
	 */
	static final Map<String, Class<?>> TARGETS = Map.of("Home", home.class, "Login", login.class, "Documenti", doc.class,
			"Saldo", saldo.class, "Piano Cure", pianocure.class, "Appuntamenti", appuntamenti.class, "Promo/News", news.class,
			"Servizi", servizi.class, "Convenzioni", convenzioni.class, "Info", info.class);

	@Before
	public void setUp() throws Exception {
		AppRun.newProcess();
	}

	static List<String> entries(Activity a) {
		ListView lv = a.findViewById(R.id.listview1);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			out.add(lv.getAdapter().getItem(i).toString());
		return out;
	}

	/** Opens the screen's side menu and taps the entry. */
	static void tap(Activity a, String entry) {
		AppRun.openMenu(a.getWindow().getDecorView());
		ListView lv = a.findViewById(R.id.listview1);
		assertTrue(lv.isShown());
		// The entry's adapter position is passed to performItemClick as both position and id.
		int i = entries(a).indexOf(entry);
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		AppRun.settle();
	}

	/** The screen shows its layout (its title, the toolbar height its designer script sets) and the menu of the login state. */
	static void checkScreen(Activity a, String title, boolean loggedIn, String name) {
		Toolbar t = a.findViewById(R.id.actoolbarlight1);
		assertEquals(title, t.getTitle().toString());
		// lay_home's script only scales its views; the others' scripts set the toolbar to 56 dip in portrait
		int dip56 = (int) (56 * a.getResources().getDisplayMetrics().density);
		if (a instanceof home)
			assertTrue(t.getHeight() > dip56);
		else
			assertEquals(a.toString(), dip56, t.getHeight());
		List<String> personal = entries(a);
		// retainAll keeps only the personal entries in the screen's own order, so the comparison
		// also checks that order; logged out, none may appear.
		personal.retainAll(PERSONAL);
		// Convenzioni has no Documenti entry, as its own menu is written
		assertEquals(loggedIn ? PERSONAL.subList(a instanceof convenzioni ? 1 : 0, 4) : List.of(), personal);
		assertEquals(name, ((TextView) a.findViewById(R.id.lblnome)).getText().toString());
		assertTrue(a.findViewById(R.id.btnprofile).getBackground() instanceof BitmapDrawable);
	}

	void walk(boolean loggedIn, String name) throws Exception {
		AppRun.start(main.class, null);
		Activity cur = AppRun.startNext();
		checkScreen(cur, "Home", loggedIn, name);
		// The entry list is read once from the first Home screen, and the loop keeps using it
		// after cur moves to a newer Home.
		for (String entry : entries(cur)) {
			tap(cur, entry);
			// Every entry except Documenti must finish the screen it was tapped on.
			assertEquals(entry, !entry.equals("Documenti"), cur.isFinishing());
			if (entry.equals("Privacy")) {
				Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, i.getAction());
				assertTrue(i.getDataString().endsWith("/privacy.html"));
				continue;
			}
			Activity next = AppRun.startNext();
			assertEquals(TARGETS.get(entry), next.getClass());
			checkScreen(next, entry, loggedIn, name);
			// Tapping Home from Home gives a new Home, which becomes the screen for the next
			// entry; any other screen is left through its own Home entry.
			if (next instanceof home) {
				cur = next;
				continue;
			}
			tap(next, "Home");
			assertTrue(next.isFinishing());
			cur = AppRun.startNext();
			assertEquals(home.class, cur.getClass());
		}
	}

	@Test
	public void anEntryOfNoCaseOnlyLogs() throws Exception {
		AppRun.start(main.class, null);
		home h = (home) AppRun.startNext();
		// An entry matching no case of the item-click switch reaches its default: nothing finishes
		// or starts, and the B4A log shows the default message.
		h._listview1.AddSingleLine("Galleria");
		tap(h, "Galleria");
		assertFalse(h.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("Larger than 9")));
	}

	@Test
	public void theMenuLeadsToEveryScreen() throws Exception {
		// First logged out, with "?" as the name. Then a fresh process whose preferences hold a
		// login, so every screen must show the personal entries and the stored name.
		walk(false, "?");
		AppRun.newProcess();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("key_ID", "101")
				.putString("key_USER", "mrossi").putString("key_NOME", "Mario Rossi").putString("key_SESSO", "M").commit();
		walk(true, "Mario Rossi");
	}
}
