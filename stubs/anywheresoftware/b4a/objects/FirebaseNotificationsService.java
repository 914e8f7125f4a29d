// Stand-in for the B4A push-messaging library: the cloud messaging service cannot be had here, so this plain
// stand-in turns a start intent's extras into a message, keeps subscribed topics and a per-process token.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseNotificationsService {
	public static class FirebaseMessageWrapper {
		/** The topics subscribed to in this process. */
		public static final Set<String> topics = new LinkedHashSet<String>();
		private static final String token = UUID.randomUUID().toString();
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName;
		}

		/** An intent with extras is a message: raises <eventName>_MessageArrived with it. */
		public void HandleIntent(Intent intent) {
			if (intent.getExtras() != null)
				ba.raiseEvent(null, eventName + "_messagearrived", new RemoteMessageWrapper(intent.getExtras()));
		}

		public void SubscribeToTopic(String topic) {
			topics.add(topic);
		}

		public String getToken() {
			return token;
		}
	}

	public static class RemoteMessageWrapper {
		private final Bundle extras;
		private final Map data = new Map();

		RemoteMessageWrapper(Bundle extras) {
			this.extras = extras;
			Map.MyMap m = new Map.MyMap();
			for (String k : extras.keySet())
				m.put(k, extras.get(k));
			data.setObject(m);
		}

		public Map GetData() {
			return data;
		}

		public String getMessageId() {
			return extras.getString("google.message_id");
		}

		public String getFrom() {
			return extras.getString("from");
		}

		public String getCollapseKey() {
			return extras.getString("collapse_key");
		}
	}
}
