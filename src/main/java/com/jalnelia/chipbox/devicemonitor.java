/*
 * Builds six-byte serial command frames and buffers byte packets in two 16-slot FIFO queues, one
 * for received data and one for outgoing data. Every frame is a command id, four payload bytes and
 * a checksum byte holding the low 8 bits of the sum of the first five bytes. Initialize must run
 * first: it runs class_globals, which fills the command ids and constructs both FIFOs, and then
 * initializes their buffers. PutRxData and PutTxData copy a byte array into a new entry and push
 * it. GetRxData and GetTxData are resumable subs that pop the oldest entry and return only its
 * used bytes. Push and pop coordinate through each FIFO's isWritingToFifo and isReadingFromFifo
 * flags, yielding with Sleep(0) while the other side holds its flag.
 */
package com.jalnelia.chipbox;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class devicemonitor extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub map is loaded by the first instance's innerInitialize and then shared by
     * every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created only once per instance, but class_globals runs on every call, which
     * replaces the command ids and both FIFO objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jalnelia.chipbox.devicemonitor");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection. Otherwise it is raised as the
        // class_globals event, so both paths end in the same reset of the fields.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", devicemonitor.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Initialize sets every id to 0. The real protocol values are assigned field by field in
 * class_globals.
 */
public static class _sercomcmdidtype{
public boolean IsInitialized;
public int PING;
public int ERROR;
public int READSETUP;
public int WRITESETUP;
public int NEWTRIMMER;
public int READSETUPFAST;
public int WRITESETUPFAST;
public int GETCURRENTSTATUS;
public int NEWDATADISPLAY;
public int MONITORBT;
public int SETNEWSTATUS;
public int EESTORE;
public void Initialize() {
PING = (int) (0);
ERROR = (int) (0);
READSETUP = (int) (0);
WRITESETUP = (int) (0);
NEWTRIMMER = (int) (0);
READSETUPFAST = (int) (0);
WRITESETUPFAST = (int) (0);
GETCURRENTSTATUS = (int) (0);
NEWDATADISPLAY = (int) (0);
MONITORBT = (int) (0);
SETNEWSTATUS = (int) (0);
EESTORE = (int) (0);
IsInitialized = true;
}
@Override
 public String toString() {return BA.TypeToString(this, false);}}
public com.jalnelia.chipbox.devicemonitor._sercomcmdidtype _cmdid = null;
/**
 * Holds one packet: entry has a fixed capacity of 72 bytes, and entrySize gives how many of them,
 * counted from index 0, are meaningful.
 */
public static class _fifoentry{
public boolean IsInitialized;
public byte[] entry;
public int entrySize;
public void Initialize() {
entry = new byte[(int) (72)];
entrySize = (int) (0);
IsInitialized = true;
}
@Override
 public String toString() {return BA.TypeToString(this, false);}}
/**
 * size counts the filled slots from index 0, and index 0 always holds the oldest entry. Pop shifts
 * the rest down, so order is first in, first out.
 */
public static class _fifotype{
public boolean IsInitialized;
public com.jalnelia.chipbox.devicemonitor._fifoentry[] buffer;
public int size;
public boolean isWritingToFifo;
public boolean isReadingFromFifo;
public void Initialize() {
// Every slot gets a fresh empty entry. The flush methods reuse this to discard all queued data and
// clear both flags.
buffer = new com.jalnelia.chipbox.devicemonitor._fifoentry[(int) (16)];
{
int length = buffer.length;
for (int i = 0;i < length;i++) {
buffer[i] = new com.jalnelia.chipbox.devicemonitor._fifoentry();
}
}
size = (int) (0);
isWritingToFifo = false;
isReadingFromFifo = false;
IsInitialized = true;
}
@Override
 public String toString() {return BA.TypeToString(this, false);}}
/**
 * The FIFO objects are constructed in class_globals. Their buffer stays null until Initialize runs
 * in _initialize.
 */
