package in.valdefen.studiovallone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import studioserver.StudioServer;

/** Runs the app under Robolectric as its host: a fresh process, the studio's server, the activities it starts. */
public class AppRun {
	static final Class<?>[] MODULES = {main.class, home.class, login.class, saldo.class, servizi.class, convenzioni.class,
			pianocure.class, doc.class, appuntamenti.class, news.class, info.class, firebasemessaging.class, starter.class};
	static StudioServer server;

	/** A new process: the modules' static state as at start, and the server of the app's setting running. */
	public static void newProcess() throws Exception {
		for (Class<?> c : MODULES) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
					continue;
				f.setAccessible(true);
				if (f.getName().equals("isFirst"))
					f.set(null, true);
				else if (f.getType() == boolean.class)
					f.set(null, false);
				else if (!f.getType().isPrimitive())
					f.set(null, null);
			}
		}
		if (server == null) {
			String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
			server = StudioServer.start(Integer.parseInt(url.replaceAll(".*:(\\d+)/.*", "$1")));
		}
	}

	/** Runs the main looper, timers included, until the condition holds (or five seconds pass). */
	public static boolean until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(10);
		}
		return false;
	}

	/** Runs what the main looper has due within the next 200 ms. */
	public static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/** Starts an activity as Android would and runs it until its B4A create and resume have run. */
	public static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		settle();
		return a;
	}

	/** The activity the app asked Android to start last, started. */
	public static Activity startNext() throws Exception {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (i == null || i.getComponent() == null)
			return null;
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		return start(cls, i);
	}

	/** Logged in as a previous login leaves it: the key_* preferences that main restores. */
	public static void loggedInAs(String id, String user, String name) {
		android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("key_ID", id)
				.putString("key_USER", user).putString("key_NOME", name).putString("key_SESSO", "M").commit();
	}

	/** From the app's start: Home, then the side menu's entry. */
	public static Activity open(String entry) throws Exception {
		start(main.class, null);
		return menuTo(startNext(), entry);
	}

	/** Opens the side menu of a screen, taps the entry and starts the screen it asks for. */
	public static Activity menuTo(Activity a, String entry) throws Exception {
		openMenu(a.getWindow().getDecorView());
		android.widget.ListView lv = a.findViewById(R.id.listview1);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (lv.getAdapter().getItem(i).toString().equals(entry))
				lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		}
		return startNext();
	}

	/** The colour at the middle of a picture (the placeholder images differ there). */
	public static int centre(android.graphics.Bitmap b) {
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	/** Taps the navigation button of the screen's toolbar, as a user opens the side menu. */
	public static void openMenu(View v) {
		if (v instanceof androidx.appcompat.widget.Toolbar) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (((ViewGroup) v).getChildAt(i) instanceof android.widget.ImageButton)
					((ViewGroup) v).getChildAt(i).performClick();
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				openMenu(((ViewGroup) v).getChildAt(i));
		}
		settle();
	}

	/** The texts of the visible views below v, in order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (v.getVisibility() != View.VISIBLE)
			return out;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out;
	}
}
