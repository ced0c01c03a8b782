/*
 * Runs the request-and-reply exchange with a connected chip box as a state machine that advances
 * one state each time fsmStep is called. Callers queue work through request flags and lists: mode
 * and trimmer changes, setup reads and writes, data display changes and monitor polls. The IDLE
 * handler picks one pending item by a fixed priority, a request state sends its message through
 * the devicemonitor, and the matching wait state polls a flag that newRxData raises when a valid
 * reply frame arrives. Each exchange has a countdown of fsmStep calls and a retry count, and
 * running out of retries raises the disconnect flag. Decoded data is kept in chipboxclass, and
 * read-and-clear getters tell the GUI when something changed.
 */
package com.jalnelia.chipbox;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class chipdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance to initialize fills it, and later instances
     * reuse it instead of scanning the class again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the runtime context only once per instance, but resets the globals on every call, so
     * calling initialize again replaces all lists and collaborator objects with fresh ones.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jalnelia.chipbox.chipdevice");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are reset by invoking class_globals through reflection;
        // otherwise the same sub is raised as an event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.jalnelia.chipbox.chipdevice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the state codes; the real values 0 to 23 are assigned directly in class_globals, and
 * Initialize is not called on the shared instance there.
 */
public static class _chipfsmstatestype{
public boolean IsInitialized;
public byte INIT;
public byte IDLE;
public byte REQUESTPING;
public byte WAITFORPING;
public byte REQUESTNEWMODE;
public byte WAITFORNEWMODE;
public byte REQUESTCURRENTMODE;
public byte WAITFORCURRENTMODE;
public byte REQUESTMONITOR;
public byte WAITFORMONITOR;
public byte REQUESTEXTMONITOR;
public byte WAITFOREXTMONITOR;
public byte REQUESTNEWTRIMMER;
public byte WAITFORNEWTRIMMER;
public byte REQUESTNEWDATADISPLAY;
public byte WAITFORNEWDATADISPLAY;
public byte REQUESTSETUPREAD;
public byte WAITFORSETUPREAD;
public byte REQUESTSETUPWRITE;
public byte WAITFORSETUPWRITE;
public byte REQUESTDEVICEDATA;
public byte WAITFORDEVICEDATA;
public byte EEDATASTORE;
public byte WAITFOREEDATASTORE;
/**
 * Sets every code to 0, so calling this on _fsmstates after class_globals would make every state
 * compare equal to INIT.
 */
public void Initialize() {
IsInitialized = true;
INIT = 0;
IDLE = 0;
REQUESTPING = 0;
WAITFORPING = 0;
REQUESTNEWMODE = 0;
WAITFORNEWMODE = 0;
REQUESTCURRENTMODE = 0;
WAITFORCURRENTMODE = 0;
REQUESTMONITOR = 0;
WAITFORMONITOR = 0;
REQUESTEXTMONITOR = 0;
WAITFOREXTMONITOR = 0;
REQUESTNEWTRIMMER = 0;
WAITFORNEWTRIMMER = 0;
REQUESTNEWDATADISPLAY = 0;
WAITFORNEWDATADISPLAY = 0;
REQUESTSETUPREAD = 0;
WAITFORSETUPREAD = 0;
REQUESTSETUPWRITE = 0;
WAITFORSETUPWRITE = 0;
REQUESTDEVICEDATA = 0;
WAITFORDEVICEDATA = 0;
EEDATASTORE = 0;
WAITFOREEDATASTORE = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One sensor reading in three stages; fsm_init sets all three to -1 before any data has arrived.
 */
public static class _chipsensortype{
public boolean IsInitialized;
public int inData;
public int curData;
public int outData;
public void Initialize() {
IsInitialized = true;
inData = 0;
curData = 0;
outData = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Initialize allocates the seven sensor objects, and it must run before fsm_init writes -1 into
 * their fields; initialize calls it before it sets _isinitialized, which fsmStep waits for.
 */
public static class _chipextendedmonitortype{
public boolean IsInitialized;
public _chipsensortype prex1;
public _chipsensortype prex2;
public _chipsensortype prex3;
public _chipsensortype rail;
public _chipsensortype sent1;
public _chipsensortype sent2;
public _chipsensortype inj;
public int tps;
public int rpm;
public boolean onOff;
public int Mode;
public int trim;
public void Initialize() {
IsInitialized = true;
prex1 = new _chipsensortype();
prex2 = new _chipsensortype();
prex3 = new _chipsensortype();
rail = new _chipsensortype();
sent1 = new _chipsensortype();
sent2 = new _chipsensortype();
inj = new _chipsensortype();
tps = 0;
rpm = 0;
onOff = false;
Mode = 0;
trim = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A queued mode change; onOff is sent inverted by fsm_requestnewmode.
 */
public static class _newmodeentry{
public boolean IsInitialized;
public int mode;
public boolean onOff;
public void Initialize() {
IsInitialized = true;
mode = 0;
onOff = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A queued trimmer change; both values are narrowed to byte when sent, keeping only their low 8
 * bits.
 */
public static class _newtrimmerentry{
public boolean IsInitialized;
public int mode;
public int trimmer;
public void Initialize() {
IsInitialized = true;
mode = 0;
trimmer = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * State run by the current fsmStep call; it takes the value of _fsm_ns at the start of the
 * following call.
 */
public byte _fsm_cs = (byte)(0);
/**
 * State returned by the last handler, or forced to IDLE by a timeout, to be run on the next call.
 */
public byte _fsm_ns = (byte)(0);
public _chipextendedmonitortype _curextmonitordata = null;
public _chipfsmstatestype _fsmstates = null;
/**
 * fsmStep returns at once while this is false; initialize sets it only after every collaborator is
 * set up.
 */
public boolean _isinitialized = false;
/**
 * Only raised here, by hastodisconnect; it is cleared when the owner calls hasdisconnected.
 */
public boolean _waitfordisconnect = false;
public boolean _blockfsmentry = false;
/**
 * Pending request flags; each stays set until its wait state sees the reply, so a timed-out
 * request is picked again by IDLE.
 */
public boolean _requestedping = false;
public boolean _requestedmonitor = false;
public boolean _requestedcurrentmode = false;
public boolean _requestednewdatadisplay = false;
public boolean _requesteddevicedata = false;
/**
 * Reply flags raised by newRxData and consumed by the matching wait state; each request state
 * clears its own flag before sending so an earlier reply cannot satisfy the new wait.
 */
public boolean _hasreceivedping = false;
public boolean _hasreceivedmonitor = false;
public boolean _hassetnewmode = false;
public boolean _hassetnewtrimmer = false;
public boolean _hasreceivedcurrentmode = false;
public boolean _hassetnewdatadisplay = false;
public boolean _hasreceiveddevicedata = false;
public boolean _hasreceivedsetupdata = false;
public boolean _hassentsetupdata = false;
public boolean _hasstoredeedata = false;
/**
 * True from the moment IDLE picks a request until its wait state sees the reply; while it is set
 * IDLE starts nothing new and fsmStep counts down the timeout.
 */
public boolean _cominprogress = false;
/**
 * Read-and-clear flags; the getters return them once and reset them.
 */
public boolean _hastoupdatemaingui = false;
public boolean _hasnewchipinfo = false;
public boolean _hasnewmonitordata = false;
public boolean _wasalldatareceived = false;
/**
 * Set by fsm_init so that the first monitor reply after a restart raises _wasalldatareceived.
 */
public boolean _firstmonitor = false;
/**
 * Queues worked from the head; the head is removed only when its reply arrives, so a resend after
 * a timeout sends the same entry again.
 */
public anywheresoftware.b4a.objects.collections.List _lstnewmode = null;
public anywheresoftware.b4a.objects.collections.List _lstnewtrimmer = null;
public anywheresoftware.b4a.objects.collections.List _lstsetupread = null;
public anywheresoftware.b4a.objects.collections.List _lstsetupwrite = null;
public devicemonitor _sercom = null;
/**
 * Remaining sends for the current exchange; -1 means none is being counted, and IDLE starts a new
 * exchange at 3 only when the value is negative.
 */
public int _msgtxretrycnt = 0;
/**
 * Calls of fsmStep left before the pending reply counts as lost; 0 triggers the retry handling and
 * -1 means no countdown.
 */
public int _msgtxtimeout = 0;
/**
 * Target data display packed as two 4-bit channels: channel 0 in the low nibble, channel 1 in the
 * high nibble.
 */
public int _newdatadisplayval = 0;
public chipboxclass _chipbox = null;
public b4a.example.dateutils _dateutils = null;
public com.jalnelia.chipbox.main _main = null;
public com.jalnelia.chipbox.starter _starter = null;
public com.jalnelia.chipbox.appglobals _appglobals = null;
public com.jalnelia.chipbox.bleservice _bleservice = null;
public com.jalnelia.chipbox.xuiviewsutils _xuiviewsutils = null;
/**
 * Queues one setup write; a data1 of -1 marks a single-byte entry, which fsm_requestsetupwrite
 * always sends with the plain message.
 */
public String  _addsetuptowrite(int _paddress,int _pdata0,int _pdata1) throws Exception{
com.jalnelia.chipbox.chipboxclass._chipsetupdata _entrydata = null;
_entrydata = new com.jalnelia.chipbox.chipboxclass._chipsetupdata();
_entrydata.Initialize();
_entrydata.address = _paddress;
_entrydata.data0 = _pdata0;
_entrydata.data1 = _pdata1;
_lstsetupwrite.Add((Object)(_entrydata));
return "";
}
/**
 * Example: with a current display of 53 (0x35) the old channels are 5 and 3, so a call with (2,
 * -1) keeps channel 1 and gives 3*16+2 = 50. When chipbox reports a CHDISPLAY address, the value
 * is queued as a setup write to that address followed by a write of 0 to address 0xff, instead of
 * setting the data display request flag.
 */
public String  _changedatadisplay(int _pchannel0,int _pchannel1) throws Exception{
int _oldchannel0 = 0;
int _oldchannel1 = 0;
int _bugfixaddress = 0;
_oldchannel0 = (int) (_chipbox._datadisplay()%16);
_oldchannel1 = (int) (__c.Floor(_chipbox._datadisplay()/(double)16));
// a channel outside 0..15 keeps its current selection
_newdatadisplayval = (int) (((_pchannel1>=0 && _pchannel1<16) ? _pchannel1 : _oldchannel1)*16+((_pchannel0>=0 && _pchannel0<16) ? _pchannel0 : _oldchannel0));
// A negative result means no such address, and the data display command path is used instead.
_bugfixaddress = _chipbox._bugfixdata("CHDISPLAY");
if (_bugfixaddress>=0) { 
_addsetuptowrite(_bugfixaddress,_newdatadisplayval,(int) (-1));
_addsetuptowrite((int) (0xff),(int) (0),(int) (-1));
 }else {
_requestednewdatadisplay = __c.True;
 };
return "";
}
/**
 * Builds all fields and collaborators from scratch and assigns the state codes 0 to 23; retry
 * count and timeout start at -1, meaning no exchange is pending.
 */
public String  _class_globals() throws Exception{
_fsmstates = new _chipfsmstatestype();
_fsmstates.INIT = (byte) 0;
_fsmstates.IDLE = (byte) 1;
_fsmstates.REQUESTPING = (byte) 2;
_fsmstates.WAITFORPING = (byte) 3;
_fsmstates.REQUESTNEWMODE = (byte) 4;
_fsmstates.WAITFORNEWMODE = (byte) 5;
_fsmstates.REQUESTCURRENTMODE = (byte) 6;
_fsmstates.WAITFORCURRENTMODE = (byte) 7;
_fsmstates.REQUESTMONITOR = (byte) 8;
_fsmstates.WAITFORMONITOR = (byte) 9;
_fsmstates.REQUESTEXTMONITOR = (byte) 10;
_fsmstates.WAITFOREXTMONITOR = (byte) 11;
_fsmstates.REQUESTNEWTRIMMER = (byte) 12;
_fsmstates.WAITFORNEWTRIMMER = (byte) 13;
_fsmstates.REQUESTNEWDATADISPLAY = (byte) 14;
_fsmstates.WAITFORNEWDATADISPLAY = (byte) 15;
_fsmstates.REQUESTSETUPREAD = (byte) 16;
_fsmstates.WAITFORSETUPREAD = (byte) 17;
_fsmstates.REQUESTSETUPWRITE = (byte) 18;
_fsmstates.WAITFORSETUPWRITE = (byte) 19;
_fsmstates.REQUESTDEVICEDATA = (byte) 20;
_fsmstates.WAITFORDEVICEDATA = (byte) 21;
_fsmstates.EEDATASTORE = (byte) 22;
_fsmstates.WAITFOREEDATASTORE = (byte) 23;
_fsm_cs = (byte) (0);
_fsm_ns = (byte) (0);
_curextmonitordata = new _chipextendedmonitortype();
_isinitialized = __c.False;
_waitfordisconnect = __c.False;
_blockfsmentry = __c.False;
_requestedping = __c.False;
_requestedmonitor = __c.False;
_requestedcurrentmode = __c.False;
_requestednewdatadisplay = __c.False;
_requesteddevicedata = __c.False;
_hasreceivedping = __c.False;
_hasreceivedmonitor = __c.False;
_hassetnewmode = __c.False;
_hassetnewtrimmer = __c.False;
_hasreceivedcurrentmode = __c.False;
_hassetnewdatadisplay = __c.False;
_hasreceiveddevicedata = __c.False;
_hasreceivedsetupdata = __c.False;
_hassentsetupdata = __c.False;
_hasstoredeedata = __c.False;
_cominprogress = __c.False;
_hastoupdatemaingui = __c.False;
_hasnewchipinfo = __c.False;
_hasnewmonitordata = __c.False;
_wasalldatareceived = __c.False;
_firstmonitor = __c.False;
_lstnewmode = new anywheresoftware.b4a.objects.collections.List();
_lstnewtrimmer = new anywheresoftware.b4a.objects.collections.List();
_lstsetupread = new anywheresoftware.b4a.objects.collections.List();
_lstsetupwrite = new anywheresoftware.b4a.objects.collections.List();
_sercom = new devicemonitor();
_msgtxretrycnt = (int) (-1);
_msgtxtimeout = (int) (-1);
_newdatadisplayval = (int) (0);
_chipbox = new chipboxclass();
return "";
}
/**
 * Only starts an exchange when none is in progress; if one is, it returns IDLE and leaves the
 * timeout handling in fsmStep to end it.
 */
public byte  _fsm_idle() throws Exception{
byte _ns = 0;
_ns = _fsmstates.IDLE;
if (_cominprogress==__c.False) { 
_cominprogress = __c.True;
// After a timeout fsmStep clears _cominprogress but leaves a positive count, so this pass selects
// the same request again without refilling the count; a fresh exchange starts at 3.
if (_msgtxretrycnt<0) { 
_msgtxretrycnt = (int) (3);
 };
_msgtxtimeout = (int) (50);
// Priority order, first match wins: ping, setup read, setup write, device data, current mode, new
// mode, trimmer, data display, monitor.
if (_requestedping) { 
_ns = _fsmstates.REQUESTPING;}
else if(_chipbox._setuprwsupported() && _lstsetupread.getSize()>0) { 
_ns = _fsmstates.REQUESTSETUPREAD;}
else if(_chipbox._setuprwsupported() && _lstsetupwrite.getSize()>0) { 
_ns = _fsmstates.REQUESTSETUPWRITE;}
else if(_requesteddevicedata) { 
_ns = _fsmstates.REQUESTDEVICEDATA;}
else if(_requestedcurrentmode) { 
_ns = _fsmstates.REQUESTCURRENTMODE;}
else if(_lstnewmode.getSize()>0) { 
_ns = _fsmstates.REQUESTNEWMODE;}
else if(_lstnewtrimmer.getSize()>0) { 
_ns = _fsmstates.REQUESTNEWTRIMMER;}
else if(_requestednewdatadisplay) { 
_ns = _fsmstates.REQUESTNEWDATADISPLAY;}
else if(_requestedmonitor) { 
// A monitor request uses the extended message when chipbox supports it.
_ns = _chipbox._extmonitorsupported() ? _fsmstates.REQUESTEXTMONITOR : _fsmstates.REQUESTMONITOR;}
else {
// Nothing is pending: return to the no-exchange values so fsmStep does no countdown.
_msgtxretrycnt = (int) (-1);
_msgtxtimeout = (int) (-1);
_cominprogress = __c.False;
 };
 };
if (true) return _ns;
return (byte) (0);
}
/**
 * Restarts the session: flushes both serial buffers, clears every flag and queue, reinitializes
 * chipbox and marks each extended-monitor reading as -1. _waitfordisconnect and
 * _hastoupdatemaingui are left as they were.
 */
public byte  _fsm_init() throws Exception{
_sercom._flushrxbuffer();
_sercom._flushtxbuffer();
_msgtxretrycnt = (int) (-1);
_msgtxtimeout = (int) (-1);
_cominprogress = __c.False;
_blockfsmentry = __c.False;
_requestedping = __c.False;
_requestedmonitor = __c.False;
_requestedcurrentmode = __c.False;
_requestednewdatadisplay = __c.False;
_requesteddevicedata = __c.False;
_hasreceivedping = __c.False;
_hasreceivedmonitor = __c.False;
_hassetnewmode = __c.False;
_hassetnewtrimmer = __c.False;
_hasreceivedcurrentmode = __c.False;
_hassetnewdatadisplay = __c.False;
_hasreceiveddevicedata = __c.False;
_hasreceivedsetupdata = __c.False;
_hassentsetupdata = __c.False;
_hasstoredeedata = __c.False;
_cominprogress = __c.False;
_hasnewchipinfo = __c.False;
_hasnewmonitordata = __c.False;
_wasalldatareceived = __c.False;
_firstmonitor = __c.True;
_lstnewmode.Initialize();
_lstnewtrimmer.Initialize();
_lstsetupread.Initialize();
_lstsetupwrite.Initialize();
_newdatadisplayval = (int) (0);
_chipbox._initialize(ba);
_curextmonitordata.prex1.inData = (int) (-1);
_curextmonitordata.prex1.curData = (int) (-1);
_curextmonitordata.prex1.outData = (int) (-1);
_curextmonitordata.prex2.inData = (int) (-1);
_curextmonitordata.prex2.curData = (int) (-1);
_curextmonitordata.prex2.outData = (int) (-1);
_curextmonitordata.prex3.inData = (int) (-1);
_curextmonitordata.prex3.curData = (int) (-1);
_curextmonitordata.prex3.outData = (int) (-1);
_curextmonitordata.rail.inData = (int) (-1);
_curextmonitordata.rail.curData = (int) (-1);
_curextmonitordata.rail.outData = (int) (-1);
_curextmonitordata.sent1.inData = (int) (-1);
_curextmonitordata.sent1.curData = (int) (-1);
_curextmonitordata.sent1.outData = (int) (-1);
_curextmonitordata.sent2.inData = (int) (-1);
_curextmonitordata.sent2.curData = (int) (-1);
_curextmonitordata.sent2.outData = (int) (-1);
_curextmonitordata.inj.inData = (int) (-1);
_curextmonitordata.inj.curData = (int) (-1);
_curextmonitordata.inj.outData = (int) (-1);
_curextmonitordata.tps = (int) (-1);
_curextmonitordata.rpm = (int) (-1);
// Queues a ping so the first exchange identifies the unit; a good ping reply then requests device
// data, which in turn requests the current mode.
_requestedping = __c.True;
if (true) return _fsmstates.IDLE;
return (byte) (0);
}
public byte  _fsm_requestcurrentmode() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
_hasreceivedcurrentmode = __c.False;
// Sends the status request and then waits; the reply is handled in newRxData, which sets the mode,
// on/off state and third byte in chipbox.
_sercom._puttxdata(_sercom._getdevicestatemsg());
_ns = _fsmstates.WAITFORCURRENTMODE;
if (true) return _ns;
return (byte) (0);
}
/**
 * Sends nothing on the legacy path: it queues setup reads for the map id and a current-mode
 * request, then ends the exchange at once, so WAITFORDEVICEDATA is not reached from here.
 */
public byte  _fsm_requestdevicedata() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
if (_chipbox._legacygetdevicedata()) { 
// The reads are queued only when chipbox has a map id address and setup access is supported.
if (_chipbox._mapidaddress()>=0 && _chipbox._setuprwsupported()) { 
if (_chipbox._setupfastsupported()) { 
// A fast read returns two data bytes for one address (data0 and data1), so one entry is enough;
// without it, two consecutive addresses are read one byte at a time.
_lstsetupread.Add((Object)(_chipbox._mapidaddress()));
 }else {
_lstsetupread.Add((Object)(_chipbox._mapidaddress()));
_lstsetupread.Add((Object)(_chipbox._mapidaddress()+1));
 };
 };
_requestedcurrentmode = __c.True;
_requesteddevicedata = __c.False;
// No message was sent, so there is no reply to wait for: the exchange is closed here and the next
// IDLE pass picks the queued work.
_msgtxretrycnt = (int) (-1);
_cominprogress = __c.False;
_ns = _fsmstates.IDLE;
 }else {
__c.LogImpl("311730963","Mode not supported!",__c.Colors.Yellow);
final int _aaa = (int)(Double.parseDouble("LASFLJASLFLNASTLN"));
__c.LogImpl("311730967",BA.NumberToString(_aaa),0);
 };
if (true) return _ns;
return (byte) (0);
}
/**
 * Shares _hasreceivedmonitor with the plain monitor request; newRxData raises it for either reply.
 */
public byte  _fsm_requestextmonitor() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
_hasreceivedmonitor = __c.False;
_sercom._puttxdata(_sercom._getextmonitormsg());
_ns = _fsmstates.WAITFOREXTMONITOR;
if (true) return _ns;
return (byte) (0);
}
public byte  _fsm_requestmonitor() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
_hasreceivedmonitor = __c.False;
_sercom._puttxdata(_sercom._getmonitor16msg());
_ns = _fsmstates.WAITFORMONITOR;
if (true) return _ns;
return (byte) (0);
}
/**
 * Tells the device which channels change. Example: current display 0x35 and target 0x32 give
 * channel 0 = 2 against 5, so it switches, and channel 1 = 3 against 3, so it does not; the
 * message carries (true, false, 2, 3).
 */
public byte  _fsm_requestnewdatadisplay() throws Exception{
byte _ns = 0;
boolean _channel0switch = false;
boolean _channel1switch = false;
byte _channel0 = (byte) 0;
byte _channel1 = (byte) 0;
int _oldvalue = 0;
_ns = (byte) (0);
_channel0switch = false;
_channel1switch = false;
_channel0 = (byte) (0);
_channel1 = (byte) (0);
_oldvalue = 0;
_hassetnewdatadisplay = __c.False;
_channel0 = (byte) (__c.Bit.And(_newdatadisplayval,15));
// Integer division by 16 selects the high nibble, matching how changedatadisplay packed the value.
_channel1 = (byte) (__c.Floor(_newdatadisplayval/(double)16));
_oldvalue = (byte) (__c.Bit.And(_chipbox._datadisplay(),15));
_channel0switch = _channel0!=_oldvalue;
_oldvalue = (byte) (__c.Floor(_chipbox._datadisplay()/(double)16));
_channel1switch = _channel1!=_oldvalue;
_sercom._puttxdata(_sercom._newdatadisplaymsg(_channel0switch,_channel1switch,_channel0,_channel1));
_ns = _fsmstates.WAITFORNEWDATADISPLAY;
if (true) return _ns;
return (byte) (0);
}
public byte  _fsm_requestnewmode() throws Exception{
byte _ns = 0;
_newmodeentry _newmode = null;
byte _inverson = (byte) 0;
_ns = (byte) (0);
_newmode = new _newmodeentry();
_inverson = (byte) 0;
_hassetnewmode = __c.False;
_newmode.Initialize();
// Reads the head without removing it; fsm_waitfornewmode removes it only after the reply, so a
// timed-out change is resent unchanged.
_newmode = (_newmodeentry)(_lstnewmode.Get((int) (0)));
// The on/off flag is sent inverted: on gives 0, off gives 1.
_inverson = (byte) (_newmode.onOff ? 0 : 1);
_sercom._puttxdata(_sercom._remotesetmsg((byte) (0),(byte) (0),(byte) (_inverson),(byte) (_newmode.mode)));
_ns = _fsmstates.WAITFORNEWMODE;
if (true) return _ns;
return (byte) (0);
}
public byte  _fsm_requestnewtrimmer() throws Exception{
byte _ns = 0;
_newtrimmerentry _newtrimmer = null;
_ns = (byte) (0);
_newtrimmer = new _newtrimmerentry();
_hassetnewtrimmer = __c.False;
// Same head-without-removal rule as new mode; removal happens in fsm_waitfornewtrimmer.
_newtrimmer = (_newtrimmerentry)(_lstnewtrimmer.Get((int) (0)));
_sercom._puttxdata(_sercom._trimmersetmsg((byte) (_newtrimmer.mode),(byte) (_newtrimmer.trimmer)));
_ns = _fsmstates.WAITFORNEWTRIMMER;
if (true) return _ns;
return (byte) (0);
}
public byte  _fsm_requestping() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
// The reply flag is cleared before sending, and newRxData sets it again only for a supported unit.
_hasreceivedping = __c.False;
_sercom._puttxdata(_sercom._getdevicepingmsg());
_ns = _fsmstates.WAITFORPING;
if (true) return _ns;
return (byte) (0);
}
/**
 * Runs the setup-read decision as a resumable sub so fsmStep can wait for its state result; the
 * body contains no wait, so the whole decision happens within the first resume call.
 */
public Common.ResumableSubWrapper  _fsm_requestsetupread() throws Exception{
ResumableSub_fsm_requestSetupRead rsub = new ResumableSub_fsm_requestSetupRead(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Picks the queue head without removing it and sends a fast or plain read for it; the result is
 * the next state, WAITFORSETUPREAD after a send or IDLE when nothing was sent.
 */
public static class ResumableSub_fsm_requestSetupRead extends BA.ResumableSub {
public ResumableSub_fsm_requestSetupRead(com.jalnelia.chipbox.chipdevice parent) {
this.parent = parent;
}
com.jalnelia.chipbox.chipdevice parent;
int _address = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
parent._hasreceivedsetupdata = parent.__c.False;
// The -1 default makes an empty queue fall through to the IDLE result.
_address = (int) (-1);
if (true) break;

case 1:
this.state = 4;
if (parent._lstsetupread.getSize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_address = (int) (BA.ObjectToNumber(parent._lstsetupread.Get((int) (0))));
if (true) break;

case 4:
this.state = 15;
// Only addresses above 0 are sent; 0 or below, like an empty queue, returns IDLE without sending.
if (_address>0) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// Fast reads return two bytes for the address, plain reads one.
if (parent._chipbox._setupfastsupported()) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._sercom._puttxdata(parent._sercom._readsetupfastmsg(_address));
if (true) break;

case 11:
this.state = 12;
parent._sercom._puttxdata(parent._sercom._readsetupmsg(_address));
if (true) break;

case 12:
this.state = 15;
// The state code goes back to fsmStep, which stores it in _fsm_ns after its wait resumes.
parent.__c.ReturnFromResumableSub(this,parent._fsmstates.WAITFORSETUPREAD);
return;

case 14:
this.state = 15;
parent.__c.ReturnFromResumableSub(this,parent._fsmstates.IDLE);
return;

case 15:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Same pattern as the setup read: a resumable sub whose result is the next state, so fsmStep can
 * wait for it.
 */
public Common.ResumableSubWrapper  _fsm_requestsetupwrite() throws Exception{
ResumableSub_fsm_requestSetupWrite rsub = new ResumableSub_fsm_requestSetupWrite(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Sends the queue head as a fast or plain write and returns WAITFORSETUPWRITE, or IDLE when the
 * head address is negative or the queue is empty.
 */
public static class ResumableSub_fsm_requestSetupWrite extends BA.ResumableSub {
public ResumableSub_fsm_requestSetupWrite(com.jalnelia.chipbox.chipdevice parent) {
this.parent = parent;
}
com.jalnelia.chipbox.chipdevice parent;
com.jalnelia.chipbox.chipboxclass._chipsetupdata _setupdata = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
parent._hassentsetupdata = parent.__c.False;
_setupdata = new com.jalnelia.chipbox.chipboxclass._chipsetupdata();
_setupdata.Initialize();
// The -1 default address sends an empty queue to the IDLE result.
_setupdata.address = (int) (-1);
if (true) break;

case 1:
this.state = 4;
if (parent._lstsetupwrite.getSize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_setupdata = (com.jalnelia.chipbox.chipboxclass._chipsetupdata)(parent._lstsetupwrite.Get((int) (0)));
if (true) break;

case 4:
this.state = 15;
// Unlike the read, address 0 is accepted here.
if (_setupdata.address>=0) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// The fast write needs both chip support and a two-byte entry; entries queued with data1 = -1
// always use the plain single-byte message.
if (parent._chipbox._setupfastsupported() && _setupdata.data1>=0) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._sercom._puttxdata(parent._sercom._setupwritefastmsg(_setupdata.address,_setupdata.data0,_setupdata.data1));
if (true) break;

case 11:
this.state = 12;
parent._sercom._puttxdata(parent._sercom._setupwritemsg(_setupdata.address,_setupdata.data0));
if (true) break;

case 12:
this.state = 15;
parent.__c.ReturnFromResumableSub(this,parent._fsmstates.WAITFORSETUPWRITE);
return;

case 14:
this.state = 15;
parent.__c.ReturnFromResumableSub(this,parent._fsmstates.IDLE);
return;

case 15:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * The reply closes the exchange and resets the retry count to -1, so the next request starts with
 * 3 sends; without a reply the state repeats until fsmStep's timeout forces IDLE.
 */
public byte  _fsm_waitforcurrentmode() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
if (_hasreceivedcurrentmode) { 
_hasreceivedcurrentmode = __c.False;
_requestedcurrentmode = __c.False;
_msgtxretrycnt = (int) (-1);
_cominprogress = __c.False;
_ns = _fsmstates.IDLE;
 }else {
_ns = _fsmstates.WAITFORCURRENTMODE;
 };
if (true) return _ns;
return (byte) (0);
}
/**
 * Same closing pattern as the other wait states, keyed on _hasreceiveddevicedata.
 */
public byte  _fsm_waitfordevicedata() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
if (_hasreceiveddevicedata) { 
_hasreceiveddevicedata = __c.False;
_requesteddevicedata = __c.False;
_msgtxretrycnt = (int) (-1);
_cominprogress = __c.False;
_ns = _fsmstates.IDLE;
 }else {
_ns = _fsmstates.WAITFORDEVICEDATA;
 };
if (true) return _ns;
return (byte) (0);
}
/**
 * Entered from fsm_waitforsetupwrite after the last queued write; the store acknowledgement closes
 * the exchange.
 */
public byte  _fsm_waitforeedatastore() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
if (_hasstoredeedata) { 
_hasstoredeedata = __c.False;
_msgtxretrycnt = (int) (-1);
_cominprogress = __c.False;
_ns = _fsmstates.IDLE;
 }else {
_ns = _fsmstates.WAITFOREEDATASTORE;
 };
if (true) return _ns;
return (byte) (0);
}
/**
 * The first reply after a restart also raises _wasalldatareceived, once.
 */
public byte  _fsm_waitforextmonitor() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
if (_hasreceivedmonitor) { 
_hasreceivedmonitor = __c.False;
_requestedmonitor = __c.False;
_msgtxretrycnt = (int) (-1);
_cominprogress = __c.False;
if (_firstmonitor) { 
_firstmonitor = __c.False;
_wasalldatareceived = __c.True;
 };
_ns = _fsmstates.IDLE;
 }else {
_ns = _fsmstates.WAITFOREXTMONITOR;
 };
if (true) return _ns;
return (byte) (0);
}
public byte  _fsm_waitformonitor() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
if (_hasreceivedmonitor) { 
_hasreceivedmonitor = __c.False;
_requestedmonitor = __c.False;
_msgtxretrycnt = (int) (-1);
_cominprogress = __c.False;
if (_firstmonitor) { 
_firstmonitor = __c.False;
_wasalldatareceived = __c.True;
// On the first reply only, when chipbox reports the REFRESHMODE condition, the current mode and
// on/off state are queued as a new mode so the device receives its own state again.
if (_chipbox._isbugfixneeded("REFRESHMODE")) { 
__c.LogImpl("311927567",__c.DateTime.Time(__c.DateTime.getNow())+" - Run Bugfix REFRESHMODE",0);
_setnewmode(_chipbox._getmode(),_chipbox._getonoff());
 };
 };
_ns = _fsmstates.IDLE;
 }else {
_ns = _fsmstates.WAITFORMONITOR;
 };
if (true) return _ns;
return (byte) (0);
}
public byte  _fsm_waitfornewdatadisplay() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
if (_hassetnewdatadisplay) { 
_hassetnewdatadisplay = __c.False;
_requestednewdatadisplay = __c.False;
_msgtxretrycnt = (int) (-1);
_cominprogress = __c.False;
_ns = _fsmstates.IDLE;
 }else {
_ns = _fsmstates.WAITFORNEWDATADISPLAY;
 };
if (true) return _ns;
return (byte) (0);
}
public byte  _fsm_waitfornewmode() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
// The head is removed only now, after the acknowledgement, which keeps it available for resends.
if (_hassetnewmode) { 
_hassetnewmode = __c.False;
_lstnewmode.RemoveAt((int) (0));
_msgtxretrycnt = (int) (-1);
_cominprogress = __c.False;
_ns = _fsmstates.IDLE;
 }else {
_ns = _fsmstates.WAITFORNEWMODE;
 };
if (true) return _ns;
return (byte) (0);
}
public byte  _fsm_waitfornewtrimmer() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
if (_hassetnewtrimmer) { 
_hassetnewtrimmer = __c.False;
// Same as new mode: the head leaves the queue only after its acknowledgement.
_lstnewtrimmer.RemoveAt((int) (0));
_msgtxretrycnt = (int) (-1);
_cominprogress = __c.False;
_ns = _fsmstates.IDLE;
 }else {
_ns = _fsmstates.WAITFORNEWTRIMMER;
 };
if (true) return _ns;
return (byte) (0);
}
public byte  _fsm_waitforping() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
// newRxData sets the flag only when the unit is supported, so an unsupported unit keeps this state
// waiting until the timeout while the disconnect flag is already raised.
if (_hasreceivedping) { 
_hasreceivedping = __c.False;
_requestedping = __c.False;
_msgtxretrycnt = (int) (-1);
_cominprogress = __c.False;
_ns = _fsmstates.IDLE;
 }else {
_ns = _fsmstates.WAITFORPING;
 };
if (true) return _ns;
return (byte) (0);
}
public byte  _fsm_waitforsetupread() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
if (_hasreceivedsetupdata) { 
_hasreceivedsetupdata = __c.False;
_msgtxretrycnt = (int) (-1);
_cominprogress = __c.False;
// The head is dropped when any setup-read reply arrives; the reply address is not compared with
// it.
_lstsetupread.RemoveAt((int) (0));
_ns = _fsmstates.IDLE;
 }else {
_ns = _fsmstates.WAITFORSETUPREAD;
 };
if (true) return _ns;
return (byte) (0);
}
public byte  _fsm_waitforsetupwrite() throws Exception{
byte _ns = 0;
_ns = (byte) (0);
if (_hassentsetupdata) { 
_hassentsetupdata = __c.False;
_msgtxretrycnt = (int) (-1);
_cominprogress = __c.False;
_lstsetupwrite.RemoveAt((int) (0));
// Once the queue is empty and chipbox reports the EESTORE condition, a store message is sent
// directly from here and the machine waits for its acknowledgement instead of returning to IDLE.
if (_lstsetupwrite.getSize()==0 && _chipbox._isbugfixneeded("EESTORE")) { 
_hasstoredeedata = __c.False;
_msgtxretrycnt = (int) (3);
_msgtxtimeout = (int) (50);
_sercom._puttxdata(_sercom._geteestoresetupmsg());
_ns = _fsmstates.WAITFOREEDATASTORE;
 }else {
_ns = _fsmstates.IDLE;
 };
 }else {
_ns = _fsmstates.WAITFORSETUPWRITE;
 };
if (true) return _ns;
return (byte) (0);
}
/**
 * Labels a state code for the log; switchObjectToInt returns the position of the matching value,
 * and the list is in code order, so each case number equals the code. A value outside 0 to 23
 * stays "UNKNOWN STATE".
 */
public String  _fsmstatetostring(byte _fsmstate) throws Exception{
String _ret = "";
_ret = "UNKNOWN STATE";
switch (BA.switchObjectToInt(_fsmstate,_fsmstates.INIT,_fsmstates.IDLE,_fsmstates.REQUESTPING,_fsmstates.WAITFORPING,_fsmstates.REQUESTNEWMODE,_fsmstates.WAITFORNEWMODE,_fsmstates.REQUESTCURRENTMODE,_fsmstates.WAITFORCURRENTMODE,_fsmstates.REQUESTMONITOR,_fsmstates.WAITFORMONITOR,_fsmstates.REQUESTEXTMONITOR,_fsmstates.WAITFOREXTMONITOR,_fsmstates.REQUESTNEWTRIMMER,_fsmstates.WAITFORNEWTRIMMER,_fsmstates.REQUESTNEWDATADISPLAY,_fsmstates.WAITFORNEWDATADISPLAY,_fsmstates.REQUESTSETUPREAD,_fsmstates.WAITFORSETUPREAD,_fsmstates.REQUESTSETUPWRITE,_fsmstates.WAITFORSETUPWRITE,_fsmstates.REQUESTDEVICEDATA,_fsmstates.WAITFORDEVICEDATA,_fsmstates.EEDATASTORE,_fsmstates.WAITFOREEDATASTORE)) {
case 0: {
_ret = "INIT";
 break; }
case 1: {
_ret = "IDLE";
 break; }
case 2: {
_ret = "REQUEST PING";
 break; }
case 3: {
_ret = "WAIT FOR PING";
 break; }
case 4: {
_ret = "REQUEST NEW MODE";
 break; }
case 5: {
_ret = "WAIT FOR NEW MODE";
 break; }
case 6: {
_ret = "REQUEST CURRENT MODE";
 break; }
case 7: {
_ret = "WAIT FOR CURRENT MODE";
 break; }
case 8: {
_ret = "MONITOR";
 break; }
case 9: {
_ret = "WAIT FOR MONITOR";
 break; }
case 10: {
_ret = "REQUEST EXT MONITOR";
 break; }
case 11: {
_ret = "WAIT FOR EXT MONITOR";
 break; }
case 12: {
_ret = "REQUEST NEW TRIMMER";
 break; }
case 13: {
_ret = "WAIT FOR NEW TRIMMER";
 break; }
case 14: {
_ret = "REQUEST NEW DATA DISPLAY";
 break; }
case 15: {
_ret = "WAIT FOR NEW DATA DISPLAY";
 break; }
case 16: {
_ret = "REQUEST SETUP READ";
 break; }
case 17: {
_ret = "WAIT FOR SETUP READ";
 break; }
case 18: {
_ret = "REQUEST SETUP WRITE";
 break; }
case 19: {
_ret = "WAIT FOR SETUP WRITE";
 break; }
case 20: {
_ret = "REQUEST DEVICE DATA";
 break; }
case 21: {
_ret = "WAIT FOR DEVICE DATA";
 break; }
case 22: {
_ret = "EE DATA STORE";
 break; }
case 23: {
_ret = "WAIT FOR EE DATA STORE";
 break; }
}
;
if (true) return _ret;
return "";
}
/**
 * Advances the state machine by one step; meant to be called repeatedly, and each call counts one
 * unit of the reply timeout.
 */
public void  _fsmstep() throws Exception{
ResumableSub_fsmStep rsub = new ResumableSub_fsmStep(this);
rsub.resume(ba, null);
}
/**
 * Order per call: check initialization and the re-entry block, run the timeout countdown, adopt
 * the next state, then run that state's handler and store its result as the next state.
 */
public static class ResumableSub_fsmStep extends BA.ResumableSub {
public ResumableSub_fsmStep(com.jalnelia.chipbox.chipdevice parent) {
this.parent = parent;
}
com.jalnelia.chipbox.chipdevice parent;
byte _ns = (byte)0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// Nothing runs before initialize has completed.
if (parent._isinitialized==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;

case 6:
this.state = 7;
if (true) break;

case 7:
// a step that is still running blocks re-entry
this.state = 12;
if (parent._blockfsmentry) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
if (true) return ;

case 12:
this.state = 13;
// Stays set until state 90, including while a setup read or write result is being awaited, so
// calls made meanwhile return at once.
parent._blockfsmentry = parent.__c.True;
if (true) break;

case 13:
// while a request is pending, count down its reply timeout and retry or give up when it expires
this.state = 38;
if (parent._cominprogress) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
// A value of -1 means no countdown and is never decremented.
if (parent._msgtxtimeout>0) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
parent._msgtxtimeout = (int) (parent._msgtxtimeout-1);
 if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 37;
// Example: after IDLE sets 50, the 50th call with the request still unanswered brings the value to
// 0 and triggers a resend or an abort.
if (parent._msgtxtimeout==0) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
parent._msgtxtimeout = (int) (-1);
parent.__c.LogImpl("311403275",parent.__c.DateTime.Time(parent.__c.DateTime.getNow())+" - Retry ("+BA.NumberToString(parent._msgtxretrycnt)+" Left) - "+parent._fsmstatetostring(parent._fsm_cs),0);
// Forcing IDLE here means the adopted state below is IDLE, so IDLE runs in this same call instead
// of the abandoned wait state.
parent._fsm_ns = parent._fsmstates.IDLE;
 if (true) break;

case 25:
this.state = 30;
// Example: a fresh exchange starts at 3; the first timeout leaves 2 and resends, the second leaves
// 1 and resends, the third reaches 0 and aborts, so a request is sent at most three times.
if (parent._msgtxretrycnt>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
parent._msgtxretrycnt = (int) (parent._msgtxretrycnt-1);
 if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 36;
// On abort _cominprogress is left set and the timeout is -1, so IDLE selects nothing more until
// initFsm or fsm_init clears it; on a retry it is cleared so IDLE picks the same request again.
if (parent._msgtxretrycnt==0) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
this.state = 36;
parent._msgtxretrycnt = (int) (-1);
// Only raises the flag; closing the link is left to the owner, which reports back through
// hasdisconnected.
parent._hastodisconnect();
parent.__c.LogImpl("311403286",parent.__c.DateTime.Time(parent.__c.DateTime.getNow())+" - Unresponsive. Abort",0);
 if (true) break;

case 35:
this.state = 36;
parent._cominprogress = parent.__c.False;
 if (true) break;

case 36:
this.state = 37;
 if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 41;
// The state a handler returned is adopted at the start of the next call, so each call runs one
// handler, and the log shows only real changes.
if (parent._fsm_ns!=parent._fsm_cs) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
parent._fsm_cs = parent._fsm_ns;
parent.__c.LogImpl("311403296",parent.__c.DateTime.Time(parent.__c.DateTime.getNow())+" - NewState: "+parent._fsmstatetostring(parent._fsm_cs),0);
 if (true) break;

case 41:
this.state = 90;
// The case numbers are positions in this list, not state codes: REQUESTMONITOR (8) is position 4
// and leads to case 51. EEDATASTORE is not listed, so its code takes the default branch and
// becomes IDLE.
switch (BA.switchObjectToInt(parent._fsm_cs,parent._fsmstates.INIT,parent._fsmstates.IDLE,parent._fsmstates.REQUESTPING,parent._fsmstates.WAITFORPING,parent._fsmstates.REQUESTMONITOR,parent._fsmstates.WAITFORMONITOR,parent._fsmstates.REQUESTNEWMODE,parent._fsmstates.WAITFORNEWMODE,parent._fsmstates.REQUESTNEWTRIMMER,parent._fsmstates.WAITFORNEWTRIMMER,parent._fsmstates.REQUESTCURRENTMODE,parent._fsmstates.WAITFORCURRENTMODE,parent._fsmstates.REQUESTNEWDATADISPLAY,parent._fsmstates.WAITFORNEWDATADISPLAY,parent._fsmstates.REQUESTSETUPREAD,parent._fsmstates.WAITFORSETUPREAD,parent._fsmstates.REQUESTSETUPWRITE,parent._fsmstates.WAITFORSETUPWRITE,parent._fsmstates.REQUESTEXTMONITOR,parent._fsmstates.WAITFOREXTMONITOR,parent._fsmstates.REQUESTDEVICEDATA,parent._fsmstates.WAITFORDEVICEDATA,parent._fsmstates.WAITFOREEDATASTORE)) {
case 0: {
this.state = 43;
if (true) break;
}
case 1: {
this.state = 45;
if (true) break;
}
case 2: {
this.state = 47;
if (true) break;
}
case 3: {
this.state = 49;
if (true) break;
}
case 4: {
this.state = 51;
if (true) break;
}
case 5: {
this.state = 53;
if (true) break;
}
case 6: {
this.state = 55;
if (true) break;
}
case 7: {
this.state = 57;
if (true) break;
}
case 8: {
this.state = 59;
if (true) break;
}
case 9: {
this.state = 61;
if (true) break;
}
case 10: {
this.state = 63;
if (true) break;
}
case 11: {
this.state = 65;
if (true) break;
}
case 12: {
this.state = 67;
if (true) break;
}
case 13: {
this.state = 69;
if (true) break;
}
case 14: {
this.state = 71;
if (true) break;
}
case 15: {
this.state = 73;
if (true) break;
}
case 16: {
this.state = 75;
if (true) break;
}
case 17: {
this.state = 77;
if (true) break;
}
case 18: {
this.state = 79;
if (true) break;
}
case 19: {
this.state = 81;
if (true) break;
}
case 20: {
this.state = 83;
if (true) break;
}
case 21: {
this.state = 85;
if (true) break;
}
case 22: {
this.state = 87;
if (true) break;
}
// Any unlisted code, including EEDATASTORE, moves the machine to IDLE.
default: {
this.state = 89;
if (true) break;
}
}
if (true) break;

case 43:
this.state = 90;
parent._fsm_ns = parent._fsm_init();
 if (true) break;

case 45:
this.state = 90;
parent._fsm_ns = parent._fsm_idle();
 if (true) break;

case 47:
this.state = 90;
parent._fsm_ns = parent._fsm_requestping();
 if (true) break;

case 49:
this.state = 90;
parent._fsm_ns = parent._fsm_waitforping();
 if (true) break;

case 51:
this.state = 90;
parent._fsm_ns = parent._fsm_requestmonitor();
 if (true) break;

case 53:
this.state = 90;
parent._fsm_ns = parent._fsm_waitformonitor();
 if (true) break;

case 55:
this.state = 90;
parent._fsm_ns = parent._fsm_requestnewmode();
 if (true) break;

case 57:
this.state = 90;
parent._fsm_ns = parent._fsm_waitfornewmode();
 if (true) break;

case 59:
this.state = 90;
parent._fsm_ns = parent._fsm_requestnewtrimmer();
 if (true) break;

case 61:
this.state = 90;
parent._fsm_ns = parent._fsm_waitfornewtrimmer();
 if (true) break;

case 63:
this.state = 90;
parent._fsm_ns = parent._fsm_requestcurrentmode();
 if (true) break;

case 65:
this.state = 90;
parent._fsm_ns = parent._fsm_waitforcurrentmode();
 if (true) break;

case 67:
this.state = 90;
parent._fsm_ns = parent._fsm_requestnewdatadisplay();
 if (true) break;

case 69:
this.state = 90;
parent._fsm_ns = parent._fsm_waitfornewdatadisplay();
 if (true) break;

case 71:
this.state = 90;
// The step is suspended until the setup-read sub completes; its state result arrives in case 91.
parent.__c.WaitFor("complete", ba, this, parent._fsm_requestsetupread());
this.state = 91;
return;

case 73:
this.state = 90;
parent._fsm_ns = parent._fsm_waitforsetupread();
 if (true) break;

case 75:
this.state = 90;
// Same suspension for the setup write, resumed in case 92.
parent.__c.WaitFor("complete", ba, this, parent._fsm_requestsetupwrite());
this.state = 92;
return;

case 77:
this.state = 90;
parent._fsm_ns = parent._fsm_waitforsetupwrite();
 if (true) break;

case 79:
this.state = 90;
parent._fsm_ns = parent._fsm_requestextmonitor();
 if (true) break;

case 81:
this.state = 90;
parent._fsm_ns = parent._fsm_waitforextmonitor();
 if (true) break;

case 83:
this.state = 90;
parent._fsm_ns = parent._fsm_requestdevicedata();
 if (true) break;

case 85:
this.state = 90;
parent._fsm_ns = parent._fsm_waitfordevicedata();
 if (true) break;

case 87:
this.state = 90;
parent._fsm_ns = parent._fsm_waitforeedatastore();
 if (true) break;

case 89:
this.state = 90;
parent._fsm_ns = parent._fsmstates.IDLE;
 if (true) break;

case 90:
this.state = -1;
// Reached at the end of every handler path, which lets the next fsmStep call run.
parent._blockfsmentry = parent.__c.False;
if (true) break;

case 91:
this.state = 90;
// The result of the setup sub is the byte state code it returned.
_ns = (Byte) result[0];
parent._fsm_ns = _ns;
if (true) break;

case 92:
this.state = 90;
_ns = (Byte) result[0];
parent._fsm_ns = _ns;
if (true) break;

            }
        }
    }
}
public void  _complete(byte _nextstate) throws Exception{
}
/**
 * Read-and-clear: true once after the first monitor reply following a restart.
 */
public boolean  _getalldatareceived() throws Exception{
boolean _isdata = false;
_isdata = _wasalldatareceived;
_wasalldatareceived = __c.False;
if (true) return _isdata;
return false;
}
public anywheresoftware.b4a.objects.collections.List  _getchannelslist() throws Exception{
if (true) return _chipbox._channellist();
return null;
}
public anywheresoftware.b4a.objects.collections.List  _getchipinfo() throws Exception{
if (true) return _chipbox._getchipinfo();
return null;
}
public boolean  _getisinitialized() throws Exception{
if (true) return _isinitialized;
return false;
}
public int  _getmapid() throws Exception{
if (true) return _chipbox._mapid();
return 0;
}
public com.jalnelia.chipbox.chipboxclass._chipmonitordata  _getmonitordata() throws Exception{
if (true) return _chipbox._getmonitordata();
return null;
}
/**
 * Read-and-clear flag set by each good ping reply.
 */
public boolean  _getnewchipinfo() throws Exception{
boolean _hasnew = false;
_hasnew = _hasnewchipinfo;
_hasnewchipinfo = __c.False;
if (true) return _hasnew;
return false;
}
public boolean  _getnewdatadisplay() throws Exception{
if (true) return _chipbox._isnewdatadisplay();
return false;
}
public boolean  _getnewmodeavailable() throws Exception{
if (true) return _chipbox._isnewmode();
return false;
}
/**
 * Read-and-clear flag set by monitor replies.
 */
public boolean  _getnewmonitordata() throws Exception{
boolean _hasnew = false;
_hasnew = _hasnewmonitordata;
_hasnewmonitordata = __c.False;
if (true) return _hasnew;
return false;
}
public boolean  _getnewtrimmeravailable() throws Exception{
if (true) return _chipbox._isnewtrimmer();
return false;
}
/**
 * Waits for devicemonitor's received bytes and passes the same array on as this sub's result.
 */
public Common.ResumableSubWrapper  _getrxdata() throws Exception{
ResumableSub_getRxData rsub = new ResumableSub_getRxData(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Resumes in case 1 with the devicemonitor result and ends with it as its own result.
 */
public static class ResumableSub_getRxData extends BA.ResumableSub {
public ResumableSub_getRxData(com.jalnelia.chipbox.chipdevice parent) {
this.parent = parent;
}
com.jalnelia.chipbox.chipdevice parent;
byte[] _rxdata = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
parent.__c.WaitFor("complete", ba, this, parent._sercom._getrxdata());
this.state = 1;
return;

case 1:
this.state = -1;
_rxdata = (byte[]) result[0];
parent.__c.ReturnFromResumableSub(this,_rxdata);
return;

            }
        }
    }
}
/**
 * Looks up the two selected channel names by nibble. Example: a display of 0x35 returns the
 * entries at indexes 5 and 3 of the channel list, in that order; an empty list gives two "NO DATA"
 * placeholders.
 */
public anywheresoftware.b4a.objects.collections.List  _getselectedchannels() throws Exception{
anywheresoftware.b4a.objects.collections.List _selectedlist = null;
anywheresoftware.b4a.objects.collections.List _currentlist = null;
_selectedlist = new anywheresoftware.b4a.objects.collections.List();
_currentlist = new anywheresoftware.b4a.objects.collections.List();
_selectedlist.Initialize();
_currentlist.Initialize();
_currentlist = _getchannelslist();
if (_currentlist.getSize()>0) { 
_selectedlist.Add(_currentlist.Get((int) (_chipbox._datadisplay()%16)));
_selectedlist.Add(_currentlist.Get((int) (__c.Floor(_chipbox._datadisplay()/(double)16))));
 }else {
_selectedlist.Add((Object)("NO DATA"));
_selectedlist.Add((Object)("NO DATA"));
 };
if (true) return _selectedlist;
return null;
}
/**
 * Same pass-through as getRxData, for the transmit buffer.
 */
public Common.ResumableSubWrapper  _gettxdata() throws Exception{
ResumableSub_getTxData rsub = new ResumableSub_getTxData(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_getTxData extends BA.ResumableSub {
public ResumableSub_getTxData(com.jalnelia.chipbox.chipdevice parent) {
this.parent = parent;
}
com.jalnelia.chipbox.chipdevice parent;
byte[] _txdata = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
parent.__c.WaitFor("complete", ba, this, parent._sercom._gettxdata());
this.state = 1;
return;

case 1:
this.state = -1;
_txdata = (byte[]) result[0];
parent.__c.ReturnFromResumableSub(this,_txdata);
return;

            }
        }
    }
}
/**
 * Read-and-clear flag raised by monitor and current-status replies.
 */
