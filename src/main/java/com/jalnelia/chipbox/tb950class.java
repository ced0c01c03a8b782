package com.jalnelia.chipbox;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Holds one chip's identity (hardware, firmware type and version) and its live status: mode,
 * on/off, data display, four trimmer slots and the map id. Setters raise "has new" flags that the
 * IsNew calls read and clear.
 */
public class tb950class extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is built by reflection once for the class and shared by every later
     * instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only once per instance, so a second Initialize reuses it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jalnelia.chipbox.tb950class");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // This must run before Initialize touches trimmer, because class_globals allocates the
        // four-slot array that Initialize then writes.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.jalnelia.chipbox.tb950class.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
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
 * Set to -1 when the firmware has no map id address (fwVer below 52), otherwise 40.
 */
public int _mapidaddress = 0;
public int _mapid = 0;
public int _mode = 0;
/**
 * Slots 0 to 2 are CITY, SPORT and RACE. Slot 3 is shared by PLUS and BLE.
 */
public int[] _trimmer = null;
public boolean _onoff = false;
public int _datadisplay = 0;
public String _bugfix = "";
public boolean _hasnewmode = false;
public boolean _hasnewtrimmer = false;
public boolean _hasnewdatadisplay = false;
public b4a.example.dateutils _dateutils = null;
public com.jalnelia.chipbox.main _main = null;
public com.jalnelia.chipbox.starter _starter = null;
public com.jalnelia.chipbox.appglobals _appglobals = null;
public com.jalnelia.chipbox.bleservice _bleservice = null;
public com.jalnelia.chipbox.xuiviewsutils _xuiviewsutils = null;
/**
 * Position in the list is the channel index. Empty strings keep later names fixed, e.g. RPM is
 * always at 13 and TPS at 14.
 */
public List  _channellist() throws Exception{
List _list = null;
 //BA.debugLineNum = 476;BA.debugLine="Sub ChannelList As List";
 //BA.debugLineNum = 477;BA.debugLine="Dim lst As List";
_list = new List();
 //BA.debugLineNum = 478;BA.debugLine="lst.Initialize";
_list.Initialize();
 //BA.debugLineNum = 479;BA.debugLine="Select fwType";
switch (BA.switchObjectToInt(_fwtype,(int) (3))) {
// Only fwType 3 differs, with SENT3 at index 3 in place of PREX3.
case 0: {
 //BA.debugLineNum = 482;BA.debugLine="Case 3";
 //BA.debugLineNum = 483;BA.debugLine="lst.AddAll(Array As String(\"NO DATA\",\"PREX1\",\"P";
_list.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"NO DATA","PREX1","PREX2","SENT3","","RAIL","","SENT1","SENT2","","","","","RPM","TPS"}));
 break; }
default: {
 //BA.debugLineNum = 485;BA.debugLine="lst.AddAll(Array As String(\"NO DATA\",\"PREX1\",\"P";
_list.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"NO DATA","PREX1","PREX2","PREX3","","RAIL","","SENT1","SENT2","","","","","RPM","TPS"}));
 break; }
}
;
 //BA.debugLineNum = 488;BA.debugLine="Return lst";
if (true) return _list;
 //BA.debugLineNum = 490;BA.debugLine="End Sub";
return null;
}
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 1;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 4;BA.debugLine="Public hwVer As Int";
_hwver = 0;
 //BA.debugLineNum = 5;BA.debugLine="Public fwType As Int";
_fwtype = 0;
 //BA.debugLineNum = 6;BA.debugLine="Public fwVer As Int";
_fwver = 0;
 //BA.debugLineNum = 7;BA.debugLine="Public fwCodeString As String";
_fwcodestring = "";
 //BA.debugLineNum = 8;BA.debugLine="Public fwTypeString As String";
_fwtypestring = "";
 //BA.debugLineNum = 9;BA.debugLine="Public legacyGetDeviceData As Boolean";
_legacygetdevicedata = false;
 //BA.debugLineNum = 10;BA.debugLine="Public setupRWSupported As Boolean";
_setuprwsupported = false;
 //BA.debugLineNum = 11;BA.debugLine="Public extMonitorSupported As Boolean";
_extmonitorsupported = false;
 //BA.debugLineNum = 12;BA.debugLine="Public setupFastSupported As Boolean";
_setupfastsupported = false;
 //BA.debugLineNum = 13;BA.debugLine="Private mapIDAddress As Int";
