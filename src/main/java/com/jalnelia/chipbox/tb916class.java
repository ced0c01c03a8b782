/*
 * Models a connected chip whose capabilities and state come from a firmware code byte and a
 * version number. Initialization splits the code into hardware version and firmware type, then
 * sets the capability flags, the map id address and a bug-fix string from type and version.
 * Setters for mode, on/off, data display and per-mode trimmer values store the value and raise a
 * "has new" flag, which the matching isNew getter returns and clears. Setup reads and writes at
 * certain firmware addresses update the map id and the data display.
 */
package com.jalnelia.chipbox;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class tb916class extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA on the first call only. The method table is static, so it is loaded once and
     * shared by all instances. It then runs class_globals, which resets every field and allocates
     * the trimmer array.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jalnelia.chipbox.tb916class");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.jalnelia.chipbox.tb916class.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Returns 15 channel names, indexed by data display channel number. Firmware type 0 leaves
     * slots 13 and 14 empty, while other types name them RPM and TPS.
     */
    public List _channellist() throws Exception {
List _cl = new List(); 
 _cl.Initialize(); 
 switch (_fwtype) { 
case 0:
 
 _cl.AddAll(Common.ArrayToList(new String[]{"NO DATA","PREX1","PREX2","","","RAIL","","","","","","","","",""})); 
 break; 
default: 
 
 _cl.AddAll(Common.ArrayToList(new String[]{"NO DATA","PREX1","PREX2","","","RAIL","","","","","","","","RPM","TPS"})); 
  
} 
;
return _cl;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public int _hwver = 0;
public int _fwtype = 0;
public int _fwver = 0;
public String _fwcodestring = "";
public String _fwtypestring = "";
public boolean _legacygetdevicedata = false;
public boolean _setuprwsupported = false;
public boolean _extmonitorsupported = false;
public boolean _setupfastsupported = false;
/**
 * Set to -1 when the firmware type or version has no map id address.
 */
public int _mapidaddress = 0;
public int _mapid = 0;
public int _mode = 0;
/**
 * Four slots: CITY, SPORT and RACE take 0 to 2, and PLUS and BLE share slot 3. The array is only
 * allocated in class_globals.
 */
public int[] _trimmer = null;
public boolean _onoff = false;
public int _datadisplay = 0;
public String _bugfix = "";
/**
 * Change flags. Each stays true until its isNew getter reads it, so several changes in between are
 * reported as one.
 */
public boolean _hasnewmode = false;
public boolean _hasnewtrimmer = false;
public boolean _hasnewdatadisplay = false;
public b4a.example.dateutils _dateutils = null;
public com.jalnelia.chipbox.main _main = null;
public com.jalnelia.chipbox.starter _starter = null;
public com.jalnelia.chipbox.appglobals _appglobals = null;
public com.jalnelia.chipbox.bleservice _bleservice = null;
public com.jalnelia.chipbox.xuiviewsutils _xuiviewsutils = null;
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
;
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
public anywheresoftware.b4a.objects.collections.List  _getextmonitordata_tb916(String _status) throws Exception{
List _data = new List();
_data.Initialize();
return _data;
}
public int  _getmode() throws Exception{
return _mode;
}
public boolean  _getonoff() throws Exception{
return _onoff;
}
/**
 * Any mode outside the five known ids matches no case and returns -1.
 */
public int  _gettrimmer(int _moden) throws Exception{
int _result = (int) (-1);
switch (BA.switchObjectToInt(_moden,_appglobals._modeid.CITY,_appglobals._modeid.SPORT,_appglobals._modeid.RACE,_appglobals._modeid.PLUS,_appglobals._modeid.BLE)) {
case 0:
_result = _trimmer[(int) (0)];
 break;
case 1:
_result = _trimmer[(int) (1)];
 break;
case 2:
_result = _trimmer[(int) (2)];
 break;
case 3:
case 4:
 // PLUS and BLE share the same trimmer slot
_result = _trimmer[(int) (3)];
 break;
}
;
return _result;
}
/**
 * innerInitialize must come first, because class_globals allocates the trimmer array that the
 * lines below write to. setchipinfo also needs the fields reset before it fills them. The reset
 * leaves every change flag false.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,int _p_fwcode,int _p_fwver) throws Exception{
innerInitialize(_ba);
_setchipinfo(_p_fwcode,_p_fwver);
_datadisplay = (int) (0x0);
_mapid = (int) (0);
_mode = (int) (0);
_onoff = __c.False;
_trimmer[(int) (0)] = (int) (0);
_trimmer[(int) (1)] = (int) (0);
_trimmer[(int) (2)] = (int) (0);
_trimmer[(int) (3)] = (int) (0);
_hasnewmode = __c.False;
_hasnewtrimmer = __c.False;
_hasnewdatadisplay = __c.False;
return "";
}
/**
 * Read-and-clear: a second call returns false unless a setter raised the flag again in between.
 */
public boolean  _isnewdatadisplay() throws Exception{
boolean _y = false;
_y = false;
_y = _hasnewdatadisplay;
_hasnewdatadisplay = __c.False;
return _y;
}
public boolean  _isnewmode() throws Exception{
boolean _y = false;
_y = false;
_y = _hasnewmode;
_hasnewmode = __c.False;
return _y;
}
public boolean  _isnewtrimmer() throws Exception{
boolean _y = false;
_y = false;
_y = _hasnewtrimmer;
_hasnewtrimmer = __c.False;
return _y;
}
public String  _setbugfixes() throws Exception{
switch (_fwtype) {
case 0:
// For example, a TB900 at version 6 gets "CHDISPLAY=34,REFRESHMODE", and one at version 7 gets
// only "REFRESHMODE".
if (_fwver<7) { 
_bugfix = "CHDISPLAY=34,REFRESHMODE";
 }else {
_bugfix = "REFRESHMODE";
 };
 break;
case 1:
if (_fwver<16) { 
_bugfix = "REFRESHMODE";
 }else {
_bugfix = "NONE";
 };
 break;
default:
_bugfix = "NONE";
 break;
}
;
return "";
}
public String  _setchipinfo(int _fwcode,int _p_fwver) throws Exception{
ByteConverter _bcv = null;
 // upper nibble is the hardware version, lower nibble the firmware type
_hwver = (int) (__c.Floor(_fwcode/(double)0x10));
_fwtype = __c.Bit.And(_fwcode,0xF);
_fwver = _p_fwver;
_bcv = new ByteConverter();
 // e.g. "916.<hw><type>.<version in hex>"
_fwcodestring = "916.";
// HexFromBytes gives two hex digits per byte, and substring(1) keeps only the last one. For hw 2
// and type 1 this appends "21.". With version 17 it then appends "11", giving "916.21.11".
_fwcodestring = _fwcodestring+_bcv.HexFromBytes(new byte[]{(byte) _hwver}).toUpperCase().substring((int) (1))+_bcv.HexFromBytes(new byte[]{(byte) _fwtype}).toUpperCase().substring((int) (1))+".";
_fwcodestring = _fwcodestring+_bcv.HexFromBytes(new byte[]{(byte) _fwver}).toUpperCase();
// Only types 0, 1, 2 and 4 are known. Type 3 and anything above 4 fall to the default, with no
// setup support and no map id address.
switch (_fwtype) {
case 0:
_fwtypestring = "TB900";
_legacygetdevicedata = __c.True;
if (_fwver<6) {
_setuprwsupported = __c.False;
_extmonitorsupported = __c.False;
_setupfastsupported = __c.False;
_mapidaddress = (int) (-1);
 }else if (_fwver<8) {
_setuprwsupported = __c.True;
_extmonitorsupported = __c.False;
_setupfastsupported = __c.False;
_mapidaddress = (int) (-1);
 }else {
_setuprwsupported = __c.True;
_extmonitorsupported = __c.False;
_setupfastsupported = __c.False;
_mapidaddress = (int) (29);
 };
 break;
case 1:
_legacygetdevicedata = __c.True;
_fwtypestring = "TB910";
if (_fwver<8) {
_setuprwsupported = __c.False;
_extmonitorsupported = __c.False;
_setupfastsupported = __c.False;
_mapidaddress = (int) (-1);
 }else if (_fwver<17) {
_setuprwsupported = __c.True;
_extmonitorsupported = __c.False;
_setupfastsupported = __c.False;
_mapidaddress = (int) (11);
 }else {
_setuprwsupported = __c.True;
_extmonitorsupported = __c.False;
_setupfastsupported = __c.True;
_mapidaddress = (int) (11);
 };
 break;
case 2:
_legacygetdevicedata = __c.True;
_fwtypestring = "TB920";
_setuprwsupported = __c.True;
_extmonitorsupported = __c.False;
_setupfastsupported = __c.True;
_mapidaddress = (int) (11);
 break;
case 4:
_legacygetdevicedata = __c.True;
_fwtypestring = "TB924";
_setuprwsupported = __c.True;
_extmonitorsupported = __c.False;
_setupfastsupported = __c.True;
_mapidaddress = (int) (11);
 break;
default:
_legacygetdevicedata = __c.True;
_fwtypestring = "Unknown Firmware";
_setuprwsupported = __c.False;
_extmonitorsupported = __c.False;
_setupfastsupported = __c.False;
_mapidaddress = (int) (-1);
 break;
}
;
// Must run after fwtype and fwver are set, because the bug-fix string depends on both.
_setbugfixes();
return "";
}
/**
 * Raises the mode and data display flags even when the values are unchanged. The trimmer flag is
 * not touched.
 */
public String  _setcurrentstatus(int _moden,boolean _p_onoff,int _p_datadisplay) throws Exception{
_mode = _moden;
_onoff = _p_onoff;
_datadisplay = _p_datadisplay;
_hasnewmode = __c.True;
_hasnewdatadisplay = __c.True;
return "";
}
/**
 * Raises the flag only on a real change, whereas setnewdatadisplay below always raises it.
 */
public String  _setdatadisplay(int _p_datadisplay) throws Exception{
if (_p_datadisplay!=_datadisplay) { 
_datadisplay = _p_datadisplay;
_hasnewdatadisplay = __c.True;
 };
return "";
}
public String  _setextmonitordata_tb916(byte[] _status) throws Exception{
return "";
}
public String  _setmode(int _p_mode) throws Exception{
if (_p_mode!=_mode) { 
_mode = _p_mode;
_hasnewmode = __c.True;
 };
return "";
}
public String  _setnewdatadisplay(int _p_datadisplay) throws Exception{
_datadisplay = _p_datadisplay;
_hasnewdatadisplay = __c.True;
return "";
}
/**
 * An on/off change raises the mode flag, since there is no separate on/off flag.
 */
public String  _setonoff(boolean _p_onoff) throws Exception{
if (_p_onoff!=_onoff) { 
_onoff = _p_onoff;
_hasnewmode = __c.True;
 };
return "";
}
/**
 * Unknown mode ids are ignored. A trimmer value equal to the stored one leaves the flag down.
 */
public String  _settrimmer(int _moden,int _p_trimmer) throws Exception{
switch (BA.switchObjectToInt(_moden,_appglobals._modeid.CITY,_appglobals._modeid.SPORT,_appglobals._modeid.RACE,_appglobals._modeid.PLUS,_appglobals._modeid.BLE)) {
case 0:
if (_trimmer[(int) (0)]!=_p_trimmer) { 
_trimmer[(int) (0)] = _p_trimmer;
_hasnewtrimmer = __c.True;
 };
 break;
case 1:
if (_trimmer[(int) (1)]!=_p_trimmer) { 
_trimmer[(int) (1)] = _p_trimmer;
_hasnewtrimmer = __c.True;
 };
 break;
case 2:
if (_trimmer[(int) (2)]!=_p_trimmer) { 
_trimmer[(int) (2)] = _p_trimmer;
_hasnewtrimmer = __c.True;
 };
 break;
case 3:
case 4:
if (_trimmer[(int) (3)]!=_p_trimmer) { 
_trimmer[(int) (3)] = _p_trimmer;
_hasnewtrimmer = __c.True;
 };
 break;
}
;
return "";
}
public String  _setupdataread(int _fwaddress,int _datahigh,int _datalow) throws Exception{
 // map id is stored big-endian across mapidaddress and mapidaddress + 1
switch (BA.switchObjectToInt(_fwaddress,_mapidaddress,(_mapidaddress + 1))) {
case 0:
_mapid = (int) (__c.Bit.And(_mapid,0xff)+256*_datahigh);
if (_datalow>=0) { 
_mapid = (int) (__c.Bit.And(_mapid,0xff00)+_datalow);};
 break;
// A read that starts at the second address replaces only the low byte with datahigh and keeps the
// high byte.
case 1:
_mapid = (int) (__c.Bit.And(_mapid,0xff00)+_datahigh);
 break;
}
;
return "";
}
public String  _setupdatawritten(int _fwaddress,int _datahigh,int _datalow) throws Exception{
// Only writes to address 34 are acted on. The version limit matches the "CHDISPLAY=34" bug fix set
// for TB900 versions below 7.
switch (_fwaddress) {
case 34:
 // early TB900 firmware keeps the data display channel at address 34
if (_fwtype==0x0 && _fwver<=6) { 
_datadisplay = _datahigh;
_hasnewdatadisplay = __c.True;
 };
 break;
}
;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