public boolean  _getupdategui() throws Exception{
boolean _retval = false;
_retval = _hastoupdatemaingui;
_hastoupdatemaingui = __c.False;
if (true) return _retval;
return false;
}
public boolean  _hasdatatosend() throws Exception{
if (_sercom._gettxdatasize()>0) { 
if (true) return __c.True;
 }else {
if (true) return __c.False;
 };
return false;
}
public String  _hasdisconnected() throws Exception{
_waitfordisconnect = __c.False;
return "";
}
public String  _hastodisconnect() throws Exception{
_waitfordisconnect = __c.True;
return "";
}
/**
 * Requests a restart: the next fsmStep adopts INIT and runs fsm_init. Clearing _cominprogress also
 * stops any countdown, including the stuck state left by an abort.
 */
public String  _initfsm() throws Exception{
_fsm_ns = _fsmstates.INIT;
_cominprogress = __c.False;
return "";
}
/**
 * Resets the globals, then prepares the devicemonitor, monitor snapshot, queues and chipbox before
 * setting both states to INIT; _isinitialized is set last so fsmStep cannot run on half-built
 * state.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_isinitialized = __c.False;
_sercom._initialize(ba);
_curextmonitordata.Initialize();
_lstnewmode.Initialize();
_lstnewtrimmer.Initialize();
_lstsetupread.Initialize();
_lstsetupwrite.Initialize();
_chipbox._initialize(ba);
_fsm_cs = _fsmstates.INIT;
_fsm_ns = _fsmstates.INIT;
_isinitialized = __c.True;
return "";
}
public boolean  _iswaitingfordisconnect() throws Exception{
if (true) return _waitfordisconnect;
return false;
}
/**
 * The monitor has the lowest priority in IDLE, so it is polled only when nothing else is queued.
 */
