/*
 * Runs as an Android service that receives Firebase push messages and turns each one into a local
 * notification. A broadcast receiver forwards its intent to the service. onCreate builds the
 * process-wide BA once, and onStartCommand defers to the starter helper before handleStart raises
 * service_start. That sub's resumable state machine hands the intent to the shared message
 * wrapper. The wrapper, initialized in _service_create, raises the fm events, and
 * _fm_messagearrived builds a notification from the message's title and body. Static fields hold
 * the wrapper, the icon and the current instance, so they outlive any single service instance.
 */
package in.valdefen.studiovallone;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;

public class firebasemessaging extends Service {
	/**
	 * Does no work itself; it restarts the service with the received intent attached so
	 * handleStart deals with it.
	 */
	public static class firebasemessaging_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (firebasemessaging) OnReceive **");
			Intent in = new Intent(context, firebasemessaging.class);
			// A null intent is still forwarded, only without the b4a_internal_intent extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the resumable start sub reaches _service through
     * it after its sleep.
     */
    static firebasemessaging mostCurrent;
	public static BA processBA;
	public static FirebaseNotificationsService.FirebaseMessageWrapper _messagewrapper = null;
public static CanvasWrapper.BitmapWrapper _notificationicon = null;
	private ServiceHelper _service;
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		// The first create in a process builds processBA, runs main's process-global setup by
		// reflection and loads the sub table; later creates reuse all of it. A failure in that
		// setup is rethrown unchecked, aborting the create.
		if (processBA == null) {
			processBA = new BA(this, null, null, "in.valdefen.studiovallone", "in.valdefen.studiovallone.firebasemessaging");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
        // A fresh ServiceHelper is made for each instance, even when processBA is reused.
        _service = new ServiceHelper(this);
		processBA.service = this;
        
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "in.valdefen.studiovallone.firebasemessaging", processBA, _service, Common.Density);
		}
        // service_create is raised here only when the starter helper allows it; otherwise the
        // deferred runnable in onStartCommand raises it.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (firebasemessaging) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
        processBA.runHook("oncreate", this, null);
		
    }
		/**
		 * Legacy callback routed to onStartCommand with zero flags and start id.
		 */
		@Override
    public void onStart(Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }
  
    @Override
  public int onStartCommand(final Intent intent, int flags, int startId) {
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			// Starter service not ready yet: create and start once the layout is done
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (firebasemessaging) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// If the system kills the service it is not recreated on its own, so missed starts are not
		// replayed.
		return Service.START_NOT_STICKY;
    }
	
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

    }

	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (firebasemessaging) Start **");
		Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			// An IntentWrapper is built only when service_start declares a parameter;
			// _service_start here takes one, so the starting intent is passed.
			if (startEvent.getParameterTypes().length > 0) {
				IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
				processBA.raiseEvent(null, "service_start", iw);
			}
			else {
				processBA.raiseEvent(null, "service_start");
			}
        }
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (firebasemessaging) Destroy **");
		// The event is raised before service and mostCurrent are cleared, so the handler can still
		// reach them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}public Common __c = null;
