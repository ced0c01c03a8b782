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
import android.graphics.Paint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.StringUtils;
import android.location.LocationManager;
import android.view.View;
import anywheresoftware.b4a.objects.collections.List;

public class main extends Activity implements B4AActivity {

    // Raises activity_resume once the resumed instance is still the current one.
    private static class ResumeMessage implements Runnable {
        /**
         * Held weakly so that a queued message does not keep a finished activity alive; run()
         * compares it with mostCurrent to tell whether it still belongs to the current instance.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main mostCurrent = main.mostCurrent;
            // The message is posted from onResume and may run after another instance has taken
            // over or after this one was collected; in both cases nothing is changed and no resume
            // event is raised.
            if (mostCurrent != null && mostCurrent == activity.get()) {
                main.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                if (mostCurrent == main.mostCurrent) {
                    main.processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Carries a key code to the activity_keypress sub, either at once through runDirectly or later
     * from the handler queue through run, in which case kc must be set before the object is
     * posted.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            // raiseEvent2 hands back the sub's return value: false means the key was not consumed,
            // true means it was, and a null result is also counted as consumed.
            Boolean result = (Boolean) main.processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
            // With _activity_keypress below, Back on the control page returns false, so the
            // activity finishes; on any other page the sub switches to the control page and
            // returns true, so the activity stays.
            if (result != null && !result) {
                // Back key not consumed by the handler closes the activity
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    main.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * One listener per options-menu item; onCreateOptionsMenu passes the lower-cased event name,
     * and a click raises <name>_click with the item title as the first argument. Returning true
     * tells the menu the click was handled.
     */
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
            if (!main.afterFirstLayout && main.mostCurrent != null) {
                // A width of 0 means the first layout pass has not happened yet, so the check is
                // retried every 5 ms. The afterFirstLayout and mostCurrent tests stop a poll that
                // belongs to an instance already completed or replaced.
                if (main.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // Fixing the layout params at the measured pixel size keeps the root at this
                    // size instead of following its parent on later layouts.
                    main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
                    main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
                    main.afterFirstLayout = true;
                    main.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
    /**
     * Set once WaitForLayout has completed creation for the current instance; onCreate clears it
     * for each new instance so its own poll runs.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves processBA
     * unpaused.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * The live instance, or null between onPause and the next onCreate or onResume; the static
     * handlers reach every view through it.
     */
    public static main mostCurrent;
    /**
     * An instance that paused without finishing; the next onCreate finishes it if it still exists,
     * and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Built by the first onCreate in the process and reused by every later instance, so it
     * outlives any single activity.
     */
    public static BA processBA;
    /**
     * Passed to activity_create as FirstTime: true only for the first instance created in the
     * process, which makes Activity_Create open the database, read the settings and set up the
     * timer.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process globals of each module run once per process.
     */
    private static boolean processGlobalsRun = false;
    public static TypefaceWrapper _fontregular = null;
    public static TypefaceWrapper _fontlight = null;
    public static Serial.BluetoothAdmin _blemodule = null;
    public static Timer _tmrguiupdate = null;
    public static B4XViewWrapper.XUI _xui = null;
    public static SQL _sql1 = null;
    /**
     * Key-value store on settings.db; the keys read and written in this class are
     * isVibrateAllowed, isScreensaverDisabled, isAutoConnectEnabled, backgroundSelector and
     * locale.
     */
    public static keyvaluestore _settingsfile = null;
    /**
     * MAC of the last unit connected to, persisted in the internal file lastDeviceMac; it is the
     * auto-connect target and the key of the rename query.
     */
    public static String _lastdevicemac = "";
    /**
     * MAC of the entry selected in the device list, "DEMO" for the demo entry, or empty when
     * nothing present is selected; _btnconnect_click connects to it.
     */
    public static String _newdevicemac = "";
    /**
     * One-shot arm for auto-connect: taken from the setting, cleared when PnlBle_AddEntry uses it,
     * and armed again by each successful connection.
     */
    public static boolean _canautoconnect = false;
    /**
     * Page ids used by _setpage; _process_globals sets them to 0 to 3, and _curpage, the page on
     * show, starts at the control page.
     */
    public static int _page_control = 0;
    public static int _page_ble = 0;
    public static int _page_about = 0;
    public static int _page_settings = 0;
    public static int _curpage = 0;
    public static int _backgroundselector = 0;
    public static Phone.ContentChooser _chscustomback = null;
    /**
     * Countdown in GUI ticks of the window for the next debug click; -1 when no window is open.
     */
    public static int _chipdebugtimeoutcnt = 0;
    /**
     * Clicks still needed on the chip settings title to show the debug view; set back to 10
     * whenever the click window closes.
     */
    public static int _chipdebugclickcnt = 0;
    /**
     * Set at the end of Activity_Create, after the permission result; until then activity_resume
     * does nothing and the splash keeps waiting.
     */
    public static boolean _isappinitialized = false;
    public static boolean _isbleconnected = false;
    public static boolean _isvibrateallowed = false;
    public static boolean _isscreensaverdisabled = false;
    public static boolean _isautoconnectenabled = false;
    /**
     * True while _updatesettings replays stored values through the click handlers, which then skip
     * feedback and saving.
     */
    public static boolean _ischangingsettings = false;
    /**
     * True while the splash panel is up; ShowDialogConnectionProgress shows nothing then, and the
     * splash shows the dialog itself when it ends.
     */
    public static boolean _isshowingsplashscreen = false;
    /**
     * Lock that makes concurrent PnlBle_AddEntry calls add their entries one at a time.
     */
    public static boolean _isaddingitemtoblelist = false;
    /**
     * When true, _showdialogtxerror shows nothing.
     */
    public static boolean _inhibittxerrordialog = false;
    /**
     * Each of these two flags is true while its "required" dialog is open; either one blocks both
     * dialogs, so at most one of them shows at a time.
     */
    public static boolean _bleenabledialogblock = false;
    public static boolean _locationenabledialogblock = false;
    /**
     * True while the demo entry counts as connected; the control handlers then keep the mode and
     * trimmer locally instead of sending them to a unit.
     */
    public static boolean _isdemomode = false;
    /**
     * Ticks left until the next demo step, or until the gauges are zeroed when no unit is
     * connected; reloaded with 10, which is once per second at the 100 ms timer.
     */
    public static int _cntdemonewdata = 0;
    /**
     * Demo state: mode and on/off as last set on the control buttons, and the map positions of the
     * two channels, each 0 to 20.
     */
    public static int _demomodemode = 0;
    public static int _demomodeina = 0;
    public static int _demomodeinb = 0;
    /**
     * Demo tables: one trimmer value per mode group (4 slots), and 21 input positions with the two
     * output maps A and B, filled by _btnconnect_click.
     */
    public static int[] _demomodetrimmer = null;
    public static int[] _demomodemappos = null;
    public static int[] _demomodemapa = null;
    public static int[] _demomodemapb = null;
    public static boolean _demomodeonoff = false;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress sub exists; looked up on the first key press and kept
     * for the life of the instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public PanelWrapper _pnlchipcontrolbuttons = null;
    public PanelWrapper _pnlchipgauge = null;
    public PanelWrapper _pnlchipslider = null;
    /**
     * Custom controls drawn on the three panels above; _pnlcontrol_setlayout sizes the panels and
     * initializes the controls on them.
     */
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
    /**
     * Settings list whose rows are tagged "appSettings", "chipSettings" and, once unlocked,
     * "chipDebug"; _chipdebug_close finds its row by that tag.
     */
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
    /**
     * Each row of the device list is a panel whose tag is a _bledevice and whose first child is
     * the label the name is drawn on.
     */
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
    /**
     * Kept in a field so _closedialogconnectionprogress can close it from outside the sub that
     * showed it.
     */
    public b4xdialog _diagconnectionprogress = null;
    public dateutils _dateutils = null;
    public starter _starter = null;
    public appglobals _appglobals = null;
    public bleservice _bleservice = null;
    public xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set first so WaitForLayout and the hooks treat this instance as the current one.
        mostCurrent = this;
        // First instance in the process: build the process BA, load the table of event subs of
        // this class and record the display density used for dip conversions.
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
        // The process stays marked paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // No title bar, full screen
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the previous instance's activity BA until afterFirstLayout sets the one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The poll runnable is also handed to the starter-service helper; only when that call
        // returns true is the first 5 ms poll posted from here.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while it waited for layout; then nothing is
        // created.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.jalnelia.chipbox", "com.jalnelia.chipbox.main");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // View ids restart at 0 for each new activity BA.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // Only in the runtime's shell mode are the SHELL and CREATE events raised and the
            // activity wrapper reinitialized.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.jalnelia.chipbox.main", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Order matters: process globals once per process, then _globals creates the view
            // wrappers, then activity_create loads the layouts into them; isFirst is cleared only
            // after activity_create has read it.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Resume is raised here directly rather than through ResumeMessage, because onResume
            // posts nothing while activityBA is null, which it was until this method.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // invalidateOptionsMenu is called through reflection and only from API 11, so the
                // options menu is built again with the items added since.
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

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Items keep their insertion order and become menu entries in onCreateOptionsMenu.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection keeps this from failing where there is no ActionBar, and any
            // exception is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that builds the menu takes precedence; otherwise the stored items are added. With
        // neither, false is returned and no menu is shown.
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
                        // SHOW_AS_ACTION_IF_ROOM places the item in the action bar when there is
                        // space; set through reflection for API 11 and later.
                        if (item.addToBar) {
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            created = true;
        }
        return created;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The action bar home button has the id android.R.id.home and is raised as
        // activity_actionbarhomeclick; other items are handled by their own click listeners.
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
        // Always true, so the menu is displayed each time it is opened.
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

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean handled = true;
        // A hook returning true consumes the key and skips everything below. The activity_keypress
        // lookup happens once and is cached.
        if (!processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // Back key is handled asynchronously on newer API levels
                if (kc == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = kc;
                    // Posting lets the sub run after onKeyDown has returned; true is returned at
                    // once, so the platform never applies its own Back handling and finishing is
                    // left to runDirectly.
                    BA.handler.post(delayed);
                    return handled;
                }
                // Other keys ask the sub at once, and only a key it did not consume reaches the
                // default handling.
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
                // As in runDirectly, a null result counts as consumed; only an explicit false
                // falls through to the default handling.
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
        // setIntent makes getIntent return the new intent from now on.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the current, fully created instance pauses the process side; an instance paused
        // after being replaced only runs the platform's onPause.
        if (_activity != null && this == mostCurrent) {
            // Open message boxes are closed before the pause event is raised.
            Msgbox.dismiss(true);
            if (!dontPause) {
                BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            } else {
                BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
            }
            if (mostCurrent != null) {
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            // Clearing mostCurrent makes isAnyActivityVisible report false until the next resume.
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }
            // An instance going to the background without finishing is remembered so the next
            // onCreate can finish it.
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
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on the first resume of a new instance; afterFirstLayout raises that
        // resume itself.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The BA object receives the full result first; the hook gets only the request and result
        // codes, not the intent.
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals sub, which creates fresh wrappers for this instance's views.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one event per permission, passing true when the result is PERMISSION_GRANTED.
        // Empty arrays raise nothing. grantResults must be at least as long as permissions.
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static boolean isAnyActivityVisible() {
        // True from onCreate or onResume until onPause clears mostCurrent, which it does only when
        // dontPause is false.
        return mostCurrent != null;
    }

    // Short vibration as touch feedback, when allowed in the settings
    public static String _actionfeedback() throws Exception {
        if (_isvibrateallowed) {
            // The vibration lasts 50 ms.
            new Phone.PhoneVibrate();
            Phone.PhoneVibrate.Vibrate(processBA, 50L);
        }
        return "";
    }

    public static void _activity_create(boolean firstTime) throws Exception {
        // Starts the Activity_Create state machine; the call returns at its first wait, the
        // permission request, and the rest runs on a later resume.
        new ResumableSub_Activity_Create(null, firstTime).resume(processBA, null);
    }

    public static void _complete(boolean success) throws Exception {}

    // Back key returns to the control page from any other page
    public static boolean _activity_keypress(int keyCode) throws Exception {
        boolean handled = false;
        // Returning false on the control page lets runDirectly finish the activity, so Back there
        // leaves the app screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && _curpage != _page_control) {
            _setpage(_page_control);
            handled = true;
        }
        return handled;
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        // Stops the GUI timer and tells the BLE service the screen is gone; tmrGuiUpdate_Tick
        // checks the same flag.
        bleservice._isactivityrunning = false;
        _tmrguiupdate.setEnabled(false);
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Before Activity_Create has finished nothing here runs; Activity_Create itself marks the
        // activity running and enables the timer when it is done.
        if (_isappinitialized) {
            // Both dialogs are checked again on each resume, since Bluetooth or location may have
            // been switched off while the screen was away.
            _showdialogbluetoothrequired();
            _showdialoglocationrequired();
            bleservice._isactivityrunning = true;
            _tmrguiupdate.setEnabled(true);
            // Restart the services if they were stopped while the activity was paused
            if (Common.IsPaused(processBA, starter.getObject())) {
                Common.LogImpl("3196620",
                        DateTime.Time(DateTime.getNow()) + " - Activity Resume, Starter service was not running", 0);
                Common.StartService(processBA, starter.getObject());
            }
            if (Common.IsPaused(processBA, bleservice.getObject())) {
                Common.LogImpl("3196624",
                        DateTime.Time(DateTime.getNow()) + " - Activity Resume, ble service was not running", 0);
                Common.StartService(processBA, bleservice.getObject());
            }
            _updategui();
        }
        return "";
    }
/**
 * Creates empty wrappers for the views of the current instance; the layouts loaded in
 * Activity_Create attach the actual views to them. Runs once per instance, before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlchipcontrolbuttons = new PanelWrapper();
mostCurrent._pnlchipgauge = new PanelWrapper();
mostCurrent._pnlchipslider = new PanelWrapper();
mostCurrent._maptrim = new appslider();
mostCurrent._chipcontrolbuttons = new chipcontrol();
mostCurrent._chipgaugecontrol = new chipgauge();
mostCurrent._pnlabout = new PanelWrapper();
mostCurrent._pnlblecontrol = new PanelWrapper();
mostCurrent._pnlcontrol = new PanelWrapper();
mostCurrent._pnlpagebuttons = new PanelWrapper();
mostCurrent._pnlsettings = new PanelWrapper();
mostCurrent._pnltitle = new PanelWrapper();
mostCurrent._btnpageabout = new ButtonWrapper();
mostCurrent._btnpageback = new ButtonWrapper();
mostCurrent._btnpageble = new ButtonWrapper();
mostCurrent._btnpagesettings = new ButtonWrapper();
mostCurrent._imgmainlogo = new ImageViewWrapper();
mostCurrent._imgselelogo = new ImageViewWrapper();
mostCurrent._lbladdress = new LabelWrapper();
mostCurrent._lblappversion = new LabelWrapper();
mostCurrent._lblemail = new LabelWrapper();
mostCurrent._lblemaillogo = new LabelWrapper();
mostCurrent._lblfollow = new LabelWrapper();
mostCurrent._lblphonelogo = new LabelWrapper();
mostCurrent._lblphonenumber = new LabelWrapper();
mostCurrent._lblwalogo = new LabelWrapper();
mostCurrent._lblwanumber = new LabelWrapper();
mostCurrent._pnlemail = new PanelWrapper();
mostCurrent._pnlphone = new PanelWrapper();
mostCurrent._pnlwa = new PanelWrapper();
mostCurrent._pnlcontacts = new PanelWrapper();
mostCurrent._imgfb = new ImageViewWrapper();
mostCurrent._imgyt = new ImageViewWrapper();
mostCurrent._imgig = new ImageViewWrapper();
mostCurrent._svsettings = new customlistview();
mostCurrent._imgappsettingstitle = new ImageViewWrapper();
mostCurrent._imgautoconnectsetting = new ImageViewWrapper();
mostCurrent._imgbga = new ImageViewWrapper();
mostCurrent._imgbgb = new ImageViewWrapper();
mostCurrent._imgbgc = new ImageViewWrapper();
mostCurrent._btnbggallery = new ButtonWrapper();
mostCurrent._btnita = new ButtonWrapper();
mostCurrent._btneng = new ButtonWrapper();
mostCurrent._imgscreensaversetting = new ImageViewWrapper();
mostCurrent._imgseparator1 = new ImageViewWrapper();
mostCurrent._imgvibratesetting = new ImageViewWrapper();
mostCurrent._lblautoconnectenable = new LabelWrapper();
mostCurrent._lblbgchoose = new LabelWrapper();
mostCurrent._lblscreensaverenable = new LabelWrapper();
mostCurrent._lblvibrateenable = new LabelWrapper();
mostCurrent._pnlappsettings = new PanelWrapper();
mostCurrent._pnlbgselector = new PanelWrapper();
mostCurrent._btngaugeleftmodechange = new ButtonWrapper();
mostCurrent._btngaugerightmodechange = new ButtonWrapper();
mostCurrent._imgchipsettingstitle = new ImageViewWrapper();
mostCurrent._imgseparator2 = new ImageViewWrapper();
mostCurrent._lblchipfwver = new LabelWrapper();
mostCurrent._lblchipmapid = new LabelWrapper();
mostCurrent._lblgaugeleftmode = new LabelWrapper();
mostCurrent._lblgaugemodes = new LabelWrapper();
mostCurrent._lblgaugerightmode = new LabelWrapper();
mostCurrent._pnlchipinfo = new PanelWrapper();
mostCurrent._pnlchipsettings = new PanelWrapper();
mostCurrent._chipdebug = new chipdebugview();
mostCurrent._svbledeviceslist = new customlistview();
mostCurrent._lblbleentryname = new LabelWrapper();
mostCurrent._btnconnect = new ButtonWrapper();
mostCurrent._btndisconnect = new ButtonWrapper();
mostCurrent._imgbleselecttitle = new ImageViewWrapper();
mostCurrent._lblbleselecttitle = new LabelWrapper();
mostCurrent._imgbleconnectedtitle = new ImageViewWrapper();
mostCurrent._lblbleconnectedtitle = new LabelWrapper();
mostCurrent._btnconnecteddevicechangename = new ButtonWrapper();
mostCurrent._imgconnecteddevicename = new ImageViewWrapper();
mostCurrent._lblconnecteddevicename = new LabelWrapper();
mostCurrent._pnlconnecteddevice = new PanelWrapper();
mostCurrent._diagconnectionprogress = new b4xdialog();
return "";
}
/**
 * The image view's tag holds the switch state as a Boolean and the image follows it. Only a real
 * click saves the new state and arms or disarms auto-connect; during _updatesettings just the tag
 * and image change.
 */
public static String  _imgautoconnectsetting_click() throws Exception{
if (mostCurrent._imgautoconnectsetting.getTag().equals(true)) { 
mostCurrent._imgautoconnectsetting.setTag((Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._imgautoconnectsetting.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnSettingNotSelected.png").getObject()));
 }else {
mostCurrent._imgautoconnectsetting.setTag((Object)(anywheresoftware.b4a.keywords.Common.True));
mostCurrent._imgautoconnectsetting.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnSettingSelected.png").getObject()));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_ischangingsettings)) { 
_actionfeedback();
_isautoconnectenabled = BA.ObjectToBoolean(mostCurrent._imgautoconnectsetting.getTag());
_canautoconnect = _isautoconnectenabled;
_settingsfile._put("isAutoConnectEnabled",(Object)(_isautoconnectenabled));
 };
return "";
}
/**
 * Background thumbnails A, B and C choose backgrounds 0, 1 and 2.
 */
public static String  _imgbga_click() throws Exception{
_actionfeedback();
_setapplicationbackground((int) (0));
return "";
}
public static String  _imgbgb_click() throws Exception{
_actionfeedback();
_setapplicationbackground((int) (1));
return "";
}
public static String  _imgbgc_click() throws Exception{
_actionfeedback();
_setapplicationbackground((int) (2));
return "";
}
public static void  _imgchipsettingstitle_click() throws Exception{
ResumableSub_imgChipSettingsTitle_Click rsub = new ResumableSub_imgChipSettingsTitle_Click(null);
rsub.resume(processBA, null);
}
/**
 * Tries the app URI first; starting an activity that no app handles throws, and the catch logs the
 * error and opens the same page as a web address instead.
 */
public static String  _imgfb_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_actionfeedback();
_i.Initialize("android.intent.action.VIEW","fb://facewebmodal/f?href="+"https://www.facebook.com/examplecompany/");
try {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("32097160",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 // the Facebook app is not available: open the page in a browser instead
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","https://www.facebook.com/examplecompany/");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 };
return "";
}
public static String  _imgig_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_actionfeedback();
_i.Initialize2("https://www.instagram.com/example_company/",(int) (0));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * Same toggle pattern as auto-connect; on a real click the keep-screen-on flag is applied at once
 * through _keepscreenon.
 */
public static String  _imgscreensaversetting_click() throws Exception{
if (mostCurrent._imgscreensaversetting.getTag().equals(true)) { 
mostCurrent._imgscreensaversetting.setTag((Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._imgscreensaversetting.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnSettingNotSelected.png").getObject()));
 }else {
mostCurrent._imgscreensaversetting.setTag((Object)(anywheresoftware.b4a.keywords.Common.True));
mostCurrent._imgscreensaversetting.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnSettingSelected.png").getObject()));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_ischangingsettings)) { 
_actionfeedback();
_isscreensaverdisabled = BA.ObjectToBoolean(mostCurrent._imgscreensaversetting.getTag());
_settingsfile._put("isScreensaverDisabled",(Object)(_isscreensaverdisabled));
_keepscreenon(_isscreensaverdisabled);
 };
return "";
}
/**
 * On a real click the feedback runs before _isvibrateallowed changes, so switching vibration off
 * still vibrates once and switching it on does not.
 */
public static String  _imgvibratesetting_click() throws Exception{
if (mostCurrent._imgvibratesetting.getTag().equals(true)) { 
mostCurrent._imgvibratesetting.setTag((Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._imgvibratesetting.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnSettingNotSelected.png").getObject()));
 }else {
mostCurrent._imgvibratesetting.setTag((Object)(anywheresoftware.b4a.keywords.Common.True));
mostCurrent._imgvibratesetting.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnSettingSelected.png").getObject()));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_ischangingsettings)) { 
_actionfeedback();
_isvibrateallowed = BA.ObjectToBoolean(mostCurrent._imgvibratesetting.getTag());
_settingsfile._put("isVibrateAllowed",(Object)(_isvibrateallowed));
 };
return "";
}
public static String  _imgyt_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_actionfeedback();
_i.Initialize2("https://www.youtube.com/user/examplechannel",(int) (0));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * Reaches the activity window through reflection; true adds FLAG_KEEP_SCREEN_ON so the screen does
 * not time out while this window shows, false clears it again.
 */
public static String  _keepscreenon(boolean _mode) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetActivity(processBA));
_r.Target = _r.RunMethod("getWindow");
if (_mode) { 
_r.RunMethod2("addFlags",BA.NumberToString(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON),"java.lang.int");
 }else {
_r.RunMethod2("clearFlags",BA.NumberToString(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON),"java.lang.int");
 };
return "";
}
/**
 * A long press on the address opens the map location in an app that handles the view intent.
 */
public static String  _lbladdress_longclick() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_actionfeedback();
_i.Initialize("android.intent.action.VIEW","https://maps.example/location");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * Click on a row of the gauge-channel dialog: the sender is the row label, whose tag is its
 * channel index, and that index becomes the tag of the panel holding the rows, which the dialog
 * reads when OK is pressed.
 */
public static String  _lblnewsensorgauge_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _clickedlabel = null;
anywheresoftware.b4a.objects.PanelWrapper _brotherpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _ll = null;
int _i = 0;
_clickedlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_clickedlabel = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_brotherpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_brotherpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clickedlabel.getParent()));
_brotherpanel.setTag(_clickedlabel.getTag());
 // highlight the clicked label and reset its siblings
{
final int step4 = 1;
final int limit4 = (int) (_brotherpanel.getNumberOfViews()-1);
_i = (int) (0) ;
// Every child of the panel is a row label; the comparison is on the tag, so only the row with the
// clicked index is highlighted and all others get the plain colours.
for (;_i <= limit4 ;_i = _i + step4 ) {
_ll = new anywheresoftware.b4a.objects.LabelWrapper();
_ll = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_brotherpanel.GetView(_i).getObject()));
if (_ll.getTag().equals(_clickedlabel.getTag())) { 
_ll.setColor((int) (0x80eefffe));
_ll.setTextColor((int) (0xff212121));
 }else {
_ll.setTextColor((int) (0xffeeeeee));
_ll.setColor((int) (0x80212121));
 };
 }
};
return "";
}
/**
 * Applies the stored locale (en by default) to every labelled view and disables the button of the
 * language already in use.
 */
public static String  _localizelayout() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
// Stored "en" disables the English button and enables Italian, "it" the reverse; any other stored
// value leaves both buttons as they were.
switch (BA.switchObjectToInt(_settingsfile._getdefault("locale","en"),"en","it")) {
case 0: {
mostCurrent._btnita.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btneng.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
mostCurrent._btnita.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btneng.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
// Forces the localizer to the stored locale before any text is looked up.
mostCurrent._starter._loc._forcelocale(BA.ObjectToString(_settingsfile._getdefault("locale","en")));
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final BA.IterableList group4 = mostCurrent._activity.GetAllViewsRecursive();
final int groupLen4 = group4.getSize()
;int index4 = 0;
;
for (; index4 < groupLen4;index4++){
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group4.Get(index4)));
 // buttons are skipped, other text views are localized by their tag
if (_v.getObjectOrNull() instanceof android.widget.Button) { 
}else if(_v.getObjectOrNull() instanceof android.widget.TextView) { 
// Buttons extend TextView, which is why they are tested first. A text view is changed only when
// its tag localizes to a string different from the tag itself; other views keep their text. The
// text size is then fitted again to the new text.
if ((mostCurrent._starter._loc._localize(BA.ObjectToString(_v.getTag())).equals(BA.ObjectToString(_v.getTag())) == false)) { 
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.getObject()));
_l.setText(BA.ObjectToCharSequence(mostCurrent._starter._loc._localize(BA.ObjectToString(_v.getTag()))));
_setlblmaxtextsize((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.getObject())));
 };
 };
 }
};
return "";
}
/**
 * Bitmaps are loaded at the views' current sizes, so this runs after the main layout has been
 * loaded.
 */