_mapidaddress = 0;
 //BA.debugLineNum = 14;BA.debugLine="Private mapID As Int";
_mapid = 0;
 //BA.debugLineNum = 15;BA.debugLine="Private mode As Int";
_mode = 0;
 //BA.debugLineNum = 16;BA.debugLine="Private trimmer(4) As Int";
_trimmer = new int[4];
 //BA.debugLineNum = 17;BA.debugLine="Private onOff As Boolean";
_onoff = false;
 //BA.debugLineNum = 18;BA.debugLine="Private dataDisplay As Int";
_datadisplay = 0;
 //BA.debugLineNum = 19;BA.debugLine="Private bugFix As String";
_bugfix = "";
 //BA.debugLineNum = 21;BA.debugLine="Private hasNewMode As Boolean";
_hasnewmode = false;
 //BA.debugLineNum = 22;BA.debugLine="Private hasNewTrimmer As Boolean";
_hasnewtrimmer = false;
 //BA.debugLineNum = 23;BA.debugLine="Private hasNewDataDisplay As Boolean";
_hasnewdatadisplay = false;
 //BA.debugLineNum = 24;BA.debugLine="End Sub";
return "";
}
public String  _getbugfix() throws Exception{
 //BA.debugLineNum = 270;BA.debugLine="Sub GetBugFix As String";
 //BA.debugLineNum = 271;BA.debugLine="Return bugFix";
if (true) return _bugfix;
 //BA.debugLineNum = 272;BA.debugLine="End Sub";
return "";
}
public int  _getdatadisplay() throws Exception{
 //BA.debugLineNum = 291;BA.debugLine="Sub GetDataDisplay As Int";
 //BA.debugLineNum = 292;BA.debugLine="Return dataDisplay";
if (true) return _datadisplay;
 //BA.debugLineNum = 293;BA.debugLine="End Sub";
return 0;
}
public List  _getextmonitordata_tb916(String _response) throws Exception{
List _locallist = null;
 //BA.debugLineNum = 115;BA.debugLine="Sub GetExtMonitorData_TB916(response As String) A";
 //BA.debugLineNum = 117;BA.debugLine="Dim localList As List";
_locallist = new List();
 //BA.debugLineNum = 118;BA.debugLine="localList.Initialize()";
_locallist.Initialize();
 //BA.debugLineNum = 119;BA.debugLine="Return localList";
if (true) return _locallist;
 //BA.debugLineNum = 120;BA.debugLine="End Sub";
return null;
}
public int  _getmode() throws Exception{
 //BA.debugLineNum = 207;BA.debugLine="Public Sub GetMode As Int";
 //BA.debugLineNum = 208;BA.debugLine="Return mode";
if (true) return _mode;
 //BA.debugLineNum = 209;BA.debugLine="End Sub";
return 0;
}
public boolean  _getonoff() throws Exception{
 //BA.debugLineNum = 249;BA.debugLine="Sub GetOnOff As Boolean";
 //BA.debugLineNum = 250;BA.debugLine="Return onOff";
if (true) return _onoff;
 //BA.debugLineNum = 251;BA.debugLine="End Sub";
return false;
}
/**
 * PLUS and BLE both read slot 3. Any other trimmerMode returns -1.
 */
