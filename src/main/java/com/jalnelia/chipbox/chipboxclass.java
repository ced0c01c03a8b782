/*
 * Keeps one helper object for each supported chip family plus a byte id saying which chip is
 * connected, and nearly every method switches on that id to forward the call to the matching
 * helper. When the id matches no chip, each method returns a fixed fallback such as -1, false, 0,
 * "NONE" or an empty list, or does nothing. The TB950 and CR350 ids share the tb950class helper.
 * _initialize must run first to build the helpers and the id table, then _setchipinfo picks the
 * chip, and after that setters and getters reach its helper. _monitordata is a shared snapshot
 * refreshed by _setlegacymonitor and _setcurrentstatus and read through _getmonitordata.
 */
package com.jalnelia.chipbox;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Regex;

public class chipboxclass extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the sub table is loaded from this class once, on
     * the first instance, and reused when later instances build their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA only when none exists yet, but always runs class_globals afterwards (by
     * reflection in shell mode, otherwise as a raised event), so each call replaces the helpers,
     * the id table and _monitordata with new objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jalnelia.chipbox.chipboxclass");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", chipboxclass.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Table of chip id codes that _class_globals fills in; it is built there with new and without
 * Initialize, so its IsInitialized stays false. TB960 is stored as a byte while the other codes
 * are ints.
 */
