/*
 * Checks the Piano cure screen for a logged-in patient: the whole treatment plan with a done or
 * to-do icon on each row, the switch that keeps only what is still to do, and the notices for an
 * empty plan and a failed request. open logs in through AppRun and opens the screen from the side
 * menu. rows waits for the list through ServiziConvenzioniTest.rows, then describes each row as
 * date, treatment and status.
 */
package in.valdefen.studiovallone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics gives the decoded bitmaps real pixels, which the icon comparison in rows needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PianoCureTest {
	@Before
	public void setUp() throws Exception {
		AppRun.newProcess();
	}

	/** Logged in as login leaves it, Piano cure opened from the side menu. */
	static pianocure open(String id, String user, String name) throws Exception {
		AppRun.loggedInAs(id, user, name);
		return (pianocure) AppRun.open("Piano Cure");
	}

	static List<String> rows(pianocure p, int count) throws Exception {
		// Each row's icon is classified by comparing its centre value with the centres of the two
		// asset images; the assertion requires that those two differ, otherwise the status could
		// not be told apart.
		int done = AppRun.centre(BitmapFactory.decodeStream(p.getAssets().open("check@1x.png")));
		int working = AppRun.centre(BitmapFactory.decodeStream(p.getAssets().open("working@1x.png")));
		assertTrue(done != working);
		List<String> out = new ArrayList<String>();
		for (ViewGroup r : ServiziConvenzioniTest.rows(p._ulv, count)) {
			int icon = AppRun.centre(((BitmapDrawable) ((ImageView) r.getChildAt(4)).getDrawable()).getBitmap());
			assertTrue(icon == done || icon == working);
			// Child 1 holds the date, child 3 the treatment, and child 4 the status icon.
			out.add(((TextView) r.getChildAt(1)).getText() + " " + ((TextView) r.getChildAt(3)).getText() + (icon == done ? " done" : " to do"));
		}
		return out;
	}

	@Test
	public void planListsEveryItemAndTheSwitchKeepsWhatIsToDo() throws Exception {
		pianocure p = open("101", "mrossi", "Mario Rossi");
		List<String> all = List.of("15/01/2024 Visita di controllo done", "20/02/2024 Igiene dentale done",
				"08/04/2024 Otturazione 36 to do", "06/05/2024 Corona in ceramica 46 to do");
		assertEquals(all, rows(p, 4));
		// The switch toggles the filter: on, only the two items still to do remain; clicked again,
		// all four come back.
		p._acswitch1.getObject().performClick();
		assertEquals(all.subList(2, 4), rows(p, 2));
		p._acswitch1.getObject().performClick();
		assertEquals(all, rows(p, 4));
	}

	@Test
	public void noPlanNothingToDoAndServerDown() throws Exception {
		// Patient 103 has no plan, so only the notice appears.
		pianocure p = open("103", "gverdi", "Giuseppe Verdi");
		assertTrue(AppRun.until(() -> "Nessuna informazione!".equals(ShadowToast.getTextOfLatestToast())));
		// opened again in the same process
		ShadowToast.reset();
		p = open("102", "lbianchi", "Laura Bianchi");
		assertEquals(List.of("03/11/2023 Sbiancamento done"), rows(p, 1));
		// Patient 102 has only a finished item, so keeping what is to do leaves an empty list and
		// shows the notice.
		p._acswitch1.getObject().performClick();
		assertTrue(AppRun.until(() -> "Nessuna informazione!".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(0, p._ulv.getObject().getCount());
		main._serverurl = "http://127.0.0.1:1/api";
		// With the server URL pointing to an address the request is expected to fail on, toggling
		// the switch shows the error toast.
		p._acswitch1.getObject().performClick();
		assertTrue(AppRun.until(() -> "Error: Server busy!".equals(ShadowToast.getTextOfLatestToast())));
	}
}