public int  _gettrimmer(int _trimmermode) throws Exception{
 //BA.debugLineNum = 160;BA.debugLine="Public Sub GetTrimmer(trimmerMode As Int) As Int";
 //BA.debugLineNum = 161;BA.debugLine="Select trimmerMode";
switch (BA.switchObjectToInt(_trimmermode,(int) (_appglobals._modeid.CITY),(int) (_appglobals._modeid.SPORT),(int) (_appglobals._modeid.RACE),(int) (_appglobals._modeid.PLUS),(int) (_appglobals._modeid.BLE))) {
case 0: {
 //BA.debugLineNum = 162;BA.debugLine="Return trimmer(0)";
if (true) return _trimmer[(int) (0)];
 break; }
case 1: {
 //BA.debugLineNum = 163;BA.debugLine="Case 1: Return trimmer(1)";
if (true) return _trimmer[(int) (1)];
 break; }
case 2: {
 //BA.debugLineNum = 164;BA.debugLine="Case 2: Return trimmer(2)";
if (true) return _trimmer[(int) (2)];
 break; }
case 3:
case 4: {
 //BA.debugLineNum = 165;BA.debugLine="Case 3,4: Return trimmer(3)";
if (true) return _trimmer[(int) (3)];
 break; }
default: {
 //BA.debugLineNum = 167;BA.debugLine="Case Else: Return -1";
if (true) return (int) (-1);
 break; }
}
;
 //BA.debugLineNum = 168;BA.debugLine="End Sub";
return 0;
}
/**
 * setChipInfo runs first. The status reset that follows does not depend on it, and it runs even
 * when fwId is unknown and setChipInfo returns early.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,int _hardwarever,int _firmwarever,int _fwid) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 27;BA.debugLine="Public Sub Initialize (hardwareVer As Int, firmwar";
 //BA.debugLineNum = 28;BA.debugLine="setChipInfo( hardwareVer,firmwareVer, fwId )";
_setchipinfo(_hardwarever,_firmwarever,_fwid);
 //BA.debugLineNum = 29;BA.debugLine="dataDisplay = 0";
_datadisplay = (int) (0);
 //BA.debugLineNum = 30;BA.debugLine="mapID = 0";
_mapid = (int) (0);
 //BA.debugLineNum = 31;BA.debugLine="mode = 0";
_mode = (int) (0);
 //BA.debugLineNum = 32;BA.debugLine="onOff = False";
_onoff = __c.False;
 //BA.debugLineNum = 33;BA.debugLine="trimmer(0) = 0";
_trimmer[(int) (0)] = (int) (0);
 //BA.debugLineNum = 34;BA.debugLine="trimmer(1) = 0";
_trimmer[(int) (1)] = (int) (0);
 //BA.debugLineNum = 35;BA.debugLine="trimmer(2) = 0";
_trimmer[(int) (2)] = (int) (0);
 //BA.debugLineNum = 36;BA.debugLine="trimmer(3) = 0";
_trimmer[(int) (3)] = (int) (0);
 //BA.debugLineNum = 38;BA.debugLine="hasNewMode = False";
_hasnewmode = __c.False;
 //BA.debugLineNum = 39;BA.debugLine="hasNewTrimmer = False";
_hasnewtrimmer = __c.False;
 //BA.debugLineNum = 40;BA.debugLine="hasNewDataDisplay = False";
_hasnewdatadisplay = __c.False;
 //BA.debugLineNum = 41;BA.debugLine="End Sub";
return "";
}
/**
 * Read-and-clear. Only the first call after a change returns True.
 */
public boolean  _isnewdatadisplay() throws Exception{
boolean _res = false;
 //BA.debugLineNum = 305;BA.debugLine="Sub IsNewDataDisplay As Boolean";
 //BA.debugLineNum = 306;BA.debugLine="Dim res As Boolean = hasNewDataDisplay";
_res = _hasnewdatadisplay;
 //BA.debugLineNum = 307;BA.debugLine="hasNewDataDisplay = False";
_hasnewdatadisplay = __c.False;
 //BA.debugLineNum = 308;BA.debugLine="Return res";
if (true) return _res;
 //BA.debugLineNum = 309;BA.debugLine="End Sub";
return false;
}
/**
 * Read-and-clear. Set by mode changes and also by on/off changes, so a True here may mean either.
 */
public boolean  _isnewmode() throws Exception{
boolean _res = false;
 //BA.debugLineNum = 218;BA.debugLine="Public Sub IsNewMode As Boolean";
 //BA.debugLineNum = 219;BA.debugLine="Dim res As Boolean = hasNewMode";
_res = _hasnewmode;
 //BA.debugLineNum = 220;BA.debugLine="hasNewMode = False";
_hasnewmode = __c.False;
 //BA.debugLineNum = 221;BA.debugLine="Return res";
if (true) return _res;
 //BA.debugLineNum = 222;BA.debugLine="End Sub";
return false;
}
/**
 * Read-and-clear, shared by all four trimmer slots. It does not say which slot changed.
 */
public boolean  _isnewtrimmer() throws Exception{
boolean _res = false;
 //BA.debugLineNum = 192;BA.debugLine="Sub IsNewTrimmer As Boolean";
 //BA.debugLineNum = 193;BA.debugLine="Dim res As Boolean = hasNewTrimmer";
_res = _hasnewtrimmer;
 //BA.debugLineNum = 194;BA.debugLine="hasNewTrimmer = False";
_hasnewtrimmer = __c.False;
 //BA.debugLineNum = 195;BA.debugLine="Return res";
if (true) return _res;
 //BA.debugLineNum = 196;BA.debugLine="End Sub";
return false;
}
/**
 * Uses the same fwVer 52 threshold as the feature flags in setChipInfo. It must run after fwVer is
 * assigned.
 */