public static class _chipidtype{
public boolean IsInitialized;
public int NONE;
public int TB950;
public int CR350;
public int CR325;
public int TB916;
public int CRJ525;
public byte TB960;
public void Initialize() {
IsInitialized = true;
NONE = 0;
TB950 = 0;
CR350 = 0;
CR325 = 0;
TB916 = 0;
CRJ525 = 0;
TB960 = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Snapshot shown to callers: four channel values, on/off, mode and trimmer; _initialize sets every
 * number to -1 and onOff to false.
 */
public static class _chipmonitordata{
public boolean IsInitialized;
public int chAIn;
public int chAOut;
public int chBIn;
public int chBOut;
public boolean onOff;
public int mode;
public int trimmer;
public void Initialize() {
IsInitialized = true;
chAIn = 0;
chAOut = 0;
chBIn = 0;
chBOut = 0;
onOff = false;
mode = 0;
trimmer = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One address with two data words, passed unchanged to the helper's setup read and written
 * handlers.
 */
public static class _chipsetupdata{
public boolean IsInitialized;
public int address;
public int data0;
public int data1;
public void Initialize() {
IsInitialized = true;
address = 0;
data0 = 0;
data1 = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Created by _class_globals; null until _initialize has run, so any forwarder called before then
 * fails on it.
 */
public _chipidtype _chipid = null;
/**
 * Held as a byte, so the forwarders cast every table code to byte before comparing. Example: TB950
 * is 0x95; _setchipinfo stores (byte)0x95 = -107, and the switch compares it with (byte)0x95, also
 * -107, so they match.
 */
public byte _id = (byte)0;
public com.jalnelia.chipbox.tb916class _chiptb916 = null;
public com.jalnelia.chipbox.cr325class _chipcr325 = null;
public com.jalnelia.chipbox.tb950class _chiptb950 = null;
public com.jalnelia.chipbox.crj525class _chipcrj525 = null;
/**
 * Set only by _setchipinfo for an unrecognised chip, and reported by _getchipinfo in that case.
 */
public String _fwcodestring = "";
public _chipmonitordata _monitordata = null;
public b4a.example.dateutils _dateutils = null;
public com.jalnelia.chipbox.main _main = null;
public com.jalnelia.chipbox.starter _starter = null;
public com.jalnelia.chipbox.appglobals _appglobals = null;
public com.jalnelia.chipbox.bleservice _bleservice = null;
public com.jalnelia.chipbox.xuiviewsutils _xuiviewsutils = null;
/**
 * Returns the active helper's bug fix list, or "NONE" when no chip is selected.
 */
public String  _bugfix() throws Exception{
// switchObjectToInt gives the position of the first value equal to _id: 0 TB916, 1 CR325, 2 TB950,
// 3 CR350, 4 CRJ525; any other id gives -1, which falls to default. The same mapping is used by
// every forwarder below.
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
if (true) return _chiptb916._getbugfix();
 break; }
case 1: {
if (true) return _chipcr325._getbugfix();
 break; }
case 2: 
case 3: {
if (true) return _chiptb950._getbugfix();
 break; }
case 4: {
if (true) return _chipcrj525._getbugfix();
 break; }
default: {
if (true) return "NONE";
 break; }
}
;
return "";
}
// Looks up the "name=value" entry containing str in the comma separated bug fix list and returns its value
public int  _bugfixdata(String _str) throws Exception{
String[] _b = null;
// The whole-list substring test runs first, so a missing name costs no split. Example: list
// "A=3,WRONGMODSIZE=4" with str "WRONGMODSIZE" splits into two entries; the second contains str,
// splits on "=" into "WRONGMODSIZE" and "4", and 4 is returned.
if (_bugfix().contains(_str)) { 
_b = Regex.Split(",",_bugfix());
for (int _i = 0;_i <= _b.length-1;_i++) {
try {
// The first entry holding str anywhere inside it wins, and the value is parsed as a double then
// truncated, so "2.7" gives 2.
if (_b[_i].contains(_str)) { 
_b = Regex.Split("=",_b[_i]);
if (true) return (int)(Double.parseDouble(_b[(int) (1)]));
 };
 } 
       catch (Exception e18) {
			// A matching entry without "=" (index 1 out of range) or with a non-numeric value
			// lands here, is logged and gives -1.
			ba.setLastException(e18);
anywheresoftware.b4a.keywords.Common.LogImpl("38847367",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
if (true) return (int)(-1);
 };
 }
 };
// Reached when str is not in the list or no entry matched.
if (true) return (int)(-1);
return 0;
}
/**
 * Forwards to the active helper; with no chip it returns a new, initialized, empty list rather
 * than null.
 */
public anywheresoftware.b4a.objects.collections.List  _channellist() throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
if (true) return _chiptb916._channellist();
 break; }
case 1: {
if (true) return _chipcr325._channellist();
 break; }
case 2: 
case 3: {
if (true) return _chiptb950._channellist();
 break; }
case 4: {
if (true) return _chipcrj525._channellist();
 break; }
default: {
anywheresoftware.b4a.objects.collections.List _empty = new anywheresoftware.b4a.objects.collections.List();
_empty.Initialize();
if (true) return _empty;
 break; }
}
;
return null;
}
/**
 * Builds the id table with its fixed codes and new helper objects. Because innerInitialize runs
 * this every time, helpers from an earlier _initialize are discarded.
 */
public String  _class_globals() throws Exception{
_chipid = new _chipidtype();
_chipid.NONE = (int) (0);
_chipid.CR325 = (int) (0X12);
_chipid.CR350 = (int) (0X35);
_chipid.CRJ525 = (int) (0X55);
_chipid.TB950 = (int) (0X95);
_chipid.TB916 = (int) (0X96);
_chipid.TB960 = (byte) (0x9d);
_id = 0;
_chiptb916 = new com.jalnelia.chipbox.tb916class();
_chipcr325 = new com.jalnelia.chipbox.cr325class();
_chiptb950 = new com.jalnelia.chipbox.tb950class();
_chipcrj525 = new com.jalnelia.chipbox.crj525class();
_fwcodestring = "";
_monitordata = new _chipmonitordata();
return "";
}
/**
 * innerInitialize must come first: it creates _chipid, _monitordata and the helpers that the
 * following lines dereference.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// With the id at NONE, every forwarder takes its default branch until _setchipinfo picks a chip.
_id = (byte) (_chipid.NONE);
_monitordata.Initialize();
_monitordata.chAIn = (int) (-1);
_monitordata.chAOut = (int) (-1);
_monitordata.chBIn = (int) (-1);
_monitordata.chBOut = (int) (-1);
_monitordata.onOff = anywheresoftware.b4a.keywords.Common.False;
_monitordata.mode = (int) (-1);
_monitordata.trimmer = (int) (-1);
// Helpers start with -1 firmware codes; the tb950 helper also takes a third argument, the chip id,
// which is -1 here.
_chiptb916._initialize(ba,(int) (-1),(int) (-1));
_chipcr325._initialize(ba,(int) (-1),(int) (-1));
_chiptb950._initialize(ba,(int) (-1),(int) (-1),(int) (-1));
_chipcrj525._initialize(ba,(int) (-1),(int) (-1));
return "";
}
public int  _datadisplay() throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
if (true) return _chiptb916._getdatadisplay();
 break; }
case 1: {
if (true) return _chipcr325._getdatadisplay();
 break; }
case 2: 
case 3: {
if (true) return _chiptb950._getdatadisplay();
 break; }
case 4: {
if (true) return _chipcrj525._getdatadisplay();
 break; }
default: {
if (true) return (int)(-1);
 break; }
}
;
return 0;
}
public boolean  _extmonitorsupported() throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
if (true) return _chiptb916._extmonitorsupported;
 break; }
case 1: {
if (true) return _chipcr325._extmonitorsupported;
 break; }
case 2: 
case 3: {
if (true) return _chiptb950._extmonitorsupported;
 break; }
case 4: {
if (true) return _chipcrj525._extmonitorsupported;
 break; }
default: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
return false;
}
/**
 * Returns two strings, the firmware type then the firmware code. With no known chip it returns
 * "Unknown Unit" and _fwcodestring, which is empty unless _setchipinfo saw an unknown id.
 */
public anywheresoftware.b4a.objects.collections.List  _getchipinfo() throws Exception{
anywheresoftware.b4a.objects.collections.List _v = null;
_v = new anywheresoftware.b4a.objects.collections.List();
_v.Initialize();
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
_v.Add((Object)(_chiptb916._fwtypestring));
_v.Add((Object)(_chiptb916._fwcodestring));
 break; }
case 1: {
_v.Add((Object)(_chipcr325._fwtypestring));
_v.Add((Object)(_chipcr325._fwcodestring));
 break; }
case 2: 
case 3: {
_v.Add((Object)(_chiptb950._fwtypestring));
_v.Add((Object)(_chiptb950._fwcodestring));
 break; }
case 4: {
_v.Add((Object)(_chipcrj525._fwtypestring));
_v.Add((Object)(_chipcrj525._fwcodestring));
 break; }
default: {
_v.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Unknown Unit",_fwcodestring}));
 break; }
}
;
if (true) return _v;
return null;
}
public int  _getmode() throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
if (true) return _chiptb916._getmode();
 break; }