public static String  _mainpage_setlayout() throws Exception{
mostCurrent._imgmainlogo.setBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imgChipboxLogo.png",mostCurrent._imgmainlogo.getWidth(),mostCurrent._imgmainlogo.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
mostCurrent._btnpageback.SetBackgroundImageNew((android.graphics.Bitmap)(_xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnBack.png",mostCurrent._btnpageback.getWidth(),mostCurrent._btnpageback.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
return "";
}
    
	 /**
	  * One unit in the device list: strName is the name it arrived with, strMAC its address
	  * ("DEMO" for the demo entry), userName the name drawn in the list, and present whether it
	  * was reported since the last refresh.
	  */
	 public static class _bledevice{
		public boolean IsInitialized;
		public String strName;
		public String strMAC;
		public String userName;
		public boolean present;
		/**
		 * Resets every field; present starts false and PnlBle_AddEntry sets it when the entry is
		 * listed.
		 */
		public void Initialize() {
			IsInitialized = true;
			strName = "";
			strMAC = "";
			userName = "";
			present = false;
		}
		 @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}


//----- About pane

public static String  _pnlabout_setlayout()throws Exception{
// Fonts and fixed contact texts come first, then each label is fitted to its box by
// _setlblmaxtextsize; the widths below are measured from those fitted sizes, so this order is
// needed.
mostCurrent._lbladdress.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
mostCurrent._lblwanumber.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
mostCurrent._lblemail.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
mostCurrent._lblphonenumber.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
mostCurrent._lblfollow.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
mostCurrent._lblappversion.setTypeface((android.graphics.Typeface)(_fontlight.getObject()));
mostCurrent._lbladdress.setText(BA.ObjectToCharSequence("EXAMPLE COMPANY"+anywheresoftware.b4a.keywords.Common.CRLF+"Example Street 1"+anywheresoftware.b4a.keywords.Common.CRLF+"00000 Example City"+anywheresoftware.b4a.keywords.Common.CRLF+"Italy"));
mostCurrent._lblwanumber.setText(BA.ObjectToCharSequence("+39 000 000 0000"));
mostCurrent._lblemail.setText(BA.ObjectToCharSequence("info@company.example"));
mostCurrent._lblphonenumber.setText(BA.ObjectToCharSequence("+39 0000 000000"));
mostCurrent._lblappversion.setText(BA.ObjectToCharSequence("CHIPBOX\u00a9"+" for Android V"+anywheresoftware.b4a.keywords.Common.Application.getVersionName()));
mostCurrent._imgselelogo.setBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imgJalneliaLogo.png",mostCurrent._imgselelogo.getWidth(),mostCurrent._imgselelogo.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
mostCurrent._imgfb.setBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnFacebook.png",mostCurrent._imgfb.getWidth(),mostCurrent._imgfb.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
mostCurrent._imgig.setBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnInstagram.png",mostCurrent._imgig.getWidth(),mostCurrent._imgig.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
mostCurrent._imgyt.setBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnYoutube.png",mostCurrent._imgyt.getWidth(),mostCurrent._imgyt.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_setlblmaxtextsize(mostCurrent._lbladdress);
_setlblmaxtextsize(mostCurrent._lblwalogo);
_setlblmaxtextsize(mostCurrent._lblwanumber);
_setlblmaxtextsize(mostCurrent._lblemaillogo);
_setlblmaxtextsize(mostCurrent._lblemail);
_setlblmaxtextsize(mostCurrent._lblphonelogo);
_setlblmaxtextsize(mostCurrent._lblphonenumber);
_setlblmaxtextsize(mostCurrent._lblfollow);
_setlblmaxtextsize(mostCurrent._lblappversion);
// shrink each contact label to its text and center its row in the contacts panel
mostCurrent._lblwanumber.setWidth((int) (_getlabeltextwidth(mostCurrent._lblwanumber)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
// Example at density 2: a number measuring 200 px gets a width of 200 + 30 = 230; with a 60 px
// logo the row is 290 px wide, and in a 600 px contacts panel its left edge is (600 − 290) / 2 =
// 155.
mostCurrent._pnlwa.setWidth(mostCurrent._lblwalogo.getWidth()+mostCurrent._lblwanumber.getWidth());
mostCurrent._pnlwa.setLeft((int) ((mostCurrent._pnlcontacts.getWidth()-mostCurrent._pnlwa.getWidth())/(double)2));
mostCurrent._lblemail.setWidth((int) (_getlabeltextwidth(mostCurrent._lblemail)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
mostCurrent._pnlemail.setWidth(mostCurrent._lblemaillogo.getWidth()+mostCurrent._lblemail.getWidth());
mostCurrent._pnlemail.setLeft((int) ((mostCurrent._pnlcontacts.getWidth()-mostCurrent._pnlemail.getWidth())/(double)2));
mostCurrent._lblphonenumber.setWidth((int) (_getlabeltextwidth(mostCurrent._lblphonenumber)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
mostCurrent._pnlphone.setWidth(mostCurrent._lblphonelogo.getWidth()+mostCurrent._lblphonenumber.getWidth());
mostCurrent._pnlphone.setLeft((int) ((mostCurrent._pnlcontacts.getWidth()-mostCurrent._pnlphone.getWidth())/(double)2));
return "";
}
public static void _pnlble_addentry(_bledevice _device)throws Exception{
new ResumableSub_PnlBle_AddEntry(null,_device).resume(processBA, null);
}
public static void _sql_querycomplete(boolean _success,anywheresoftware.b4a.sql.SQL.ResultSetWrapper _results)throws Exception{
;
}

public static String  _pnlble_clear()throws Exception{
_bledevice _demodevice = null;
// Does nothing before the list view is initialized. The demo entry has the MAC "DEMO", which
// _btnconnect_click recognizes, and goes through PnlBle_AddEntry like a scanned unit, including
// the KnownDevicesList lookup.
if (mostCurrent._svbledeviceslist.IsInitialized()) { 
mostCurrent._svbledeviceslist._clear();
// the list always starts with a demo entry
_demodevice = new _bledevice();
_demodevice.Initialize();
_demodevice.strName = "DEMO DEVICE";
_demodevice.strMAC = "DEMO";
_pnlble_addentry(_demodevice);
 };
return "";
}
/**
 * Ages the list: a present unit is marked absent and greyed, and an entry already absent is
 * removed, so a unit that PnlBle_AddEntry does not see again between two refreshes disappears. The
 * demo entry is never aged.
 */
public static String  _pnlble_refresh()throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_bledevice _d = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
if (mostCurrent._svbledeviceslist.IsInitialized()) { 
// the size is read on every pass because entries are removed inside the loop
for (int i = 0; i < mostCurrent._svbledeviceslist._getsize(); i++) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._svbledeviceslist._getpanel(i).getObject())));
_d = (_bledevice)(_p.getTag());
if (_d.present) { 
if (_d.strMAC.contains("DEMO")==anywheresoftware.b4a.keywords.Common.False) { 
// mark the entry as not present and grey it out
_d.present = anywheresoftware.b4a.keywords.Common.False;
_p.setTag((Object)(_d));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (0)).getObject())));
// gray
_lbl.setTextColor(-8355712);
// The row image keeps showing whether the entry is the selected one.
if ((_newdevicemac).equals(_d.strMAC)) { 
_setbleentrytext(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),_d.userName,"imgBleListItemSelected.png");
 }else {
_setbleentrytext(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),_d.userName,"imgBleListItemNotSelected.png");
 };
 };
 }else {
// Removing the selected unit also clears the selection.
if ((_newdevicemac).equals(_d.strMAC)) { 
_newdevicemac = "";};
mostCurrent._svbledeviceslist._removeat(i);
// Step back so the entry that moved into slot i is checked on the next pass.
i = (int) (i-1);
 };
 }
 };
