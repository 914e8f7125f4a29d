// Stand-in for the crash-reporting kit (a service that cannot be had): keeps log messages and custom keys.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Crashlytics implements Kit {
	private final List<String> logs = new ArrayList<String>();
	private final Map<String, String> keys = new HashMap<String, String>();

	public void log(String msg) {
		logs.add(msg);
	}

	public void setString(String key, String value) {
		keys.put(key, value);
	}

	public List<String> getLogs() {
		return logs;
	}

	public Map<String, String> getKeys() {
		return keys;
	}
}
