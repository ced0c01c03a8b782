/*
 * Runs a background Android service that lists nearby Bluetooth LE devices whose name starts with
 * "CHIPBOX" and keeps a link to one chosen by MAC address. A 10 ms timer drives
 * ResumableSub_BleTickTmr_tick, which counts down shared tick counters and reads the static flags.
 * From them, each tick decides whether to stop a scan, abandon a connect, step the _chipbox state
 * machine, send its pending bytes, finish a disconnect or start a new scan. The BleManager2 event
 * subs (_blemanager_*) update the same flags and hand received bytes to _chipbox. Subs in main are
 * called through CallSub only when _isactivityrunning is set. _process_globals and _service_create
 * set everything up before the timer starts, and _service_destroy schedules a restart.
 */
package com.jalnelia.chipbox;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

/**
 * All working state is held in static fields, so the timer sub, the BleManager2 event subs and the
 * service lifecycle methods share one copy of it whichever service instance is current.
 */
public class bleservice extends  android.app.Service{
	/**
	 * Turns any broadcast it receives into a start of bleservice, carrying the received intent
	 * under the "b4a_internal_intent" extra when there is one.
	 */
	public static class bleservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (bleservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, bleservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; _service_start dereferences it, so it is only
     * usable while a service instance exists.
     */
    static bleservice mostCurrent;
	/**
	 * Built only on the first onCreate in the process and never cleared, so it survives service
	 * restarts; every raised event and every CallSub from this service goes through it.
	 */
	public static BA processBA;
    private ServiceHelper _service;

    public static RuntimePermissions _finelocationpermission = null;
    public static Phone.PhoneWakeState _phonewake = null;
    public static chipdevice _chipbox = null;
    public static List _lstbledevices = null;
    public static BleManager2 _blemanager = null;
    public static B4XViewWrapper.XUI _xui = null;
    public static String _serviceid = "";
    public static String _charid = "";
    public static int _bleticktmrinterval = 0;
    /**
     * The tick tests _isscaninprogress, then _isconnectinprogress, then _isconnected, and runs
     * only the branch of the first one that is set.
     */
    public static boolean _isconnected = false;
    public static boolean _isnewbledevice = false;
    /**
     * Gates every CallSub into main; _service_create copies it from main._isappinitialized.
     */
    public static boolean _isactivityrunning = false;
    public static boolean _isconnectinprogress = false;
    public static boolean _isscaninprogress = false;
    public static boolean _isdisconnectinprogress = false;
    public static Timer _bleticktmr = null;
    public static int _bleticktmr_500mscnt = 0;
    public static int _bleticktmr_100mscnt = 0;
    /**
     * The timeout counters share one convention: a value above 0 is decremented once per tick, 0
     * means the period has run out and the tick acts on it, and -1 parks the counter because only
     * positive values are decremented.
     */
    public static int _bleticktmr_scantimeoutcnt = 0;
    public static int _bleticktmr_connecttimeoutcnt = 0;
    public static int _bleticktmr_disconnecttimeoutcnt = 0;
    public static int _initialdataflushedcnt = 0;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public appglobals _appglobals = null;
    public xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;

        // processBA is only null on the first create in the process, so global initialisation and
        // the indexing of this class's subs by name run once.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.jalnelia.chipbox", "com.jalnelia.chipbox.bleservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
			try {
                // initializeProcessGlobals is found by reflection on the main class of this
                // package; any failure is rethrown unchecked and aborts service creation.
                Class<?> mainClass = Class.forName(BA.applicationContext.getPackageName() + ".main");
                mainClass.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw  new RuntimeException(e);
            }

            // Indexes this class's subs by name so raiseEvent can find service_create,
            // service_start and the BleManager and timer event subs.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;

        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.jalnelia.chipbox.bleservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // service_create is raised here only when StarterHelper allows an immediate start;
        // otherwise onStartCommand queues it behind the layout wait.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (bleservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			onStartCommand(intent, 0, 0);
		}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper cannot run the start now, a runnable is queued that raises
    	// service_create before handling the start, so create still comes before start on that
    	// path.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
									public void run() {
                                        processBA.setActivityPaused(false);
                                        BA.LogInfo("** Service (bleservice) Create **");
                                        processBA.raiseEvent(null, "service_create");
										handleStart(intent);
                                        ServiceHelper.StarterHelper.removeWaitForLayout();
									}
								});
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY asks Android not to recreate the service by itself after killing it.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (bleservice) Start **");
        // service_start is looked up in the table built by loadHtSubs; if it declares a parameter,
        // the start intent is wrapped and passed, otherwise it is raised without arguments, and if
        // no such sub exists nothing is raised.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    BA.LogInfo("** Service (bleservice) Destroy **");
		// service_destroy is raised before processBA.service and mostCurrent are cleared, so the
		// destroy sub still runs with the service registered.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means the service cannot be bound; it is only ever started.
		return null;
	}public static Class<?> getObject() {
		return bleservice.class;
	}

		// State machine for BleTickTmr_tick; it suspends while waiting for the "complete" event with the TX data
		@SuppressWarnings("RedundantCast")
		public static class ResumableSub_BleTickTmr_tick extends BA.ResumableSub {

			public ResumableSub_BleTickTmr_tick(com.jalnelia.chipbox.bleservice parent) {
				this.parent = parent;
			}
			/**
			 * _bleticktmr_tick passes null here; every member reached through parent is static, so
			 * Java resolves those accesses by class and no NullPointerException occurs.
			 */
			com.jalnelia.chipbox.bleservice parent;
			/**
			 * Holds the bytes delivered with the awaited "complete" event between the resume at
			 * state 115 and the send.
			 */
			byte[] _data = null;

			@Override
			public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each resume runs states until one returns: state -1 ends the tick, and state 83 returns
    // after registering its wait, so the next resume starts from the stored state; states that
    // only set the next state and continue are join points.
    while (true) {
        switch (this.state) {

            case -1: {
            	return;
            }

            case 0: {
                this.state = 1;
                continue;
            }

            case 1: {
                this.state = 114;
                // With the adapter not powered on, the tick shows the Bluetooth-required dialog
                // when main is running and ends at once, skipping every counter update, so all
                // timeouts stand still until power returns.
                if (parent._blemanager.getState() != BleManager2.STATE_POWERED_ON) {
                    this.state = 3;
                    continue;
                }
                this.state = 11;
                continue;
            }

            case 3: {
                this.state = 4;
                continue;
            }

            case 4: {
                this.state = 9;
                if (parent._isactivityrunning) {
                    this.state = 6;
                }
                continue;
            }

            case 6: {
                this.state = 9;
                anywheresoftware.b4a.keywords.Common.CallSubNew(parent.processBA, main.getObject(), "showDialogBluetoothRequired");
                continue;
            }

            case 9: {
                this.state = 114;
                continue;
            }

            case 11: {
                this.state = 12;
                continue;
            }

            case 12: {
                this.state = 17;
                // Each counter is decremented only while above 0, so a counter parked at -1 stays
                // there and one that reaches 0 stays at 0 until something reloads it.
                if (parent._bleticktmr_500mscnt > 0) {
                    this.state = 14;
                }
                continue;
            }

            case 14: {
                this.state = 17;
                parent._bleticktmr_500mscnt = (int) (parent._bleticktmr_500mscnt - 1);
                continue;
            }

            case 17: {
                this.state = 18;
                continue;
            }

            case 18: {
                this.state = 23;
                if (parent._bleticktmr_100mscnt > 0) {
                    this.state = 20;
                }
                continue;
            }

            case 20: {
                this.state = 23;
                parent._bleticktmr_100mscnt = (int) (parent._bleticktmr_100mscnt - 1);
                continue;
            }

            case 23: {
                this.state = 24;
                continue;
            }

            case 24: {
                this.state = 29;
                if (parent._bleticktmr_scantimeoutcnt > 0) {
                    this.state = 26;
                }
                continue;
            }

            case 26: {
                this.state = 29;
                parent._bleticktmr_scantimeoutcnt = (int) (parent._bleticktmr_scantimeoutcnt - 1);
                continue;
            }

            case 29: {
                this.state = 30;
                continue;
            }

            case 30: {
                this.state = 35;
                if (parent._bleticktmr_connecttimeoutcnt > 0) {
                    this.state = 32;
                }
                continue;
            }

            case 32: {
                this.state = 35;
                parent._bleticktmr_connecttimeoutcnt = (int) (parent._bleticktmr_connecttimeoutcnt - 1);
                continue;
            }

            case 35: {
                this.state = 36;
                continue;
            }

            case 36: {
                this.state = 41;
                if (parent._bleticktmr_disconnecttimeoutcnt > 0) {
                    this.state = 38;
                }
                continue;
            }

            case 38: {
                this.state = 41;
                parent._bleticktmr_disconnecttimeoutcnt = (int) (parent._bleticktmr_disconnecttimeoutcnt - 1);
                continue;
            }

            case 41: {
                this.state = 42;
                continue;
            }

            case 42: {
                this.state = 47;
                // Example: _blemanager_connected sets 1000 / 10 = 100; after 100 ticks this
                // reaches 0, and because the decrement runs before the test at state 67, _initfsm
                // runs in that same tick.
                if (parent._initialdataflushedcnt > 0) {
                    this.state = 44;
                }
                continue;
            }

            case 44: {
                this.state = 47;
                parent._initialdataflushedcnt = (int) (parent._initialdataflushedcnt - 1);
                continue;
            }

            case 47: {
                this.state = 48;
                continue;
            }

            case 48: {
                // Only one branch runs per tick; when no flag is set the tick calls _blestartscan,
                // so a service with no link retries the scan every tick until _isscaninprogress
                // becomes true.
                this.state = 113;
                if (parent._isscaninprogress) {
                    this.state = 50;
                    continue;
                }
                if (parent._isconnectinprogress) {
                    this.state = 56;
                    continue;
                }
                if (parent._isconnected) {
                    this.state = 66;
                    continue;
                }
                this.state = 112;
                continue;
            }

            case 50: {
                this.state = 51;
                continue;
            }

            case 51: {
                this.state = 54;
                // Example: 6000 / 10 = 600 ticks after the scan starts, _blestopscan parks the
                // counter and clears the flag, and with no link the following tick starts a fresh
                // scan.
                if (parent._bleticktmr_scantimeoutcnt == 0) {
                    this.state = 53;
                }
                continue;
            }

            case 53: {
                this.state = 54;
                _blestopscan();
                continue;
            }

            case 54: {
                this.state = 113;
                continue;
            }

            case 56: {
                this.state = 57;
                continue;
            }

            case 57: {
                this.state = 64;
                // Example: after 5000 / 10 = 500 ticks without a connected event, _bledisconnect
                // clears _isconnectinprogress and parks the counter so this fires once, and main's
                // progress dialog is closed with -3.
                if (parent._bleticktmr_connecttimeoutcnt == 0) {
                    this.state = 59;
                }
                continue;
            }

            case 59: {
                this.state = 60;
                _bledisconnect();
                parent._isconnected = false;
                continue;
            }

            case 60: {
                this.state = 63;
                if (parent._isactivityrunning) {
                    this.state = 62;
                }
                continue;
            }

            case 62: {
                this.state = 63;
                anywheresoftware.b4a.keywords.Common.CallSubNew2(parent.processBA, main.getObject(), "closeDialogConnectionProgress", -3);
                continue;
            }

            case 63: {
                this.state = 64;
                anywheresoftware.b4a.keywords.Common.LogImpl("36881305", anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()) + " - Connect Timeout. Stop Trying To Connect", 0);
                continue;
            }

            case 64: {
                this.state = 113;
                continue;
            }

            case 66: {
                this.state = 67;
                continue;
            }

            case 67: {
                this.state = 110;
                // The connected branch has three cases: above 0 the tick only waits, at 0 it runs
                // _initfsm once and parks the counter at -1, and below 0 the normal exchange runs.
                if (parent._initialdataflushedcnt > 0) {
                    this.state = 69;
                    continue;
                }
                if (parent._initialdataflushedcnt == 0) {
                    this.state = 71;
                    continue;
                }
                if (parent._initialdataflushedcnt < 0) {
                    this.state = 73;
                }
                continue;
            }

            case 69: {
                this.state = 110;
                continue;
            }

            case 71: {
                this.state = 110;
                parent._initialdataflushedcnt =  -1 ;
                parent._chipbox._initfsm();
                continue;
            }

            case 73: {
                this.state = 74;
                continue;
            }

            case 74: {
                this.state = 109;
                if (!parent._isdisconnectinprogress) {
                    this.state = 76;
                    continue;
                }
                this.state = 98;
                continue;
            }

            case 76: {
                this.state = 77;
                continue;
            }

            case 77: {
                this.state = 80;
                // The 100 ms counter was already decremented earlier in this tick; on reaching 0
                // it is reloaded with 100.0 / 10 = 10 and _newmonitor runs, so _newmonitor runs
                // once every 10 ticks.
                if (parent._bleticktmr_100mscnt <= 0) {
                    this.state = 79;
                }
                continue;
            }

            case 79: {
                this.state = 80;
                // The division is floating point, so _bleticktmrinterval must stay positive: with
                // 0 it gives Infinity, which the int cast turns into Integer.MAX_VALUE.
                parent._bleticktmr_100mscnt = (int) ( 100.0 / parent._bleticktmrinterval );
                parent._chipbox._newmonitor();
                continue;
            }

            case 80: {
                this.state = 81;
                // _fsmstep runs on every exchange tick before the pending-data check, so bytes
                // queued by this step can be sent in the same tick.
                parent._chipbox._fsmstep();
                continue;
            }

            case 81: {
                this.state = 84;
                if (parent._chipbox._hasdatatosend()) {
                    this.state = 83;
                }
                continue;
            }

            case 83: {
                this.state = 84;
                // WaitFor registers this instance for the "complete" event tied to the object
                // returned by _gettxdata, then state 115 is stored and resume returns. The timer
                // keeps firing, and each tick builds its own instance, so later ticks run while
                // this one is suspended.
                anywheresoftware.b4a.keywords.Common.WaitFor("complete", parent.processBA, this, parent._chipbox._gettxdata());
                this.state = 115;
                return;
            }

            case 84: {
                this.state = 87;
                // Checked after any send, so a disconnect requested by the device state machine
                // starts in the same tick; _bledisconnect sets _isdisconnectinprogress, and later
                // exchange ticks take the disconnect-wait branch instead.
                if (parent._chipbox._iswaitingfordisconnect()) {
                    this.state = 86;
                }
                continue;
            }

            case 86: {
                this.state = 87;
                _bledisconnect();
                continue;
            }

            case 87: {
                this.state = 96;
                if (parent._chipbox._getupdategui()) {
                    this.state = 89;
                }
                continue;
            }

            case 89: {
                this.state = 90;
                continue;
            }

            case 90: {
                this.state = 95;
                if (parent._isactivityrunning) {
                    this.state = 92;
                }
                continue;
            }

            case 92: {
                this.state = 95;
                anywheresoftware.b4a.keywords.Common.CallSubNew(parent.processBA, main.getObject(), "updateGUI");
                continue;
            }

            case 95: {
                this.state = 96;
                continue;
            }

            case 96: {
                this.state = 109;
                continue;
            }

            case 98: {
                this.state = 99;
                continue;
            }

            case 99: {
                this.state = 108;
                // Example: after 10000 / 10 = 1000 ticks without a disconnected event, main is
                // told the link is down and the service stops itself, which leads to onDestroy and
                // the restart scheduled in _service_destroy.
                if (parent._bleticktmr_disconnecttimeoutcnt == 0) {
                    this.state = 101;
                }
                continue;
            }

            case 101: {
                this.state = 102;
                continue;
            }

            case 102: {
                this.state = 107;
                if (parent._isactivityrunning) {
                    this.state = 104;
                }
                continue;
            }

            case 104: {
                this.state = 107;
                anywheresoftware.b4a.keywords.Common.CallSubNew2(parent.processBA, main.getObject(), "SetConnectionState", false);
                continue;
            }

            case 107: {
                this.state = 108;
                anywheresoftware.b4a.keywords.Common.StopService(parent.processBA, bleservice.getObject());
                continue;
            }

            case 108: {
                this.state = 109;
                continue;
            }

            case 109: {
                this.state = 110;
                continue;
            }

            case 110: {
                this.state = 113;
                continue;
            }

            case 112: {
                this.state = 113;
                _blestartscan();
                continue;
            }

            case 113: {
                this.state = 114;
                continue;
            }

            case 114: {
                this.state = -1;
                continue;
            }

            case 115: {
                this.state = 84;
                // Reached when the awaited event arrives: result[0] carries the TX bytes, sent
                // with their full length as _dlen, after which the tick continues at the
                // disconnect check of state 84.
                _data = (byte[]) result[0];
                _blesenddata(_data, _data.length);
                continue;
            }

            default: {
                continue;
            }
        }
    }
}
}