public com.jalnelia.chipbox.devicemonitor._fifotype _rxfifo = null;
public com.jalnelia.chipbox.devicemonitor._fifotype _txfifo = null;
public b4a.example.dateutils _dateutils = null;
public com.jalnelia.chipbox.main _main = null;
public com.jalnelia.chipbox.starter _starter = null;
public com.jalnelia.chipbox.appglobals _appglobals = null;
public com.jalnelia.chipbox.bleservice _bleservice = null;
public com.jalnelia.chipbox.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_cmdid = new com.jalnelia.chipbox.devicemonitor._sercomcmdidtype();
// command ids of the serial protocol
_cmdid.PING = (int) (0x1);
_cmdid.ERROR = (int) (0xc);
_cmdid.MONITORBT = (int) (0x10);
_cmdid.WRITESETUP = (int) (0x42);
_cmdid.SETNEWSTATUS = (int) (0x45);
_cmdid.WRITESETUPFAST = (int) (0x46);
_cmdid.EESTORE = (int) (0x4e);
_cmdid.READSETUP = (int) (0x81);
_cmdid.READSETUPFAST = (int) (0x82);
_cmdid.GETCURRENTSTATUS = (int) (0x90);
_cmdid.NEWDATADISPLAY = (int) (0x92);
_cmdid.NEWTRIMMER = (int) (0x93);
// Only constructed here. Calling push or pop before _initialize would hit the null buffer.
_rxfifo = new com.jalnelia.chipbox.devicemonitor._fifotype();
_txfifo = new com.jalnelia.chipbox.devicemonitor._fifotype();
return "";
}
/**
 * Joins the values as unsigned decimals separated by dots, for example [-1, 18, 3] gives
 * "255.18.3". The first element is read unconditionally, so the array needs at least one element.
 */
public String  _comdatatostring(int[] _msg) throws Exception{
String _ret = "";
int _i = 0;
int _value = 0;
// negative (signed byte) values are shown as 0..255
_ret = BA.NumberToString((_msg[(int) (0)] < 0) ? _msg[(int) (0)] + 256 : _msg[(int) (0)]);
{
final int step3 = 1;
final int limit3 = (int) (_msg.length-1);
_i = (int) (1) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3)) ) {
_value = _msg[_i];
if (_value < 0) { 
_value = _value + 256;}
_ret = _ret+"."+BA.NumberToString(_value);
 }
};
return _ret;
}
/**
 * Places map in byte 2 with byte 1 set to 0. The byte cast keeps only the low 8 bits of map, so
 * 259 is sent as 3.
 */
public byte[]  _eestoremapmsg(int _map) throws Exception{
byte[] _ret = null;
_ret = new byte[(int) (6)];
_ret[(int) (0)] = (byte) (_cmdid.EESTORE);
_ret[(int) (1)] = (byte) (0);
_ret[(int) (2)] = (byte) (_map);
_ret[(int) (3)] = (byte) (0);
_ret[(int) (4)] = (byte) (0);
// checksum
_ret[(int) (5)] = (byte) ((_ret[(int) (0)]+_ret[(int) (1)]+_ret[(int) (2)]+_ret[(int) (3)]+_ret[(int) (4)]));
return _ret;
}
/**
 * Starts the pop state machine, which runs synchronously until it either completes or hits Sleep.
 * Callers Wait For the returned wrapper to receive the entry.
 */
