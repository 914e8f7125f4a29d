/*
 * Backs the B4A starter service. onCreate builds the process-wide BA once, runs main's process
 * globals before loading this class's subs, then raises service_create. onStartCommand and
 * onDestroy raise service_start and service_destroy by name, reaching the underscore-prefixed subs
 * below.
 */
package in.valdefen.studiovallone;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class starter extends Service {
    static starter mostCurrent;
	public static BA processBA;
    public static Class<?> getObject() {
		return starter.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		// Only the first create in a process builds the BA; a recreated service reuses it and just
		// reattaches itself below.
		if (processBA == null) {
			processBA = new BA(this, null, null, "in.valdefen.studiovallone", "in.valdefen.studiovallone.starter");
			try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
		}
		processBA.service = this;
        processBA.setActivityPaused(false);
		BA.LogInfo("*** Service (starter) Create ***");
		processBA.raiseEvent(null, "service_create");
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (starter) Start **");
		processBA.raiseEvent(null, "service_start");
		// Not sticky: Android does not recreate the service on its own after killing it.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (starter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
    }
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public Common __c = null;
public in.valdefen.studiovallone.firebasemessaging _firebasemessaging = null;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * CallSubDelayed queues SubscribeToTopics on the firebasemessaging module to run after this event
 * returns, instead of calling it here.
 */
public static String  _service_create() throws Exception{
// subscribe to the push topics once the app starts
Common.CallSubDelayed(processBA,(Object)(mostCurrent._firebasemessaging.getObject()),"SubscribeToTopics");
return "";
}
public static String  _service_start() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