public static void _complete(byte[] _data) throws Exception{
}
/**
 * A null or empty MAC is only logged. Otherwise any scan is stopped and the flag and the 500-tick
 * timeout (5000 / 10) are armed before Connect is issued; _blemanager_connected cancels both.
 */
public static String  _bleconnect(String _macaddress) throws Exception{
if ((_macaddress== null) || (_macaddress).equals("")){
anywheresoftware.b4a.keywords.Common.LogImpl("36225922",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"Attempted to connect with null ID",0);
 }else {
_blestopscan();
anywheresoftware.b4a.keywords.Common.LogImpl("36225925",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"Connecting to "+_macaddress,0);
try {
_isconnectinprogress = anywheresoftware.b4a.keywords.Common.True;
// connect timeout of 5 s, counted in timer ticks
_bleticktmr_connecttimeoutcnt = (int) (5000/(double)_bleticktmrinterval);
_blemanager.Connect(_macaddress);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// On a synchronous failure only the flag is cleared; the counter keeps counting, but the tick
// ignores it because the connect branch needs the flag.
_isconnectinprogress = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("36225932",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("36225933",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+_macaddress,0);
if (_isactivityrunning) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(main.getObject()),"closeDialogConnectionProgress",-3);};
 };
 };
return "";
}
/**
 * Arms a 1000-tick timeout (10000 / 10) and cancels any pending connect by clearing its flag and
 * parking its counter. _isconnected is not cleared here but by _blemanager_disconnected, so a
 * linked device stays in the connected branch until that event.
 */