case 1: {
if (true) return _chipcr325._getmode();
 break; }
case 2: 
case 3: {
if (true) return _chiptb950._getmode();
 break; }
case 4: {
if (true) return _chipcrj525._getmode();
 break; }
default: {
if (true) return (int)(-1);
 break; }
}
;
return 0;
}
/**
 * Returns the field's object itself, so a caller holding it sees later refreshes.
 */
public com.jalnelia.chipbox.chipboxclass._chipmonitordata  _getmonitordata() throws Exception{
if (true) return _monitordata;
return null;
}
public boolean  _getonoff() throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
if (true) return _chiptb916._getonoff();
 break; }
case 1: {
if (true) return _chipcr325._getonoff();
 break; }
case 2: 
case 3: {
if (true) return _chiptb950._getonoff();
 break; }
case 4: {
if (true) return _chipcrj525._getonoff();
 break; }
default: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
return false;
}
public int  _gettrimmer(int _mode) throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
if (true) return _chiptb916._gettrimmer(_mode);
 break; }
case 1: {
if (true) return _chipcr325._gettrimmer(_mode);
 break; }
case 2: 
case 3: {
if (true) return _chiptb950._gettrimmer(_mode);
 break; }
case 4: {
if (true) return _chipcrj525._gettrimmer(_mode);
 break; }
default: {
if (true) return (int)(-1);
 break; }
}
;
return 0;
}
/**
 * Substring test on the whole list, so a short name also matches any longer entry that contains
 * it.
 */
public boolean  _isbugfixneeded(String _str) throws Exception{
if (true) return _bugfix().contains(_str);
return false;
}
public boolean  _isnewdatadisplay() throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
if (true) return _chiptb916._isnewdatadisplay();
 break; }