public String  _setbugfixes() throws Exception{
 //BA.debugLineNum = 44;BA.debugLine="Private Sub setBugFixes";
 //BA.debugLineNum = 45;BA.debugLine="If  fwVer < 52 Then";
if (_fwver<52) { 
 //BA.debugLineNum = 46;BA.debugLine="bugFix = BUGF_WRONG_MOD_SIZE & BUGF_REFRESH_MOD";
_bugfix = "WRONGMODSIZE,REFRESHMODE,EESTORE";
 }else {
 //BA.debugLineNum = 48;BA.debugLine="bugFix = BUGF_EESTORE";
_bugfix = "EESTORE";
 };
 //BA.debugLineNum = 50;BA.debugLine="End Sub";
return "";
}
/**
 * fwId 149 gives "95"/"TB" and fwId 53 gives "35"/"CR". Any other fwId returns before anything is
 * assigned, so every chip field keeps its previous value and bugFix is not set.
 */
public String  _setchipinfo(int _hardwarever,int _firmwarever,int _fwid) throws Exception{
String[] _devicestr = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
 //BA.debugLineNum = 53;BA.debugLine="Private Sub setChipInfo(hardwareVer As Int, firmwa";
 //BA.debugLineNum = 55;BA.debugLine="Dim deviceStr(2) As String";
_devicestr = new String[(int) (2)];
// Fills with "" so the array never holds nulls before the switch assigns both entries.
java.util.Arrays.fill(_devicestr,"");
 //BA.debugLineNum = 56;BA.debugLine="Select fwId";
switch (BA.switchObjectToInt(_fwid,(int) (149),(int) (53))) {
case 0: {
 //BA.debugLineNum = 58;BA.debugLine="deviceStr(0)= \"95\"  'McuNumber";
_devicestr[(int) (0)] = "95";
 //BA.debugLineNum = 59;BA.debugLine="deviceStr(1)= \"TB\"  'applicationName";
_devicestr[(int) (1)] = "TB";
 break; }
case 1: {
 //BA.debugLineNum = 61;BA.debugLine="deviceStr(0)= \"35\"  'McuNumber";
_devicestr[(int) (0)] = "35";
 //BA.debugLineNum = 62;BA.debugLine="deviceStr(1)= \"CR\"  'applicationName";
_devicestr[(int) (1)] = "CR";
 break; }
default: {
 //BA.debugLineNum = 64;BA.debugLine="Return";
if (true) return "";
 // Leaves hwVer, fwType, fwVer, fwCodeString, fwTypeString, the support flags and mapIDAddress
 // untouched.
 break; }
}
// hardwareVer packs hwVer in the high nibble and fwType in the low nibble. Example: 0x23 (35)
// gives hwVer 2 and fwType 3.
;
 //BA.debugLineNum = 67;BA.debugLine="hwVer = Floor(hardwareVer/16)";
_hwver = (int) (__c.Floor(_hardwarever/(double)16));
 //BA.debugLineNum = 68;BA.debugLine="fwType = Bit.And(hardwareVer,0x0F)";
_fwtype = __c.Bit.And(_hardwarever,(int) (0x0f));
 //BA.debugLineNum = 69;BA.debugLine="fwVer = firmwareVer";
_fwver = _firmwarever;
 //BA.debugLineNum = 71;BA.debugLine="Dim bc As ByteConverter";
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
 //BA.debugLineNum = 72;BA.debugLine="fwCodeString = deviceStr(0) & \"0.\"";
_fwcodestring = _devicestr[(int) (0)]+"0.";
 //BA.debugLineNum = 73;BA.debugLine="fwCodeString = fwCodeString  &  bc.HexFromBytes(";
_fwcodestring = _fwcodestring+_bc.HexFromBytes(new byte[]{BA.numberCast(byte.class, _hwver)}).toUpperCase().substring((int) (1))+_bc.HexFromBytes(new byte[]{BA.numberCast(byte.class, _fwtype)}).toUpperCase().substring((int) (1))+".";
 //BA.debugLineNum = 74;BA.debugLine="fwCodeString = fwCodeString &  bc.HexFromBytes(";
_fwcodestring = _fwcodestring+_bc.HexFromBytes(new byte[]{BA.numberCast(byte.class, _fwver)}).toUpperCase();
 //BA.debugLineNum = 77;BA.debugLine="legacyGetDeviceData = True";
_legacygetdevicedata = __c.True;
 //BA.debugLineNum = 78;BA.debugLine="Select fwType";
switch (BA.switchObjectToInt(_fwtype,(int) (0),(int) (2),(int) (3),(int) (4))) {
// The switch index is the position in the list (0, 2, 3, 4), not fwType itself. Case 1 is fwType
// 2.
case 0: {
 //BA.debugLineNum = 80;BA.debugLine="fwTypeString=deviceStr(1) & deviceStr(0) & \"0\"";
_fwtypestring = _devicestr[(int) (1)]+_devicestr[(int) (0)]+"0";
 break; }
case 1: {
 //BA.debugLineNum = 84;BA.debugLine="fwTypeString=deviceStr(1) & deviceStr(0) & \"2\"";
_fwtypestring = _devicestr[(int) (1)]+_devicestr[(int) (0)]+"2";
 break; }
// fwType 3 and fwType 4 both produce the suffix "4".
case 2: {
 //BA.debugLineNum = 86;BA.debugLine="fwTypeString=deviceStr(1) & deviceStr(0) & \"4\"";
_fwtypestring = _devicestr[(int) (1)]+_devicestr[(int) (0)]+"4";
 break; }
case 3: {
 //BA.debugLineNum = 88;BA.debugLine="fwTypeString=deviceStr(1) & deviceStr(0) & \"4\"";
_fwtypestring = _devicestr[(int) (1)]+_devicestr[(int) (0)]+"4";
 break; }
// fwType 1 and 5 to 15 land here.
default: {
 //BA.debugLineNum = 90;BA.debugLine="fwTypeString=\"Unknown Firmware\"";
_fwtypestring = "Unknown Firmware";
 break; }
}
// fwCodeString is built as McuNumber & "0." & one hex digit each of hwVer and fwType & "." & two
// hex digits of fwVer. substring(1) keeps only the low hex digit. Example: fwId 149, hardwareVer
// 0x23 and firmwareVer 52 give "950.23.34".
;
 //BA.debugLineNum = 92;BA.debugLine="If(fwVer < 52) Then";
if ((_fwver<52)) { 
 //BA.debugLineNum = 93;BA.debugLine="setupRWSupported=False";
_setuprwsupported = __c.False;
 //BA.debugLineNum = 94;BA.debugLine="extMonitorSupported=False";
_extmonitorsupported = __c.False;
 //BA.debugLineNum = 95;BA.debugLine="setupFastSupported=False";
_setupfastsupported = __c.False;
 //BA.debugLineNum = 96;BA.debugLine="mapIDAddress = -1";
_mapidaddress = (int) (-1);
 }else {
 //BA.debugLineNum = 98;BA.debugLine="setupRWSupported=True";
_setuprwsupported = __c.True;
 //BA.debugLineNum = 99;BA.debugLine="extMonitorSupported=False";
_extmonitorsupported = __c.False;
 //BA.debugLineNum = 100;BA.debugLine="setupFastSupported=True";
_setupfastsupported = __c.True;
 //BA.debugLineNum = 101;BA.debugLine="mapIDAddress = 40";
_mapidaddress = (int) (40);
 };
 //BA.debugLineNum = 104;BA.debugLine="setBugFixes";
_setbugfixes();
 //BA.debugLineNum = 106;BA.debugLine="End Sub";
return "";
}
/**
 * Sets both flags even when the values are unchanged, unlike the single-field setters. The trimmer
 * flag is not touched.
 */
