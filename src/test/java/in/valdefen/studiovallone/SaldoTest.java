/*
 * Checks the Saldo screen: the balance and its entries for a patient who has movements, the notice
 * and a zero balance when there are none, and the error toast when the server does not answer.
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaldoTest {
	@Before
	public void setUp() throws Exception {
		AppRun.newProcess();
	}

	@Test
	public void saldoShowsTheBalanceAndTheEntries() throws Exception {
		AppRun.loggedInAs("101", "mrossi", "Mario Rossi");
		saldo s = (saldo) AppRun.open("Saldo");
		// Waits for the list to exist and to show its three rows before the balance and the rows
		// are read.
		assertTrue(AppRun.until(() -> s._ultimatelistview.IsInitialized() && s._ultimatelistview.getObject().getChildCount() == 3));
		// The balance is the sum of the entries: 250.00 - 100.00 - 50.00 = 100.00.
		assertEquals("100.00", s._lblsaldo.getText());
		ListView rows = s._ultimatelistview.getObject();
		List<String> seen = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++)
			seen.add(String.join(" ", AppRun.texts(rows.getChildAt(i))));
		assertEquals(List.of("15/01/2024 250.00", "20/02/2024 -100.00", "12/03/2024 -50.00"), seen);
	}

	@Test
	public void noEntriesOrServerDown() throws Exception {
		AppRun.loggedInAs("103", "gverdi", "Giuseppe Verdi");
		saldo s = (saldo) AppRun.open("Saldo");
		assertTrue(AppRun.until(() -> "Nessuna informazione!".equals(ShadowToast.getTextOfLatestToast())));
		// With no entries the balance shows 0.00.
		assertEquals("0.00", s._lblsaldo.getText());
		// opened again in the same process, it still shows its notice
		ShadowToast.reset();
		AppRun.open("Saldo");
		assertTrue(AppRun.until(() -> "Nessuna informazione!".equals(ShadowToast.getTextOfLatestToast())));
		main._serverurl = "http://127.0.0.1:1/api";
		ShadowToast.reset();
		AppRun.open("Saldo");
		// Here the wait ends on any toast, and the assertion that follows requires that toast to
		// be the error.
		assertTrue(AppRun.until(() -> ShadowToast.shownToastCount() > 0));
		assertEquals("Error: Server busy!", ShadowToast.getTextOfLatestToast());
	}
}