public static String  _bledisconnect() throws Exception{
_isdisconnectinprogress = anywheresoftware.b4a.keywords.Common.True;
// disconnect timeout of 10 s, counted in timer ticks
_bleticktmr_disconnecttimeoutcnt = (int) (10000/(double)_bleticktmrinterval);
_blemanager.Disconnect();
_isconnectinprogress = anywheresoftware.b4a.keywords.Common.False;
_bleticktmr_connecttimeoutcnt = (int) (-1);
return "";
}
/**
 * A repeated connected event is only logged, so the wake lock is taken once per connection and
 * released in _blemanager_disconnected.
 */
public static String  _blemanager_connected(anywheresoftware.b4a.objects.collections.List _services) throws Exception{
String _service = "";
if (_isconnected==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("36356994",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"Connected.",0);
// keep the CPU running while connected
_phonewake.PartialLock(processBA);
_bleticktmr_connecttimeoutcnt = (int) (-1);
// wait 1 s for incoming data to be flushed before starting the device state machine
_initialdataflushedcnt = (int) (1000/(double)_bleticktmrinterval);
_isconnected = anywheresoftware.b4a.keywords.Common.True;
_isconnectinprogress = anywheresoftware.b4a.keywords.Common.False;
final anywheresoftware.b4a.BA.IterableList services = _services;
final int serviceCount = services.getSize();
for (int i = 0 ;i < serviceCount ;i++){
_service = BA.ObjectToString(services.Get(i));
anywheresoftware.b4a.keywords.Common.LogImpl("36357003",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+_service,0);
// Data is read from every service the device reports; the values arrive through
// _blemanager_dataavailable.
_blemanager.ReadData(_service);
 }
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("36357007",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"Entered BLE Connected Callback when already connected.",0);
 };
return "";
}
/**
 * The parameter _serviceid and the local _charid shadow the static fields of the same name, so
 * this method never changes the UUIDs used for writing; each characteristic's bytes are handed to
 * _chipbox._newrxdata one entry at a time.
 */