public String  _newmonitor() throws Exception{
_requestedmonitor = __c.True;
return "";
}
/**
 * Decodes one received frame: rejects empty data, converts bytes to 0..255, checks the length
 * expected for the command, checks the checksum, then records the reply in chipbox and raises the
 * flag the waiting state polls. Frames that fail a check are logged and leave every flag
 * unchanged.
 */
public String  _newrxdata(byte[] _data) throws Exception{
int _i = 0;
int[] _comdata = null;
com.jalnelia.chipbox.chipboxclass._chipsetupdata _setupdata = null;
int _datasize = 0;
int _checksum = 0;
int _lastindex = 0;
_setupdata = new com.jalnelia.chipbox.chipboxclass._chipsetupdata();
if (_data.length<1) { 
__c.LogImpl("313172743",__c.DateTime.Time(__c.DateTime.getNow())+" - Empty Data Field",0);
 }else {
_comdata = new int[_data.length];
;
_lastindex = (int) (_comdata.length-1);
{
final int step7 = 1;
final int limit7 = _lastindex;
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
// Masking turns the signed Java byte into 0..255, so a received -61 becomes 195.
_comdata[_i] = __c.Bit.And(_data[_i],(int) (0xff));
 }
};
// the expected frame length depends on the command byte
switch (BA.switchObjectToInt(_comdata[(int) (0)],16,195,251)) {
// Position 0 is command 16 (8 bytes), positions 1 and 2 are commands 195 and 251 (20 bytes); every
// other command is 6 bytes.
case 0: {
_datasize = (int) (8);
 break; }
case 1:
case 2: {
_datasize = (int) (20);
 break; }
default: {
_datasize = (int) (6);
 break; }
}
;
__c.LogImpl("313172763",__c.DateTime.Time(__c.DateTime.getNow())+" - RX: "+_sercom._comdatatostring(_comdata),__c.Colors.Cyan);
// Longer frames are accepted; bytes past the expected length are not part of the checksum and are
// ignored.
if (_comdata.length<_datasize) { 
__c.LogImpl("313172766",__c.DateTime.Time(__c.DateTime.getNow())+" - Wrong Length of Data Field",0);
 }else {
// the last byte of the frame is the 8-bit sum of all bytes before it
_checksum = (int) (0);
{
final int step34 = 1;
// Example for a 6-byte frame 01 02 03 04 05 0F: bytes 0 to 4 sum to 15 (0x0F), which matches the
// last byte.
final int limit34 = (int) (_datasize-2);
_i = (int) (0) ;
for (;_i <= limit34 ;_i = _i + step34 ) {
_checksum = __c.Bit.And((_checksum+_comdata[_i]),(int) (0xff));
 }
};
if (_checksum!=_comdata[(int) (_datasize-1)]) { 
__c.LogImpl("313172774",__c.DateTime.Time(__c.DateTime.getNow())+" - Received Data with wrong Checksum",0);
 }else {
// The cases follow the positions of this list, so case 12 is command 251, which raises the same
// flags as the monitor reply but passes no data to chipbox here.
switch (BA.switchObjectToInt(_comdata[(int) (0)],_sercom._cmdid.PING,_sercom._cmdid.ERROR,_sercom._cmdid.MONITORBT,_sercom._cmdid.WRITESETUP,_sercom._cmdid.SETNEWSTATUS,_sercom._cmdid.WRITESETUPFAST,_sercom._cmdid.READSETUP,_sercom._cmdid.READSETUPFAST,_sercom._cmdid.GETCURRENTSTATUS,_sercom._cmdid.NEWDATADISPLAY,_sercom._cmdid.NEWTRIMMER,_sercom._cmdid.EESTORE,251)) {
case 0: {
// Bytes 1 to 3 identify the unit; an unsupported unit raises the disconnect flag and does not mark
// the ping as answered.
_chipbox._setchipinfo(_comdata[(int) (1)],_comdata[(int) (2)],_comdata[(int) (3)]);
_hasnewchipinfo = __c.True;
if (_chipbox._id==_chipbox._chipid.NONE) { 
__c.LogImpl("313172785",__c.DateTime.Time(__c.DateTime.getNow())+" - Unsupported Unit: "+BA.ObjectToString(_chipbox._getchipinfo().Get((int) (1))),__c.Colors.Magenta);
_hastodisconnect();
 }else {
__c.LogImpl("313172788",__c.DateTime.Time(__c.DateTime.getNow())+" - Chipbox "+BA.ObjectToString(_chipbox._getchipinfo().Get((int) (0)))+" Firmware "+BA.ObjectToString(_chipbox._getchipinfo().Get((int) (1))),__c.Colors.Magenta);
_hasreceivedping = __c.True;
_requesteddevicedata = __c.True;
 };
 break; }
case 1: {
// An error reply raises no reply flag, so the waiting state keeps waiting until its timeout.
__c.LogImpl("313172793",__c.DateTime.Time(__c.DateTime.getNow())+" - Error caused by CMD "+BA.NumberToString(_comdata[(int) (1)])+" Data Size: "+BA.NumberToString(_comdata[(int) (2)]),0);
if (_comdata[(int) (3)]!=0) { 
__c.LogImpl("313172795",__c.DateTime.Time(__c.DateTime.getNow())+" - Unknown Command Sent",0);
 }else if(_comdata[(int) (4)]!=0) { 
__c.LogImpl("313172797",__c.DateTime.Time(__c.DateTime.getNow())+" - Checksum error on Transmission",0);
 };
 break; }
case 2: {
// The whole frame is handed to chipbox for decoding.
_chipbox._setlegacymonitor(_comdata);
_hastoupdatemaingui = __c.True;
_hasnewmonitordata =__c.True;
_hasreceivedmonitor = __c.True;
 break; }
case 3: {
_setupdata.Initialize();
// The address is byte 1 high and byte 2 low, so 0x01, 0x2C gives 300; the single data byte is byte
// 4.
_setupdata.address = (int) (_comdata[(int) (1)]*256+_comdata[(int) (2)]);
_setupdata.data0 = _comdata[(int) (4)];
_setupdata.data1 = (int) (-1);
_chipbox._setupdatawritten(_setupdata);
_hassentsetupdata = __c.True;
 break; }
case 4: {
// A nonzero byte 2 carries a trimmer value, stored against the mode in byte 4; either way the
// reply acknowledges the mode change.
if (_comdata[(int) (2)]!=0) { 
_chipbox._settrimmer(_comdata[(int) (4)],_comdata[(int) (2)]);
 };
_hassetnewmode = __c.True;
 break; }
case 5: {
// The fast write acknowledgement carries no data to record.
_hassentsetupdata = __c.True;
 break; }
case 6: {
_setupdata.Initialize();
_setupdata.address = (int) (_comdata[(int) (1)]*256+_comdata[(int) (2)]);
// A plain read returns one data byte, so data1 is marked -1.
_setupdata.data0 = _comdata[(int) (4)];
_setupdata.data1 = (int) (-1);
_chipbox._setupdataread(_setupdata);
_hasreceivedsetupdata = __c.True;
 break; }
case 7: {
_setupdata.Initialize();
_setupdata.address = (int) (_comdata[(int) (1)]*256+_comdata[(int) (2)]);
_setupdata.data0 = _comdata[(int) (4)];
// A fast read returns two data bytes: byte 4 as data0 and byte 3 as data1.
_setupdata.data1 = _comdata[(int) (3)];
_chipbox._setupdataread(_setupdata);
_hasreceivedsetupdata = __c.True;
 break; }
case 8: {
// The mode is byte 4 minus one, so 3 gives 2; byte 3 nonzero means on, and byte 2 is passed as the
// third value.
_chipbox._setcurrentstatus((int) (_comdata[(int) (4)]-1),_comdata[(int) (3)]!=0,_comdata[(int) (2)]);
_hasreceivedcurrentmode = __c.True;
_hastoupdatemaingui = __c.True;
 break; }
case 9: {
// Repacks the channels with byte 4 as the high nibble: bytes 4 = 3 and 3 = 5 give 53 (0x35).
_chipbox._setnewdatadisplay((int) (_comdata[(int) (4)]*16+_comdata[(int) (3)]));
_hassetnewdatadisplay = __c.True;
 break; }
case 10: {
_hassetnewtrimmer = __c.True;
 break; }
case 11: {
_hasstoredeedata = __c.True;
 break; }
case 12: {
_hastoupdatemaingui = __c.True;
_hasnewmonitordata = __c.True;
_hasreceivedmonitor = __c.True;
 break; }
}
;
 };
 };
 };
return "";
}
/**
 * Appends to the queue; entries are sent one per exchange in the order added, each removed only
 * after its acknowledgement.
 */
public String  _setnewmode(int _newmodecode,boolean _newonoff) throws Exception{
com.jalnelia.chipbox.chipdevice._newmodeentry _newmode = null;
_newmode = new com.jalnelia.chipbox.chipdevice._newmodeentry();
_newmode.Initialize();
_newmode.mode = _newmodecode;
_newmode.onOff = _newonoff;
_lstnewmode.Add((Object)(_newmode));
return "";
}
/**
 * Appends to the trimmer queue, handled after any pending mode changes.
 */
public String  _setnewtrimmer(int _mode,int _trimmer) throws Exception{
com.jalnelia.chipbox.chipdevice._newtrimmerentry _newtrimmer = null;
_newtrimmer = new com.jalnelia.chipbox.chipdevice._newtrimmerentry();
_newtrimmer.Initialize();
_newtrimmer.mode = _mode;
_newtrimmer.trimmer = _trimmer;
_lstnewtrimmer.Add((Object)(_newtrimmer));
return "";
}
/**
 * Records the sender and reports that no sub is handled by name here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