public String  _setcurrentstatus(int _newmode,boolean _newonoff,int _newdatadisplay) throws Exception{
 //BA.debugLineNum = 177;BA.debugLine="Public Sub setCurrentStatus( newMode As Int, newOn";
 //BA.debugLineNum = 178;BA.debugLine="mode = newMode";
_mode = _newmode;
 //BA.debugLineNum = 179;BA.debugLine="onOff = newOnOff";
_onoff = _newonoff;
 //BA.debugLineNum = 180;BA.debugLine="dataDisplay = newDataDisplay";
_datadisplay = _newdatadisplay;
 //BA.debugLineNum = 181;BA.debugLine="hasNewMode = True";
_hasnewmode = __c.True;
 //BA.debugLineNum = 182;BA.debugLine="hasNewDataDisplay = True";
_hasnewdatadisplay = __c.True;
 //BA.debugLineNum = 183;BA.debugLine="End Sub";
return "";
}
/**
 * Raises the flag only on a real change. SetNewDataDisplay raises it every time.
 */
public String  _setdatadisplay(int _newdatadisplay) throws Exception{
 //BA.debugLineNum = 281;BA.debugLine="Public Sub SetDataDisplay( newDataDisplay As Int)";
 //BA.debugLineNum = 282;BA.debugLine="If dataDisplay <> newDataDisplay Then";
if (_datadisplay!=_newdatadisplay) { 
 //BA.debugLineNum = 283;BA.debugLine="dataDisplay = newDataDisplay";
_datadisplay = _newdatadisplay;
 //BA.debugLineNum = 284;BA.debugLine="hasNewDataDisplay = True";
_hasnewdatadisplay = __c.True;
 };
 //BA.debugLineNum = 286;BA.debugLine="End Sub";
return "";
}
public String  _setextmonitordata_tb916(byte[] _extmondata) throws Exception{
 //BA.debugLineNum = 124;BA.debugLine="Sub SetExtMonitorData_TB916(extMonData() As Byte)";
 //BA.debugLineNum = 127;BA.debugLine="End Sub";
return "";
}
public String  _setmode(int _newmode) throws Exception{
 //BA.debugLineNum = 213;BA.debugLine="Sub SetMode(newMode As Int)";
 //BA.debugLineNum = 214;BA.debugLine="If mode <> newMode Then";
if (_mode!=_newmode) { 
 //BA.debugLineNum = 215;BA.debugLine="mode = newMode";
_mode = _newmode;
 //BA.debugLineNum = 216;BA.debugLine="hasNewMode = True";
_hasnewmode = __c.True;
 };
 //BA.debugLineNum = 217;BA.debugLine="End Sub";
return "";
}
/**
 * Unconditional: re-sending the same value still raises hasNewDataDisplay.
 */
