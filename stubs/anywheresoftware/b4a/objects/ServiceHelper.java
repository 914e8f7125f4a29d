// Stand-in for the B4A runtime's ServiceHelper: service start-up helpers (no starter-service wait, no automatic foreground).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.HashMap;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Nothing to set up per process. */
	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		private static Runnable waitForLayout;

		private static final HashMap<String, ArrayList<Runnable>> waitingCalls = new HashMap<String, ArrayList<Runnable>>();
		private static Context starterStartedIn;

		/** Starts the app's starter service once per process (per application object); the activity goes on at once (it then waits for its own layout). */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isStarter) {
			if (starterStartedIn != activity.getApplicationContext())
				activity.startService(new Intent().setClassName(activity, BA.packageName + ".starter"));
			starterStartedIn = activity.getApplicationContext();
			return true;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> cls) {
			context.startService(intent);
		}

		public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
			return true;
		}

		/** Runs the start, then the calls that waited for the service to start. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			ArrayList<Runnable> calls = waitingCalls.remove(processBA.className);
			for (int i = 0; calls != null && i < calls.size(); i++)
				calls.get(i).run();
			return true;
		}

		/** A service module that is not running is started and the call waits for its start; false for any other module. */
		public static boolean startWithCall(Object module, Runnable call) throws Exception {
			if (!(module instanceof Class) || !Service.class.isAssignableFrom((Class<?>) module))
				return false;
			Class<?> cls = (Class<?>) module;
			BA ba = (BA) cls.getField("processBA").get(null);
			if (ba != null && ba.service != null)
				return false;
			waitingCalls.computeIfAbsent(cls.getName(), k -> new ArrayList<Runnable>()).add(call);
			BA.applicationContext.startService(new Intent(BA.applicationContext, cls));
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayout = r;
		}

		public static void removeWaitForLayout() {
			waitForLayout = null;
		}

		/** The start intent, or the receiver's intent that it carries. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper w = new IntentWrapper();
			Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
			w.setObject(inner == null ? intent : inner);
			return w;
		}
	}
}