public in.valdefen.studiovallone.main _main = null;
public in.valdefen.studiovallone.home _home = null;
public in.valdefen.studiovallone.info _info = null;
public in.valdefen.studiovallone.servizi _servizi = null;
public in.valdefen.studiovallone.pianocure _pianocure = null;
public in.valdefen.studiovallone.startatboot _startatboot = null;
public in.valdefen.studiovallone.news _news = null;
public in.valdefen.studiovallone.privacy _privacy = null;
public in.valdefen.studiovallone.gallery _gallery = null;
public in.valdefen.studiovallone.appuntamenti _appuntamenti = null;
public in.valdefen.studiovallone.convenzioni _convenzioni = null;
public in.valdefen.studiovallone.doc _doc = null;
public in.valdefen.studiovallone.globale _globale = null;
public in.valdefen.studiovallone.login _login = null;
public in.valdefen.studiovallone.saldo _saldo = null;
public in.valdefen.studiovallone.starter _starter = null;
public in.valdefen.studiovallone.httputils2service _httputils2service = null;
public static String  _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
nb6 _notification = null;
// Logs the id, sender, collapse key, data and the current time in milliseconds before building the
// notification.
Common.LogImpl("","Message arrived",0);
Common.LogImpl("","Message data: "+Common.SmartStringFormatter("",_message.GetData().getObject()),0);
Common.LogImpl("",""+_message.getMessageId(),0);
Common.LogImpl("","From: "+_message.getFrom(),0);
Common.LogImpl("","Collapse: "+_message.getCollapseKey(),0);
Common.LogImpl("",BA.ObjectToString(_message.GetData()),0);
Common.LogImpl("",BA.NumberToString(DateTime.getNow()),0);
_notification = new nb6();
// The icon is the bitmap _service_create loaded into _notificationicon.
_notification._initialize(processBA,"default",B4AApplication.getLabelName(),"DEFAULT").setIcon(_notificationicon);
// Title and body come from the title and body keys of the data map; the middle argument is the
// word Importante on a red background.
_notification.setContent(_message.GetData().Get((Object)("title")),(CharSequence)((new CSBuilder().Initialize().BackgroundColor(Colors.Red).Append((CharSequence)(BA.ObjectToCharSequence("Importante"))).PopAll()).getObject()),_message.GetData().Get((Object)("body")));
// Passes main's object along with the title, a fixed subtitle and the body text, then Notify posts
// it under the fixed id 8.
_notification.buildNotification(_message.GetData().Get((Object)("title")),"Messaggio dallo Studio",BA.ObjectToString(_message.GetData().Get((Object)("body"))),(Object)(mostCurrent._main.getObject())).Notify((int)(8));
return "";
}
/**
 * A refreshed token is only logged; main's copy of the token is updated only by
 * _subscribetotopics.
 */
public static String  _fm_tokenrefresh(String _token) throws Exception{
Common.LogImpl("",_token,0);
return "";
}
/**
 * Creates empty wrappers only; the wrapper gets its event prefix and the icon its bitmap later, in
 * _service_create.
 */
public static String  _process_globals() throws Exception{
_messagewrapper = new FirebaseNotificationsService.FirebaseMessageWrapper();
_notificationicon = new CanvasWrapper.BitmapWrapper();
return "";
}
public static String  _service_create() throws Exception{
// The fm prefix routes the wrapper's events to the _fm_messagearrived and _fm_tokenrefresh subs.
_messagewrapper.Initialize(processBA,"fm");
// Scales the asset to 24 by 24 dip without keeping aspect ratio; at a density of 2 that is 48 by
// 48 pixels.
_notificationicon = Common.LoadBitmapResize(File.getDirAssets(),"ic_notify.png",Common.DipToCurrent((int) (24)),Common.DipToCurrent((int) (24)),false);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static void  _service_start(IntentWrapper _startingintent) throws Exception{
// The parent is passed as null; it is only used to reach static fields, which Java resolves by
// type, so the null is never dereferenced.
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(in.valdefen.studiovallone.firebasemessaging parent,IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
in.valdefen.studiovallone.firebasemessaging parent;
IntentWrapper _startingintent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Trace: 0 logs and goes to 1. State 1 goes to 3 if the intent is initialized, else straight
    // to 6. State 3 hands the intent to the wrapper and moves to 6. State 6 sleeps and returns.
    // The next resume enters 7, which stops automatic foreground mode and logs, and state -1 then
    // ends the loop.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("","Inizio Service Firebase",0);
break;

case 1:
this.state = 6;
if (_startingintent.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
parent._messagewrapper.HandleIntent(_startingintent.getObject());
break;

case 6:
this.state = -1;
// Yield once before finishing the start
Common.Sleep(processBA,this,(int) (0));
// State 7 is set after scheduling the sleep, so the resume that Sleep triggers continues there.
this.state = 7;
return;
case 7:
this.state = -1;
// Goes through mostCurrent for the per-instance ServiceHelper, since the sub holds no service
// instance of its own.
parent.mostCurrent._service.StopAutomaticForeground();
Common.LogImpl("","Fine Service Firebase",0);
break;

            }
        }
        
    }
}
/**
 * Subscribes to the news and android topics, then copies the wrapper's current token into main's
 * _token field.
 */
public static String  _subscribetotopics() throws Exception{
_messagewrapper.SubscribeToTopic("news");
_messagewrapper.SubscribeToTopic("android");
mostCurrent._main._token /*String*/  = _messagewrapper.getToken();
return "";
}
}
