/*
 * Models one connected chip. setchipinfo splits a combined hardware/firmware byte, builds a
 * version code string and sets capability flags from the firmware version. The other methods hold
 * the chip's mode, on/off state, data display channel, per-mode trimmers and map ID. Setters
 * usually record a change only when the stored value differs, then raise a pending flag that the
 * matching isnew method returns and clears, so each change is seen once. _initialize must run
 * before anything else, because it sets up the runtime and allocates the trimmer array.
 */
package com.jalnelia.chipbox;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cr325class extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded once for the class by the first instance and
     * reused by every later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first call. Later calls reuse it but still rerun
        // class_globals below, which resets every field.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jalnelia.chipbox.cr325class");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked through reflection; otherwise it is raised as an
        // event. Either way the fields are reset and the four-slot trimmer array exists before
        // _initialize writes to it.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.jalnelia.chipbox.cr325class.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.jalnelia.chipbox.main _main = null;
public com.jalnelia.chipbox.starter _starter = null;
public com.jalnelia.chipbox.appglobals _appglobals = null;
public com.jalnelia.chipbox.bleservice _bleservice = null;
public com.jalnelia.chipbox.xuiviewsutils _xuiviewsutils = null;
public int _hwver = 0;
public int _fwtype = 0;
public int _fwver = 0;
/**
 * Built by setchipinfo from the prefix, one hex digit each for hardware version and firmware type,
 * and two hex digits of firmware version, e.g. "325.23.0A".
 */
public String _fwcodestring = "";
public String _fwtypestring = "";
public boolean _legacygetdevicedata = false;
public boolean _setuprwsupported = false;
public boolean _extmonitorsupported = false;
public boolean _setupfastsupported = false;
/**
 * Address whose setup data carries the map ID high byte; the next address carries the low byte. It
 * is -1 below firmware 9.
 */
public int _mapidaddress = 0;
public int _mapid = 0;
public int _mode = 0;
/**
 * Four trimmer values: CITY, SPORT, RACE, and one slot shared by PLUS and BLE.
 */
public int[] _trimmer = null;
public boolean _onoff = false;
public int _datadisplay = 0;
public String _bugfix = "";
/**
 * Pending-change flags. They are raised by the setters and cleared by the matching isnew method.
 */
public boolean _hasnewmode = false;
public boolean _hasnewtrimmer = false;
public boolean _hasnewdatadisplay = false;
/**
 * Builds a new list on every call. Empty strings mark channel numbers with no name, e.g. index 5
 * is "RAIL", 13 is "RPM" and 14 is "TRIMS".
 */
public anywheresoftware.b4a.objects.collections.List  _channellist() throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
// Index in the list is the data display channel number
_list.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"NO DATA","PREX1","PREX2","","","RAIL","","","","","","","","RPM","TRIMS"}));
return _list;
}
public String  _class_globals() throws Exception{
_hwver = 0;
_fwtype = 0;
_fwver = 0;
_fwcodestring = "";
_fwtypestring = "";
_legacygetdevicedata = false;
_setuprwsupported = false;
_extmonitorsupported = false;
_setupfastsupported = false;
_mapidaddress = 0;
_mapid = 0;
_mode = 0;
_trimmer = new int[(int) (4)];
_onoff = false;
_datadisplay = 0;
_bugfix = "";
_hasnewmode = false;
_hasnewtrimmer = false;
_hasnewdatadisplay = false;
return "";
}
public String  _getbugfix() throws Exception{
return _bugfix;
}
public int  _getdatadisplay() throws Exception{
return _datadisplay;
}
/**
 * Returns a new, empty list on every call.
 */