return "";
}
/**
 * The title images are sized by the labels drawn over them, not by the image views. The list is
 * cleared at the end, leaving just the demo entry.
 */
public static String  _pnlble_setlayout()throws Exception{
mostCurrent._imgbleselecttitle.setBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lblBleListSelect.png",mostCurrent._lblbleselecttitle.getWidth(),mostCurrent._lblbleselecttitle.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
mostCurrent._lblbleselecttitle.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
_setlblmaxtextsize(mostCurrent._lblbleselecttitle);
appglobals._setbuttonimages(mostCurrent.activityBA,mostCurrent._btnconnect,"btnConnect.png","btnConnectPressed.png","btnConnectPressed.png");
mostCurrent._imgbleconnectedtitle.setBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lblBleListYour.png",mostCurrent._lblbleconnectedtitle.getWidth(),mostCurrent._lblbleconnectedtitle.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
mostCurrent._lblbleconnectedtitle.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
_setlblmaxtextsize(mostCurrent._lblbleconnectedtitle);
appglobals._setbuttonimages(mostCurrent.activityBA,mostCurrent._btndisconnect,"btnDisconnect.png","btnDisconnectPressed.png","btnDisconnectPressed.png");
mostCurrent._imgconnecteddevicename.setBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imgBleCurrentDevice.png",mostCurrent._imgconnecteddevicename.getWidth(),mostCurrent._imgconnecteddevicename.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
appglobals._setbuttonimages(mostCurrent.activityBA,mostCurrent._btnconnecteddevicechangename,"btnChangeDeviceName.png","btnChangeDeviceNamePressed.png","btnChangeDeviceNamePressed.png");
mostCurrent._pnlblecontrol.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._svbledeviceslist._getbase().setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnlble_clear();
return "";
}
/**
 * Touches go to the button control first; the rest runs only when that touch produced a new mode
 * or on/off state.
 */
public static String  _pnlchipcontrolbuttons_touch(int _action,float _x,float _y)throws Exception{
if (_action==anywheresoftware.b4a.objects.ActivityWrapper.ACTION_DOWN) { 
_actionfeedback();};
mostCurrent._chipcontrolbuttons._paneltouch(_action,_x,_y);
if (mostCurrent._chipcontrolbuttons._isnewmode()) { 
// With a unit or the demo, the trimmer is usable only while the mode is on, and the gauge shows
// the selected mode.
if (mostCurrent._bleservice._isconnected || _isdemomode) { 
mostCurrent._maptrim._setenabled(mostCurrent._chipcontrolbuttons._onoff());
mostCurrent._chipgaugecontrol._setmode(mostCurrent._chipcontrolbuttons._mode(),mostCurrent._chipcontrolbuttons._onoff());
 };
if (mostCurrent._bleservice._isconnected) { 
mostCurrent._bleservice._chipbox._setnewmode(mostCurrent._chipcontrolbuttons._mode(),mostCurrent._chipcontrolbuttons._onoff());
 }else if(_isdemomode) { 
// Only the low 8 bits of the mode are kept for the demo.
_demomodemode = anywheresoftware.b4a.keywords.Common.Bit.And(mostCurrent._chipcontrolbuttons._mode(),(int) (0xff));
_demomodeonoff = mostCurrent._chipcontrolbuttons._onoff();
mostCurrent._chipgaugecontrol._setmode(_demomodemode,_demomodeonoff);
mostCurrent._maptrim._setenabled(_demomodeonoff);
// restore the trimmer value stored for the selected mode
switch (BA.switchObjectToInt(_demomodemode,(int) mostCurrent._appglobals._modeid.CITY,(int) mostCurrent._appglobals._modeid.SPORT,(int) mostCurrent._appglobals._modeid.RACE,(int) mostCurrent._appglobals._modeid.PLUS,(int) mostCurrent._appglobals._modeid.BLE)) {
// Mode groups share trimmer slots: CITY 0, SPORT 1, RACE 2, and PLUS and BLE both slot 3; any
// other mode keeps the current trimmer value.
case 0:
mostCurrent._maptrim._setvalue(_demomodetrimmer[(int) (0)]);
break;
case 1:
mostCurrent._maptrim._setvalue(_demomodetrimmer[(int) (1)]);
break;
case 2:
mostCurrent._maptrim._setvalue(_demomodetrimmer[(int) (2)]);
break;
case 3: case 4:
mostCurrent._maptrim._setvalue(_demomodetrimmer[(int) (3)]);
break;
default:
 break;
}
 }else {
// Neither connected nor in demo: the press is undone, with no mode lit, the gauge cleared and the
// trimmer disabled.
mostCurrent._chipcontrolbuttons._setmode((int) (-1),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chipgaugecontrol._setmode((int) (-1),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._maptrim._setenabled(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * The slider control decides when feedback is due and when its value is new; a new value is acted
 * on only at ACTION_UP, so nothing is sent while dragging.
 */
public static String  _pnlchipslider_touch(int _action,float _x,float _y)throws Exception{
mostCurrent._maptrim._paneltouch(_action,_x,_y);
if (mostCurrent._maptrim._newfeedback()) { 
_actionfeedback();};
if (mostCurrent._maptrim._isnewvalue()) { 
if (_action==anywheresoftware.b4a.objects.ActivityWrapper.ACTION_UP) { 
if (mostCurrent._bleservice._isconnected) { 
// The unit receives the value together with the current mode.
mostCurrent._bleservice._chipbox._setnewtrimmer(mostCurrent._chipcontrolbuttons._mode(),mostCurrent._maptrim._value());
 }else if(_isdemomode) { 
// remember the trimmer value for the current demo mode
switch (BA.switchObjectToInt(_demomodemode,(int) mostCurrent._appglobals._modeid.CITY,(int) mostCurrent._appglobals._modeid.SPORT,(int) mostCurrent._appglobals._modeid.RACE,(int) mostCurrent._appglobals._modeid.PLUS,(int) mostCurrent._appglobals._modeid.BLE)) {
// Same slots as the restore in _pnlchipcontrolbuttons_touch, so each mode group gets back its own
// last value.
case 0:
_demomodetrimmer[(int) (0)] = mostCurrent._maptrim._value();
break;
case 1:
_demomodetrimmer[(int) (1)] = mostCurrent._maptrim._value();
break;
case 2:
_demomodetrimmer[(int) (2)] = mostCurrent._maptrim._value();
break;
case 3: case 4:
_demomodetrimmer[(int) (3)] = mostCurrent._maptrim._value();
break;
default:
 break;
}
 };
 };
 };
return "";
}
/**
 * Stacks gauge, trimmer and mode buttons in the control panel at fixed aspect ratios of the shared
 * width (gauge 1000:1280, trimmer 240:750, buttons 480:720) and then initializes the three
 * controls on their panels.
 */
public static String  _pnlcontrol_setlayout()throws Exception{
float _margin = 0f;
float _margin2 = 0f;
anywheresoftware.b4a.objects.B4XViewWrapper _pnlcontrol = null;
float _availablewidth = 0f;
float _neededheicht = 0f;
float _trimmerheight = 0f;
float _buttonheight = 0f;
float _pnlledheight = 0f;
float _pnltrimmertop = 0f;
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_margin2 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_pnlcontrol = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._pnlcontrol.getObject()));
_availablewidth = (float) (_pnlcontrol.getWidth()-2*_margin);
_neededheicht = 0f;
_trimmerheight = (float) (_availablewidth*240.0/750.0);
_buttonheight = (float) (_availablewidth*480.0/720.0);
_pnlledheight = (float) (_availablewidth*1000.0/1280.0);
_neededheicht = (float) (_margin2+_pnlledheight+_margin2+_trimmerheight+_margin2+_buttonheight+_margin2);
// widen the side margin until gauge, trimmer and buttons fit in the panel height
while (_neededheicht>_pnlcontrol.getHeight()) {
// Example at density 2 with a 720 × 1000 px panel: margins start at 20 px and width 680 needs 80 +
// 531.25 + 217.6 + 453.3 ≈ 1282 px. Each pass adds 4 px per side, so the width drops by 8 px;
// after 20 passes a width of 520 needs about 999 px and fits, with side margins of 100 px. The
// vertical margin stays 20 px.
_margin = (float) (_margin+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_availablewidth = (float) (_pnlcontrol.getWidth()-(2*_margin));
_trimmerheight = (float) (_availablewidth*240.0/750.0);
_buttonheight = (float) (_availablewidth*480.0/720.0);
_pnlledheight = (float) (_availablewidth*1000.0/1280.0);
_neededheicht = (float) (_margin2+_pnlledheight+_margin2+_trimmerheight+_margin2+_buttonheight+_margin2);
 }
;
mostCurrent._pnlchipgauge.SetLayout((int) (_margin),(int) (_margin2),(int) (_availablewidth),(int) (_pnlledheight));
// The buttons sit at the bottom, half a vertical margin above the panel's edge.
mostCurrent._pnlchipcontrolbuttons.SetLayout((int) (_margin),(int) (_pnlcontrol.getHeight()-_margin2/(double)2-_buttonheight),(int) (_availablewidth),(int) (_buttonheight));
// the trimmer is centered between the gauge and the buttons
_pnltrimmertop = (float) (((mostCurrent._pnlchipcontrolbuttons.getTop()+(mostCurrent._pnlchipgauge.getTop()+mostCurrent._pnlchipgauge.getHeight()))/(double)2)-_trimmerheight/(double)2);
mostCurrent._pnlchipslider.SetLayout((int) (_margin),(int) (_pnltrimmertop),(int) (_availablewidth),(int) (_trimmerheight));
// Each control gets its panel and the touch action codes it compares events with.
mostCurrent._maptrim._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._pnlchipslider.getObject())),anywheresoftware.b4a.objects.ActivityWrapper.ACTION_DOWN,anywheresoftware.b4a.objects.ActivityWrapper.ACTION_MOVE,anywheresoftware.b4a.objects.ActivityWrapper.ACTION_UP);
mostCurrent._chipcontrolbuttons._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._pnlchipcontrolbuttons.getObject())),anywheresoftware.b4a.objects.ActivityWrapper.ACTION_DOWN,anywheresoftware.b4a.objects.ActivityWrapper.ACTION_MOVE,anywheresoftware.b4a.objects.ActivityWrapper.ACTION_UP);
mostCurrent._chipgaugecontrol._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._pnlchipgauge.getObject())),anywheresoftware.b4a.objects.ActivityWrapper.ACTION_DOWN,anywheresoftware.b4a.objects.ActivityWrapper.ACTION_MOVE,anywheresoftware.b4a.objects.ActivityWrapper.ACTION_UP);
mostCurrent._pnlcontrol.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Start state: no mode, trimmer at 5 and disabled, until a unit or the demo reports its own state.
mostCurrent._chipcontrolbuttons._setmode((int) (-1),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._maptrim._setvalue((int) (5));
mostCurrent._maptrim._setenabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}

/**
 * Opens an e-mail draft with a fixed subject through a chooser, so the user picks the mail app
 * every time.
 */
public static String _pnlemail_click() throws Exception{
IntentWrapper _i = new IntentWrapper();
_actionfeedback();
_i.Initialize("android.intent.action.SENDTO","mailto:info@vendor.example");
_i.PutExtra("android.intent.extra.SUBJECT","Request for info from Chipbox App");
 //Mail client chooser
_i.WrapAsIntentChooser("Send feedback");
Common.StartActivity(processBA,_i.getObject());
return "";
}
/**
 * DIAL only fills in the number in the dialer and places no call.
 */
public static String _pnlphone_click() throws Exception{
IntentWrapper _i = new IntentWrapper();
_actionfeedback();
_i.Initialize("android.intent.action.DIAL","tel:+390000000000");
Common.StartActivity(processBA,_i.getObject());
return "";
}
public static void _pnlsettings_setlayout() throws Exception{
new ResumableSub_PnlSettings_SetLayout(null).resume(processBA, null);
}
/**
 * Opens a chat link for the fixed number in whatever app handles the parsed URI.
 */
public static String _pnlwa_click() throws Exception{
IntentWrapper _i = new IntentWrapper();
_actionfeedback();
_i.Initialize2("https://api.whatsapp.com/send?phone=390000000000",0);
Common.StartActivity(processBA,_i.getObject());
return "";
}
/**
 * Runs each module's process globals once per process, this module second after dateutils; a
 * failure is rethrown unchecked because the callers declare no checked exceptions.
 */
public static void initializeProcessGlobals() {
if (!processGlobalsRun) {
processGlobalsRun = true;
try {
dateutils._process_globals();
_process_globals();
starter._process_globals();
appglobals._process_globals();
bleservice._process_globals();
xuiviewsutils._process_globals();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}
/**
 * Sets every static field of the module to its start value; it runs once per process, so these
 * values survive new activity instances.
 */
public static String _process_globals() throws Exception{
_fontregular = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("Montserrat-italic.ttf"));
_fontlight = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("montserrat-lightitalic.ttf"));
_blemodule = new Serial.BluetoothAdmin();
_tmrguiupdate = new Timer();
_xui = new B4XViewWrapper.XUI();
_sql1 = new SQL();
 //Persistent application settings
_settingsfile = new keyvaluestore();
_lastdevicemac = "";
_newdevicemac = "";
_canautoconnect = false;
_page_control = (int) (0);
_page_ble = (int) (1);
_page_about = (int) (2);
_page_settings = (int) (3);
_curpage = (int) (0);
 //0=gradient,1=hex flat,2=hex gray,3=custom
_backgroundselector = (int) (0);
_chscustomback = new Phone.ContentChooser();
_chipdebugtimeoutcnt = (int) (0);
_chipdebugclickcnt = (int) (0);
_isappinitialized = false;
_isbleconnected = false;
_isvibrateallowed = false;
_isscreensaverdisabled = false;
_isautoconnectenabled = false;
_ischangingsettings = false;
_isshowingsplashscreen = false;
_isaddingitemtoblelist = false;
_inhibittxerrordialog = false;
_bleenabledialogblock = false;
_locationenabledialogblock = false;
_isdemomode = false;
_cntdemonewdata = (int) (0);
_demomodemode = (int) (0);
_demomodeina = (int) (0);
_demomodeinb = (int) (0);
// These sizes fix the demo tables: 4 trimmer slots and 21 map positions; _demomodeupdate wraps the
// positions at that length.
_demomodetrimmer = new int[(int) (4)];
_demomodemappos = new int[(int) (21)];
_demomodemapa = new int[(int) (21)];
_demomodemapb = new int[(int) (21)];
_demomodeonoff = false;
return "";
}
/**
 * Applies background 0 to 3 to the activity and redraws the three thumbnails with the chosen one
 * framed; background 3 is the custom image from the gallery and frames none of them.
 */
public static String _setapplicationbackground(int _selector) throws Exception{
float _selectorwidth = 0f;
float _xpos = 0f;
float _ypos = 0f;
B4XCanvas _cvs = null;
B4XCanvas.B4XRect _r = null;
BitmapDrawable _drawable = null;
// The selector is kept even for a value outside 0 to 3, which changes no background.
_backgroundselector = _selector;
switch (_backgroundselector) {
case 0: {
_drawable = mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"bgGradient.png").getObject());
_drawable.setGravity(Gravity.FILL);
 break; }
case 1: {
// With aspect kept, the image fits within ten screen widths by the full screen height, and CENTER
// draws it at that size in the middle of the screen.
_drawable = mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"bgHexFlat.png",Common.PerXToCurrent((float) (1000),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA),true).getObject());
_drawable.setGravity(Gravity.CENTER);
 break; }
case 2: {
_drawable = mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"bgHexGray.png",Common.PerXToCurrent((float) (1000),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA),true).getObject());
_drawable.setGravity(Gravity.CENTER);
 break; }
case 3: {
// The custom image lives in internal storage as customBack.png, written by _chscustomback_result;
// when it cannot be loaded the gradient is used instead.
try {
_drawable = mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirInternal(),"customBack.png",Common.PerXToCurrent((float) (1000),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA),true).getObject());
_drawable.setGravity(Gravity.CENTER);
 }
       catch (Exception e20) {
			processBA.setLastException(e20);
 //custom image not available: fall back to the gradient
_drawable = mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"bgGradient.png").getObject());
_drawable.setGravity(Gravity.FILL);
 };
 break; }
