/*
 * An Android service with no behaviour beyond refusing binds.
 */
package in.valdefen.studiovallone;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class startatboot extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
