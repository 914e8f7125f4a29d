// Stand-in for the B4A Phone library: keyboard, settings, data state, wake lock and browser intent.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class Phone {
	private static final String[] DATA_STATES = {"DISCONNECTED", "CONNECTING", "CONNECTED", "SUSPENDED", "DISCONNECTING"};

	public void HideKeyboard(ActivityWrapper aw) {
		View v = (View) aw.getObject();
		((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/** A secure setting ("android_id") or a global one ("wifi_on"); "" when missing. */
	public String GetSettings(String name) {
		String v = Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
		if (v == null)
			v = Settings.Global.getString(BA.applicationContext.getContentResolver(), name);
		return v == null ? "" : v;
	}

	public String GetDataState() {
		int s = ((TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE)).getDataState();
		return s >= 0 && s < DATA_STATES.length ? DATA_STATES[s] : "UNKNOWN";
	}

	public static class PhoneWakeState {
		private static PowerManager.WakeLock wakeLock;

		@SuppressWarnings("deprecation")
		public static void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			PowerManager pm = (PowerManager) ba.context.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock((brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK)
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, "app:KeepAlive");
			wakeLock.acquire();
		}

		public static void ReleaseKeepAlive() {
			if (wakeLock != null)
				wakeLock.release();
			wakeLock = null;
		}
	}

	public static class PhoneIntents {
		public static Intent OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}
}