default:
 break;
}
;
_cvs = new B4XCanvas();
_r = new B4XCanvas.B4XRect();
// Thumbnail geometry: a square of 150/200 of the first view's width, e.g. 150 px inset by 25 px in
// a 200 px view. The vertical inset is taken from the width as well, and the same rectangle is
// used for all three views.
_selectorwidth = (float) (mostCurrent._imgbga.getWidth()*150.0/200.0);
_xpos = (float) ((mostCurrent._imgbga.getWidth()-_selectorwidth)/(double)2);
_ypos = (float) ((mostCurrent._imgbga.getWidth()-_selectorwidth)/(double)2);
_cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._imgbga.getObject()));
_r.Initialize(_xpos,_ypos,(float) (_xpos+_selectorwidth),(float) (_ypos+_selectorwidth));
_cvs.ClearRect(_cvs.getTargetRect());
_cvs.DrawBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"bgGradientPreview.png",(int) (_r.getWidth()),(int) (_r.getHeight()),true).getObject(),_r);
if (_backgroundselector==0) { 
// The selected or not-selected frame is drawn over the whole view, on top of the thumbnail.
_cvs.DrawBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"imgNewBackgroundSelected.png",(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()),true).getObject(),_cvs.getTargetRect());
 }else {
_cvs.DrawBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"imgNewBackgroundNotSelected.png",(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()),true).getObject(),_cvs.getTargetRect());
 };
_cvs.Invalidate();
// Release ends drawing on this view so the canvas can be initialized on the next one.
_cvs.Release();
_cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._imgbgb.getObject()));
_r.Initialize(_xpos,_ypos,(float) (_xpos+_selectorwidth),(float) (_ypos+_selectorwidth));
_cvs.ClearRect(_cvs.getTargetRect());
_cvs.DrawBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"bgHexFlatPreview.png",(int) (_r.getWidth()),(int) (_r.getHeight()),true).getObject(),_r);
if (_backgroundselector==1) { 
_cvs.DrawBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"imgNewBackgroundSelected.png",(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()),true).getObject(),_cvs.getTargetRect());
 }else {
_cvs.DrawBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"imgNewBackgroundNotSelected.png",(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()),true).getObject(),_cvs.getTargetRect());
 };
_cvs.Invalidate();
_cvs.Release();
_cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._imgbgc.getObject()));
_r.Initialize(_xpos,_ypos,(float) (_xpos+_selectorwidth),(float) (_ypos+_selectorwidth));
_cvs.ClearRect(_cvs.getTargetRect());
_cvs.DrawBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"bgHexGrayPreview.png",(int) (_r.getWidth()),(int) (_r.getHeight()),true).getObject(),_r);
if (_backgroundselector==2) { 
_cvs.DrawBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"imgNewBackgroundSelected.png",(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()),true).getObject(),_cvs.getTargetRect());
 }else {
_cvs.DrawBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"imgNewBackgroundNotSelected.png",(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()),true).getObject(),_cvs.getTargetRect());
 };
_cvs.Invalidate();
_cvs.Release();
// Saved only on a real choice, not while _updatesettings replays the stored one.
if (!_ischangingsettings) { 
_settingsfile._put("backgroundSelector",_backgroundselector);
 };
return "";
}
/**
 * Draws a name as an image rather than as label text: on a list row it sets the row background
 * from filename and draws the text on the row's first child label; on a plain label it draws both
 * the bitmap and the text on the label. The text is clipped to an inner box.
 */
public static String _setbleentrytext(B4XViewWrapper _panelbackground,String _text,String _filename) throws Exception{
B4XCanvas _cvs = null;
B4XCanvas.B4XRect _textmeasure = null;
float _mar = 0f;
B4XCanvas.B4XRect _r = null;
B4XCanvas.B4XPath _rp = null;
PanelWrapper _pnn = null;
LabelWrapper _lbl = null;
_cvs = new B4XCanvas();
_r = new B4XCanvas.B4XRect();
_rp = new B4XCanvas.B4XPath();
if (_panelbackground.getObjectOrNull() instanceof ViewGroup) { 
 //panel holding a label as its first child
_pnn = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _panelbackground.getObject());
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _panelbackground.GetView((int) (0)).getObject());
_pnn.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),_filename,_pnn.getWidth(),_pnn.getHeight(),true).getObject());
// The label's own text is emptied so only the drawn name shows.
_lbl.setText(BA.ObjectToCharSequence(""));
_cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject()));
_cvs.ClearRect(_cvs.getTargetRect());
_textmeasure = _cvs.MeasureText("A",B4XViewWrapper.XUI.CreateFont(_lbl.getTypeface(),_lbl.getTextSize()));
// Inner box margin: half of what is left of the label height after the height of "A" plus 10dip.
// Example: a 120 px label, a 30 px letter and 20 px give 35 px all round, and the text is centred
// horizontally with its baseline half a letter height below the box centre.
_mar = (float) ((_lbl.getHeight()-(_textmeasure.getHeight()+Common.DipToCurrent((int) (10))))/(double)2);
_r.Initialize(_mar,_mar,(float) (_lbl.getWidth()-_mar),(float) (_lbl.getHeight()-_mar));
_rp.InitializeRoundedRect(_r,(float) (0));
// Clipping keeps a long name inside the box instead of running over the edges of the background
// image.
_cvs.ClipPath(_rp);
_cvs.DrawText(processBA,_text,_r.getCenterX(),(float) (_r.getCenterY()+_textmeasure.getHeight()/(double)2),B4XViewWrapper.XUI.CreateFont(_lbl.getTypeface(),_lbl.getTextSize()),_lbl.getTextColor(),BA.getEnumFromString(Paint.Align.class,"CENTER"));
_cvs.Invalidate();
_cvs.Release();
 }else {
 //plain label: background bitmap and text are both drawn on its canvas
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _panelbackground.getObject());
_cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject()));
_cvs.ClearRect(_cvs.getTargetRect());
_cvs.DrawBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),_filename,_lbl.getWidth(),_lbl.getHeight(),true).getObject(),_cvs.getTargetRect());
_textmeasure = _cvs.MeasureText("A",B4XViewWrapper.XUI.CreateFont(_lbl.getTypeface(),_lbl.getTextSize()));
_mar = (float) ((_lbl.getHeight()-(_textmeasure.getHeight()+Common.DipToCurrent((int) (10))))/(double)2);
_r.Initialize(_mar,_mar,(float) (_lbl.getWidth()-_mar),(float) (_lbl.getHeight()-_mar));
_rp.InitializeRoundedRect(_r,(float) (0));
_cvs.ClipPath(_rp);
_cvs.DrawText(processBA,_text,_r.getCenterX(),(float) (_r.getCenterY()+_textmeasure.getHeight()/(double)2),B4XViewWrapper.XUI.CreateFont(_lbl.getTypeface(),_lbl.getTextSize()),_lbl.getTextColor(),BA.getEnumFromString(Paint.Align.class,"CENTER"));
_cvs.Invalidate();
_cvs.Release();
 };