public static String  _blemanager_dataavailable(String _serviceid,anywheresoftware.b4a.objects.collections.Map _charvaluemap) throws Exception{
String _charid = "";
byte[] _data = null;
final anywheresoftware.b4a.BA.IterableList keys = _charvaluemap.Keys();
final int keyCount = keys.getSize();
for (int i = 0 ;i < keyCount ;i++){
_charid = BA.ObjectToString(keys.Get(i));
_data = (byte[])(_charvaluemap.Get((Object)(_charid)));
_chipbox._newrxdata(_data);
 }
return "";
}
public static String  _blemanager_devicefound(String _name,String _id,anywheresoftware.b4a.objects.collections.Map _advertisingdata,double _rssi) throws Exception{
main._bledevice _bledev = null;
// A device already in the list waiting for the UI is not added again by a repeated advertisement.
for (int i = 0 ;i < _lstbledevices.getSize() ;i++){
if ((((main._bledevice)(_lstbledevices.Get(i))).strMAC).equals(_id)) return "";
}
// Matching is a case-sensitive prefix test, so "CHIPBOX-2" is listed and "ChipBox" is not.
// _lstbledevices is cleared only when a connection ends, so entries persist across scans.
if (_name.startsWith("CHIPBOX")) { 
_bledev = new main._bledevice();
_bledev.Initialize();
_bledev.strName = _name;
_bledev.strMAC = _id;
_lstbledevices.Add((Object)(_bledev));
_isnewbledevice = anywheresoftware.b4a.keywords.Common.True;
if (_isactivityrunning) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(main.getObject()),"updateGUI");};
 };
