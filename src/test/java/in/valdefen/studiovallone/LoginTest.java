/*
 * Drives the login screen against the local studio server: a good login, a logout, and failed
 * attempts. A login keeps key_ID, key_USER, key_NOME, key_SESSO and an encrypted key_PWD in the
 * default preferences, which main restores after a restart.
 */
package in.valdefen.studiovallone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	static Application app;
	SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		AppRun.newProcess();
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
	}

	@Test
	public void rightCredentialsLogInAndStayAfterRestart() throws Exception {
		login l = (login) AppRun.open("Login");
		// the push service runs, and the starter that the app asked for starts (it keeps the token)
		Robolectric.buildService(firebasemessaging.class).create();
		// The starter is built from the service intent the app queued, then started once.
		Robolectric.buildService(starter.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		l._txtutente.setText("mrossi");
		l._txtpassword.setText("denti2024");
		l._btnlogin.getObject().performClick();
		// The screen finishes only after the server answers, so the looper runs until then, for up
		// to five seconds.
		assertTrue(AppRun.until(() -> l.isFinishing()));
		// The welcome box is the last showing AlertDialog; its icon must be the same bitmap as the
		// platform's star drawable.
		AlertDialog welcome = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d instanceof AlertDialog)
				welcome = (AlertDialog) d;
		}
		assertEquals("Benvenuti", shadowOf(welcome).getTitle().toString());
		int star = app.getResources().getIdentifier("btn_star_on_normal_holo_light", "drawable", "android");
		assertTrue(((BitmapDrawable) app.getDrawable(star)).getBitmap()
				.sameAs(((BitmapDrawable) ((ImageView) welcome.findViewById(android.R.id.icon)).getDrawable()).getBitmap()));
		assertEquals("Mario Rossi", l._lblnome.getText());
		// Joining the four stored values with "|" checks, in one comparison, all the values the
		// server returned for this user.
		assertEquals("101|mrossi|Mario Rossi|M", prefs.getString("key_ID", "") + "|" + prefs.getString("key_USER", "") + "|"
				+ prefs.getString("key_NOME", "") + "|" + prefs.getString("key_SESSO", ""));
		// the password is kept encrypted
		assertNotEquals("denti2024", prefs.getString("key_PWD", ""));
		assertEquals("denti2024", globale._decrypt(null, prefs.getString("key_PWD", "")));
		assertNotEquals("", main._token);
		// The server must hold the same push token for client 101 as main does.
		assertEquals(main._token, AppRun.server.tokenOf("101"));

		// A second process keeps the preferences. main must restore the login and decrypt the
		// password, and Home must show the stored name and the male icon, compared by the colour
		// of each bitmap's centre pixel.
		AppRun.newProcess();
		AppRun.start(main.class, null);
		home h = (home) AppRun.startNext();
		assertTrue(main._loggato);
		assertEquals("denti2024", main._password);
		assertEquals("Mario Rossi", h._lblnome.getText());
		assertEquals(AppRun.centre(BitmapFactory.decodeStream(app.getAssets().open("icons8-user-male-500.png"))),
				AppRun.centre(((BitmapDrawable) h._btnprofile.getObject().getBackground()).getBitmap()));
	}

	@Test
	public void logoutClearsFieldsSessionAndPreferences() throws Exception {
		// newProcess reset main's statics, so the key is set from the resources before
		// globale._encrypt runs, since main has not started yet.
		main._encryptionkey = app.getString(R.string.encryption_key);
		prefs.edit().putString("key_ID", "102").putString("key_USER", "lbianchi").putString("key_NOME", "Laura Bianchi")
				.putString("key_SESSO", "F").putString("key_PWD", globale._encrypt(null, "sorriso7")).commit();
		login l = (login) AppRun.open("Login");
		assertEquals("lbianchi", l._txtutente.getText());
		// With a login already restored, the same button logs out, without waiting for the server:
		// the screen finishes at once.
		l._btnlogin.getObject().performClick();
		assertTrue(l.isFinishing());
		assertEquals("", l._txtutente.getText() + l._txtpassword.getText());
		assertEquals("?", l._lblnome.getText());
		assertFalse(main._loggato);
		assertEquals("", main._idcliente + main._utente + main._nome + main._sesso + main._password);
		assertEquals("", prefs.getString("key_ID", "") + prefs.getString("key_USER", "") + prefs.getString("key_NOME", "")
				+ prefs.getString("key_SESSO", "") + prefs.getString("key_PWD", ""));
	}

	@Test
	public void wrongOrEmptyCredentialsAndServerDown() throws Exception {
		// the screen opened a second time, from its own menu
		login l = (login) AppRun.menuTo(AppRun.open("Login"), "Login");
		// Each row holds user, password and the expected toast. The last row uses right
		// credentials but first points main at a local port where nothing listens.
		String[][] tries = {{"mrossi", "sbagliata", "Utente non valido!"}, {"", "", "Utente non valido!"}, {"mrossi", "denti2024", "Error: Server busy!"}};
		for (String[] t : tries) {
			if (t[2].startsWith("Error"))
				main._serverurl = "http://127.0.0.1:1/api";
			// Resetting the toasts makes the wait below end on this try's toast, not an earlier
			// one.
			ShadowToast.reset();
			l._txtutente.setText(t[0]);
			l._txtpassword.setText(t[1]);
			l._btnlogin.getObject().performClick();
			assertTrue(AppRun.until(() -> ShadowToast.shownToastCount() > 0));
			assertEquals(t[2], ShadowToast.getTextOfLatestToast());
		}
		// No attempt may log in, close the screen or store an id.
		assertFalse(main._loggato);
		assertFalse(l.isFinishing());
		assertEquals("", prefs.getString("key_ID", ""));
	}
}
