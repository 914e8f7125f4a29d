/*
 * Checks the servizi and convenzioni list screens against the same data file the stub server
 * reads: each row's title, description and image, and that a longer description gives a taller
 * row. emptyAnswer then reopens the screen against a second server holding empty lists and expects
 * the notice. rows is also used by PianoCureTest to wait for and lay out a list.
 */
package in.valdefen.studiovallone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import flm.b4a.ultimatelistview.UltimateListViewWrapper;
import studioserver.StudioServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiziConvenzioniTest {
	@Before
	public void setUp() throws Exception {
		AppRun.newProcess();
	}

	/** The screen opened again from its own menu, with a server that has nothing: the notice. */
	static void emptyAnswer(Activity a, String entry) throws Exception {
		// The empty data file has all three keys present with empty lists.
		Files.writeString(Paths.get("target/empty.json"), "{\"clienti\": [], \"servizi\": [], \"convenzioni\": []}");
		// Port 0 lets the server take any free port, which is read back for the URL.
		StudioServer empty = StudioServer.start(0, "target/empty.json");
		try {
			main._serverurl = "http://127.0.0.1:" + empty.port() + "/api";
			AppRun.menuTo(a, entry);
			assertTrue(AppRun.until(() -> "Nessuna informazione!".equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			// The server is stopped in the finally block, so it stops even if the wait fails.
			empty.stop();
		}
	}

	/** The rows of the list once the answer has filled it, laid out. */
	static ViewGroup[] rows(UltimateListViewWrapper ulv, int count) throws Exception {
		// Waits for the adapter to report the expected count before the list is laid out.
		assertTrue(AppRun.until(() -> ulv.IsInitialized() && ulv.getObject().getCount() == count));
		ListView lv = ulv.getObject();
		// A 5000-pixel exact height lets the ListView lay out every row as a child; the next
		// assertion would fail if any row were left out.
		lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getLayoutParams().width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, lv.getMeasuredWidth(), 5000);
		assertEquals(count, lv.getChildCount());
		ViewGroup[] out = new ViewGroup[count];
		for (int i = 0; i < count; i++)
			out[i] = (ViewGroup) lv.getChildAt(i);
		return out;
	}

	/** Each row shows the title, description and decoded image of its item; the long text gives the taller row. */
	static void check(UltimateListViewWrapper ulv, String key) throws Exception {
		// The key picks the array, "servizio" for servizi and anything else for convenzioni, and
		// is the suffix of the field names, as in titolo_servizio.
		JSONArray items = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/studioserver/data.json")))).getJSONArray(key.equals("servizio") ? "servizi" : "convenzioni");
		ViewGroup[] rows = rows(ulv, items.length());
		int longest = 0, shortest = 0;
		for (int i = 0; i < rows.length; i++) {
			JSONObject item = items.getJSONObject(i);
			// Child 2 holds the title, child 0 the description, and child 1 the image.
			assertEquals(item.getString("titolo_" + key), ((TextView) rows[i].getChildAt(2)).getText().toString());
			assertEquals(item.getString("descr_" + key), ((TextView) rows[i].getChildAt(0)).getText().toString());
			byte[] png = Base64.decode(item.getString("img_" + key), Base64.DEFAULT);
			Bitmap want = BitmapFactory.decodeByteArray(png, 0, png.length);
			Bitmap got = ((BitmapDrawable) ((ImageView) rows[i].getChildAt(1)).getDrawable()).getBitmap();
			// The image must match the Base64 data decoded into a bitmap, pixel for pixel.
			assertTrue(want.sameAs(got));
			int len = item.getString("descr_" + key).length();
			// Keeps the indexes of the longest and shortest descriptions; on ties the earlier
			// index stays.
			if (len > items.getJSONObject(longest).getString("descr_" + key).length())
				longest = i;
			if (len < items.getJSONObject(shortest).getString("descr_" + key).length())
				shortest = i;
		}
		assertTrue(rows[longest].getHeight() > rows[shortest].getHeight());
	}

	@Test
	public void serviziListsEveryServiceAndAnEmptyAnswerSaysSo() throws Exception {
		servizi s = (servizi) AppRun.open("Servizi");
		check(s._ulv, "servizio");
		emptyAnswer(s, "Servizi");
	}

	@Test
	public void convenzioniListsEveryAgreementAndAnEmptyAnswerSaysSo() throws Exception {
		convenzioni c = (convenzioni) AppRun.open("Convenzioni");
		check(c.ultimateListView, "convenzione");
		emptyAnswer(c, "Convenzioni");
	}
}