public Common.ResumableSubWrapper _fifopop(com.jalnelia.chipbox.devicemonitor._fifotype _fifo) throws Exception{
ResumableSub_fifoPop rsub = new ResumableSub_fifoPop(this,_fifo);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_fifoPop extends BA.ResumableSub {
public ResumableSub_fifoPop(com.jalnelia.chipbox.devicemonitor parent,com.jalnelia.chipbox.devicemonitor._fifotype _fifo) {
this.parent = parent;
this._fifo = _fifo;
}
com.jalnelia.chipbox.devicemonitor parent;
com.jalnelia.chipbox.devicemonitor._fifotype _fifo;
/**
 * Starts as a fresh empty entry, so popping an empty FIFO returns an entry with entrySize 0 rather
 * than null.
 */
com.jalnelia.chipbox.devicemonitor._fifoentry _data = null;
int _idx = 0;
int step9;
int limit9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
}
case 0:
this.state = 1;
_data = new com.jalnelia.chipbox.devicemonitor._fifoentry();
_data.Initialize();
break;

case 1:
// wait while the fifo is being written
this.state = 4;
// While a push holds the flag, the state machine loops through states 3 and 13 back to here.
if (_fifo.isWritingToFifo) {
this.state = 3;
}
break;

case 3:
this.state = 1;
// Sleep(0) returns control to the message loop. On resume, state 13 sends it back to state 1 to
// test the flag again.
anywheresoftware.b4a.keywords.Common.Sleep(parent.getActivityBA(),this,(int) (0));
this.state = 13;
return;

case 4:
this.state = 5;
// Raised before size is read so that a push started meanwhile waits instead of changing buffer
// during the shift.
_fifo.isReadingFromFifo = anywheresoftware.b4a.keywords.Common.True;
break;

case 5:
this.state = 12;
// With size 0, the machine goes straight to state 12 and returns the empty entry created in state
// 0.
if (_fifo.size>0) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
// Takes a reference to the head entry. The shift below moves references, not contents.
_data = _fifo.buffer[(int) (0)];
break;

case 8:
this.state = 11;
step9 = 1;
limit9 = (int) (16-1);
_idx = (int) (1) ;
this.state = 14;
break;

case 10:
// shift the remaining entries down by one
this.state = 15;
// Runs for idx 1 through 15 regardless of size, so all 15 upper slots move down by one.
_fifo.buffer[(int) (_idx-1)] = _fifo.buffer[_idx];
break;

case 11:
this.state = 12;
// After the shift, slots 14 and 15 reference the same entry. The new object here keeps every slot
// distinct.
_fifo.buffer[(int) (16-1)] = new com.jalnelia.chipbox.devicemonitor._fifoentry();
_fifo.buffer[(int) (16-1)].Initialize();
_fifo.size = (int) (_fifo.size-1);
break;

case 12:
this.state = -1;
// Cleared before returning so that pushes waiting on this flag can proceed.
_fifo.isReadingFromFifo = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_data);
return;

case 13:
this.state = 1;
break;

case 14:
this.state = 11;
if (step9 > 0 && _idx <= limit9 || step9 < 0 && _idx >= limit9) {
this.state = 10;
}
break;

case 15:
this.state = 14;
_idx = (int) (_idx + 0 + step9) ;
break;
}
    }
}
}
/**
 * Returns as soon as the state machine first yields, so a push that must wait for a reader
 * completes later, without any result.
 */
public void  _fifopush(com.jalnelia.chipbox.devicemonitor._fifotype _fifo,com.jalnelia.chipbox.devicemonitor._fifoentry _data) throws Exception{
ResumableSub_fifoPush rsub = new ResumableSub_fifoPush(this,_fifo,_data);
rsub.resume(ba, null);
}
public static class ResumableSub_fifoPush extends BA.ResumableSub {
public ResumableSub_fifoPush(com.jalnelia.chipbox.devicemonitor parent,com.jalnelia.chipbox.devicemonitor._fifotype _fifo,com.jalnelia.chipbox.devicemonitor._fifoentry _data) {
this.parent = parent;
this._fifo = _fifo;
this._data = _data;
}
com.jalnelia.chipbox.devicemonitor parent;
com.jalnelia.chipbox.devicemonitor._fifotype _fifo;
com.jalnelia.chipbox.devicemonitor._fifoentry _data;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;
}
case 0:
this.state = 1;
break;

case 1:
// wait while the fifo is being read
this.state = 4;
// Mirrors the pop wait: it loops through states 3 and 9 with Sleep(0) until the reader clears its
// flag.
if (_fifo.isReadingFromFifo) {
this.state = 3;
}
break;

case 3:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Sleep(parent.getActivityBA(),this,(int) (0));
this.state = 9;
return;

case 9:
this.state = 1;
break;

case 4:
this.state = 5;
// Raised so that a concurrent pop waits instead of shifting the buffer mid-write.
_fifo.isWritingToFifo = anywheresoftware.b4a.keywords.Common.True;
break;

case 5:
// entries are dropped when the fifo is full
this.state = 8;
if (_fifo.size<16) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
// Stores the caller's entry object itself, so the put methods build a new entry on every call.
_fifo.buffer[_fifo.size] = _data;
_fifo.size = (int) (_fifo.size+1);
break;