return "";
}
/**
 * Releases the wake lock taken in _blemanager_connected and resets every connection flag. Clearing
 * _lstbledevices lets devices be listed again, and with all flags false the next tick starts a new
 * scan.
 */
public static String  _blemanager_disconnected() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("36422529",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"Disconnected.",0);
_phonewake.ReleasePartialLock();
_isconnected = anywheresoftware.b4a.keywords.Common.False;
_isscaninprogress = anywheresoftware.b4a.keywords.Common.False;
_isconnectinprogress = anywheresoftware.b4a.keywords.Common.False;
_isdisconnectinprogress = anywheresoftware.b4a.keywords.Common.False;
_bleticktmr_disconnecttimeoutcnt = (int) (-1);
_chipbox._hasdisconnected();
_lstbledevices.Clear();
if (_isactivityrunning) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(main.getObject()),"SetConnectionState",anywheresoftware.b4a.keywords.Common.False);};
return "";
}
public static String  _blemanager_statechanged(int _state) throws Exception{
// switchObjectToInt returns 0 for STATE_POWERED_OFF, 1 for STATE_POWERED_ON and -1 for any other
// state; only power-off is handled, and only while connected, by running the disconnect cleanup
// directly.
switch (BA.switchObjectToInt(
(Object)(_state),(Object)(_blemanager.STATE_POWERED_OFF),(Object)(_blemanager.STATE_POWERED_ON))) {
case 0: {
if (_isconnected) { 
_blemanager_disconnected();
 };
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * Sends one packet, and only while connected and while the device state machine is not waiting to
 * disconnect; any other attempt is only logged.
 */
public static String  _blesenddata(byte[] _data,int _dlen) throws Exception{
byte[] _senddata = null;
int _i = 0;
if (_isconnected && _chipbox._iswaitingfordisconnect()==anywheresoftware.b4a.keywords.Common.False) { 
if (_dlen<1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("36488071",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"Tried to send data with size of 0 bytes or negative",0);
 }else {
// a single BLE write carries at most 20 bytes
if (_dlen>20) { 
anywheresoftware.b4a.keywords.Common.LogImpl("36488075",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"Tried to send data with size greater than 20 bytes",0);
_dlen = (int) (20);
 };
// Example: with 25 bytes, _dlen becomes 20, the first 20 bytes are copied and the last 5 are
// dropped. _data must hold at least _dlen bytes, or the copy throws.
_senddata = new byte[_dlen];
;
{
final int step = 1;
final int limit = (int) (_dlen-1);
for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))) {
_senddata[_i] = _data[_i];}
};
anywheresoftware.b4a.keywords.Common.LogImpl("36488085",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"TX: "+_comdatatostring(_senddata),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
try {
// A failed write is handled as a lost link: main shows the TX error dialog, a disconnect is
// started, and the connection state and device list are reset here without waiting for the
// disconnected event.
_blemanager.WriteData(_serviceid,_charid,_senddata);
_blemanager.SetNotify(_serviceid,_charid,anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("36488091",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("36488092",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"There was an error during transmission. Disconnect.",0);
if (_isactivityrunning) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(main.getObject()),"showDialogTxError");};
_bledisconnect();
anywheresoftware.b4a.keywords.Common.LogImpl("36488096",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"Re-Init BLE Module",0);
_isconnected = anywheresoftware.b4a.keywords.Common.False;
_chipbox._hasdisconnected();
_lstbledevices.Clear();
if (_isactivityrunning) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(main.getObject()),"SetConnectionState",anywheresoftware.b4a.keywords.Common.False);};
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("36488067",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"Attempted write to BLE while Disconnected",0);
 };
return "";
}
public static String  _blestartscan() throws Exception{
// Without fine location permission nothing happens, not even a log line; the flags stay false, so
// the tick calls this again on the next tick.
if (_finelocationpermission.Check(_finelocationpermission.PERMISSION_ACCESS_FINE_LOCATION)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("36094851",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"Start Scan",0);
// scan timeout of 6 s, counted in timer ticks
_bleticktmr_scantimeoutcnt = (int) (6000/(double)_bleticktmrinterval);
try {
if (_isactivityrunning) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(main.getObject()),"PnlBle_Refresh");};
// The scan is filtered to _serviceid and reports repeats of a device, which
// _blemanager_devicefound filters by MAC. _isscaninprogress is set only after Scan2 returns, so a
// throwing Scan2 leaves the scan to be retried on the next tick.
_blemanager.Scan2(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_serviceid)}),anywheresoftware.b4a.keywords.Common.True);
_isscaninprogress = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("36094858",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
// When main's _blemodule reports Bluetooth off, both a disconnect and a scan stop run, re-arming
// and parking their counters and clearing the flags.
if (main._blemodule.IsEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("36094860",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"Disconnected after Bluetooth Turn off.",0);
_bledisconnect();
_blestopscan();
 };
 };
 };