// The drawn text is kept as the label's tag; on a list row this is the child label, while the row
// panel's tag keeps its _bledevice.
_lbl.setTag(_text);
return "";
}

	/**
	 * Switches the BLE page and the controls between connected and disconnected and closes the
	 * progress dialog with -1 or -2. Called by _updategui on connection changes, by the demo, and
	 * by Activity_Create to rebuild a new instance's view.
	 */
	public static String _setconnectionstate(boolean connected) throws Exception {
		_isbleconnected = connected;
		if (connected) {
			// Remember the device address for later auto connection (the demo device is never stored)
			if (_lastdevicemac.compareTo(_newdevicemac) != 0 && !_newdevicemac.equals("DEMO")) {
				_lastdevicemac = _newdevicemac;
				File.WriteString(File.getDirInternal(), "lastDeviceMac", _lastdevicemac);
			}
			// A connection arms auto-connect again when the setting is on.
			_canautoconnect = _isautoconnectenabled;
			mostCurrent._lblbleselecttitle.SetVisibleAnimated(200, false);
			mostCurrent._btnconnect.SetVisibleAnimated(200, false);
			mostCurrent._svbledeviceslist._getbase().SetVisibleAnimated(200, false);
			mostCurrent._pnlconnecteddevice.SetVisibleAnimated(200, true);
			// In demo mode the gauge-channel buttons stay disabled and the BLE page button keeps
			// its image.
			if (!_isdemomode) {
				mostCurrent._btngaugeleftmodechange.setEnabled(true);
				mostCurrent._btngaugerightmodechange.setEnabled(true);
				mostCurrent._btnpageble.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
						"btnBleConnected.png", mostCurrent._btnpageble.getWidth(), mostCurrent._btnpageble.getHeight(),
						true).getObject());
			}
			_closedialogconnectionprogress(-1);
			// A connection made from the BLE page returns to the control page.
			if (_curpage == _page_ble) {
				_setpage(_page_control);
			}
		} else {
			// Disconnecting also ends demo mode, resets the list to the demo entry and puts the
			// unknown texts back on the chip labels.
			_newdevicemac = "";
			mostCurrent._lblbleselecttitle.SetVisibleAnimated(200, true);
			mostCurrent._btnconnect.SetVisibleAnimated(200, true);
			mostCurrent._svbledeviceslist._getbase().SetVisibleAnimated(200, true);
			mostCurrent._pnlconnecteddevice.SetVisibleAnimated(200, false);
			mostCurrent._btnpageble.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
					"btnBleNotConnected.png", mostCurrent._btnpageble.getWidth(), mostCurrent._btnpageble.getHeight(),
					true).getObject());
			mostCurrent._chipcontrolbuttons._setmode(-1, false);
			mostCurrent._chipgaugecontrol._setmode(-1, false);
			mostCurrent._chipgaugecontrol._setsensorsname("", "");
			mostCurrent._maptrim._setenabled(false);
			_isdemomode = false;
			_pnlble_clear();
			mostCurrent._lblchipfwver.setText(BA.ObjectToCharSequence(starter._loc._localizeparams("fwVersion",
					Common.ArrayToList(new String[]{starter._loc._localize("unknown")}))));
			mostCurrent._lblchipmapid.setText(BA.ObjectToCharSequence(starter._loc._localizeparams("mapId",
					Common.ArrayToList(new String[]{starter._loc._localize("unknown")}))));
			mostCurrent._lblgaugeleftmode.setText(BA.ObjectToCharSequence(starter._loc._localizeparams("gaugeLeft",
					Common.ArrayToList(new String[]{starter._loc._localize("dataUnavailable")}))));
			mostCurrent._lblgaugerightmode.setText(BA.ObjectToCharSequence(starter._loc._localizeparams("gaugeRight",
					Common.ArrayToList(new String[]{starter._loc._localize("dataUnavailable")}))));
			mostCurrent._lblchipmapid.setVisible(true);
			mostCurrent._btngaugeleftmodechange.setEnabled(false);
			mostCurrent._btngaugerightmodechange.setEnabled(false);
			mostCurrent._chipdebug._setrecordtraceenabled(false);
			mostCurrent._chipdebug._setrpmcontrolenabled(false);
			_closedialogconnectionprogress(-2);
		}
		return "";
	}

	// Grows the label's text size until its longest line no longer fits, then steps back once
	public static String _setlblmaxtextsize(LabelWrapper label) throws Exception {
		StringUtils utils = new StringUtils();
		B4XCanvas canvas = new B4XCanvas();
		String[] lines = Regex.Split("\n", label.getText());
		int[] padding = label.getPadding();
		String longestLine;
		// The longest line is chosen by character count, not by measured width; among equally long
		// lines the first wins.
		if (lines.length > 1) {
			int last = lines.length - 1;
			int longestIndex = 0;
			for (int index = 0; index <= last; index++) {
				if (lines[index].length() > lines[longestIndex].length()) {
					longestIndex = index;
				}
			}
			longestLine = lines[longestIndex];
		} else {
			longestLine = lines[0];
		}
		// Starts at the smallest step, 0.125, and grows by 0.125 per pass.
		label.setTextSize(0.125F);
		canvas.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label.getObject()));
		// Padding is (left, top, right, bottom): the width adds entries 0 and 2, the height
		// entries 1 and 3.
		float textWidth = canvas.MeasureText(longestLine, B4XViewWrapper.XUI.CreateFont(label.getTypeface(), label.getTextSize()))
				.getWidth() + padding[0];
		textWidth = padding[2] + textWidth;
		float textHeight = utils.MeasureMultilineTextHeight(label.getObject(), BA.ObjectToCharSequence(label.getText()))
				+ padding[1] + padding[3];
		// Example: in a 300 px wide label whose text reaches 300 px at size 20.125, the loop stops
		// there and the size ends at 20.0, the last one that fitted. Text that does not fit even
		// at 0.125 ends at size 0.
		while (textWidth < label.getWidth() && textHeight < label.getHeight()) {
			label.setTextSize((float) (label.getTextSize() + 0.125));
			float measuredWidth = canvas.MeasureText(longestLine, B4XViewWrapper.XUI.CreateFont(label.getTypeface(), label.getTextSize()))
					.getWidth() + padding[0];
			textWidth = padding[2] + measuredWidth;
			textHeight = utils.MeasureMultilineTextHeight(label.getObject(),
					BA.ObjectToCharSequence(label.getText())) + padding[1] + padding[3];
		}
		label.setTextSize((float) (label.getTextSize() - 0.125));
		return "";
	}

	/**
	 * Shows one of the four pages by moving and showing the page buttons (200 ms moves, 500 ms
	 * fades in, immediate hides) and fading the page panels; _curpage is set even for an unknown
	 * page, which changes nothing else.
	 */
	public static String _setpage(int page) throws Exception {
		float buttonSize = mostCurrent._pnlpagebuttons.getHeight();
		// Button positions: three across, two across, and off screen to the left
		float leftOfThree = (float) (mostCurrent._pnlpagebuttons.getWidth() / 6.0 - buttonSize / 2.0);
		float centerOfThree = (float) (mostCurrent._pnlpagebuttons.getWidth() / 2.0 - buttonSize / 2.0);
		float rightOfThree = (float) (mostCurrent._pnlpagebuttons.getWidth() * 5 / 6.0 - buttonSize / 2.0);
		float leftOfTwo = (float) (mostCurrent._pnlpagebuttons.getWidth() / 4.0 - buttonSize / 2.0);
		float rightOfTwo = (float) (mostCurrent._pnlpagebuttons.getWidth() * 3 / 4.0 - buttonSize / 2.0);
		float hidden = (float) (-mostCurrent._pnlpagebuttons.getWidth() / 4.0 - buttonSize / 2.0);
		_curpage = page;
		switch (BA.switchObjectToInt(page, _page_control, _page_ble, _page_about, _page_settings)) {
			// Control page: BLE, settings and about across the bar, back hidden; the mode buttons
			// accept touches again.
			case 0:
				{
					mostCurrent._btnpageback.SetLayoutAnimated(200, (int) hidden, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageble.SetLayoutAnimated(200, (int) leftOfThree, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpagesettings.SetLayoutAnimated(200, (int) centerOfThree, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageabout.SetLayoutAnimated(200, (int) rightOfThree, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageback.SetVisibleAnimated(0, false);
					mostCurrent._btnpageble.SetVisibleAnimated(500, true);
					mostCurrent._btnpageabout.SetVisibleAnimated(500, true);
					mostCurrent._btnpagesettings.SetVisibleAnimated(500, true);
					mostCurrent._pnlcontrol.SetVisibleAnimated(200, true);
					mostCurrent._pnlblecontrol.SetVisibleAnimated(200, false);
					mostCurrent._pnlabout.SetVisibleAnimated(200, false);
					mostCurrent._pnlsettings.SetVisibleAnimated(200, false);
					mostCurrent._btnpagesettings.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnSettingsNotSelected.png", mostCurrent._btnpagesettings.getWidth(),
							mostCurrent._btnpagesettings.getHeight(), true).getObject());
					mostCurrent._btnpageabout.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnAboutNotSelected.png", mostCurrent._btnpageabout.getWidth(),
							mostCurrent._btnpageabout.getHeight(), true).getObject());
					mostCurrent._pnlpagebuttons.setEnabled(true);
					mostCurrent._pnlchipcontrolbuttons.setEnabled(true);
					break;
				}
			// BLE page: back on the left, BLE on the right; the mode buttons take no touches while
			// the list is shown.
			case 1:
				{
					mostCurrent._btnpageback.SetLayoutAnimated(200, (int) leftOfTwo, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageble.SetLayoutAnimated(200, (int) rightOfTwo, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageabout.SetLayoutAnimated(200, (int) hidden, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpagesettings.SetLayoutAnimated(200, (int) hidden, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageback.SetVisibleAnimated(500, true);
					mostCurrent._btnpageble.SetVisibleAnimated(500, true);
					mostCurrent._btnpageabout.SetVisibleAnimated(0, false);
					mostCurrent._btnpagesettings.SetVisibleAnimated(0, false);
					mostCurrent._pnlcontrol.SetVisibleAnimated(200, false);
					mostCurrent._pnlblecontrol.SetVisibleAnimated(200, true);
					mostCurrent._pnlabout.SetVisibleAnimated(200, false);
					mostCurrent._pnlsettings.SetVisibleAnimated(200, false);
					mostCurrent._btnpagesettings.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnSettingsNotSelected.png", mostCurrent._btnpagesettings.getWidth(),
							mostCurrent._btnpagesettings.getHeight(), true).getObject());
					mostCurrent._btnpageabout.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnAboutNotSelected.png", mostCurrent._btnpageabout.getWidth(),
							mostCurrent._btnpageabout.getHeight(), true).getObject());
					mostCurrent._pnlchipcontrolbuttons.setEnabled(false);
					break;
				}
			// About page: back on the left and about on the right with its selected image.
			case 2:
				{
					mostCurrent._btnpageback.SetLayoutAnimated(200, (int) leftOfTwo, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageble.SetLayoutAnimated(200, (int) hidden, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageabout.SetLayoutAnimated(200, (int) rightOfTwo, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpagesettings.SetLayoutAnimated(200, (int) hidden, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageback.SetVisibleAnimated(500, true);
					mostCurrent._btnpageble.SetVisibleAnimated(0, false);
					mostCurrent._btnpageabout.SetVisibleAnimated(500, true);
					mostCurrent._btnpagesettings.SetVisibleAnimated(0, false);
					mostCurrent._pnlcontrol.SetVisibleAnimated(200, false);
					mostCurrent._pnlblecontrol.SetVisibleAnimated(200, false);
					mostCurrent._pnlabout.SetVisibleAnimated(200, true);
					mostCurrent._pnlsettings.SetVisibleAnimated(200, false);
					mostCurrent._btnpagesettings.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnSettingsNotSelected.png", mostCurrent._btnpagesettings.getWidth(),
							mostCurrent._btnpagesettings.getHeight(), true).getObject());
					mostCurrent._btnpageabout.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnAboutSelected.png", mostCurrent._btnpageabout.getWidth(),
							mostCurrent._btnpageabout.getHeight(), true).getObject());
					break;
				}
			// Settings page: back on the left and settings on the right with its selected image.
			case 3:
				{
					mostCurrent._btnpageback.SetLayoutAnimated(200, (int) leftOfTwo, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageble.SetLayoutAnimated(200, (int) hidden, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageabout.SetLayoutAnimated(200, (int) hidden, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpagesettings.SetLayoutAnimated(200, (int) rightOfTwo, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageback.SetVisibleAnimated(500, true);
					mostCurrent._btnpageble.SetVisibleAnimated(0, false);
					mostCurrent._btnpageabout.SetVisibleAnimated(0, false);
					mostCurrent._btnpagesettings.SetVisibleAnimated(500, true);
					mostCurrent._pnlcontrol.SetVisibleAnimated(200, false);
					mostCurrent._pnlblecontrol.SetVisibleAnimated(200, false);
					mostCurrent._pnlabout.SetVisibleAnimated(200, false);
					mostCurrent._pnlsettings.SetVisibleAnimated(200, true);
					mostCurrent._btnpagesettings.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnSettingsSelected.png", mostCurrent._btnpagesettings.getWidth(),
							mostCurrent._btnpagesettings.getHeight(), true).getObject());
					mostCurrent._btnpageabout.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnAboutNotSelected.png", mostCurrent._btnpageabout.getWidth(),
							mostCurrent._btnpageabout.getHeight(), true).getObject());
					break;
				}
			default:
				break;
		}
		return "";
	}

	/**
	 * The sub shows its dialog only when needed; it is called on each resume and on every tick.
	 */
	public static void _showdialogbluetoothrequired() throws Exception {
		new ResumableSub_showDialogBluetoothRequired(null).resume(processBA, null);
	}

	public static void _showdialogconnectionprogress() throws Exception {
		new ResumableSub_ShowDialogConnectionProgress(null).resume(processBA, null);
	}

	public static void _showdialoglocationrequired() throws Exception {
		new ResumableSub_showDialogLocationRequired(null).resume(processBA, null);
	}

	/**
	 * One-button error dialog built on demand; its result is not awaited, and as in the other
	 * dialogs the text is set and fitted after ShowCustom has placed the panel.
	 */
	public static String _showdialogtxerror() throws Exception {
		if (!_inhibittxerrordialog) {
			b4xdialog dialog = new b4xdialog();
			PanelWrapper panel = new PanelWrapper();
			LabelWrapper label = new LabelWrapper();
			panel.Initialize(mostCurrent.activityBA, "");
			label.Initialize(mostCurrent.activityBA, "");
			panel.SetLayout(0, 0, Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.DipToCurrent(60));
			panel.AddView(label.getObject(), Common.DipToCurrent(15), Common.DipToCurrent(15),
					panel.getWidth() - Common.DipToCurrent(30), panel.getHeight() - Common.DipToCurrent(20));
			label.setTextColor(-1118482);
			dialog._initialize(mostCurrent.activityBA,
					(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
					mostCurrent._activity.getObject()));
			// Colour scheme shared with the other dialogs here: no border, a 25% black overlay, a
			// dark background and light button text.
			dialog._bordercolor = B4XViewWrapper.XUI.Color_ARGB(0, 0, 0, 0);
			dialog._bordercornersradius = Common.DipToCurrent(4);
			dialog._overlaycolor = B4XViewWrapper.XUI.Color_ARGB(64, 0, 0, 0);
			dialog._backgroundcolor = B4XViewWrapper.XUI.Color_ARGB(255, 30, 30, 30);
			dialog._buttonscolor = B4XViewWrapper.XUI.Color_ARGB(0, 0, 0, 0);
			dialog._titlebarcolor = Common.Colors.Transparent;
			dialog._buttonstextcolor = B4XViewWrapper.XUI.Color_ARGB(255, 238, 238, 238);
			dialog._buttonsfont = B4XViewWrapper.XUI.CreateFont(_fontregular.getObject(),
					dialog._buttonsfont.getSize());
			dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
					panel.getObject()), "OK", "", "");
			label.setText(BA.ObjectToCharSequence(starter._loc._localize("txError")));
			label.setTypeface(_fontregular.getObject());
			_setlblmaxtextsize(label);
		}
		return "";
	}


	//BLE


    public static void _splashscreen() throws Exception {
        // Runs the splash up to its first Sleep; the rest continues from the sleeps.
        new ResumableSub_splashScreen(null).resume(processBA, null);
    }

    /**
     * Redraws every row so only the clicked one has the selected image. A row that is no longer
     * present is drawn selected but changes neither the connect target nor the connected-device
     * label.
     */
    public static String _svbledeviceslist_itemclick(int index, Object value) throws Exception {
        _actionfeedback();
        int last = mostCurrent._svbledeviceslist._getsize() - 1;
        for (int n = 0; n <= last; n++) {
            PanelWrapper pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) mostCurrent._svbledeviceslist._getpanel(n).getObject());
            _bledevice device = (_bledevice) pnl.getTag();
            if (n == index) {
                //mark the clicked entry as selected
                _setbleentrytext((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        pnl.getObject()), device.userName, "imgBleListItemSelected.png");
                if (device.present) {
                    // This tag is the name the change-name dialog offers for editing.
                    mostCurrent._lblconnecteddevicename.setTag(device.userName);
                    _setbleentrytext((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                            mostCurrent._lblconnecteddevicename.getObject()), device.userName, "imgBleCurrentDevice.png");
                    _newdevicemac = device.strMAC;
                }
            } else {
                _setbleentrytext((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        pnl.getObject()), device.userName, "imgBleListItemNotSelected.png");
            }
        }
        return "";
    }

    /**
     * Body of the 100 ms timer; it runs only while the activity is marked running, so nothing
     * happens between pause and resume or before creation is complete.
     */
    public static String _tmrguiupdate_tick() throws Exception {
        if (bleservice._isactivityrunning) {
            _showdialoglocationrequired();
            _showdialogbluetoothrequired();
            // Every tenth tick, once a second, the demo takes a step, or without a connected unit
            // the gauges fall to 0 V.
            _cntdemonewdata--;
            if (_cntdemonewdata <= 0) {
                _cntdemonewdata = 10;
                if (_isdemomode) {
                    _demomodeupdate();
                } else if (!bleservice._isconnected) {
                    mostCurrent._chipgaugecontrol._setdata(0.0F, 0.0F, 0.0F, 0.0F);
                }
            }
            // Both counters start at 0, so the first tick sets the window to −1 and the clicks to
            // 10. A click sets the window to 10, ten ticks count it down to 0, and then the click
            // count starts over, so debug clicks must come less than a second apart.
            if (_chipdebugtimeoutcnt > 0) {
                _chipdebugtimeoutcnt--;
            }
            //debug click window expired: reset the click counter
            if (_chipdebugtimeoutcnt == 0) {
                _chipdebugtimeoutcnt = -1;
                _chipdebugclickcnt = 10;
            }
            _updategui();
            // The gauge is only updated while the control page is visible.
            if (mostCurrent._pnlcontrol.getVisible()) {
                mostCurrent._chipgaugecontrol._update();
            }
        }
        return "";
    }

    /**
     * Pulls news from the BLE service's chip object, each item behind its own has-new flag; when
     * the service has no connection but the page still shows one outside demo mode, the page is
     * switched to disconnected.
     */
    public static String _updategui() throws Exception {
        if (bleservice._isconnected) {
            if (bleservice._chipbox._getnewchipinfo()) {
                mostCurrent._lblchipfwver.setText(BA.ObjectToCharSequence(starter._loc._localizeparams("fwVersion",
                        Common.ArrayToList(new String[]{BA.ObjectToString(bleservice._chipbox._getchipinfo().Get(1))}))));
            }
            if (bleservice._chipbox._getalldatareceived()) {
                // A map id of 0 or less shows the unknown text and hides the label;
                // _setconnectionstate(false) shows the label again.
                if (bleservice._chipbox._getmapid() > 0) {
                    mostCurrent._lblchipmapid.setText(BA.ObjectToCharSequence(starter._loc._localizeparams("mapId",
                            Common.ArrayToList(new String[]{BA.NumberToString(bleservice._chipbox._getmapid())}))));
                } else {
                    mostCurrent._lblchipmapid.setText(BA.ObjectToCharSequence(starter._loc._localizeparams("mapId",
                            Common.ArrayToList(new String[]{starter._loc._localize("unknown")}))));
                    mostCurrent._lblchipmapid.setVisible(false);
                }
                // Once all data has arrived the pages switch to connected, which also closes the
                // progress dialog with -1.
                _setconnectionstate(true);
            }
            if (bleservice._chipbox._getnewdatadisplay()) {
                List channels = bleservice._chipbox._getselectedchannels();
                mostCurrent._chipgaugecontrol._setsensorsname(BA.ObjectToString(channels.Get(0)),
                        BA.ObjectToString(channels.Get(1)));
                mostCurrent._lblgaugeleftmode.setText(BA.ObjectToCharSequence(starter._loc._localizeparams("gaugeLeft",
                        Common.ArrayToList(new String[]{BA.ObjectToString(channels.Get(0))}))));
                mostCurrent._lblgaugerightmode.setText(BA.ObjectToCharSequence(starter._loc._localizeparams("gaugeRight",
                        Common.ArrayToList(new String[]{BA.ObjectToString(channels.Get(1))}))));
            }
            chipboxclass._chipmonitordata monitorData = bleservice._chipbox._getmonitordata();
            if (bleservice._chipbox._getnewtrimmeravailable()) {
                mostCurrent._maptrim._setvalue(monitorData.trimmer);
            }
            if (bleservice._chipbox._getnewmodeavailable()) {
                // A new mode also sets the trimmer's value and its enabled state.
                mostCurrent._chipcontrolbuttons._setmode(monitorData.mode, monitorData.onOff);
                mostCurrent._chipgaugecontrol._setmode(monitorData.mode, monitorData.onOff);
                mostCurrent._maptrim._setenabled(monitorData.onOff);
                mostCurrent._maptrim._setvalue(monitorData.trimmer);
            }
            // Example of the scaling below: a raw 255 shows 5.0 V and 128 shows about 2.51 V.
            if (bleservice._chipbox._getnewmonitordata()) {
                //raw 8-bit values scaled to 0..5 V
                mostCurrent._chipgaugecontrol._setdata((float) (monitorData.chAOut * 5.0 / 255.0),
                        (float) (monitorData.chAIn * 5.0 / 255.0),
                        (float) (monitorData.chBOut * 5.0 / 255.0),
                        (float) (monitorData.chBIn * 5.0 / 255.0));
            }
        } else if (_isbleconnected && !_isdemomode) {
            _setconnectionstate(false);
        }
        // Units found since the last tick are moved into the list and the service's list is
        // emptied.
        if (bleservice._isnewbledevice) {
            bleservice._isnewbledevice = false;
            int size = bleservice._lstbledevices.getSize();
            for (int n = 0; n < size; n++) {
                _pnlble_addentry((_bledevice) bleservice._lstbledevices.Get(n));
            }
            bleservice._lstbledevices.Clear();
        }
        // With Bluetooth off the list is reset to just the demo entry on every tick.
        if (!_blemodule.IsEnabled()) {
            _pnlble_clear();
        }
        return "";
    }

    /**
     * Brings the settings page in line with the stored values without saving them again.
     */
    public static String _updatesettings() throws Exception {
        _ischangingsettings = true;
        //toggle each setting until its image matches the stored value
        while (!mostCurrent._imgvibratesetting.getTag().equals(_isvibrateallowed)) {
            // The tags start False from PnlSettings_SetLayout and each click flips one, so each of
            // these loops runs at most once.
            _imgvibratesetting_click();
        }
        while (!mostCurrent._imgscreensaversetting.getTag().equals(_isscreensaverdisabled)) {
            _imgscreensaversetting_click();
        }
        while (!mostCurrent._imgautoconnectsetting.getTag().equals(_isautoconnectenabled)) {
            _imgautoconnectsetting_click();
        }
        // Draws the stored background's thumbnail at 120/200 of the view width;
        // _setapplicationbackground below then applies the background and redraws all three
        // thumbnails.
        switch (_backgroundselector) {
            case 0: {
                B4XCanvas c = new B4XCanvas();
                B4XCanvas.B4XRect rect = new B4XCanvas.B4XRect();
                float size = (float) (mostCurrent._imgbga.getWidth() * 120.0 / 200.0);
                float left = (float) ((mostCurrent._imgbga.getWidth() - size) / 2.0);
                float top = (float) ((mostCurrent._imgbga.getWidth() - size) / 2.0);
                c.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        mostCurrent._imgbga.getObject()));
                rect.Initialize(left, top, left + size, size + top);
                c.ClearRect(c.getTargetRect());
                c.DrawBitmap(Common.LoadBitmap(File.getDirAssets(), "bgGradient.png").getObject(), rect);
                c.DrawBitmap(Common.LoadBitmap(File.getDirAssets(), "imgNewBackgroundSelected.png").getObject(),
                        c.getTargetRect());
                c.Invalidate();
                c.Release();
                break;
            }
            case 1: {
                B4XCanvas c = new B4XCanvas();
                B4XCanvas.B4XRect rect = new B4XCanvas.B4XRect();
                float size = (float) (mostCurrent._imgbga.getWidth() * 120.0 / 200.0);
                float left = (float) ((mostCurrent._imgbga.getWidth() - size) / 2.0);
                float top = (float) ((mostCurrent._imgbga.getWidth() - size) / 2.0);
                c.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        mostCurrent._imgbgb.getObject()));
                rect.Initialize(left, top, left + size, top + size);
                c.ClearRect(c.getTargetRect());
                // The hex images are cropped to the thumbnail square at the same offsets before
                // drawing.
                c.DrawBitmap(Common.LoadBitmap(File.getDirAssets(), "bgHexFlat.png")
                        .Crop((int) left, (int) top, (int) size, (int) size).getObject(), rect);
                c.DrawBitmap(Common.LoadBitmap(File.getDirAssets(), "imgNewBackgroundSelected.png").getObject(),
                        c.getTargetRect());
                c.Invalidate();
                c.Release();
                break;
            }
            case 2: {
                B4XCanvas c = new B4XCanvas();
                B4XCanvas.B4XRect rect = new B4XCanvas.B4XRect();
                float size = (float) (mostCurrent._imgbga.getWidth() * 120.0 / 200.0);
                float left = (float) ((mostCurrent._imgbga.getWidth() - size) / 2.0);
                float top = (float) ((mostCurrent._imgbga.getWidth() - size) / 2.0);
                c.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        mostCurrent._imgbgc.getObject()));
                rect.Initialize(left, top, left + size, top + size);
                c.ClearRect(c.getTargetRect());
                c.DrawBitmap(Common.LoadBitmap(File.getDirAssets(), "bgHexGray.png")
                        .Crop((int) left, (int) top, (int) size, (int) size).getObject(), rect);
                c.DrawBitmap(Common.LoadBitmap(File.getDirAssets(), "imgNewBackgroundSelected.png").getObject(),
                        c.getTargetRect());
                c.Invalidate();
                c.Release();
                break;
            }
            default:
                break;
        }
        _setapplicationbackground(_backgroundselector);
        // Cleared only after _setapplicationbackground, so the replayed selector is not saved.
        _ischangingsettings = false;
        return "";
    }

    /**
     * Asks the system LocationManager whether location is switched on; the location dialog uses
     * this.
     */
    public boolean isLocEnabled() {
        return ((LocationManager) getSystemService(LOCATION_SERVICE)).isLocationEnabled();
    }

