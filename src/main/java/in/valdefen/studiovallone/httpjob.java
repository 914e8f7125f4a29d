/*
 * Holds one HTTP request's name, target module and outcome. _initialize must run first: it creates
 * the BA that _poststring hands to httputils2service. That service later fills _success,
 * _errormessage and _response, and _getstring reads the body back.
 */
package in.valdefen.studiovallone;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
    /**
     * The BA is built once per instance, and the method table is loaded once per class into the
     * static htSubs. class_globals is raised on every call, so the five fields return to their
     * defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "in.valdefen.studiovallone.httpjob");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _response = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = null;
_response = null;
return "";
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
// the answer is written to this job by httputils2service when it arrives, then JobDone is raised
httputils2service._submitjob(ba,this,_link,_text);
return "";
}
public String  _getstring() throws Exception{
return _response;
}
public String  _release() throws Exception{
// frees the finished response only: a request posted again on this job still completes
_response = null;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