public anywheresoftware.b4a.objects.collections.List _getextmonitordata_tb916(String _timetext) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
return _list;
}
public int  _getmode() throws Exception{
return _mode;
}
public boolean  _getonoff() throws Exception{
return _onoff;
}
public int  _gettrimmer(int _cmode) throws Exception{
// switchObjectToInt gives the position of cmode among the listed mode IDs, 0 for CITY through 4
// for BLE, or -1 when it matches none of them.
switch (BA.switchObjectToInt(_cmode,_appglobals._modeid.CITY,_appglobals._modeid.SPORT,_appglobals._modeid.RACE,_appglobals._modeid.PLUS,_appglobals._modeid.BLE)) {
case 0:
return _trimmer[(int) (0)];
case 1:
return _trimmer[(int) (1)];
case 2:
return _trimmer[(int) (2)];
case 3:
case 4:
// PLUS and BLE share the fourth trimmer slot
return _trimmer[(int) (3)];
default:
// Any mode outside the five known IDs yields -1 instead of a trimmer value.
return (int) (-1);
}
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _hwfwtype,int _fwver) throws Exception{
// Must come first: it runs class_globals, which allocates _trimmer. Writing the trimmer slots
// before that would hit a null array.
innerInitialize(_ba);
_setchipinfo(_hwfwtype,_fwver);
// setchipinfo leaves these fields alone, so they are zeroed here and the chip starts with a blank
// status.
_datadisplay = (int) (0);
_mapid = (int) (0);
_mode = (int) (0);
_onoff = anywheresoftware.b4a.keywords.Common.False;
_trimmer[(int) (0)] = (int) (0);
_trimmer[(int) (1)] = (int) (0);
_trimmer[(int) (2)] = (int) (0);
_trimmer[(int) (3)] = (int) (0);
// Clearing the flags means no isnew call reports a change until a setter raises one.
_hasnewmode = anywheresoftware.b4a.keywords.Common.False;
_hasnewtrimmer = anywheresoftware.b4a.keywords.Common.False;
_hasnewdatadisplay = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public boolean  _isnewdatadisplay() throws Exception{
boolean _isnew = false;
// Returns the pending flag and clears it
_isnew = _hasnewdatadisplay;
_hasnewdatadisplay = anywheresoftware.b4a.keywords.Common.False;
return _isnew;
}
public boolean  _isnewmode() throws Exception{
boolean _isnew = false;
// A second call returns False until setmode, setonoff or setcurrentstatus raises the flag again.
_isnew = _hasnewmode;
_hasnewmode = anywheresoftware.b4a.keywords.Common.False;
return _isnew;
}
public boolean  _isnewtrimmer() throws Exception{
boolean _isnew = false;
// Only settrimmer raises this flag.
_isnew = _hasnewtrimmer;
_hasnewtrimmer = anywheresoftware.b4a.keywords.Common.False;
return _isnew;
}
public String  _setbugfixes() throws Exception{
_bugfix = "NONE";
return "";
}
public String  _setchipinfo(int _hwfwtype,int _fwver) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
// High nibble is the hardware version, low nibble the firmware type
_hwver = (int) (anywheresoftware.b4a.keywords.Common.Floor(_hwfwtype/(double)16));
_fwtype = anywheresoftware.b4a.keywords.Common.Bit.And(_hwfwtype,(int) (15));
this._fwver = _fwver;
_fwcodestring = "325.";
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// HexFromBytes yields two hex digits per byte, and substring(1) keeps only the second. Each nibble
// therefore becomes one character, e.g. 2 and 3 give "23".
_fwcodestring = _fwcodestring+_bc.HexFromBytes(new byte[]{(byte) (_hwver)}).toUpperCase().substring((int) (1))+_bc.HexFromBytes(new byte[]{(byte) (_fwtype)}).toUpperCase().substring((int) (1))+".";
// The firmware version keeps both digits: 10 becomes "0A", so the example ends as "325.23.0A".
_fwcodestring = _fwcodestring+_bc.HexFromBytes(new byte[]{(byte) (_fwver)}).toUpperCase();
_legacygetdevicedata = anywheresoftware.b4a.keywords.Common.True;
// Below 6 none of the setup features are supported. Versions 6 to 8 add setup read/write, and 9 or
// above also add fast setup and a map ID at address 9. External monitoring stays off in all three
// branches.
if (_fwver<6) { 
_setuprwsupported = anywheresoftware.b4a.keywords.Common.False;
_extmonitorsupported = anywheresoftware.b4a.keywords.Common.False;
_setupfastsupported = anywheresoftware.b4a.keywords.Common.False;
// Map ID not readable on this firmware
_mapidaddress = (int) (-1);
 }else if(_fwver<9) { 
_setuprwsupported = anywheresoftware.b4a.keywords.Common.True;
_extmonitorsupported = anywheresoftware.b4a.keywords.Common.False;
_setupfastsupported = anywheresoftware.b4a.keywords.Common.False;
_mapidaddress = (int) (-1);
 }else {
_setuprwsupported = anywheresoftware.b4a.keywords.Common.True;
_extmonitorsupported = anywheresoftware.b4a.keywords.Common.False;
_setupfastsupported = anywheresoftware.b4a.keywords.Common.True;
_mapidaddress = (int) (9);
 };
// Runs after the version fields are set; here it records "NONE" as the bug fix value.
_setbugfixes();
return "";
}
/**
 * Unlike the single setters, this stores and flags mode and data display even when nothing
 * changed. The on/off value rides on the mode flag, and trimmers are untouched.
 */