/**
 * Splash as a state machine: each resume runs states until a Sleep returns, and the sleep calls
 * resume again with the next state. It covers the screen, waits for initialization in 100 ms
 * steps, stays 2 s more, fades out and then shows the connection dialog if a connect is in
 * progress.
 */
public static class ResumableSub_splashScreen extends BA.ResumableSub {
public ResumableSub_splashScreen(com.jalnelia.chipbox.main parent) {
this.parent = parent;
}
com.jalnelia.chipbox.main parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                _pnl = new anywheresoftware.b4a.objects.PanelWrapper();
                _img = new anywheresoftware.b4a.objects.ImageViewWrapper();
                main._isshowingsplashscreen = true;
                _pnl.Initialize(main.mostCurrent.activityBA, "");
                _img.Initialize(main.mostCurrent.activityBA, "");
                //full screen panel with the gradient background
                main.mostCurrent._activity.AddView((View) (_pnl.getObject()), 0, 0,
                        main.mostCurrent._activity.getWidth(), main.mostCurrent._activity.getHeight());
                // FILL stretches the gradient over the whole panel.
                BitmapDrawable background = _pnl.SetBackgroundImageNew(
                        Common.LoadBitmap(File.getDirAssets(), "bgGradient.png").getObject());
                background.setGravity(anywheresoftware.b4a.keywords.constants.Gravity.FILL);
                //logo centred, 60% of the width, 1920x800 aspect ratio
                _pnl.AddView((View) (_img.getObject()), Common.PerXToCurrent(20.0F, main.mostCurrent.activityBA), 0,
                        Common.PerXToCurrent(60.0F, main.mostCurrent.activityBA), 1);
                // Example: on a 720 px wide screen the logo is 432 px wide and 432 × 800 / 1920 =
                // 180 px high, then centred vertically.
                _img.setHeight((int) (_img.getWidth() * 800.0 / 1920.0));
                _img.setTop((int) ((_pnl.getHeight() - _img.getHeight()) / 2.0));
                appglobals._fitimagetoview(main.mostCurrent.activityBA,
                        B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "imgJalneliaLogo.png",
                                _img.getWidth(), _img.getHeight(), true),
                        (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _img.getObject()));
                _pnl.setVisible(true);
                // Added to the activity last and brought to the front, so it covers the pages
                // already loaded.
                _pnl.BringToFront();
                break;

            case 1:
                //wait until the application is initialized
                this.state = 4;
                // Loops 1 → 3 → 11 → 1, once every 100 ms, until Activity_Create has finished.
                if (!main._isappinitialized) {
                    this.state = 3;
                }
                break;

            case 3:
                this.state = 1;
                Common.Sleep(main.mostCurrent.activityBA, this, 100);
                // Sleep schedules the wake-up; the next resume starts at state 11, which goes back
                // to the check in state 1.
                this.state = 11;
                return;

            case 11:
                this.state = 1;
                break;

            case 4:
                this.state = 5;
                Common.Sleep(main.mostCurrent.activityBA, this, 2000);
                this.state = 12;
                return;

            case 12:
                this.state = 5;
                _pnl.SetVisibleAnimated(200, false);
                main._isshowingsplashscreen = false;
                break;

            case 5:
                this.state = 10;
                // A connect begun while the splash showed got no dialog, because
                // ShowDialogConnectionProgress skips during the splash, so it is shown now if
                // bleservice still reports one in progress.
                if (bleservice._isconnectinprogress) {
                    this.state = 7;
                }
                break;

            case 7:
                this.state = 10;
                main._showdialogconnectionprogress();
                break;

            case 10:
                this.state = -1;
                break;

            default:
                break;
        }
    }
}
}

/**
 * Dialog that lists the channels from getChannelsList one label per row, highlights the one equal
 * to the selected channel of its gauge, and on OK passes that row's list index to changeDataDisplay
 * for that gauge and -1 for the other. getSelectedChannels must hold the gauge's item, because it
 * is read without a size check.
 */
public static class ResumableSub_btnGaugeLeftModeChange_Click extends BA.ResumableSub {
public ResumableSub_btnGaugeLeftModeChange_Click(com.jalnelia.chipbox.main parent) {
this.parent = parent;
}
com.jalnelia.chipbox.main parent;
/**
 * The gauge whose channel the dialog changes: item 0 of the selected channels is the left one,
 * item 1 the right one.
 */
int _gauge = 0;
int limit29;
int step29;
b4xdialog _d = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
String _cur = "";
int _idx = 0;
float _t = 0f;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
 //BA.debugLine="Dim d As B4XDialog";
_d = new b4xdialog();
 //BA.debugLine="Dim pnl As Panel";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Dim sv As ScrollView";
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLine="Dim lbl As Label";
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="pnl.Initialize(\"\")";
_pnl.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="lbl.Initialize(\"\")";
_lbl.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="sv.Initialize(1000dip)";
_sv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)));
 //BA.debugLine="pnl.SetLayout(0, 0, 80%x, 320dip)";
_pnl.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)));
 //BA.debugLine="pnl.AddView(lbl, 15dip, 15dip, pnl.Width - 30dip";
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLine="pnl.AddView(sv, 15dip, 70dip, pnl.Width - 30dip,";
_pnl.AddView((android.view.View)(_sv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))));
 //BA.debugLine="d.Initialize(Activity)";
_d._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(mostCurrent._activity.getObject()))));
 //BA.debugLine="d.BorderColor = xui.Color_ARGB(0, 0, 0, 0)";
_d._bordercolor = parent.mostCurrent._xui.Color_ARGB((int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="d.BorderCornersRadius = 4dip";
_d._bordercornersradius = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 //BA.debugLine="d.OverlayColor = xui.Color_ARGB(64, 0, 0, 0)";
_d._overlaycolor = parent.mostCurrent._xui.Color_ARGB((int) (64),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="d.BackgroundColor = xui.Color_ARGB(255, 30, 30,";
_d._backgroundcolor = parent.mostCurrent._xui.Color_ARGB((int) (255),(int) (30),(int) (30),(int) (30));
 //BA.debugLine="d.ButtonsColor = xui.Color_ARGB(0, 0, 0, 0)";
_d._buttonscolor = parent.mostCurrent._xui.Color_ARGB((int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="d.TitleBarColor = Colors.Transparent";
_d._titlebarcolor = anywheresoftware.b4a.keywords.Common.Colors.Transparent;
 //BA.debugLine="d.ButtonsTextColor = xui.Color_ARGB(255, 238, 2";
_d._buttonstextcolor = parent.mostCurrent._xui.Color_ARGB((int) (255),(int) (238),(int) (238),(int) (238));
 //BA.debugLine="d.ButtonsFont = xui.CreateFont(fontRegular, d.Bu";
_d._buttonsfont = parent.mostCurrent._xui.CreateFont((android.graphics.Typeface)(parent.mostCurrent._fontregular.getObject()),_d._buttonsfont.getSize());
 //BA.debugLine="Dim rs As ResumableSub = d.ShowCustom(pnl, \"OK\"";
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// ShowCustom returns at once with a handle to wait on; the panel is filled after this, and the
// wait comes after the loop.
_rs = _d._showcustom((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_pnl.getObject()))),"OK","","CANCEL");
 //BA.debugLine="Dim lst As List";
_lst = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="lst = Bleservice.Chipbox.getChannelsList()";
_lst = mostCurrent._bleservice._chipbox._getchannelslist();
 //BA.debugLine="Dim cur As String = Bleservice.Chipbox.getSelecte";
_cur = BA.ObjectToString(mostCurrent._bleservice._chipbox._getselectedchannels().Get(_gauge));
 //BA.debugLine="Dim idx As Int";
_idx = 0;
 //BA.debugLine="sv.Panel.Width = sv.Width";
_sv.getPanel().setWidth(_sv.getWidth());
 //BA.debugLine="lbl.TextColor = 0xFFEEEEEE";
_lbl.setTextColor((int) (0xffeeeeee));
 //BA.debugLine="lbl.Text = Starter.loc.LocalizeParams(\"curSensor\"";
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._loc._localizeparams("curSensor",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_cur}))));
 //BA.debugLine="lbl.Typeface = fontRegular";
_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._fontregular.getObject()));
 //BA.debugLine="lblSetMaxTextSize(lbl)";
_setlblmaxtextsize(_lbl);
 //BA.debugLine="For idx = 0 To lst.Size - 1";
if (true) break;

case 1:
//for
this.state = 14;
step29 = 1;
// Loop over the list indices: state 19 tests, states 3 to 13 build one row, state 20 steps.
limit29 = (int) (_lst.getSize()-1);
_idx = (int) (0) ;
this.state = 19;
if (true) break;

case 3:
this.state = 4;
 //BA.debugLine="If lst.Get(idx) <> \"\" Then";
if (true) break;

case 4:
//if
this.state = 13;
// Empty channel names get no row but keep their index, so row tags remain list indices. Example:
// ["A", "", "C"] gives row A with tag 0 and row C with tag 2, 40dip below it.
if ((_lst.Get(_idx)).equals((Object)(""))==false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
 //BA.debugLine="lbl = New Label";
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Dim t As Float = 0";
_t = (float) (0);
 //BA.debugLine="t = sv.Panel.NumberOfViews * 40dip";
_t = (float) (_sv.getPanel().getNumberOfViews()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLine="lbl.Initialize(\"lblNewSensorGauge\")";
_lbl.Initialize(mostCurrent.activityBA,"lblNewSensorGauge");
 //BA.debugLine="sv.Panel.AddView(lbl, 0, t, sv.Panel.Width, 40d";
_sv.getPanel().AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (_t),_sv.getPanel().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLine="lbl.Tag = idx";
_lbl.setTag((Object)(_idx));
 //BA.debugLine="lbl.Text = lst.Get(idx)";
_lbl.setText(BA.ObjectToCharSequence(_lst.Get(_idx)));
 //BA.debugLine="lbl.Typeface = fontRegular";
_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._fontregular.getObject()));
 //BA.debugLine="lbl.Padding = Array As Int(10dip, 10dip, 10dip";
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
 //BA.debugLine="lblSetMaxTextSize(lbl)";
_setlblmaxtextsize(_lbl);
 //BA.debugLine="If lst.Get(idx) = cur Then";
if (true) break;

case 7:
//if
this.state = 12;
// The current channel's row is highlighted and its index put in the panel tag, the value used if
// OK is pressed without a click.
if ((_lst.Get(_idx)).equals((Object)(_cur))) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
 //BA.debugLine="sv.Panel.Tag = idx";
_sv.getPanel().setTag((Object)(_idx));
 //BA.debugLine="lbl.Color = 0x80EEFFFE";
_lbl.setColor((int) (0x80eefffe));
 //BA.debugLine="lbl.TextColor = 0xFF212121";
_lbl.setTextColor((int) (0xff212121));
if (true) break;

case 11:
this.state = 12;
 //BA.debugLine="lbl.TextColor = 0xFFEEEEEE";
_lbl.setTextColor((int) (0xffeeeeee));
 //BA.debugLine="lbl.Color = 0x80212121";
_lbl.setColor((int) (0x80212121));
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 20;
if (true) break;

case 14:
this.state = 15;
 //BA.debugLine="sv.Panel.Height = sv.Panel.NumberOfViews * 40di";
_sv.getPanel().setHeight((int) (_sv.getPanel().getNumberOfViews()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
 //BA.debugLine="Wait For (rs) Complete (Result As Int)";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _rs);
// Resumes at state 21 with the dialog result.
this.state = 21;
return;

case 15:
//if
this.state = 18;
 //BA.debugLine="If Result = xui.DialogResponse_Positive Then";
if (_result==parent.mostCurrent._xui.DialogResponse_Positive) { 
this.state = 17;
}if (true) break;

case 18:
this.state = -1;
if (true) break;

case 19:
this.state = 14;
if (step29 > 0 && _idx <= limit29 || step29 < 0 && _idx >= limit29) this.state = 3;
if (true) break;

case 20:
this.state = 19;
_idx = ((int)(0 + _idx + step29)) ;
if (true) break;

case 21:
this.state = 15;
// result[0] is the code of the button that closed the dialog.
_result = (Integer) result[0];
if (true) break;

// The panel tag is converted to a number and cast to int; it goes to the dialog's gauge, and the
// other channel gets -1.
case 17:
// Example: OK on the right gauge's dialog with row 2 highlighted calls changeDataDisplay(-1, 2).
this.state = 18;
 //BA.debugLine="Bleservice.Chipbox.changeDataDisplay(sv.Panel.T";
parent.mostCurrent._bleservice._chipbox._changedatadisplay(_gauge==0 ? (int) (BA.ObjectToNumber(_sv.getPanel().getTag())) : -1,_gauge==1 ? (int) (BA.ObjectToNumber(_sv.getPanel().getTag())) : -1);
if (true) break;

            }
        }
    }
}
/**
 * The mirror of the left gauge's dialog: item 1 of the selected channels, and the index passed to
 * changeDataDisplay as the second channel.
 */
public static class ResumableSub_btnGaugeRightModeChange_Click extends ResumableSub_btnGaugeLeftModeChange_Click {
public ResumableSub_btnGaugeRightModeChange_Click(com.jalnelia.chipbox.main parent) {
super(parent);
_gauge = 1;
}
}
/**
 * Dialog to rename the connected unit: an edit box preloaded with the connected-device label's
 * tag. OK redraws that label, updates the row of _lastdevicemac in KnownDevicesList and logs the
 * outcome.
 */
public static class ResumableSub_btnConnectedDeviceChangeName_Click extends BA.ResumableSub {
public ResumableSub_btnConnectedDeviceChangeName_Click(com.jalnelia.chipbox.main parent) {
this.parent = parent;
}
com.jalnelia.chipbox.main parent;
b4xdialog _d = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _result = 0;
Object _addbledevicetodb = null;
boolean _querysuccessful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
 //BA.debugLine="Dim d As B4XDialog";
_d = new b4xdialog();
 //BA.debugLine="Dim pnl As Panel";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Dim lbl As Label";
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Dim txt As EditText";
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Dim cvs As B4XCanvas";
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
 //BA.debugLine="Dim r As B4XRect";
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
 //BA.debugLine="ActionFeedback";
_actionfeedback();
 //BA.debugLine="pnl.Initialize(\"\")";
_pnl.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="lbl.Initialize(\"\")";
_lbl.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="txt.Initialize(\"\")";
_txt.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="pnl.SetLayout(0, 0, 80%x, 120dip)";
_pnl.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)));
 //BA.debugLine="pnl.AddView(lbl, 15dip, 20dip, pnl.Width - 30di";
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLine="pnl.AddView(txt, 30dip, 60dip, pnl.Width - 60di";
_pnl.AddView((android.view.View)(_txt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLine="cvs.Initialize(pnl)";
_cvs.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_pnl.getObject()))));
 //BA.debugLine="r.Initialize(10dip, 50dip, pnl.Width - 10dip, p";
_r.Initialize((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(float) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(float) (_pnl.getHeight()));
 //BA.debugLine="cvs.DrawBitmap(LoadBitmap(File.DirAssets, \"imgB";
_cvs.DrawBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imgBleCurrentDevice.png").getObject()),_r);
 //BA.debugLine="cvs.Invalidate";
_cvs.Invalidate();
 //BA.debugLine="cvs.Release";
_cvs.Release();
 //BA.debugLine="lbl.TextColor = 0xFFEEEEEE";
_lbl.setTextColor((int) (0xffeeeeee));
 //BA.debugLine="txt.TextColor = 0xFFEEEEEE";
_txt.setTextColor((int) (0xffeeeeee));
 //BA.debugLine="txt.Color = Colors.Transparent";
_txt.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="d.Initialize(Activity)";
_d._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(mostCurrent._activity.getObject()))));
 //BA.debugLine="d.BorderColor = xui.Color_ARGB(0, 0, 0, 0)";