return "";
}
/**
 * Parking the counter at -1 keeps the tick's scan timeout from firing again until _blestartscan
 * re-arms it.
 */
public static String  _blestopscan() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("36160385",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"Stop Scanning",0);
_blemanager.StopScan();
_bleticktmr_scantimeoutcnt = (int) (-1);
_isscaninprogress = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static void  _bleticktmr_tick() throws Exception{
// A new state machine is built for every timer event, so a tick suspended in WaitFor does not
// block later ticks.
new ResumableSub_BleTickTmr_tick(null).resume(processBA, null);
}
/**
 * Joins the bytes as unsigned decimals separated by dots; for example the bytes 0x01, 0xFF, 0x20
 * give "1.255.32". The first byte is read unconditionally, so an empty array throws; _blesenddata
 * only passes arrays of at least one byte.
 */
public static String  _comdatatostring(byte[] _data) throws Exception{
String _outstr = "";
int _index = 0;
_outstr = "";
// mask with 255 to print the bytes as unsigned values
_outstr = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.And(_data[(int) (0)],(int) (255)));
{
final int step = 1;
final int limit = (int) ((_data.length-1));
for (_index = (int) (1); (step > 0 && _index <= limit) || (step < 0 && _index >= limit); _index = ((int)(0 + _index + step)))
 {
_outstr = _outstr+"."+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.And(_data[_index],(int) (255)));
 }
};
return _outstr;
}
/**
 * Creates the shared objects and sets defaults; the UUIDs, counters, BleManager2 and timer are set
 * up later in _service_create.
 */