public String  _setnewdatadisplay(int _newdatadisplay) throws Exception{
 //BA.debugLineNum = 296;BA.debugLine="Public Sub SetNewDataDisplay( newDataDisplay As In";
 //BA.debugLineNum = 298;BA.debugLine="dataDisplay = newDataDisplay";
_datadisplay = _newdatadisplay;
 //BA.debugLineNum = 299;BA.debugLine="hasNewDataDisplay = True";
_hasnewdatadisplay = __c.True;
 //BA.debugLineNum = 300;BA.debugLine="End Sub";
return "";
}
/**
 * On/off has no flag of its own, so a change raises hasNewMode.
 */
public String  _setonoff(boolean _newonoff) throws Exception{
 //BA.debugLineNum = 245;BA.debugLine="Public Sub SetOnOff( newOnOff As Boolean)";
 //BA.debugLineNum = 246;BA.debugLine="If onOff <> newOnOff Then";
if (_onoff!=_newonoff) { 
 //BA.debugLineNum = 247;BA.debugLine="onOff = newOnOff";
_onoff = _newonoff;
 //BA.debugLineNum = 248;BA.debugLine="hasNewMode = True";
_hasnewmode = __c.True;
 };
 //BA.debugLineNum = 251;BA.debugLine="End Sub";
return "";
}
/**
 * PLUS and BLE both write slot 3. A trimmerMode outside the five modeid values is ignored without
 * error.
 */