_d._bordercolor = parent.mostCurrent._xui.Color_ARGB((int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="d.BorderCornersRadius = 4dip";
_d._bordercornersradius = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 //BA.debugLine="d.OverlayColor = xui.Color_ARGB(64, 0, 0, 0)";
_d._overlaycolor = parent.mostCurrent._xui.Color_ARGB((int) (64),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="d.BackgroundColor = xui.Color_ARGB(255, 30, 30,";
_d._backgroundcolor = parent.mostCurrent._xui.Color_ARGB((int) (255),(int) (30),(int) (30),(int) (30));
 //BA.debugLine="d.ButtonsColor = xui.Color_ARGB(0, 0, 0, 0)";
_d._buttonscolor = parent.mostCurrent._xui.Color_ARGB((int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="d.TitleBarColor = Colors.Transparent";
_d._titlebarcolor = anywheresoftware.b4a.keywords.Common.Colors.Transparent;
 //BA.debugLine="d.ButtonsTextColor = xui.Color_ARGB(255, 238, 2";
_d._buttonstextcolor = parent.mostCurrent._xui.Color_ARGB((int) (255),(int) (238),(int) (238),(int) (238));
 //BA.debugLine="d.ButtonsFont = xui.CreateFont(fontRegular, d.Bu";
_d._buttonsfont = parent.mostCurrent._xui.CreateFont((android.graphics.Typeface)(parent.mostCurrent._fontregular.getObject()),_d._buttonsfont.getSize());
 //BA.debugLine="Dim rs As ResumableSub = d.ShowCustom(pnl, \"OK\"";
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// As in the gauge dialog, the content is filled after ShowCustom and the wait comes last.
_rs = _d._showcustom((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_pnl.getObject()))),"OK","","CANCEL");
 //BA.debugLine="lbl.Text = Starter.loc.Localize(\"newDeviceName\")";
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._loc._localize("newDeviceName")));
 //BA.debugLine="lbl.Typeface = fontRegular";
_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._fontregular.getObject()));
 //BA.debugLine="lbl.Gravity = Gravity.CENTER";
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 //BA.debugLine="lblSetMaxTextSize(lbl)";
_setlblmaxtextsize(_lbl);
 //BA.debugLine="txt.Text = lblConnectedDeviceName.Tag";
_txt.setText(BA.ObjectToCharSequence(parent.mostCurrent._lblconnecteddevicename.getTag()));
 //BA.debugLine="txt.Typeface = fontLight";
_txt.setTypeface((android.graphics.Typeface)(mostCurrent._fontlight.getObject()));
 //BA.debugLine="txt.TextSize = lbl.TextSize";
_txt.setTextSize(_lbl.getTextSize());
 //BA.debugLine="txt.Gravity = Gravity.CENTER";
_txt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 //BA.debugLine="txt.SingleLine = True";
_txt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Wait For (rs) Complete (Result As Int)";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _rs);
this.state = 11;
return;

case 1:
//if
this.state = 10;
 //BA.debugLine="If Result = xui.DialogResponse_Positive Then";
if (_result==parent.mostCurrent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 10:
this.state = -1;
if (true) break;

case 3:
this.state = 4;
 //BA.debugLine="lblConnectedDeviceName.Tag = txt.Text";
parent.mostCurrent._lblconnecteddevicename.setTag((Object)(_txt.getText()));
 //BA.debugLine="setBleEntryText(lblConnectedDeviceName, txt.Text";
_setbleentrytext((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(parent.mostCurrent._lblconnecteddevicename.getObject()))),_txt.getText(),"imgBleCurrentDevice.png");
 //BA.debugLine="sql1.ExecNonQuery2(\"UPDATE KnownDevicesList Set";
_sql1.ExecNonQuery2("UPDATE KnownDevicesList Set DeviceName = ? WHERE MAC = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_txt.getText(),parent._lastdevicemac}));
 //BA.debugLine="Dim addBleDeviceToDb As Object = sql1.ExecNonQu";
_addbledevicetodb = _sql1.ExecNonQueryBatch(processBA,"SQL");
 //BA.debugLine="Wait For (addBleDeviceToDb) sql_NonQueryComplete";
anywheresoftware.b4a.keywords.Common.WaitFor("sql_nonquerycomplete", processBA, this, _addbledevicetodb);
// Resumes at state 12 with the success flag of sql_NonQueryComplete, which chooses the log line.
this.state = 12;
return;

case 4:
//if
this.state = 9;
if (_querysuccessful) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
 //BA.debugLine="Log(DateTime.Time(DateTime.Now) & \" - Cha";
anywheresoftware.b4a.keywords.Common.LogImpl("34063294",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - Changed Name to: "+parent.mostCurrent._lblconnecteddevicename.getText(),0);
if (true) break;

case 8:
this.state = 9;
 //BA.debugLine="Log(DateTime.Time(DateTime.Now) & \" - Cou";
anywheresoftware.b4a.keywords.Common.LogImpl("34063296",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - Couldn't change Name",0);
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 11:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 12:
this.state = 4;
_querysuccessful = (Boolean) result[0];
if (true) break;

            }
        }
    }
}
/**
 * Width in pixels of the label's text in its own typeface and size.
 */
public static float  _getlabeltextwidth(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
return _lbl.getObject().getPaint().measureText(_lbl.getText());
}
/**
 * Closes the connection progress dialog with the given result: -1 connected, -2 disconnected, -3
 * connect failed or timed out.
 */
public static String  _closedialogconnectionprogress(int _result) throws Exception{
mostCurrent._diagconnectionprogress._close(_result);
return "";
}
/**
 * One demo step: both inputs move to the next of the 21 map positions. While on, each output is
 * its map's value at that position shifted by the trimmer of the current mode; while off, the
 * outputs are the inputs.
 */
public static String  _demomodeupdate() throws Exception{
int _trim = 0;
int _outa = 0;
int _outb = 0;
// Both positions advance one step and wrap from 20 back to 0; B starts 10 steps after A.
_demomodeina = (int) ((_demomodeina+1)%_demomodemappos.length);
_demomodeinb = (int) ((_demomodeinb+1)%_demomodemappos.length);
// The trimmer slot is the mode value capped at 3.
_trim = _demomodetrimmer[(int) (Math.min(_demomodemode,3))];
if (_demomodeonoff) { 
// Example: position 10 has input 127 and map A 152; a trimmer of 7 adds (7 − 5) × 4 = 8, giving
// 160, which shows as 160 × 5 / 255 ≈ 3.14 V. Results are clamped to 0..255.
_outa = (int) (Math.max(0,Math.min(255,_demomodemapa[_demomodeina]+(_trim-5)*4)));
_outb = (int) (Math.max(0,Math.min(255,_demomodemapb[_demomodeinb]+(_trim-5)*4)));
 }else {
_outa = _demomodemappos[_demomodeina];
_outb = _demomodemappos[_demomodeinb];
 };
// Order of the values: A out, A in, B out, B in, as in _updategui.
mostCurrent._chipgaugecontrol._setdata((float) (_outa*5.0/255.0),(float) (_demomodemappos[_demomodeina]*5.0/255.0),(float) (_outb*5.0/255.0),(float) (_demomodemappos[_demomodeinb]*5.0/255.0));
return "";
}
/**
 * The page buttons each give feedback and show their page; back returns to the control page.
 */
public static String  _btnpageble_click() throws Exception{
_actionfeedback();
_setpage(_page_ble);
return "";
}
public static String  _btnpagesettings_click() throws Exception{
_actionfeedback();
_setpage(_page_settings);
return "";
}
public static String  _btnpageabout_click() throws Exception{
_actionfeedback();
_setpage(_page_about);
return "";
}
public static String  _btnpageback_click() throws Exception{
_actionfeedback();
_setpage(_page_control);
return "";
}
/**
 * Connects to the selected unit; the DEMO DEVICE starts demo mode instead.
 */
public static String  _btnconnect_click() throws Exception{
_actionfeedback();
// With nothing selected the click does nothing.
if ((_newdevicemac).equals("")) { 
return "";};
if ((_newdevicemac).equals("DEMO")) { 
_isdemomode = anywheresoftware.b4a.keywords.Common.True;
// demo maps: 21 input positions from 0 to 255, map A raises the input by a fifth and map B by a
// tenth, both capped at 255
for (int _i = 0;_i <= _demomodemappos.length-1;_i++) {
// Example: position 10 is 10 × 255 / 20 = 127 in integer arithmetic, map A 127 × 120 / 100 = 152,
// map B 139; position 20 is 255 and both maps cap at 255.
_demomodemappos[_i] = (int) (_i*255/20);
_demomodemapa[_i] = (int) (Math.min(255,_demomodemappos[_i]*120/100));
_demomodemapb[_i] = (int) (Math.min(255,_demomodemappos[_i]*110/100));
}
_demomodeina = (int) (0);
// B starts half a cycle after A so the two gauges differ.
_demomodeinb = (int) (10);
_demomodeshow();
 }else {
// The progress dialog goes up first; it is closed through _closedialogconnectionprogress, e.g.
// with -1 by _setconnectionstate once connected.
_showdialogconnectionprogress();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(bleservice.getObject()),"bleConnect",(Object)(_newdevicemac));
 };
return "";
}
/**
 * Shows the demo device as connected, with the demo's mode, on/off and trimmer.
 */
public static String  _demomodeshow() throws Exception{
// _setconnectionstate(true) comes first because it leaves the controls alone; they then get the
// demo's saved mode, on/off and trimmer.
_setconnectionstate(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._chipcontrolbuttons._setmode(_demomodemode,_demomodeonoff);
mostCurrent._chipgaugecontrol._setmode(_demomodemode,_demomodeonoff);
mostCurrent._maptrim._setenabled(_demomodeonoff);
mostCurrent._maptrim._setvalue(_demomodetrimmer[(int) (Math.min(_demomodemode,3))]);
return "";
}
public static String  _btndisconnect_click() throws Exception{
_actionfeedback();
// Demo: disconnects at once without a dialog. Real unit: the service's bleDisconnect runs with the
// progress dialog up, and _updategui switches the page once the service reports no connection.
if (_isdemomode) { 
_setconnectionstate(anywheresoftware.b4a.keywords.Common.False);
 }else {
_showdialogconnectionprogress();
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(bleservice.getObject()),"bleDisconnect");
 };
return "";
}
public static String  _btngaugeleftmodechange_click() throws Exception{
_actionfeedback();
new ResumableSub_btnGaugeLeftModeChange_Click(null).resume(processBA, null);
return "";
}
public static String  _btngaugerightmodechange_click() throws Exception{
_actionfeedback();
new ResumableSub_btnGaugeRightModeChange_Click(null).resume(processBA, null);
return "";
}
public static String  _btnconnecteddevicechangename_click() throws Exception{
// No feedback here, because the dialog sub gives it itself.
new ResumableSub_btnConnectedDeviceChangeName_Click(null).resume(processBA, null);
return "";
}
public static String  _btnbggallery_click() throws Exception{
_actionfeedback();
// The chooser's answer arrives as chsCustomBack_Result; the filter asks for any image type.
_chscustomback.Initialize("chsCustomBack");
_chscustomback.Show(processBA,"image/*","");
return "";
}
/**
 * The chosen picture is copied to customBack.png and shown as background 3.
 */
public static String  _chscustomback_result(boolean _success,String _dir,String _filename) throws Exception{
if (_success) { 
// The picture replaces any earlier custom image, then is applied and saved as selector 3. A
// cancelled choice changes nothing.
File.Copy(_dir,_filename,File.getDirInternal(),"customBack.png");
_setapplicationbackground((int) (3));
 };
return "";
}
public static String  _btnita_click() throws Exception{
_actionfeedback();
// Stored first, because _localizelayout reads the locale from the settings.
_settingsfile._put("locale",(Object)("it"));
_localizelayout();
return "";
}
public static String  _btneng_click() throws Exception{
_actionfeedback();
_settingsfile._put("locale",(Object)("en"));
_localizelayout();
return "";
}
/**
 * Raised by the chip debug view's exit button: its row leaves the settings list.
 */
public static String  _chipdebug_close() throws Exception{
int _i = 0;
// Walks backwards so removing a row does not shift the rows still to be checked.
for (_i = mostCurrent._svsettings._getsize()-1;_i >= 0;_i--) {
if ((mostCurrent._svsettings._getvalue(_i)).equals((Object)("chipDebug"))) { 
mostCurrent._svsettings._removeat(_i);};
}
return "";
}
/**
 * First create: opens the database and the settings and reads them. Every create: loads the
 * layouts, shows the splash, lays out the pages, asks for the location permission and starts the
 * BLE service.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.jalnelia.chipbox.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.jalnelia.chipbox.main parent;
boolean _firsttime;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Database, settings and timer are set up only on the first create in the process; later instances
// reuse the static objects.
if (_firsttime) { 
this.state = 2;
}if (true) break;

case 2:
this.state = 1;
 //BA.debugLine="sql1.Initialize(File.DirInternal, \"chipbox.db\", True)";
_sql1.Initialize(File.getDirInternal(),"chipbox.db",anywheresoftware.b4a.keywords.Common.True);
// Known units: the MAC is the primary key and DeviceName the name shown for it.
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS KnownDevicesList (MAC TEXT PRIMARY KEY, DeviceName TEXT)");
_settingsfile._initialize(processBA,File.getDirInternal(),"settings.db");
_isvibrateallowed = BA.ObjectToBoolean(_settingsfile._getdefault("isVibrateAllowed",(Object)(anywheresoftware.b4a.keywords.Common.False)));
_isscreensaverdisabled = BA.ObjectToBoolean(_settingsfile._getdefault("isScreensaverDisabled",(Object)(anywheresoftware.b4a.keywords.Common.False)));
_isautoconnectenabled = BA.ObjectToBoolean(_settingsfile._getdefault("isAutoConnectEnabled",(Object)(anywheresoftware.b4a.keywords.Common.False)));
_backgroundselector = (int) (BA.ObjectToNumber(_settingsfile._getdefault("backgroundSelector",(Object)(0))));
_canautoconnect = _isautoconnectenabled;
if (File.Exists(File.getDirInternal(),"lastDeviceMac")) { 
_lastdevicemac = File.ReadString(File.getDirInternal(),"lastDeviceMac");};
// 100 ms timer raising tmrGuiUpdate_Tick; it stays disabled until the end of this sub.
_tmrguiupdate.Initialize(processBA,"tmrGuiUpdate",(long) (100));
if (true) break;

case 1:
this.state = 3;
// The main layout comes first, since it holds the page panels that receive the other layouts.
mostCurrent._activity.LoadLayout("layoutMainWindow",mostCurrent.activityBA);
mostCurrent._pnlcontrol.LoadLayout("layoutChipControl",mostCurrent.activityBA);
mostCurrent._pnlblecontrol.LoadLayout("layoutBleList",mostCurrent.activityBA);
mostCurrent._pnlabout.LoadLayout("layoutAbout",mostCurrent.activityBA);
mostCurrent._pnlsettings.LoadLayout("layoutSettings",mostCurrent.activityBA);
// The splash goes up after the layouts are loaded, so it covers them while the pages are laid out.
_splashscreen();
_mainpage_setlayout();
_pnlcontrol_setlayout();
_pnlble_setlayout();
_pnlabout_setlayout();
_pnlsettings_setlayout();
// _updatesettings relies on the tags that PnlSettings_SetLayout set before its Sleep, which have
// already run by now.
_updatesettings();
_localizelayout();
_keepscreenon(_isscreensaverdisabled);
// the chip debug view is laid out in its own panel now; ten clicks on the chip settings title add
// that panel to the settings list
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.SetLayout((int) (0),(int) (0),mostCurrent._svsettings._getbase().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)));
mostCurrent._chipdebug._initialize(mostCurrent.activityBA,(Object)(main.getObject()),"chipDebug");
mostCurrent._chipdebug._addtoparent((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _pnl.getObject()),(int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
// The panel shrinks or grows to the height the debug view reports.
_pnl.setHeight(mostCurrent._chipdebug._getheight());
// Created again while a unit (or the demo) stays connected: the pages show it, and chipdevice
// reads the unit's data again for updateGUI, since the old activity spent its flags.
if (_firsttime==anywheresoftware.b4a.keywords.Common.False && _isdemomode) { 
_demomodeshow();
 }else if(_firsttime==anywheresoftware.b4a.keywords.Common.False && bleservice._isconnected) { 
_setconnectionstate(anywheresoftware.b4a.keywords.Common.True);
bleservice._chipbox._initfsm();
 }else {
// Fresh start: disconnected state, with the list reset to the demo entry.
_setconnectionstate(anywheresoftware.b4a.keywords.Common.False);
 };
_setpage(_page_control);
 //BA.debugLine="rp.CheckAndRequest(rp.PERMISSION_ACCESS_FINE_LOCATION)";
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
// The answer arrives through onRequestPermissionsResult as activity_permissionresult.
_rp.CheckAndRequest(processBA,_rp.PERMISSION_ACCESS_FINE_LOCATION);
 //BA.debugLine="Wait For Activity_PermissionResult (Permission As String, Result As Boolean)";
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 4;
return;

case 4:
this.state = -1;
_permission = (String) result[0];
_result = (Boolean) result[1];
// A refused permission is only logged; the BLE service starts either way.
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("3131100",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - No permission: "+_permission,0);};
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(bleservice.getObject()));
// From here on activity_resume and the splash go ahead.
_isappinitialized = anywheresoftware.b4a.keywords.Common.True;
bleservice._isactivityrunning = anywheresoftware.b4a.keywords.Common.True;
_tmrguiupdate.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 3:
this.state = -1;
if (true) break;
            }
        }
    }
}
/**
 * Settings page: the app and chip sections are loaded into two panels of the settings list. The
 * switch tags start at False, so that _updatesettings can replay the stored values; the sizes that
 * need the list laid out are set after one Sleep.
 */
