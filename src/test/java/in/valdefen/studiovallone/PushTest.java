/*
 * Checks push messaging: each message the messaging service receives becomes notification 8, which
 * shows the title, a fixed text and an optional long text, and opens main when tapped. The second
 * test follows the start-up chain from main through starter to the messaging service, which
 * subscribes to topics and yields a token, and then logs in through the side menu until the server
 * holds that token for the patient.
 */
package in.valdefen.studiovallone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		AppRun.newProcess();
	}

	/**
	 * Notification 8 as the shadow manager records it, or null when none has been posted.
	 */
	Notification posted() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(8);
	}

	/**
	 * The title must appear both as the title and as the expanded title; the long text is checked
	 * only when a body is given.
	 */
	void assertShows(String title, String body) {
		Notification n = posted();
		assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
		assertEquals("Messaggio dallo Studio", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		if (body != null)
			assertEquals(body, n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		assertNotNull(n.getSmallIcon());
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void aMessageShowsNotification8ThatOpensTheApp() throws Exception {
		Intent msg = new Intent(app, firebasemessaging.class).putExtra("title", "Promo di giugno").putExtra("body", "Sbiancamento scontato");
		// One service instance handles all three messages, each with a new start id, and every
		// message reuses id 8, so the check always sees the latest one.
		ServiceController<firebasemessaging> service = Robolectric.buildService(firebasemessaging.class, msg).create().startCommand(0, 1);
		AppRun.settle();
		assertShows("Promo di giugno", "Sbiancamento scontato");
		service.withIntent(new Intent(app, firebasemessaging.class).putExtra("title", "Studio chiuso").putExtra("body", "Ferie")).startCommand(0, 2);
		AppRun.settle();
		assertShows("Studio chiuso", "Ferie");
		// A message with no body still posts, with a title only.
		service.withIntent(new Intent(app, firebasemessaging.class).putExtra("title", "Solo titolo")).startCommand(0, 3);
		AppRun.settle();
		assertShows("Solo titolo", null);
	}

	@Test
	public void theStarterSubscribesAndLoginSendsTheToken() throws Exception {
		// The topics are kept in a static collection, so they are cleared here so that earlier
		// tests cannot add entries.
		FirebaseMessageWrapper.topics.clear();
		AppRun.start(main.class, null);
		// Starting main queues the starter service; the test builds and runs it by hand.
		Intent starterIntent = shadowOf(app).getNextStartedService();
		assertEquals(starter.class.getName(), starterIntent.getComponent().getClassName());
		Robolectric.buildService(starter.class, starterIntent).create().startCommand(0, 1);
		AppRun.settle();
		// CallSubDelayed starts the messaging service, which then subscribes
		Intent fm = shadowOf(app).getNextStartedService();
		assertEquals(firebasemessaging.class.getName(), fm.getComponent().getClassName());
		Robolectric.buildService(firebasemessaging.class, fm).create().startCommand(0, 1);
		AppRun.settle();
		// Subscribing does not post a notification.
		assertNull(posted());
		// The topics are subscribed in order, first news and then android.
		assertEquals(List.of("news", "android"), List.copyOf(FirebaseMessageWrapper.topics));
		assertFalse(main._token.isEmpty());
		assertEquals(new FirebaseMessageWrapper().getToken(), main._token);

		Activity home = AppRun.startNext();
		AppRun.openMenu(home.getWindow().getDecorView());
		ListView menu = home.findViewById(R.id.listview1);
		// Entry 1 of the logged-out menu is Login.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		Activity login = AppRun.startNext();
		((EditText) login.findViewById(R.id.txtutente)).setText("mrossi");
		((EditText) login.findViewById(R.id.txtpassword)).setText("denti2024");
		login.findViewById(R.id.btnlogin).performClick();
		// Waits until the server has recorded the app's token for patient 101 after the login.
		assertTrue(AppRun.until(() -> main._token.equals(AppRun.server.tokenOf("101"))));
	}
}