public String  _settrimmer(int _trimmermode,int _value) throws Exception{
 //BA.debugLineNum = 144;BA.debugLine="Public Sub SetTrimmer(trimmerMode As Int, value As";
 //BA.debugLineNum = 145;BA.debugLine="Select trimmerMode";
switch (BA.switchObjectToInt(_trimmermode,(int) (_appglobals._modeid.CITY),(int) (_appglobals._modeid.SPORT),(int) (_appglobals._modeid.RACE),(int) (_appglobals._modeid.PLUS),(int) (_appglobals._modeid.BLE))) {
// The flag is raised only when the stored value actually changes, so repeating a value causes no
// update.
case 0: {
 //BA.debugLineNum = 146;BA.debugLine="If trimmer(0) <> value Then";
if (_trimmer[(int) (0)]!=_value) { 
 //BA.debugLineNum = 147;BA.debugLine="trimmer(0) = value";
_trimmer[(int) (0)] = _value;
 //BA.debugLineNum = 148;BA.debugLine="hasNewTrimmer = True";
_hasnewtrimmer = __c.True;
 };
 break; }
case 1: {
 //BA.debugLineNum = 150;BA.debugLine="If trimmer(1) <> value Then";
if (_trimmer[(int) (1)]!=_value) { 
 //BA.debugLineNum = 151;BA.debugLine="trimmer(1) = value";
_trimmer[(int) (1)] = _value;
 //BA.debugLineNum = 152;BA.debugLine="hasNewTrimmer = True";
_hasnewtrimmer = __c.True;
 };
 break; }
case 2: {
 //BA.debugLineNum = 154;BA.debugLine="If trimmer(2) <> value Then";
if (_trimmer[(int) (2)]!=_value) { 
 //BA.debugLineNum = 155;BA.debugLine="trimmer(2) = value";
_trimmer[(int) (2)] = _value;
 //BA.debugLineNum = 156;BA.debugLine="hasNewTrimmer = True";
_hasnewtrimmer = __c.True;
 };
 break; }
case 3: {
 //BA.debugLineNum = 158;BA.debugLine="If trimmer(3) <> value Then";
if (_trimmer[(int) (3)]!=_value) { 
 //BA.debugLineNum = 159;BA.debugLine="trimmer(3) = value";
_trimmer[(int) (3)] = _value;
 //BA.debugLineNum = 160;BA.debugLine="hasNewTrimmer = True";
_hasnewtrimmer = __c.True;
 };
 break; }
case 4: {
 //BA.debugLineNum = 158;BA.debugLine="If trimmer(3) <> value Then";
if (_trimmer[(int) (3)]!=_value) { 
 //BA.debugLineNum = 159;BA.debugLine="trimmer(3) = value";
_trimmer[(int) (3)] = _value;
 //BA.debugLineNum = 160;BA.debugLine="hasNewTrimmer = True";
_hasnewtrimmer = __c.True;
 };
 break; }
}
;
 //BA.debugLineNum = 169;BA.debugLine="End Sub";
return "";
}
/**
 * Assembles mapID from one or two EEPROM reads. Example with mapIDAddress 40: (40, 0x12, 0x34)
 * gives 0x1234, then (41, 0x56, x) gives 0x1256.
 */
public String  _setupdataread(int _eeaddress,int _hibyte,int _lobyte) throws Exception{
 //BA.debugLineNum = 109;BA.debugLine="Sub SetupDataRead( eeAddress As Int, hiByte As Int";
 //BA.debugLineNum = 110;BA.debugLine="Select eeAddress";
switch (BA.switchObjectToInt(_eeaddress,_mapidaddress,(_mapidaddress+1))) {
// At mapIDAddress, hiByte replaces the high byte and the current low byte is kept. A negative
// loByte means only the high byte was supplied.
case 0: {
 //BA.debugLineNum = 111;BA.debugLine="case mapIDAddress:";
 //BA.debugLineNum = 112;BA.debugLine="mapID = Bit.And(mapID,0xFF)+(hiByte * 256)";
_mapid = (int) (__c.Bit.And(_mapid,(int) (0xff))+(_hibyte*256));
 //BA.debugLineNum = 113;BA.debugLine="If lobyte >= 0 Then mapID = Bit.And(mapID,0xFFFF";
if (_lobyte>=0) { 
// loByte is added unmasked, so it must be 0 to 255 to leave the high byte intact.
_mapid = (int) (__c.Bit.And(_mapid,(int) (0xff00))+_lobyte);};
 break; }
case 1: {
 //BA.debugLineNum = 114;BA.debugLine="case mapIDAddress+1";
 // the second address carries the low byte of the map id
_mapid = (int) (__c.Bit.And(_mapid,(int) (0xff00))+_hibyte);
 break; }
}
;
 //BA.debugLineNum = 116;BA.debugLine="End Sub";
return "";
}
public String  _setupdatawritten(int _eeaddress,int _hibyte,int _lobyte) throws Exception{
 //BA.debugLineNum = 130;BA.debugLine="Sub SetupDataWritten(eeAddress As Int, hiByte As I";
 //BA.debugLineNum = 132;BA.debugLine="End Sub";
return "";
}
/**
 * Stores the sender for this call, then reports SubNotFound for every name.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
