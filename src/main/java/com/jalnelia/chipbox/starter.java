/*
 * Sets up the process's shared runtime context the first time Android creates this service, then
 * relays service_create, service_start and service_destroy to it as Android drives the service's
 * lifecycle. _process_globals only creates the localizator. service_create then loads it from
 * strings.txt in the assets, so any module reading loc needs service_create to have run first.
 */
package com.jalnelia.chipbox;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Starter service: created before any other module, it holds the process-wide localizator.
 */
public class starter extends  android.app.Service{
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
     */
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;

    public static com.jalnelia.chipbox.localizator _loc = null;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public b4a.example.dateutils _dateutils = null;
    public com.jalnelia.chipbox.main _main = null;
    public com.jalnelia.chipbox.appglobals _appglobals = null;
    public com.jalnelia.chipbox.bleservice _bleservice = null;
    public com.jalnelia.chipbox.xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The context is built only once per process, so a service created again after a destroy
        // reuses it and does not rerun the process globals.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.jalnelia.chipbox", "com.jalnelia.chipbox.starter");
			try {
                // Looks up "<package>.main" by reflection and calls its static
                // initializeProcessGlobals. A missing class or method is rethrown unchecked, which
                // aborts the service's creation.
                Class<?> mainClass = Class.forName(BA.applicationContext.getPackageName() + ".main");
                mainClass.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw  new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        // service_create is raised only when startFromServiceCreate returns true, while the
        // oncreate hook below runs on every creation.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
			processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (starter) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                BA.LogInfo("** Service (starter) Start **");
                processBA.raiseEvent(null, "service_start");
            }});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY means Android does not recreate the service after killing the process
        // until something starts it again.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Runs after service_destroy, so that handler still sees the live service. Only later is
        // the reference dropped and the context marked paused.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not offered: a null binder means no client can bind to this service.
		return null;
	}public static Class<?> getObject() {
		return starter.class;
	}
public static String  _process_globals() throws Exception{
 //BA.debugLine="Public loc As Localizator";
_loc = new com.jalnelia.chipbox.localizator();
return "";
}
public static String  _service_create() throws Exception{
 //BA.debugLine="loc.Initialize(File.DirAssets, \"strings.txt\")";
_loc._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"strings.txt");
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
