/*
 * Static helpers shared across the app's screens. They cover triple-DES encryption of strings with
 * main's key, the menu entries, a system drawable lookup, a device id, the package name, and Wi-Fi
 * and network checks. Every helper is a static method taking the caller's BA. The only shared
 * state is main's _encryptionkey, read through mostCurrent by _encrypt and _decrypt, which use
 * identical cipher settings so each undoes the other.
 */
package in.valdefen.studiovallone;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.agraham.encryption.CipherWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.phone.Phone;

public class globale {
    /**
     * Single instance used only to reach other modules' fields; getObject refuses to return it.
     */
    private static globale mostCurrent = new globale();
public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
}
	public Common __c = null;
public in.valdefen.studiovallone.main _main = null;
public in.valdefen.studiovallone.home _home = null;
public in.valdefen.studiovallone.firebasemessaging _firebasemessaging = null;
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
public in.valdefen.studiovallone.login _login = null;
public in.valdefen.studiovallone.saldo _saldo = null;
public in.valdefen.studiovallone.starter _starter = null;
public in.valdefen.studiovallone.httputils2service _httputils2service = null;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Reverses _encrypt: Base64-decodes the value, decrypts with DESede in CBC mode using the same IV
 * and key bytes, strips the PKCS5 padding and reads the bytes back as ASCII. Any exception from
 * decoding or decryption propagates to the caller.
 */
public static String  _decrypt(BA _ba,String _valore) throws Exception{
CipherWrapper.KeyGeneratorWrapper _k = null;
CipherWrapper _c = null;
Base64 _b64 = null;
ByteConverter _bc = null;
byte[] _clearbytes = null;
_k = new CipherWrapper.KeyGeneratorWrapper();
_c = new CipherWrapper();
_b64 = new Base64();
_bc = new ByteConverter();
_c.Initialize("DESEDE/CBC/PKCS5Padding");
// The IV must match _encrypt's exactly, or the first decrypted block comes out wrong.
_c.setInitialisationVector(new byte[8]);
_k.Initialize("DESEDE");
// The key string's ASCII bytes become the DESede key directly, so its length must be one the
// cipher provider accepts.
_k.KeyFromBytes(_bc.StringToBytes(mostCurrent._main._encryptionkey /*String*/ ,"ASCII"));
_clearbytes = _c.Decrypt(_b64.DecodeStoB(_valore),_k.getKey(),true);
return _bc.StringFromBytes(_clearbytes,"ASCII");
}
public static String  _encrypt(BA _ba,String _valore) throws Exception{
CipherWrapper.KeyGeneratorWrapper _k = null;
CipherWrapper _c = null;
Base64 _b64 = null;
ByteConverter _bc = null;
byte[] _encryptedbytes = null;
_k = new CipherWrapper.KeyGeneratorWrapper();
_c = new CipherWrapper();
_b64 = new Base64();
_bc = new ByteConverter();
_c.Initialize("DESEDE/CBC/PKCS5Padding");
_c.setInitialisationVector(new byte[8]);
_k.Initialize("DESEDE");
_k.KeyFromBytes(_bc.StringToBytes(mostCurrent._main._encryptionkey /*String*/ ,"ASCII"));
// PKCS5 pads to whole 8-byte blocks: a 5-character value becomes 8 bytes and 12 Base64 characters,
// while an 8-character value gains a full padding block, becoming 16 bytes and 24 characters.
_encryptedbytes = _c.Encrypt(_bc.StringToBytes(_valore,"ASCII"),_k.getKey(),true);
return _b64.EncodeBtoS(_encryptedbytes,(int) (0),_encryptedbytes.length);
}
/**
 * Adds eight fixed entries in this order, so Home sits at position 0 and Info at 7; the text size
 * is set on the shared single-line layout first so rows added after it use that size.
 */
