/*
 * Wraps a channel-bound Notification.Builder in chainable setters. _initialize must run first: it
 * creates the manager, the channel and the builder that the other methods use. Notify then posts
 * the built notification under an id, replacing any shown with the same id.
 */
package in.valdefen.studiovallone;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Notification builder: channel, small icon, big-text content, the activity opened on tap.
 */
public class nb6 extends B4AClass.ImplB4AClass {
public Notification.Builder _builder = null;
public NotificationManager _manager = null;
public nb6  _initialize(BA _ba,String _channelid,String _channelname,String _importance) throws Exception{
ba = _ba;
_manager = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
// Importance is resolved by name through reflection, so HIGH reads
// NotificationManager.IMPORTANCE_HIGH. A name with no such field throws NoSuchFieldException.
_manager.createNotificationChannel(new NotificationChannel(_channelid,_channelname,NotificationManager.class.getField("IMPORTANCE_" + _importance).getInt(null)));
_builder = new Notification.Builder(BA.applicationContext,_channelid);
return this;
}
public nb6  setIcon(CanvasWrapper.BitmapWrapper _icon) throws Exception{
_builder.setSmallIcon(Icon.createWithBitmap(_icon.getObject()));
return this;
}
public nb6  setContent(Object _title,CharSequence _summary,Object _text) throws Exception{
_builder.setStyle(new Notification.BigTextStyle().setBigContentTitle(BA.ObjectToCharSequence(_title)).setSummaryText(_summary).bigText(BA.ObjectToCharSequence(_text)));
return this;
}
public nb6  buildNotification(Object _title,String _content,String _tag,Object _activity) throws Exception{
// _activity must be a Class; the tag travels as the Notification_Tag extra.
Intent _in = new Intent(BA.applicationContext,(Class<?>) _activity).putExtra("Notification_Tag",_tag);
_builder.setContentTitle(BA.ObjectToCharSequence(_title)).setContentText(_content).setAutoCancel(true);
// Request code 0 with FLAG_UPDATE_CURRENT makes notifications aimed at the same activity share one
// PendingIntent, carrying the tag from the latest build.
_builder.setContentIntent(PendingIntent.getActivity(BA.applicationContext,0,_in,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
return this;
}
public void  Notify(int _id) throws Exception{
_manager.notify(_id,_builder.build());
}
}
