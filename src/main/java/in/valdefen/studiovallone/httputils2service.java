/*
 * Runs each job's POST on a new thread and hands the outcome back through BA.handler. _completejob
 * writes success, body and error text into the httpjob, then calls JobDone on the job's target
 * with the job as argument. onBind returns null, so nothing binds to the service.
 */
package in.valdefen.studiovallone;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static java.nio.charset.StandardCharsets.UTF_8;

public class httputils2service extends Service {
@Override
public IBinder onBind(Intent intent) {
return null;
}
public static String  _submitjob(final BA _ba,final httpjob _job,final String _link,final String _text) {
// the request runs on its own thread; its outcome goes to the job on the main thread
new Thread(() -> {
try {
String _body = post(_link,_text);
BA.handler.post(() -> _completejob(_ba,_job,true,_body,""));
} catch (Exception e) {
BA.handler.post(() -> _completejob(_ba,_job,false,null,e.getMessage()));
}
}).start();
return "";
}
public static String  _completejob(BA _ba,httpjob _job,boolean _success,String _response,String _errormessage) {
_job._success = _success;
_job._response = _response;
_job._errormessage = _errormessage;
Common.CallSubDelayed2(_ba,_job._target,"JobDone",_job);
return "";
}
/**
 * Sends text as a UTF-8 form-urlencoded body and returns the whole reply decoded as UTF-8. An HTTP
 * error status makes getInputStream throw, so the job completes as failed with the exception's
 * message.
 */
private static String post(String link,String text) throws Exception {
HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
conn.setRequestMethod("POST");
conn.setDoOutput(true);
conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
try (OutputStream out = conn.getOutputStream()) {
out.write(text.getBytes(UTF_8));
}
try (InputStream in = conn.getInputStream()) {
return new String(in.readAllBytes(),UTF_8);
}
}
}
