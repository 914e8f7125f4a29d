/*
 * Boosts an audio equalizer and undoes the boost. Enabling saves each band's level and raises
 * every band; disabling writes the saved levels back. _initialize must run first, because it
 * creates the equalizer and the save array and checks hardware support. _setequalizerenabled does
 * the work for _enableequalizer and _disableequalizer. _equalizerenabled carries between calls
 * whether levels were already saved.
 */
package com.solnolin;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import com.stevel05.EQlib.EQlib;

import java.lang.reflect.Method;
import java.util.HashMap;

public class solnolin extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	public Common __c = null;
	/** Equalizer used to boost the audio bands. */
	public EQlib _equalizer = null;
	/** Band levels saved before boosting, restored when the equalizer is disabled. */
	public int[] _savedband_levels = null;
	/** Number of bands reported by the equalizer. */
	public int _bandcount = 0;
	/** Whether the boost is currently applied. */
	public boolean _equalizerenabled = false;
	/** Whether the device supports the equalizer. */
	public boolean _equalizeravailable = false;
	/**
	 * Static, so all instances share it; it is filled once, by reflection on this class, at the
	 * first initialization.
	 */
	private static HashMap<String,Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
	    if (ba == null) {
	        ba = new BA(_ba, this, htSubs, "com.solnolin.solnolin");
	        if (htSubs == null) {
	            ba.loadHtSubs(this.getClass());
	            htSubs = ba.htSubs;
	        }
	        
	    }
// Runs on every initialization, so a second _initialize replaces the equalizer and clears the
// saved levels.
_class_globals();
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_equalizerenabled = __c.False;
_equalizeravailable = __c.False;
_equalizer.Initialize();
_equalizeravailable = _equalizer.IsAvailable();
if (_equalizeravailable==__c.False) { 
__c.Msgbox("Supportive Audio Hardware Not Found."+"\n"+"Requires Android API Level 9 And Greater.","WARNING",getActivityBA());
_equalizeravailable = __c.False;
 }else {
_equalizeravailable = __c.True;
// Overwritten straight away, because the call below reads the real count from GetNumberOfBands.
_bandcount = (int)(1);
// Start with the equalizer disabled
_setequalizerenabled(__c.False);
 };
return "";
}
public String  _class_globals() throws Exception{
_equalizer = new EQlib();
// Indexed by band number, so it holds levels for bands 0 to 99.
_savedband_levels = new int[(int) (100)];
;
_bandcount = 0;
_equalizerenabled = false;
_equalizeravailable = false;
return "";
}
public String  _setequalizerenabled(boolean _isenabled) throws Exception{
int _eqloop = 0;
short[] _level_range = null;
if (_equalizeravailable==__c.True) { 
_equalizer.Enable(_isenabled);
_bandcount = (int)(0);
_bandcount = _equalizer.GetNumberOfBands();
if (_isenabled==__c.True) { 
_level_range = _equalizer.GetBandLevelRange();
// Save the current levels (unless already raised) and raise every band to the maximum level
{
final double step66 = 1;
// With 5 bands the limit is 4 and the loop visits bands 0 to 4; with 0 bands the limit is -1 and
// the body never runs.
final double limit66 = (double) (_bandcount-1);
for (_eqloop = (int) (0); (step66 > 0 && _eqloop <= limit66) || (step66 < 0 && _eqloop >= limit66); _eqloop += step66) {
// Saving only while not yet enabled keeps the original levels when enable is called twice;
// otherwise the second call would save the raised levels.
if (_equalizerenabled==__c.False) { 
_savedband_levels[_eqloop] = (int) (_equalizer.GetBandLevel((short) (_eqloop)));};
_equalizer.SetBandLevel((short) (_eqloop),_level_range[(int) (1)]);
 }
};
_equalizerenabled = __c.True;
 }else {
// Restore the levels saved when the equalizer was enabled
{
final double step74 = 1;
final double limit74 = (double) (_bandcount-1);
for (_eqloop = (int) (0); (step74 > 0 && _eqloop <= limit74) || (step74 < 0 && _eqloop >= limit74); _eqloop += step74) {
// Before any enable, the array still holds the zeros it was allocated with, so zeros are what gets
// written.
_equalizer.SetBandLevel((short) (_eqloop),(short) (_savedband_levels[_eqloop]));
 }
};
_equalizerenabled = __c.False;
 };
 }else {
// On a device without the equalizer, enable and disable only show this warning and change no
// state.
__c.Msgbox("Supportive Audio Hardware Not Found."+"\n"+"Requires Android API Level 9 And Greater.","WARNING",getActivityBA());
 };
return "";
}
public String  _disableequalizer() throws Exception{
_setequalizerenabled(__c.False);
return "";
}
public String  _enableequalizer() throws Exception{
_setequalizerenabled(__c.True);
return "";
}
public boolean  _getisequalizerenabled() throws Exception{
return _equalizerenabled;
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
// Only records the sender and dispatches no sub by name, so every call reports SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