public static String  _fillmenulist(BA _ba,ListViewWrapper _lstview) throws Exception{
_lstview.getSingleLineLayout().Label.setTextSize((float) (17));
_lstview.AddSingleLine(BA.ObjectToCharSequence("Home"));
_lstview.AddSingleLine(BA.ObjectToCharSequence("Login"));
_lstview.AddSingleLine(BA.ObjectToCharSequence("Saldo"));
_lstview.AddSingleLine(BA.ObjectToCharSequence("Piano Cure"));
_lstview.AddSingleLine(BA.ObjectToCharSequence("Appuntamenti"));
_lstview.AddSingleLine(BA.ObjectToCharSequence("Promo/News"));
_lstview.AddSingleLine(BA.ObjectToCharSequence("Servizi"));
_lstview.AddSingleLine(BA.ObjectToCharSequence("Info"));
return "";
}
/**
 * Resolves the name in two passes: the id comes from the system Resources under the android
 * package, then the app's own Resources load that id. An unknown name yields id 0, which
 * getDrawable rejects with an exception.
 */
public static Object  _getdrawablebyname(BA _ba,String _resname) throws Exception{
Reflection _reflection = null;
int _resid = 0;
_reflection = new Reflection();
_resid = 0;
// Look up the id among the system drawables, then load it through the app's resources
_reflection.Target = (Object)(_reflection.GetContext(_ba.processBA == null ? _ba : _ba.processBA));
_reflection.Target = _reflection.RunMethod("getResources");
// getSystem is static, so running it on the app's Resources object still returns the system-wide
// Resources.
_reflection.Target = _reflection.RunMethod("getSystem");
_resid = (int)(BA.ObjectToNumber(_reflection.RunMethod4("getIdentifier",new Object[]{(Object)(_resname),(Object)("drawable"),(Object)("android")},new String[]{"java.lang.String","java.lang.String","java.lang.String"})));
_reflection.Target = (Object)(_reflection.GetContext(_ba.processBA == null ? _ba : _ba.processBA));
_reflection.Target = _reflection.RunMethod("getResources");
return _reflection.RunMethod2("getDrawable",BA.NumberToString(_resid),"java.lang.int");
}
public static String  _getdeviceid(BA _ba) throws Exception{
Phone _p = null;
String _deviceid = "";
Reflection _rf = null;
_p = new Phone();
_deviceid = "";
_rf = new Reflection();
// Build.SERIAL from API 9 on, falling back to ANDROID_ID
if ((int)(BA.ObjectToNumber(_rf.GetStaticField("android.os.Build$VERSION","SDK_INT")))<android.os.Build.VERSION_CODES.GINGERBREAD) { 
_deviceid = _p.GetSettings("android_id");
 }else {
_deviceid = BA.ObjectToString(_rf.GetStaticField("android.os.Build","SERIAL"));
if ((_deviceid.toLowerCase()).equals("unknown")) { 
_deviceid = _p.GetSettings("android_id");};
 };
return _deviceid;
}
public static String  _getpackagename(BA _ba) throws Exception{
Reflection _reflection = null;
_reflection = new Reflection();
// Reads the static packageName field of BA rather than asking the Context.
return BA.ObjectToString(_reflection.GetStaticField("anywheresoftware.b4a.BA","packageName"));
}
public static boolean  _iswifi_enabled(BA _ba) throws Exception{
Phone _ph = null;
_ph = new Phone();
// True only when the wifi_on setting is exactly "1"; any other value, such as "0", gives false.
return (_ph.GetSettings("wifi_on")).equals(BA.NumberToString(1));
}
public static boolean  _isinternetavailable(BA _ba) throws Exception{
Phone _p = null;
SocketWrapper.ServerSocketWrapper _ss = null;
boolean _result = false;
_p = new Phone();
_result = false;
_ss = new SocketWrapper.ServerSocketWrapper();
try {
_ss.Initialize(_ba.processBA == null ? _ba : _ba.processBA,(int) (0),"");
Common.LogImpl("","mobile data state: "+_p.GetDataState()+" wifi_on: "+_p.GetSettings("wifi_on")+" server ip: "+_ss.GetMyIP()+""+_ss.GetMyWifiIP(),0);
// Needs a local IP and either a connected mobile data link or a Wi-Fi IP
_result = ((_ss.GetMyIP()).equals("") == false && (!(Common.Not(_p.GetDataState().equalsIgnoreCase("CONNECTED"))) || (_ss.GetMyWifiIP()).equals("") == false));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// Any failure, including socket setup, is stored as the last exception and reported as no
// connection.
_result = false;
 };
return _result;
}
}
