package com.jalnelia.chipbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity {

    // Raises activity_resume once the resumed instance is still the current one.
    private static class ResumeMessage implements Runnable {
        /**
         * Held weakly so a queued message does not keep a finished activity in memory.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main mostCurrent = main.mostCurrent;
            // The weak reference must still point at the current instance, so a resume posted for
            // an activity that has since been replaced or paused does nothing.
            if (mostCurrent != null && mostCurrent == activity.get()) {
                main.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                // Reads the static again after the pause flag is cleared and the log is written,
                // so the event is skipped if another instance became current in between.
                if (mostCurrent == main.mostCurrent) {
                    main.processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            // A null result, meaning no value came back, counts as handled. Only an explicit false
            // lets the back key close the activity; any other key with false is passed on.
            Boolean result = (Boolean) main.processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
            if (result != null && !result) {
                // Back key not consumed by the handler closes the activity
                if (keyCode == 4) {
                    main.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            main.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    // Polls until the root layout has a size, then completes activity creation.
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops polling once the first layout has been handled or when no instance is current,
            // so extra posts of this runnable are harmless.
            if (!main.afterFirstLayout && main.mostCurrent != null) {
                // A width of 0 means the root has not been measured yet; it checks again every 5
                // ms until it has a size.
                if (main.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // Fixes the root layout's params to its first measured size.
                    main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
                    main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
                    // The flag is set before creation continues so any copy of this runnable still
                    // queued returns at once.
                    main.afterFirstLayout = true;
                    main.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
    static boolean afterFirstLayout;
    public static boolean dontPause;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    public static main mostCurrent;
    public static WeakReference<Activity> previousOne;
    public static BA processBA;
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    public static TypefaceWrapper _fontregular = null;
    public static TypefaceWrapper _fontlight = null;
    public static Serial.BluetoothAdmin _blemodule = null;
    public static Timer _tmrguiupdate = null;
    public static B4XViewWrapper.XUI _xui = null;
    public static SQL _sql1 = null;
    public static keyvaluestore _settingsfile = null;
    public static String _lastdevicemac = "";
    public static String _newdevicemac = "";
    public static boolean _canautoconnect = false;
    public static int _page_control = 0;
    public static int _page_ble = 0;
    public static int _page_about = 0;
    public static int _page_settings = 0;
    public static int _curpage = 0;
    public static int _backgroundselector = 0;
    public static Phone.ContentChooser _chscustomback = null;
    public static int _chipdebugtimeoutcnt = 0;
    public static int _chipdebugclickcnt = 0;
    public static boolean _isappinitialized = false;
    public static boolean _isbleconnected = false;
    public static boolean _isvibrateallowed = false;
    public static boolean _isscreensaverdisabled = false;
    public static boolean _isautoconnectenabled = false;
    public static boolean _ischangingsettings = false;
    public static boolean _isshowingsplashscreen = false;
    public static boolean _isaddingitemtoblelist = false;
    public static boolean _inhibittxerrordialog = false;
    public static boolean _bleenabledialogblock = false;
    public static boolean _locationenabledialogblock = false;
    public static boolean _isdemomode = false;
    public static int _cntdemonewdata = 0;
    public static int _demomodemode = 0;
    public static int _demomodeina = 0;
    public static int _demomodeinb = 0;
    public static int[] _demomodetrimmer = null;
    public static int[] _demomodemappos = null;
    public static int[] _demomodemapa = null;
    public static int[] _demomodemapb = null;
    public static boolean _demomodeonoff = false;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public PanelWrapper _pnlchipcontrolbuttons = null;
    public PanelWrapper _pnlchipgauge = null;
    public PanelWrapper _pnlchipslider = null;
    public appslider _maptrim = null;
    public chipcontrol _chipcontrolbuttons = null;
    public chipgauge _chipgaugecontrol = null;
    public PanelWrapper _pnlabout = null;
    public PanelWrapper _pnlblecontrol = null;
    public PanelWrapper _pnlcontrol = null;
    public PanelWrapper _pnlpagebuttons = null;
    public PanelWrapper _pnlsettings = null;
    public PanelWrapper _pnltitle = null;
    public ButtonWrapper _btnpageabout = null;
    public ButtonWrapper _btnpageback = null;
    public ButtonWrapper _btnpageble = null;
    public ButtonWrapper _btnpagesettings = null;
    public ImageViewWrapper _imgmainlogo = null;
    public ImageViewWrapper _imgselelogo = null;
    public LabelWrapper _lbladdress = null;
    public LabelWrapper _lblappversion = null;
    public LabelWrapper _lblemail = null;
    public LabelWrapper _lblemaillogo = null;
    public LabelWrapper _lblfollow = null;
    public LabelWrapper _lblphonelogo = null;
    public LabelWrapper _lblphonenumber = null;
    public LabelWrapper _lblwalogo = null;
    public LabelWrapper _lblwanumber = null;
    public PanelWrapper _pnlemail = null;
    public PanelWrapper _pnlphone = null;
    public PanelWrapper _pnlwa = null;
    public PanelWrapper _pnlcontacts = null;
    public ImageViewWrapper _imgfb = null;
    public ImageViewWrapper _imgyt = null;
    public ImageViewWrapper _imgig = null;
    public customlistview _svsettings = null;
    public ImageViewWrapper _imgappsettingstitle = null;
    public ImageViewWrapper _imgautoconnectsetting = null;
    public ImageViewWrapper _imgbga = null;
    public ImageViewWrapper _imgbgb = null;
    public ImageViewWrapper _imgbgc = null;
    public ButtonWrapper _btnbggallery = null;
    public ButtonWrapper _btnita = null;
    public ButtonWrapper _btneng = null;
    public ImageViewWrapper _imgscreensaversetting = null;
    public ImageViewWrapper _imgseparator1 = null;
    public ImageViewWrapper _imgvibratesetting = null;
    public LabelWrapper _lblautoconnectenable = null;
    public LabelWrapper _lblbgchoose = null;
    public LabelWrapper _lblscreensaverenable = null;
    public LabelWrapper _lblvibrateenable = null;
    public PanelWrapper _pnlappsettings = null;
    public PanelWrapper _pnlbgselector = null;
    public ButtonWrapper _btngaugeleftmodechange = null;
    public ButtonWrapper _btngaugerightmodechange = null;
    public ImageViewWrapper _imgchipsettingstitle = null;
    public ImageViewWrapper _imgseparator2 = null;
    public LabelWrapper _lblchipfwver = null;
    public LabelWrapper _lblchipmapid = null;
    public LabelWrapper _lblgaugeleftmode = null;
    public LabelWrapper _lblgaugemodes = null;
    public LabelWrapper _lblgaugerightmode = null;
    public PanelWrapper _pnlchipinfo = null;
    public PanelWrapper _pnlchipsettings = null;
    public chipdebugview _chipdebug = null;
    public customlistview _svbledeviceslist = null;
    public LabelWrapper _lblbleentryname = null;
    public ButtonWrapper _btnconnect = null;
    public ButtonWrapper _btndisconnect = null;
    public ImageViewWrapper _imgbleselecttitle = null;
    public LabelWrapper _lblbleselecttitle = null;
    public ImageViewWrapper _imgbleconnectedtitle = null;
    public LabelWrapper _lblbleconnectedtitle = null;
    public ButtonWrapper _btnconnecteddevicechangename = null;
    public ImageViewWrapper _imgconnecteddevicename = null;
    public LabelWrapper _lblconnecteddevicename = null;
    public PanelWrapper _pnlconnecteddevice = null;
    public b4xdialog _diagconnectionprogress = null;
    public dateutils _dateutils = null;
    public starter _starter = null;
    public appglobals _appglobals = null;
    public bleservice _bleservice = null;
    public xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // Only the first instance in the process creates the process-wide BA. Later instances
        // instead finish a surviving earlier instance, so at most one stays alive.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.jalnelia.chipbox", "com.jalnelia.chipbox.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (main).");
                activity.finish();
            }
        }
        // The activity counts as paused until the first layout has completed and activity_resume
        // has been raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // No title bar, full screen
        getWindow().requestFeature(1);
        getWindow().setFlags(1024, 1024);
        // Drops the old instance's BA until afterFirstLayout registers the new one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        // Reset for every new instance so WaitForLayout runs creation again for this one.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When this returns false the runnable is not posted here; it has been passed to the
        // helper instead.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for its layout; only the
        // current one builds its BA and raises events.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.jalnelia.chipbox", "com.jalnelia.chipbox.main");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.jalnelia.chipbox.main", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Globals are initialised before activity_create so the handler sees them set. isFirst
            // is true only for the first create in this process.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Checked again because activity_create may have led to another instance becoming
            // current.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // Called through reflection on API 11 and later so menu items added during
                // activity_create are shown.
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The list is created on first use; items are kept in the order added, duplicates included.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean created = false;
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true builds the menu itself. With no hook and no items this returns
        // false and no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            created = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        if (item.addToBar) {
                            // 1 asks for the item to appear in the action bar when there is room.
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lowercased with BA.cul, and clicks raise "<name>_click".
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            created = true;
        }
        return created;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns the class that service and event calls use to refer to this activity.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            // Whether the handler exists is looked up once per instance and cached.
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // Back key is handled asynchronously on newer API levels
                if (kc == 4 && Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = kc;
                    BA.handler.post(delayed);
                    return handled;
                }
                // Keys the handler does not consume fall through to the default handling.
                if (new HandleKeyDelayed().runDirectly(kc)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(kc, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                // Only an explicit false from activity_keyup lets the key reach the default
                // handling.
                if (result == null || result) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs only for the current instance after its first layout. An instance that is not
        // current does not raise activity_pause a second time.
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            // With dontPause set, activity_pause is still raised, but the instance stays current
            // and is not marked paused.
            if (!dontPause) {
                BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            } else {
                BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
            }
            if (mostCurrent != null) {
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }
            // An instance that is not finishing is remembered so the next onCreate can finish it
            // if it still exists.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so a later onCreate does not try to finish a destroyed instance.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout activityBA is null; in that case afterFirstLayout raises the
        // first activity_resume instead. Posting it means the event runs after onResume returns.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        processBA.onActivityResult(requestCode, resultCode, intent);
        // The hook receives only the two codes, not the intent.
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one event per permission, passing true when the result is 0 (PERMISSION_GRANTED).
        // Empty arrays raise nothing. grantResults must be at least as long as permissions.
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static boolean isAnyActivityVisible() {
        return mostCurrent != null | false;
    }

    // Short vibration as touch feedback, when allowed in the settings
    public static String _actionfeedback() throws Exception {
        // Vibrates only when the setting allows it; each call gives one 50 ms pulse.
        if (_isvibrateallowed) {
            new Phone.PhoneVibrate();
            Phone.PhoneVibrate.Vibrate(processBA, 50L);
        }
        return "";
    }

    public static void _activity_create(boolean firstTime) throws Exception {
        new ResumableSub_Activity_Create(null, firstTime).resume(processBA, null);
    }

    public static void _complete(boolean success) throws Exception {}

    // Back key returns to the control page from any other page
    public static boolean _activity_keypress(int keyCode) throws Exception {
        boolean handled = false;
        KeyCodes keyCodes = Common.KeyCodes;
        if (keyCode == 4 && _curpage != _page_control) {
            // handled is set true here so the back key only switches pages and does not close the
            // activity.
            _setpage(_page_control);
            handled = true;
        }
        return handled;
    }

    /**
     * Stops GUI updates and tells the BLE service the activity is not running until the next
     * resume.
     */
    public static String _activity_pause(boolean userClosed) throws Exception {
        bleservice bleService = mostCurrent._bleservice;
        bleservice._isactivityrunning = false;
        _tmrguiupdate.setEnabled(false);
        return "";
    }

    /**
     * Does nothing until the app has been initialised, so the timer and services are not touched
     * before setup finishes.
     */
    public static String _activity_resume() throws Exception {
        if (_isappinitialized) {
            // The Bluetooth and location checks run again on every resume, because either may have
            // been turned off while paused.
            _showdialogbluetoothrequired();
            _showdialoglocationrequired();
            bleservice bleService = mostCurrent._bleservice;
            bleservice._isactivityrunning = true;
            _tmrguiupdate.setEnabled(true);
            BA processBA = main.processBA;
            starter starterService = mostCurrent._starter;
            // Restart the services if they were stopped while the activity was paused
            if (Common.IsPaused(processBA, starter.getObject())) {
                DateTime dateTime = Common.DateTime_2;
                DateTime dateTimeNow = Common.DateTime_2;
                Common.LogImpl("3196620",
                        DateTime.Time(DateTime.getNow()) + " - Activity Resume, Starter service was not running", 0);
                BA starterBA = main.processBA;
                starter starterToStart = mostCurrent._starter;
                Common.StartService(starterBA, starter.getObject());
            }
            BA serviceBA = main.processBA;
            bleservice bleServiceCheck = mostCurrent._bleservice;
            if (Common.IsPaused(serviceBA, bleservice.getObject())) {
                DateTime dateTime = Common.DateTime_2;
                DateTime dateTimeNow = Common.DateTime_2;
                Common.LogImpl("3196624",
                        DateTime.Time(DateTime.getNow()) + " - Activity Resume, ble service was not running", 0);
                BA bleBA = main.processBA;
                bleservice bleServiceToStart = mostCurrent._bleservice;
                Common.StartService(bleBA, bleservice.getObject());
            }
            // Refreshes the screen once the services are confirmed running.
            _updategui();
        }
        return "";
    }
}
