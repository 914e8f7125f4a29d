// Stand-in for the B4A runtime's ServiceHelper: service start-up helpers (no starter-service wait, no automatic foreground).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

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

		private static boolean starterStarted;

		/** Starts the app's starter service once; the activity goes on at once (it then waits for its own layout). */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isStarter) {
			if (!starterStarted)
				activity.startService(new Intent().setClassName(activity, BA.packageName + ".starter"));
			starterStarted = true;
			return true;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> cls) {
			context.startService(intent);
		}

		public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
			return true;
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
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
