/*
 * Checks globale's helpers and main's crash reporting inside a Robolectric run of the app. Each
 * test starts from reset static state and a freshly started main, whose processBA is the BA every
 * helper call receives. The cases cover encryption round trips, the shared menu list, device and
 * network answers driven through shadowed system settings, and the messages and keys Crashlytics
 * keeps.
 */
package in.valdefen.studiovallone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ListViewWrapper;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** globale's utilities and the crash reporting that main starts, as the app's modules call them. */
@RunWith(RobolectricTestRunner.class)
public class GlobaleTest {
	main m;
	BA ba;

	@Before
	public void setUp() throws Exception {
		// main.processBA is read only after main has started, so each test gets the BA of this
		// fresh process.
		AppRun.newProcess();
		m = AppRun.start(main.class, null);
		ba = main.processBA;
	}

	@Test
	public void encryptedTextsDecryptToThemselves() throws Exception {
		// The empty text is included, and its ciphertext must still differ from it. Every text,
		// whether short or longer than sixteen characters, must decrypt back to itself.
		for (String text : new String[] {"", "Mario Rossi", "pw: 1234!", "una frase piu lunga di otto e di sedici caratteri"}) {
			String secret = globale._encrypt(ba, text);
			assertNotEquals(text, secret);
			assertEquals(text, globale._decrypt(ba, secret));
		}
	}

	@Test
	public void menuListAndDialogIcon() throws Exception {
		ListViewWrapper lv = new ListViewWrapper();
		lv.Initialize(ba, "lv");
		globale._fillmenulist(ba, lv);
		ListView view = lv.getObject();
		List<String> entries = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++)
			entries.add(((TextView) view.getAdapter().getView(i, null, view)).getText().toString());
		// globale's list has eight entries, without Documenti or Convenzioni, unlike the list news
		// builds.
		assertEquals(List.of("Home", "Login", "Saldo", "Piano Cure", "Appuntamenti", "Promo/News", "Servizi", "Info"), entries);
		TextView first = (TextView) view.getAdapter().getView(0, null, view);
		// 17 sp, converted to pixels with the test's display metrics, must match the first line's
		// text size within 0.01.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, m.getResources().getDisplayMetrics()), first.getTextSize(), 0.01);
		assertTrue(globale._getdrawablebyname(ba, "btn_star_on_normal_holo_light") instanceof Drawable);
	}

	@Test
	public void deviceAnswersFromItsSettings() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		ContentResolver cr = c.getContentResolver();
		assertEquals(c.getPackageName(), globale._getpackagename(ba));
		// getdeviceid returns the Android id from the shadowed secure setting while Build.SERIAL
		// holds its prior value; once a serial is set, the serial is returned instead.
		Settings.Secure.putString(cr, Settings.Secure.ANDROID_ID, "a1b2c3d4");
		assertEquals("a1b2c3d4", globale._getdeviceid(ba));
		String unknown = Build.SERIAL;
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SN0042");
		try {
			assertEquals("SN0042", globale._getdeviceid(ba));
		} finally {
			// The serial is restored so that later tests see Build's original value.
			ReflectionHelpers.setStaticField(Build.class, "SERIAL", unknown);
		}

		// Wi-Fi state is read from Settings.Global.WIFI_ON: 0 gives false and 1 gives true.
		Settings.Global.putInt(cr, Settings.Global.WIFI_ON, 0);
		assertFalse(globale._iswifi_enabled(ba));
		Settings.Global.putInt(cr, Settings.Global.WIFI_ON, 1);
		assertTrue(globale._iswifi_enabled(ba));

		TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDataState(TelephonyManager.DATA_DISCONNECTED);
		assertFalse(globale._isinternetavailable(ba));
		shadowOf(tm).setDataState(TelephonyManager.DATA_CONNECTED);
		assertTrue(globale._isinternetavailable(ba));
		// With mobile data off, a Wi-Fi connection that has an address is enough for
		// isinternetavailable to report true.
		shadowOf(tm).setDataState(TelephonyManager.DATA_DISCONNECTED);
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.23"));
		shadowOf((WifiManager) c.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		assertTrue(globale._isinternetavailable(ba));
	}

	@Test
	public void mainStartsCrashReportingThatKeepsMessagesAndKeys() throws Exception {
		Fabric fabric = Fabric.getInstance();
		// main must have started Fabric with itself as context, and the first kit must be
		// Crashlytics. Messages and custom keys sent through main's wrapper are then kept in call
		// order and by key.
		assertSame(m, fabric.getContext());
		Crashlytics kit = (Crashlytics) fabric.getKits()[0];
		main._crashlytics._logmessage("Saldo aperto");
		main._crashlytics._setcustomkey("utente", "mario");
		main._crashlytics._setcustomkey("schermata", "saldo");
		assertEquals(List.of("Saldo aperto"), kit.getLogs());
		assertEquals(Map.of("utente", "mario", "schermata", "saldo"), kit.getKeys());
	}
}