public static String  _process_globals() throws Exception{
_finelocationpermission = new anywheresoftware.b4a.objects.RuntimePermissions();
_phonewake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_chipbox = new com.jalnelia.chipbox.chipdevice();
_lstbledevices = new anywheresoftware.b4a.objects.collections.List();
_blemanager = new anywheresoftware.b4a.objects.BleManager2();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_serviceid = "";
_charid = "";
// tick timer interval in ms
_bleticktmrinterval = (int) (10);
_isconnected = anywheresoftware.b4a.keywords.Common.False;
_isnewbledevice = anywheresoftware.b4a.keywords.Common.False;
_isactivityrunning = anywheresoftware.b4a.keywords.Common.False;
_isconnectinprogress = anywheresoftware.b4a.keywords.Common.False;
_isscaninprogress = anywheresoftware.b4a.keywords.Common.False;
_isdisconnectinprogress = anywheresoftware.b4a.keywords.Common.False;
_bleticktmr = new anywheresoftware.b4a.objects.Timer();
_bleticktmr_500mscnt = 0;
_bleticktmr_100mscnt = 0;
_bleticktmr_scantimeoutcnt = 0;
_bleticktmr_connecttimeoutcnt = 0;
_bleticktmr_disconnecttimeoutcnt = 0;
_initialdataflushedcnt = 0;
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("35898242",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"BLEService Variable Initialization",0);
_isconnected = anywheresoftware.b4a.keywords.Common.False;
_isscaninprogress = anywheresoftware.b4a.keywords.Common.False;
_isconnectinprogress = anywheresoftware.b4a.keywords.Common.False;
_isdisconnectinprogress = anywheresoftware.b4a.keywords.Common.False;
// Example: 500 / 10 = 50 and 100 / 10 = 10 ticks. The four timeout counters start parked at -1, so
// nothing times out before it is armed.
_bleticktmr_500mscnt = (int) (500/(double)_bleticktmrinterval);
_bleticktmr_100mscnt = (int) (100/(double)_bleticktmrinterval);
_bleticktmr_scantimeoutcnt = (int) (-1);
_bleticktmr_connecttimeoutcnt = (int) (-1);
_bleticktmr_disconnecttimeoutcnt = (int) (-1);
_initialdataflushedcnt = (int) (-1);
_serviceid = _uuid("ffe0");
_charid = _uuid("ffe1");
_lstbledevices.Initialize();
_isnewbledevice = anywheresoftware.b4a.keywords.Common.False;
// The "BleManager" prefix routes this manager's events to the _blemanager_* subs by name, just as
// "BleTickTmr" routes timer events to _bleticktmr_tick.
_blemanager.Initialize(processBA,"BleManager");
_chipbox._initialize(processBA);
_isactivityrunning = main._isappinitialized;
if (_blemanager.getState()==_blemanager.STATE_POWERED_OFF) { 
anywheresoftware.b4a.keywords.Common.LogImpl("35898270",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+"Bluetooth must be enabled",0);
if (_isactivityrunning) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(main.getObject()),"showDialogBluetoothRequired");};
if (_isactivityrunning) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(main.getObject()),"showDialogLocationRequired");};
 };
// The timer starts only after _chipbox, the list and BleManager2 are initialised, so the first
// tick finds them ready.
_bleticktmr.Initialize(processBA,"BleTickTmr",(long) (_bleticktmrinterval));
_bleticktmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// When main._isbleconnected is set, a disconnect is started right away, which sends the tick
// toward its disconnect handling.
if (main._isbleconnected) { 
_bledisconnect();};
return "";
}
public static String  _service_destroy() throws Exception{
// restart this service 2 s after it has been destroyed
anywheresoftware.b4a.keywords.Common.StartServiceAtExact(processBA,(Object)(bleservice.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+((long) (1000*2)),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Leaves automatic foreground mode as soon as a start is handled.
mostCurrent._service.StopAutomaticForeground();
return "";
}
// expands a 16-bit UUID into the full Bluetooth base UUID
public static String  _uuid(String _hex4) throws Exception{
// Example: "FFE0" becomes "0000ffe0-0000-1000-8000-00805f9b34fb"; the input is lower-cased and
// placed unchecked, so it must be exactly four hex digits.
return "0000"+_hex4.toLowerCase()+"-0000-1000-8000-00805f9b34fb";
}
}