case 8:
this.state = -1;
// Clearing the flag here releases any waiting pop. State -1 then ends the loop on the next pass.
_fifo.isWritingToFifo = anywheresoftware.b4a.keywords.Common.False;
break;
}
    }
}
}
/**
 * Discards every queued entry by rebuilding the buffer and resetting size and both flags.
 */
public String  _flushrxbuffer() throws Exception{
_rxfifo.Initialize();
return "";
}
public String  _flushtxbuffer() throws Exception{
_txfifo.Initialize();
return "";
}
/**
 * Byte 4 carries 2, so the frame is 01 00 00 00 02 with checksum 1+2 = 03.
 */
public byte[]  _getdevicepingmsg() throws Exception{
byte[] _ret = null;
_ret = new byte[(int) (6)];
_ret[(int) (0)] = (byte) (_cmdid.PING);
_ret[(int) (1)] = (byte) (0);
_ret[(int) (2)] = (byte) (0);
_ret[(int) (3)] = (byte) (0);
_ret[(int) (4)] = (byte) (0x2);
// checksum
_ret[(int) (5)] = (byte) (_ret[(int) (0)]+_ret[(int) (1)]+_ret[(int) (2)]+_ret[(int) (3)]+_ret[(int) (4)]);
return _ret;
}
/**
 * All payload bytes are 0, so the checksum equals the command id, 0x90.
 */
public byte[]  _getdevicestatemsg() throws Exception{
byte[] _ret = null;
_ret = new byte[(int) (6)];
_ret[(int) (0)] = (byte) (_cmdid.GETCURRENTSTATUS);
_ret[(int) (1)] = (byte) (0);
_ret[(int) (2)] = (byte) (0);
_ret[(int) (3)] = (byte) (0);
_ret[(int) (4)] = (byte) (0);
// checksum
_ret[(int) (5)] = (byte) (_ret[(int) (0)]+_ret[(int) (1)]+_ret[(int) (2)]+_ret[(int) (3)]+_ret[(int) (4)]);
return _ret;
}
/**
 * Differs from the map form only in byte 1, which is 1 here. The checksum is 0x4e+1 = 0x4f.
 */
public byte[]  _geteestoresetupmsg() throws Exception{
byte[] _ret = null;
_ret = new byte[(int) (6)];
_ret[(int) (0)] = (byte) (_cmdid.EESTORE);
_ret[(int) (1)] = (byte) (1);
_ret[(int) (2)] = (byte) (0);
_ret[(int) (3)] = (byte) (0);
_ret[(int) (4)] = (byte) (0);
// checksum
_ret[(int) (5)] = (byte) ((_ret[(int) (0)]+_ret[(int) (1)]+_ret[(int) (2)]+_ret[(int) (3)]+_ret[(int) (4)]));
return _ret;
}
/**
 * Uses the literal command byte 0xfb, which has no field in cmdid. With a zero payload, the
 * checksum is also 0xfb.
 */
public byte[]  _getextmonitormsg() throws Exception{
byte[] _ret = null;
_ret = new byte[(int) (6)];
_ret[(int) (0)] = (byte) (0xfb);
_ret[(int) (1)] = (byte) (0);
_ret[(int) (2)] = (byte) (0);
_ret[(int) (3)] = (byte) (0);
_ret[(int) (4)] = (byte) (0);
// checksum
_ret[(int) (5)] = (byte) ((_ret[(int) (0)]+_ret[(int) (1)]+_ret[(int) (2)]+_ret[(int) (3)]+_ret[(int) (4)]));
return _ret;
}
/**
 * Sends MONITORBT (0x10) with an empty payload, so the checksum is 0x10.
 */
public byte[]  _getmonitor16msg() throws Exception{
byte[] _ret = null;
_ret = new byte[(int) (6)];
_ret[(int) (0)] = (byte) (_cmdid.MONITORBT);
_ret[(int) (1)] = (byte) (0);
_ret[(int) (2)] = (byte) (0);
_ret[(int) (3)] = (byte) (0);
_ret[(int) (4)] = (byte) (0);
// checksum
_ret[(int) (5)] = (byte) ((_ret[(int) (0)]+_ret[(int) (1)]+_ret[(int) (2)]+_ret[(int) (3)]+_ret[(int) (4)]));
return _ret;
}
/**
 * Pops the oldest received entry and returns a byte array trimmed to its entrySize. Callers must
 * Wait For the wrapper.
 */
