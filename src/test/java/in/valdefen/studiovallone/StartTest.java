/*
 * Checks that main finishes at once and hands over to home, which shows the logged-out menu, "?"
 * as the name and Home as the toolbar title.
 */
package in.valdefen.studiovallone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void setUp() throws Exception {
		AppRun.newProcess();
	}

	@Test
	public void mainOpensHomeWithTheLoggedOutMenu() throws Exception {
		main m = AppRun.start(main.class, null);
		// Main is already finishing when start returns, leaving home as the next activity to
		// start.
		assertTrue(m.isFinishing());
		home h = (home) AppRun.startNext();
		ListView menu = h._listview1.getObject();
		List<String> entries = new ArrayList<String>();
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			entries.add(menu.getAdapter().getItem(i).toString());
		assertEquals(List.of("Home", "Login", "Promo/News", "Servizi", "Convenzioni", "Info", "Privacy"), entries);
		assertEquals("?", h._lblnome.getText());
		assertEquals("Home", h._actoolbarlight1.getObject().getTitle().toString());
	}
}