public String  _setcurrentstatus(int _mode,boolean _ison,int _datadisplay) throws Exception{
this._mode = _mode;
_onoff = _ison;
this._datadisplay = _datadisplay;
_hasnewmode = anywheresoftware.b4a.keywords.Common.True;
_hasnewdatadisplay = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String  _setdatadisplay(int _dtd) throws Exception{
// Only a real change raises the flag; setnewdatadisplay is the variant that always raises it.
if (_datadisplay!=_dtd) { 
_datadisplay = _dtd;
_hasnewdatadisplay = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public String  _setextmonitordata_tb916(byte[] _bytearr) throws Exception{
return "";
}
public String  _setmode(int _mode) throws Exception{
if (this._mode!=_mode) { 
this._mode = _mode;
_hasnewmode = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public String  _setnewdatadisplay(int _dtd) throws Exception{
_datadisplay = _dtd;
_hasnewdatadisplay = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String  _setonoff(boolean _onoff) throws Exception{
// An on/off change is reported through the mode flag, not through a flag of its own.
if (this._onoff!=_onoff) { 
this._onoff = _onoff;
_hasnewmode = anywheresoftware.b4a.keywords.Common.True;};
return "";
}
public String  _settrimmer(int _cmode,int _trimmer) throws Exception{
// Uses the same mode mapping as gettrimmer. An unknown mode matches no case and changes nothing.
switch (BA.switchObjectToInt(_cmode,_appglobals._modeid.CITY,_appglobals._modeid.SPORT,_appglobals._modeid.RACE,_appglobals._modeid.PLUS,_appglobals._modeid.BLE)) {
case 0:
if (this._trimmer[(int) (0)]!=_trimmer) { 
this._trimmer[(int) (0)] = _trimmer;
_hasnewtrimmer = anywheresoftware.b4a.keywords.Common.True;
 };
 break;
case 1:
if (this._trimmer[(int) (1)]!=_trimmer) { 
this._trimmer[(int) (1)] = _trimmer;
_hasnewtrimmer = anywheresoftware.b4a.keywords.Common.True;
 };
 break;
case 2:
if (this._trimmer[(int) (2)]!=_trimmer) { 
this._trimmer[(int) (2)] = _trimmer;
_hasnewtrimmer = anywheresoftware.b4a.keywords.Common.True;
 };
 break;
case 3:
case 4:
if (this._trimmer[(int) (3)]!=_trimmer) { 
this._trimmer[(int) (3)] = _trimmer;
_hasnewtrimmer = anywheresoftware.b4a.keywords.Common.True;
 };
 break;
}
;
return "";
}
public String  _setupdataread(int _address,int _datahigh,int _datalow) throws Exception{
// Map ID high byte lives at mapidaddress, low byte at the next address
switch (BA.switchObjectToInt(_address,_mapidaddress,(_mapidaddress+1))) {
case 0:
// Keeps the current low byte and replaces the high byte. For example, mapid 0x1234 with datahigh
// 0x56 gives 0x34 + 0x5600 = 0x5634.
_mapid = anywheresoftware.b4a.keywords.Common.Bit.And(_mapid,(int) (255))+_datahigh*256;
// A negative datalow means only the high byte arrived. Otherwise the low byte is replaced too,
// e.g. datalow 0x78 turns 0x5634 into 0x5678.
if (_datalow>=0) { 
_mapid = anywheresoftware.b4a.keywords.Common.Bit.And(_mapid,(int) (65280))+_datalow;}
;
 break;
case 1:
// A read at the following address brings the low byte in datahigh and keeps the high byte, so
// 0x5634 with 0x78 becomes 0x5678.
_mapid = anywheresoftware.b4a.keywords.Common.Bit.And(_mapid,(int) (65280))+_datahigh;
 break;
}
;
return "";
}
public String  _setupdatawritten(int _address,int _datahigh,int _datalow) throws Exception{
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Stores the sender for the runtime, then returns SubNotFound because no sub is dispatched by name
// here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