case 1: {
if (true) return _chipcr325._isnewdatadisplay();
 break; }
case 2: 
case 3: {
if (true) return _chiptb950._isnewdatadisplay();
 break; }
case 4: {
if (true) return _chipcrj525._isnewdatadisplay();
 break; }
default: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
return false;
}
public boolean  _isnewmode() throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
if (true) return _chiptb916._isnewmode();
 break; }
case 1: {
if (true) return _chipcr325._isnewmode();
 break; }
case 2: 
case 3: {
if (true) return _chiptb950._isnewmode();
 break; }
case 4: {
if (true) return _chipcrj525._isnewmode();
 break; }
default: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
return false;
}
public boolean  _isnewtrimmer() throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
if (true) return _chiptb916._isnewtrimmer();
 break; }
case 1: {
if (true) return _chipcr325._isnewtrimmer();
 break; }
case 2: 
case 3: {
if (true) return _chiptb950._isnewtrimmer();
 break; }
case 4: {
if (true) return _chipcrj525._isnewtrimmer();
 break; }
default: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
return false;
}
public boolean  _legacygetdevicedata() throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
if (true) return _chiptb916._legacygetdevicedata;
 break; }
case 1: {
if (true) return _chipcr325._legacygetdevicedata;
 break; }
case 2: 
case 3: {
if (true) return _chiptb950._legacygetdevicedata;
 break; }
case 4: {
if (true) return _chipcrj525._legacygetdevicedata;
 break; }
default: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
return false;
}
/**
 * Falls back to 0 when no chip is selected, whereas _mapidaddress falls back to -1.
 */
public int  _mapid() throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
if (true) return _chiptb916._mapid;
 break; }
case 1: {
if (true) return _chipcr325._mapid;
 break; }
case 2: 
case 3: {
if (true) return _chiptb950._mapid;
 break; }
case 4: {
if (true) return _chipcrj525._mapid;
 break; }
default: {
if (true) return 0;
 break; }
}
;
return 0;
}
public int  _mapidaddress() throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
if (true) return _chiptb916._mapidaddress;
 break; }
case 1: {
if (true) return _chipcr325._mapidaddress;
 break; }
case 2: 
case 3: {
if (true) return _chiptb950._mapidaddress;
 break; }
case 4: {
if (true) return _chipcrj525._mapidaddress;
 break; }
default: {
if (true) return (int)(-1);
 break; }
}
;
return 0;
}
/**
 * Compares the raw int with the int codes without a byte cast, so the id must arrive as 0 to 255:
 * 149 (0x95) selects TB950, but -107 would not match and would count as unknown. TB950 and CR350
 * initialise the same tb950 helper, which receives the raw id as well.
 */
public String  _setchipinfo(int _chipidread,int _fwcode1,int _fwcode2) throws Exception{
switch (BA.switchObjectToInt(_chipidread,_chipid.TB916,_chipid.CR325,_chipid.TB950,_chipid.CR350,_chipid.CRJ525)) {
case 0: {
_id = (byte) (_chipid.TB916);
_chiptb916._initialize(ba,_fwcode1,_fwcode2);
 break; }
case 1: {
_id = (byte) (_chipid.CR325);
_chipcr325._initialize(ba,_fwcode1,_fwcode2);
 break; }
case 2: {
_id = (byte) (_chipid.TB950);
_chiptb950._initialize(ba,_fwcode1,_fwcode2,_chipidread);
 break; }
case 3: {
_id = (byte) (_chipid.CR350);
_chiptb950._initialize(ba,_fwcode1,_fwcode2,_chipidread);
 break; }
case 4: {
_id = (byte) (_chipid.CRJ525);
_chipcrj525._initialize(ba,_fwcode1,_fwcode2);
 break; }
default: {
_id = (byte) (_chipid.NONE);
// Unknown chip: keep the raw id and firmware codes as upper case hex bytes
ByteConverter _converter = new ByteConverter();
// Each value is cast to a byte, so only its low 8 bits are shown. Example: id 0x3A, codes 1 and
// 0x0F give "3A.01.0F", and a code of 0x1FF shows as "FF".
_fwcodestring = _converter.HexFromBytes(new byte[]{(byte) _chipidread}).toUpperCase();
_fwcodestring = _fwcodestring+"."+_converter.HexFromBytes(new byte[]{(byte) _fwcode1}).toUpperCase();
_fwcodestring = _fwcodestring+"."+_converter.HexFromBytes(new byte[]{(byte) _fwcode2}).toUpperCase();
 break; }
}
;
return "";
}
/**
 * Forwards mode, on/off and data display to the active helper; with no chip it returns before the
 * snapshot below is touched.
 */