public Common.ResumableSubWrapper  _getrxdata() throws Exception{
ResumableSub_getRxData rsub = new ResumableSub_getRxData(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_getRxData extends BA.ResumableSub {
public ResumableSub_getRxData(com.jalnelia.chipbox.devicemonitor parent) {
this.parent = parent;
}
com.jalnelia.chipbox.devicemonitor parent;
com.jalnelia.chipbox.devicemonitor._fifoentry _fifoelement = null;
int _datasize = 0;
byte[] _data = null;
int _idx = 0;
int step4;
int limit4;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// Waits for the complete event of the pop, whose result arrives in result[0] on resume in state 5.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._fifopop(parent._rxfifo));
this.state = 5;
return;
case 5:
this.state = 1;
_fifoelement = (com.jalnelia.chipbox.devicemonitor._fifoentry) result[0];
// An empty FIFO yields entrySize 0, so data is a zero-length array and the copy loop is skipped
// because limit is -1.
_datasize = _fifoelement.entrySize;
_data = new byte[_datasize];
break;

case 1:
this.state = 4;
step4 = 1;
limit4 = (int) (_datasize-1);
_idx = (int) (0) ;
this.state = 6;
break;

case 3:
this.state = 7;
// Copies only the used bytes, leaving the rest of the 72-byte entry behind.
_data[_idx] = _fifoelement.entry[_idx];
break;

case 4:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_data);
return;

case 6:
this.state = 4;
if (step4 > 0 && _idx <= limit4 || step4 < 0 && _idx >= limit4) this.state = 3;
break;

case 7:
this.state = 6;
_idx = (int) (_idx + 0 + step4);
break;
}
    }
}
}
// Signature of the "complete" event awaited by GetRxData and GetTxData.
public void  _complete(com.jalnelia.chipbox.devicemonitor._fifoentry _ret) throws Exception{
}
public int  _getrxdatasize() throws Exception{
return _rxfifo.size;
}
/**
 * Same flow as GetRxData, but pops from the transmit FIFO.
 */
public Common.ResumableSubWrapper  _gettxdata() throws Exception{
ResumableSub_getTxData rsub = new ResumableSub_getTxData(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_getTxData extends BA.ResumableSub {
public ResumableSub_getTxData(com.jalnelia.chipbox.devicemonitor parent) {
this.parent = parent;
}
com.jalnelia.chipbox.devicemonitor parent;
com.jalnelia.chipbox.devicemonitor._fifoentry _fifoelement = null;
int _datasize = 0;
byte[] _data = null;
int _idx = 0;
int step4;
int limit4;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._fifopop(parent._txfifo));
this.state = 5;
return;
case 5:
this.state = 1;
_fifoelement = (com.jalnelia.chipbox.devicemonitor._fifoentry) result[0];
_datasize = _fifoelement.entrySize;
_data = new byte[_datasize];
break;

case 1:
this.state = 4;
step4 = 1;
limit4 = (int) (_datasize-1);
_idx = (int) (0) ;
this.state = 6;
break;

case 3:
this.state = 7;
_data[_idx] = _fifoelement.entry[_idx];
break;

case 4:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_data);
return;

case 6:
this.state = 4;
if (step4 > 0 && _idx <= limit4 || step4 < 0 && _idx >= limit4) this.state = 3;
break;

case 7:
this.state = 6;
_idx = (int) (_idx + 0 + step4);
break;
}
    }
}
}
public int  _gettxdatasize() throws Exception{
return _txfifo.size;
}
/**
 * innerInitialize must run first, because it constructs the FIFO objects that the following lines
 * initialize.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_rxfifo.Initialize();
_rxfifo.isReadingFromFifo = anywheresoftware.b4a.keywords.Common.False;
_rxfifo.isWritingToFifo = anywheresoftware.b4a.keywords.Common.False;
_txfifo.Initialize();
_txfifo.isReadingFromFifo = anywheresoftware.b4a.keywords.Common.False;
_txfifo.isWritingToFifo = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Each boolean becomes 1 or 0 in bytes 1 and 2. The value goes high byte first in bytes 3 and 4.
 */