public static class ResumableSub_PnlSettings_SetLayout extends BA.ResumableSub {
public ResumableSub_PnlSettings_SetLayout(com.jalnelia.chipbox.main parent) {
this.parent = parent;
}
com.jalnelia.chipbox.main parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._pnlsettings.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._svsettings._getbase().setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
// App section 560dip and chip section 300dip high, each a row of the settings list tagged by name.
_pnl.SetLayout((int) (0),(int) (0),mostCurrent._svsettings._getbase().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (560)));
_pnl.LoadLayout("layoutAppSettings",mostCurrent.activityBA);
mostCurrent._svsettings._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _pnl.getObject()),(Object)("appSettings"));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.SetLayout((int) (0),(int) (0),mostCurrent._svsettings._getbase().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
_pnl.LoadLayout("layoutChipSettings",mostCurrent.activityBA);
mostCurrent._svsettings._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _pnl.getObject()),(Object)("chipSettings"));
 //BA.debugLine="imgVibrateSetting.Tag = False";
mostCurrent._imgvibratesetting.setTag((Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._imgvibratesetting.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"btnSettingNotSelected.png").getObject()));
mostCurrent._imgscreensaversetting.setTag((Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._imgscreensaversetting.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"btnSettingNotSelected.png").getObject()));
mostCurrent._imgautoconnectsetting.setTag((Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._imgautoconnectsetting.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"btnSettingNotSelected.png").getObject()));
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 2;
return;

case 2:
this.state = -1;
mostCurrent._imgappsettingstitle.setBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(File.getDirAssets(),"lblBleListYour.png",mostCurrent._imgappsettingstitle.getWidth(),mostCurrent._imgappsettingstitle.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
mostCurrent._imgchipsettingstitle.setBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(File.getDirAssets(),"lblBleListYour.png",mostCurrent._imgchipsettingstitle.getWidth(),mostCurrent._imgchipsettingstitle.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
// The separators scale without keeping aspect, so they fill their views.
mostCurrent._imgseparator1.setBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(File.getDirAssets(),"imgBleCurrentDevice.png",mostCurrent._imgseparator1.getWidth(),mostCurrent._imgseparator1.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._imgseparator2.setBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(File.getDirAssets(),"imgBleCurrentDevice.png",mostCurrent._imgseparator2.getWidth(),mostCurrent._imgseparator2.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
appglobals._setbuttonimages(mostCurrent.activityBA,mostCurrent._btngaugeleftmodechange,"btnChangeDeviceName.png","btnChangeDeviceNamePressed.png","btnChangeDeviceNamePressed.png");
appglobals._setbuttonimages(mostCurrent.activityBA,mostCurrent._btngaugerightmodechange,"btnChangeDeviceName.png","btnChangeDeviceNamePressed.png","btnChangeDeviceNamePressed.png");
mostCurrent._btnbggallery.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
mostCurrent._btnita.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
mostCurrent._btneng.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
mostCurrent._lblvibrateenable.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
mostCurrent._lblscreensaverenable.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
mostCurrent._lblautoconnectenable.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
mostCurrent._lblbgchoose.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
mostCurrent._lblgaugemodes.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
mostCurrent._lblgaugeleftmode.setTypeface((android.graphics.Typeface)(_fontlight.getObject()));
mostCurrent._lblgaugerightmode.setTypeface((android.graphics.Typeface)(_fontlight.getObject()));
mostCurrent._lblchipfwver.setTypeface((android.graphics.Typeface)(_fontlight.getObject()));
mostCurrent._lblchipmapid.setTypeface((android.graphics.Typeface)(_fontlight.getObject()));
_setlblmaxtextsize(mostCurrent._lblvibrateenable);
_setlblmaxtextsize(mostCurrent._lblscreensaverenable);
_setlblmaxtextsize(mostCurrent._lblautoconnectenable);
_setlblmaxtextsize(mostCurrent._lblbgchoose);
_setlblmaxtextsize(mostCurrent._lblgaugemodes);
if (true) break;
            }
        }
    }
}
/**
 * Adds a found unit to the device list, or marks a listed one present again. A new entry takes its
 * name from KnownDevicesList; an unknown unit is stored there under its own name. With
 * auto-connect armed, the last connected unit is selected and connected as soon as it is listed.
 */
public static class ResumableSub_PnlBle_AddEntry extends BA.ResumableSub {
public ResumableSub_PnlBle_AddEntry(com.jalnelia.chipbox.main parent,com.jalnelia.chipbox.main._bledevice _device) {
this.parent = parent;
this._device = _device;
}
com.jalnelia.chipbox.main parent;
com.jalnelia.chipbox.main._bledevice _device;
boolean _found = false;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
com.jalnelia.chipbox.main._bledevice _d = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _knownname = "";
Object _addbledevicetodb = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// wait until the entry being added before this one is in the list
this.state = 2;
if (_isaddingitemtoblelist) { 
this.state = 1;
}if (true) break;

case 1:
this.state = 0;
// Polls every 10 ms, going back to state 0 to check the lock again.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (10));
return;

case 2:
this.state = 3;
_isaddingitemtoblelist = anywheresoftware.b4a.keywords.Common.True;
_found = anywheresoftware.b4a.keywords.Common.False;
// Looks the MAC up among all rows; a match is refreshed in place and no new row is added.
for (_i = 0;_i <= mostCurrent._svbledeviceslist._getsize()-1;_i++) {
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._svbledeviceslist._getpanel(_i).getObject()));
_d = (com.jalnelia.chipbox.main._bledevice)(_p.getTag());
if ((_d.strMAC).equals(_device.strMAC)) { 
// listed already: present again, with its label colour restored
_d.present = anywheresoftware.b4a.keywords.Common.True;
_p.setTag((Object)(_d));
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (0)).getObject()));
_lbl.setTextColor((int) (0xffeeeeee));
_setbleentrytext((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()),_d.userName,((_newdevicemac).equals(_d.strMAC)) ? "imgBleListItemSelected.png" : "imgBleListItemNotSelected.png");
_found = anywheresoftware.b4a.keywords.Common.True;
 };
}
if (_found) { 
this.state = 6;
}if (true) break;

case 3:
this.state = 5;
// A stored name wins over the scanned one; null means the MAC is not in the table yet.
_knownname = _sql1.ExecQuerySingleResult2("SELECT DeviceName FROM KnownDevicesList WHERE MAC = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_device.strMAC)}));
if (_knownname != null) { 
_device.userName = _knownname;
this.state = 4;
 }else {
_device.userName = _device.strName;
_sql1.AddNonQueryToBatch("INSERT INTO KnownDevicesList (MAC, DeviceName) VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_device.strMAC),(Object)(_device.strName)}));
// The insert runs as a batch in the background; the sub waits for sql_NonQueryComplete and
// continues at state 5 with its success flag.
_addbledevicetodb = _sql1.ExecNonQueryBatch(processBA,"SQL");
anywheresoftware.b4a.keywords.Common.WaitFor("sql_nonquerycomplete", processBA, this, _addbledevicetodb);
return;
 }if (true) break;

case 5:
this.state = 4;
if (((Boolean) result[0])==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("3327700",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - Couldn't store "+_device.strMAC,0);};
if (true) break;

case 4:
this.state = 6;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// Rows are 60dip high and built from layoutBleEntry.
_p.SetLayout((int) (0),(int) (0),mostCurrent._svbledeviceslist._getbase().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_p.LoadLayout("layoutBleEntry",mostCurrent.activityBA);
_device.present = anywheresoftware.b4a.keywords.Common.True;
_p.setTag((Object)(_device));
_setbleentrytext((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()),_device.userName,((_newdevicemac).equals(_device.strMAC)) ? "imgBleListItemSelected.png" : "imgBleListItemNotSelected.png");
mostCurrent._svbledeviceslist._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()),(Object)(_device));
// auto-connect: used once, re-armed by the next successful connection
if (_canautoconnect && (_device.strMAC).equals(_lastdevicemac)) { 
_canautoconnect = anywheresoftware.b4a.keywords.Common.False;
// Selects the new last row and connects, as a user's click and connect would.
_svbledeviceslist_itemclick((int) (mostCurrent._svbledeviceslist._getsize()-1),(Object)(_device));
_btnconnect_click();
 };
if (true) break;

case 6:
this.state = -1;
// The lock is released on every path, including after a match.
_isaddingitemtoblelist = anywheresoftware.b4a.keywords.Common.False;
if (true) break;
            }
        }
    }
}
/**
 * Shows the connection progress dialog until _closedialogconnectionprogress closes it. While the
 * splash shows, the splash shows it later.
 */
public static class ResumableSub_ShowDialogConnectionProgress extends BA.ResumableSub {
public ResumableSub_ShowDialogConnectionProgress(com.jalnelia.chipbox.main parent) {
this.parent = parent;
}
com.jalnelia.chipbox.main parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Skipped while the splash shows; the splash calls this again when it ends, if a connect is still
// running.
if (_isshowingsplashscreen==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 1;
}if (true) break;

case 1:
this.state = 2;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_lbl.Initialize(mostCurrent.activityBA,"");
_pnl.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_lbl.setTextColor((int) (0xffeeeeee));
mostCurrent._diagconnectionprogress._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._activity.getObject()));
mostCurrent._diagconnectionprogress._bordercolor = B4XViewWrapper.XUI.Color_ARGB((int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._diagconnectionprogress._bordercornersradius = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
mostCurrent._diagconnectionprogress._overlaycolor = B4XViewWrapper.XUI.Color_ARGB((int) (64),(int) (0),(int) (0),(int) (0));
mostCurrent._diagconnectionprogress._backgroundcolor = B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (30),(int) (30),(int) (30));
// no buttons: the BLE service closes it with the connection result
_rs = mostCurrent._diagconnectionprogress._showcustom((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _pnl.getObject()),(Object)(""),(Object)(""),(Object)(""));
_lbl.setText(BA.ObjectToCharSequence(starter._loc._localize("connecting")));
_lbl.setTypeface((android.graphics.Typeface)(_fontregular.getObject()));
_setlblmaxtextsize(_lbl);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _rs);
return;

case 2:
this.state = -1;
_result = (Integer) result[0];
// The result code, such as -1 or -2, is only logged.
anywheresoftware.b4a.keywords.Common.LogImpl("3262160",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - Connection dialog closed: "+BA.NumberToString(_result),0);
if (true) break;
            }
        }
    }
}
/**
 * Asks to switch Bluetooth on while it is off. Only one of the two "required" dialogs shows at a
 * time; OK opens the system request.
 */
public static class ResumableSub_showDialogBluetoothRequired extends BA.ResumableSub {
public ResumableSub_showDialogBluetoothRequired(com.jalnelia.chipbox.main parent) {
this.parent = parent;
}
com.jalnelia.chipbox.main parent;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Needs both block flags clear and Bluetooth off.
if (_bleenabledialogblock==anywheresoftware.b4a.keywords.Common.False && _locationenabledialogblock==anywheresoftware.b4a.keywords.Common.False && _blemodule.IsEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 1;
}if (true) break;

case 1:
this.state = 2;
// Blocks both dialogs until this one closes, whatever the answer.
_bleenabledialogblock = anywheresoftware.b4a.keywords.Common.True;
_rs = _showdialogrequired("bluetoothRequired");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _rs);
return;

case 2:
this.state = -1;
if ((Integer) result[0]==B4XViewWrapper.XUI.DialogResponse_Positive) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// REQUEST_ENABLE has the system ask the user to turn Bluetooth on.
_i.Initialize("android.bluetooth.adapter.action.REQUEST_ENABLE","");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 };
_bleenabledialogblock = anywheresoftware.b4a.keywords.Common.False;
if (true) break;
            }
        }
    }
}
/**
 * Asks to switch location on while it is off, as the Bluetooth dialog does.
 */
public static class ResumableSub_showDialogLocationRequired extends BA.ResumableSub {
public ResumableSub_showDialogLocationRequired(com.jalnelia.chipbox.main parent) {
this.parent = parent;
}
com.jalnelia.chipbox.main parent;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
if (_bleenabledialogblock==anywheresoftware.b4a.keywords.Common.False && _locationenabledialogblock==anywheresoftware.b4a.keywords.Common.False && mostCurrent.isLocEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 1;
}if (true) break;

case 1:
this.state = 2;
_locationenabledialogblock = anywheresoftware.b4a.keywords.Common.True;
_rs = _showdialogrequired("locationRequired");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _rs);
return;

case 2:
this.state = -1;
if ((Integer) result[0]==B4XViewWrapper.XUI.DialogResponse_Positive) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the system's location settings, where the user can switch location on.
_i.Initialize("android.settings.LOCATION_SOURCE_SETTINGS","");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 };
_locationenabledialogblock = anywheresoftware.b4a.keywords.Common.False;
if (true) break;
            }
        }
    }
}
/**
 * The dialog of the Bluetooth and location requests: the localized text of key with OK and CANCEL.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showdialogrequired(String _key) throws Exception{
b4xdialog _d = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
// The caller waits on the returned handle; the label is filled and fitted after ShowCustom.
_d = new b4xdialog();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_lbl.Initialize(mostCurrent.activityBA,"");
_pnl.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_lbl.setTextColor((int) (0xffeeeeee));
_d._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._activity.getObject()));
_d._overlaycolor = B4XViewWrapper.XUI.Color_ARGB((int) (64),(int) (0),(int) (0),(int) (0));
_d._backgroundcolor = B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (30),(int) (30),(int) (30));
_d._buttonscolor = B4XViewWrapper.XUI.Color_ARGB((int) (0),(int) (0),(int) (0),(int) (0));
_d._buttonstextcolor = B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (238),(int) (238),(int) (238));
_d._buttonsfont = B4XViewWrapper.XUI.CreateFont(_fontregular.getObject(),_d._buttonsfont.getSize());
_rs = _d._showcustom((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _pnl.getObject()),(Object)("OK"),(Object)(""),(Object)("CANCEL"));
_lbl.setText(BA.ObjectToCharSequence(starter._loc._localize(_key)));
_lbl.setTypeface(_fontregular.getObject());
_setlblmaxtextsize(_lbl);
return _rs;
}
/**
 * Ten clicks on the chip settings title, each within the window that tmrGuiUpdate_Tick counts
 * down, show the chip debug view at the end of the settings list.
 */
public static class ResumableSub_imgChipSettingsTitle_Click extends BA.ResumableSub {
public ResumableSub_imgChipSettingsTitle_Click(com.jalnelia.chipbox.main parent) {
this.parent = parent;
}
com.jalnelia.chipbox.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Example: with the count at 10, the tenth click within the window brings it to 0 and adds the
// view; further clicks make it negative, so it is not added again until the window closes and the
// count starts over.
_chipdebugclickcnt = (int) (_chipdebugclickcnt-1);
// each click re-arms the 1 s window (10 GUI ticks)
_chipdebugtimeoutcnt = (int) (10);
if (_chipdebugclickcnt==0) { 
this.state = 1;
}if (true) break;

case 1:
this.state = 2;
// the panel that Activity_Create laid the view out in
mostCurrent._svsettings._add(mostCurrent._chipdebug._mbase,(Object)("chipDebug"));
// Sleep 0 lets the list lay out the new row before scrolling to it.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
return;

case 2:
this.state = -1;
mostCurrent._svsettings._scrolltoitem((int) (mostCurrent._svsettings._getsize()-1));
if (true) break;
            }
        }
    }
}
}
