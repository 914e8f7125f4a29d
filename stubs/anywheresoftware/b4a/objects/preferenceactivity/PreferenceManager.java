// Stand-in for the B4A runtime's PreferenceManager: strings in the app's default SharedPreferences.
package anywheresoftware.b4a.objects.preferenceactivity;

import android.content.SharedPreferences;
import anywheresoftware.b4a.BA;

public class PreferenceManager {
	private static SharedPreferences prefs() {
		return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
	}

	public void SetString(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	/** The saved string, or "" when the key was never set. */
	public String GetString(String key) {
		return prefs().getString(key, "");
	}
}