public byte[]  _newdatadisplaymsg(boolean _btonled,boolean _valueonled,byte _valueh,byte _valuel) throws Exception{
byte[] _ret = null;
_ret = new byte[(int) (6)];
_ret[(int) (0)] = (byte) (_cmdid.NEWDATADISPLAY);
if ((_btonled)) { 
_ret[(int) (1)] = (byte) (0x1);}
else {
_ret[(int) (1)] = (byte) (0);};
if ((_valueonled)) { 
_ret[(int) (2)] = (byte) (0x1);}
else {
_ret[(int) (2)] = (byte) (0);};
_ret[(int) (3)] = _valueh;
_ret[(int) (4)] = _valuel;
// checksum
_ret[(int) (5)] = (byte) ((_ret[(int) (0)]+_ret[(int) (1)]+_ret[(int) (2)]+_ret[(int) (3)]+_ret[(int) (4)]));
return _ret;
}
/**
 * Copies data into a new 72-byte entry and queues it on the receive FIFO. Arrays longer than 72
 * bytes exceed the entry capacity.
 */
public String  _putrxdata(byte[] _data) throws Exception{
com.jalnelia.chipbox.devicemonitor._fifoentry _fifoelement = null;
int _idx = 0;
_fifoelement = new com.jalnelia.chipbox.devicemonitor._fifoentry();
_fifoelement.Initialize();
_fifoelement.entrySize = _data.length;
// Zero-length arrays are never queued.
if (_fifoelement.entrySize>0) { 
{
final int step11 = 1;
final int limit11 = (int) ((_data.length -1));
_idx = (int) (0) ;
for (;(step11 > 0 && _idx <= limit11) || (step11 < 0 && _idx >= limit11) ;_idx = ((int)(0 + _idx + step11)) ) {
_fifoelement.entry[_idx] = _data[_idx];
 }
};
// The push may finish after this method returns if a pop currently holds the FIFO.
_fifopush(_rxfifo,_fifoelement);
 };
return "";
}
public String  _puttxdata(byte[] _data) throws Exception{
com.jalnelia.chipbox.devicemonitor._fifoentry _fifoelement = null;
int _idx = 0;
_fifoelement = new com.jalnelia.chipbox.devicemonitor._fifoentry();
_fifoelement.Initialize();
_fifoelement.entrySize = _data.length;
if (_fifoelement.entrySize>0) { 
{
final int step11 = 1;
final int limit11 = (int) ((_data.length -1));
_idx = (int) (0) ;
for (;(step11 > 0 && _idx <= limit11) || (step11 < 0 && _idx >= limit11) ;_idx = ((int)(0 + _idx + step11)) ) {
_fifoelement.entry[_idx] = _data[_idx];
 }
};
_fifopush(_txfifo,_fifoelement);
 };
return "";
}
/**
 * Splits position into a high and a low byte, for example 300 gives 1 and 44. The checksum is
 * (0x82+1+44) mod 256 = 0xaf.
 */
public byte[]  _readsetupfastmsg(int _position) throws Exception{
byte[] _ret = null;
_ret = new byte[(int) (6)];
_ret[(int) (0)] = (byte) (_cmdid.READSETUPFAST);
// position MSB and LSB
_ret[(int) (1)] = (byte) (anywheresoftware.b4a.keywords.Common.Floor(_position/(double)256));
_ret[(int) (2)] = (byte) (anywheresoftware.b4a.keywords.Common.Bit.And(_position,(int) (0xff)));
_ret[(int) (3)] = (byte) (0);
_ret[(int) (4)] = (byte) (0);
// checksum
_ret[(int) (5)] = (byte) ((_ret[(int) (0)]+_ret[(int) (1)]+_ret[(int) (2)]+_ret[(int) (3)]+_ret[(int) (4)]));
return _ret;
}
public byte[]  _readsetupmsg(int _position) throws Exception{
byte[] _ret = null;
_ret = new byte[(int) (6)];
_ret[(int) (0)] = (byte) (_cmdid.READSETUP);
// position MSB and LSB
_ret[(int) (1)] = (byte) (anywheresoftware.b4a.keywords.Common.Floor(_position/(double)256));
_ret[(int) (2)] = (byte) (anywheresoftware.b4a.keywords.Common.Bit.And(_position,(int) (0xff)));
_ret[(int) (3)] = (byte) (0);
_ret[(int) (4)] = (byte) (0);
// checksum
_ret[(int) (5)] = (byte) ((_ret[(int) (0)]+_ret[(int) (1)]+_ret[(int) (2)]+_ret[(int) (3)]+_ret[(int) (4)]));
return _ret;
}
/**
 * Copies the four status bytes unchanged into the payload.
 */