public String  _setcurrentstatus(int _mode,boolean _ison,int _datadisplay) throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
_chiptb916._setcurrentstatus(_mode,_ison,_datadisplay);
 break; }
case 1: {
_chipcr325._setcurrentstatus(_mode,_ison,_datadisplay);
 break; }
case 2: 
case 3: {
_chiptb950._setcurrentstatus(_mode,_ison,_datadisplay);
 break; }
case 4: {
_chipcrj525._setcurrentstatus(_mode,_ison,_datadisplay);
 break; }
default: {
if (true) return "";
 break; }
}
;
// The snapshot that the GUI reads is refreshed here too, as _setlegacymonitor does it.
_monitordata.mode = _getmode();
_monitordata.onOff = _getonoff();
// The trimmer is read for the mode the helper reports now, not for the mode argument.
_monitordata.trimmer = _gettrimmer(_getmode());
return "";
}
/**
 * Expects at least seven entries; index 0 is not read here. Entry 5 packs mode in its low 7 bits
 * and on/off in bit 7, with a clear bit meaning on: 0x83 gives mode 3 and off, 0x03 gives mode 3
 * and on.
 */
public String  _setlegacymonitor(int[] _legacymonitor) throws Exception{
_setmode(anywheresoftware.b4a.keywords.Common.Bit.And(_legacymonitor[(int) (5)],0x7f));
_setonoff(anywheresoftware.b4a.keywords.Common.Bit.And(_legacymonitor[(int) (5)],0x80)==0);
// Must follow _setmode, because the trimmer value is stored for the mode the helper holds after
// that call.
_settrimmer(_getmode(),_legacymonitor[(int) (6)]);
_monitordata.chAIn = _legacymonitor[(int) (1)];
_monitordata.chAOut = _legacymonitor[(int) (2)];
_monitordata.chBIn = _legacymonitor[(int) (3)];
_monitordata.chBOut = _legacymonitor[(int) (4)];
// Chips reporting the wrong modulation size get the in/out difference scaled by 4
if (_isbugfixneeded("WRONGMODSIZE")) { 
// Example: in 100, out 90 becomes 100 - (10 * 4) = 60.
_monitordata.chAOut = (int) (_monitordata.chAIn-((_monitordata.chAIn-_monitordata.chAOut)*4));
_monitordata.chBOut = (int) (_monitordata.chBIn-((_monitordata.chBIn-_monitordata.chBOut)*4));
 };
// These fields are read back from the helper rather than taken from the array; with no chip
// selected they become -1, false and -1.
_monitordata.mode = _getmode();
_monitordata.onOff = _getonoff();
_monitordata.trimmer = _gettrimmer(_getmode());
return "";
}
/**
 * Forwards to the active helper; ignored when no chip is selected.
 */
public String  _setmode(int _m) throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
_chiptb916._setmode(_m);
 break; }
case 1: {
_chipcr325._setmode(_m);
 break; }
case 2: 
case 3: {
_chiptb950._setmode(_m);
 break; }
case 4: {
_chipcrj525._setmode(_m);
 break; }
default: {
if (true) return "";
 break; }
}
;
return "";
}
/**
 * Forwards the data display value to the active helper; ignored when no chip is selected.
 */
public String  _setnewdatadisplay(int _datadisplay) throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
_chiptb916._setnewdatadisplay(_datadisplay);
 break; }
case 1: {
_chipcr325._setnewdatadisplay(_datadisplay);
 break; }
case 2: 
case 3: {
_chiptb950._setnewdatadisplay(_datadisplay);
 break; }
case 4: {
_chipcrj525._setnewdatadisplay(_datadisplay);
 break; }
default: {
if (true) return "";
 break; }
}
;
return "";
}
/**
 * Passes the flag unchanged to the active helper; ignored when no chip is selected.
 */
public String  _setonoff(boolean _onoff) throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
_chiptb916._setonoff(_onoff);
 break; }
case 1: {
_chipcr325._setonoff(_onoff);
 break; }
case 2: 
case 3: {
_chiptb950._setonoff(_onoff);
 break; }
case 4: {
_chipcrj525._setonoff(_onoff);
 break; }
default: {
if (true) return "";
 break; }
}
;
return "";
}
/**
 * The mode argument chooses which trimmer the helper stores the value for; ignored when no chip is
 * selected.
 */
public String  _settrimmer(int _mode,int _trimmervalue) throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
_chiptb916._settrimmer(_mode,_trimmervalue);
 break; }
case 1: {
_chipcr325._settrimmer(_mode,_trimmervalue);
 break; }
case 2: 
case 3: {
_chiptb950._settrimmer(_mode,_trimmervalue);
 break; }
case 4: {
_chipcrj525._settrimmer(_mode,_trimmervalue);
 break; }
default: {
if (true) return "";
 break; }
}
;
return "";
}
/**
 * Unpacks the record into its address and two data words for the helper; ignored when no chip is
 * selected.
 */
public String  _setupdataread(com.jalnelia.chipbox.chipboxclass._chipsetupdata _update) throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
_chiptb916._setupdataread(_update.address,_update.data0,_update.data1);
 break; }
case 1: {
_chipcr325._setupdataread(_update.address,_update.data0,_update.data1);
 break; }
case 2: 
case 3: {
_chiptb950._setupdataread(_update.address,_update.data0,_update.data1);
 break; }
case 4: {
_chipcrj525._setupdataread(_update.address,_update.data0,_update.data1);
 break; }
default: {
if (true) return "";
 break; }
}
;
return "";
}
/**
 * Same unpacking as _setupdataread, but for data that has been written; ignored when no chip is
 * selected.
 */
public String  _setupdatawritten(com.jalnelia.chipbox.chipboxclass._chipsetupdata _update) throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
_chiptb916._setupdatawritten(_update.address,_update.data0,_update.data1);
 break; }
case 1: {
_chipcr325._setupdatawritten(_update.address,_update.data0,_update.data1);
 break; }
case 2: 
case 3: {
_chiptb950._setupdatawritten(_update.address,_update.data0,_update.data1);
 break; }
case 4: {
_chipcrj525._setupdatawritten(_update.address,_update.data0,_update.data1);
 break; }
default: {
if (true) return "";
 break; }
}
;
return "";
}
/**
 * Reads the helper's flag field directly rather than calling a method; false with no chip.
 */
public boolean  _setupfastsupported() throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
if (true) return _chiptb916._setupfastsupported;
 break; }
case 1: {
if (true) return _chipcr325._setupfastsupported;
 break; }
case 2: 
case 3: {
if (true) return _chiptb950._setupfastsupported;
 break; }
case 4: {
if (true) return _chipcrj525._setupfastsupported;
 break; }
default: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
return false;
}
/**
 * Reads the helper's flag field directly; false with no chip.
 */
public boolean  _setuprwsupported() throws Exception{
switch (BA.switchObjectToInt(_id,(byte) _chipid.TB916,(byte) _chipid.CR325,(byte) _chipid.TB950,(byte) _chipid.CR350,(byte) _chipid.CRJ525)) {
case 0: {
if (true) return _chiptb916._setuprwsupported;
 break; }
case 1: {
if (true) return _chipcr325._setuprwsupported;
 break; }
case 2: 
case 3: {
if (true) return _chiptb950._setuprwsupported;
 break; }
case 4: {
if (true) return _chipcrj525._setuprwsupported;
 break; }
default: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
return false;
}
/**
 * Records the sender, then reports every sub as not found, so this class handles no subs by name
 * through this path.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