public byte[]  _remotesetmsg(byte _status1,byte _status2,byte _status3,byte _status4) throws Exception{
byte[] _ret = null;
_ret = new byte[(int) (6)];
_ret[(int) (0)] = (byte) (_cmdid.SETNEWSTATUS);
_ret[(int) (1)] = _status1;
_ret[(int) (2)] = _status2;
_ret[(int) (3)] = _status3;
_ret[(int) (4)] = _status4;
// checksum
_ret[(int) (5)] = (byte) ((_ret[(int) (0)]+_ret[(int) (1)]+_ret[(int) (2)]+_ret[(int) (3)]+_ret[(int) (4)]));
return _ret;
}
/**
 * Negative msb or lsb are clamped to 0. Values above 255 keep only their low 8 bits after the byte
 * cast, so 256 is sent as 0.
 */
public byte[]  _setupwritefastmsg(int _position,int _msb,int _lsb) throws Exception{
byte[] _ret = null;
_ret = new byte[(int) (6)];
if ((_msb<0)) { 
_msb = (int) (0);};
if ((_lsb<0)) { 
_lsb = (int) (0);};
_ret[(int) (0)] = (byte) (_cmdid.WRITESETUPFAST);
// position MSB and LSB
_ret[(int) (1)] = (byte) (anywheresoftware.b4a.keywords.Common.Floor(_position/(double)256));
_ret[(int) (2)] = (byte) (anywheresoftware.b4a.keywords.Common.Bit.And(_position,(int) (0xff)));
_ret[(int) (3)] = (byte) (_msb);
_ret[(int) (4)] = (byte) (_lsb);
// checksum
_ret[(int) (5)] = (byte) ((_ret[(int) (0)]+_ret[(int) (1)]+_ret[(int) (2)]+_ret[(int) (3)]+_ret[(int) (4)]));
return _ret;
}
/**
 * Byte 3 is always 0 and data goes in byte 4. A negative data is clamped to 0, and only its low 8
 * bits are sent.
 */
public byte[]  _setupwritemsg(int _position,int _data) throws Exception{
byte[] _ret = null;
_ret = new byte[(int) (6)];
if ((_data<0)) { 
_data = (int) (0);};
_ret[(int) (0)] = (byte) (_cmdid.WRITESETUP);
// position MSB and LSB
_ret[(int) (1)] = (byte) (anywheresoftware.b4a.keywords.Common.Floor(_position/(double)256));
_ret[(int) (2)] = (byte) (anywheresoftware.b4a.keywords.Common.Bit.And(_position,(int) (0xff)));
_ret[(int) (3)] = (byte) (0);
_ret[(int) (4)] = (byte) (_data);
// checksum
_ret[(int) (5)] = (byte) ((_ret[(int) (0)]+_ret[(int) (1)]+_ret[(int) (2)]+_ret[(int) (3)]+_ret[(int) (4)]));
return _ret;
}
/**
 * Bytes 1 and 2 are 0, and the two status bytes go into bytes 3 and 4.
 */
public byte[]  _trimmersetmsg(byte _status1,byte _status2) throws Exception{
byte[] _ret = null;
_ret = new byte[(int) (6)];
_ret[(int) (0)] = (byte) (_cmdid.NEWTRIMMER);
_ret[(int) (1)] = (byte) (0);
_ret[(int) (2)] = (byte) (0);
_ret[(int) (3)] = _status1;
_ret[(int) (4)] = _status2;
// checksum
_ret[(int) (5)] = (byte) ((_ret[(int) (0)]+_ret[(int) (1)]+_ret[(int) (2)]+_ret[(int) (3)]+_ret[(int) (4)]));
return _ret;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports that this delegator handles no sub by name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
