package com.jalnelia.chipbox;

import android.app.Activity;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.streams.File;

public class main extends Activity implements B4AActivity {

	public static main mostCurrent;

	public static BA processBA;
	ActivityWrapper _activity;
	BA activityBA;
	public static Serial.BluetoothAdmin _blemodule = null;
	public static B4XViewWrapper.XUI _xui = null;
	//BLE
	public static String _newdevicemac = "";
	/**
	 * Selects the background: 0, 1 or 2 have thumbnails in _updatesettings.
	 */
	public static int _backgroundselector = (int)(0);

	/**
	 * Ticks left in the debug click window. -1 means no window is open.
	 */
	public static int _chipdebugtimeoutcnt = 0;
	public static int _chipdebugclickcnt = 0;
	public static boolean _isappinitialized = false;
	public static boolean _isbleconnected = false;
	public static boolean _isvibrateallowed = false;
	public static boolean _isscreensaverdisabled = false;
	public static boolean _isautoconnectenabled = false;
	public static boolean _ischangingsettings = false;
	public static boolean _isshowingsplashscreen = false;
	public static boolean _isdemomode = false;
	/**
	 * Tick countdown for the demo and gauge refresh; it restarts at 10.
	 */
	public static int  _cntdemonewdata = 0;
	public com.jalnelia.chipbox.appglobals _appglobals = null;
	public com.jalnelia.chipbox.bleservice _bleservice = null;
    public static class _bledevice {
        public boolean IsInitialized;
        public String strName;
        public String strMAC;
        public String userName;
        public boolean present;

        /**
         * Gives every field a defined empty value, with the device starting as not present.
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
        }
    }

    public static void _splashscreen() throws Exception {
        // Runs as a resumable sub with no parent. The call returns at its first Sleep while the
        // rest continues on later resumes.
        new ResumableSub_splashScreen(null).resume(processBA, null);
    }

    public static String _svbledeviceslist_itemclick(int index, Object value) throws Exception {
        _actionfeedback();
        // An empty list skips the loop. An index outside the list leaves every entry marked as not
        // selected.
        int last = mostCurrent._svbledeviceslist._getsize() - 1;
        for (int n = 0; n <= last; n++) {
            PanelWrapper pnl = new PanelWrapper();
            pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) mostCurrent._svbledeviceslist._getpanel(n).getObject());
            // Every list panel must carry a _bledevice as its tag.
            _bledevice device = (_bledevice) pnl.getTag();
            if (n == index) {
                //mark the clicked entry as selected
                _setbleentrytext((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        pnl.getObject()), device.userName, "imgBleListItemSelected.png");
                // Only a device that is present becomes the current device. The choice is only
                // recorded in _newdevicemac here; no connection is started.
                if (device.present) {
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

    public static String _tmrguiupdate_tick() throws Exception {
        // Nothing is updated unless the activity is running.
        if (bleservice._isactivityrunning) {
            _showdialoglocationrequired();
            _showdialogbluetoothrequired();
            // Every 10 ticks the gauges either get demo data or are zeroed while no chip is
            // connected.
            _cntdemonewdata--;
            if (_cntdemonewdata <= 0) {
                _cntdemonewdata = 10;
                if (_isdemomode) {
                    _demomodeupdate();
                } else if (!bleservice._isconnected) {
                    mostCurrent._chipgaugecontrol._setdata(0.0F, 0.0F, 0.0F, 0.0F);
                }
            }
            if (_chipdebugtimeoutcnt > 0) {
                _chipdebugtimeoutcnt--;
            }
            //debug click window expired: reset the click counter
            if (_chipdebugtimeoutcnt == 0) {
                // Parking the counter at -1 makes this reset run once per expiry. Left at 0, every
                // later tick would set the click count back to 10 again.
                _chipdebugtimeoutcnt = -1;
                _chipdebugclickcnt = 10;
            }
            _updategui();
            if (mostCurrent._pnlcontrol.getVisible()) {
                mostCurrent._chipgaugecontrol._update();
            }
        }
        return "";
    }

    public static String _updategui() throws Exception {
        if (bleservice._isconnected) {
            if (bleservice._chipbox._getnewchipinfo()) {
                LabelWrapper lbl = mostCurrent._lblchipfwver;
                String[] params = new String[1];
                params[0] = BA.ObjectToString(bleservice._chipbox._getchipinfo().Get(1));
                lbl.setText(BA.ObjectToCharSequence(starter._loc._localizeparams("fwVersion",
                        Common.ArrayToList(params))));
            }
            if (bleservice._chipbox._getalldatareceived()) {
                // A map id of 0 or less is shown as unknown and its label is hidden. The
                // connection is marked as established in either case.
                if (bleservice._chipbox._getmapid() > 0) {
                    LabelWrapper lbl = mostCurrent._lblchipmapid;
                    String[] params = new String[1];
                    params[0] = BA.NumberToString(bleservice._chipbox._getmapid());
                    lbl.setText(BA.ObjectToCharSequence(starter._loc._localizeparams("mapId",
                            Common.ArrayToList(params))));
                } else {
                    LabelWrapper lbl = mostCurrent._lblchipmapid;
                    String[] params = new String[1];
                    params[0] = starter._loc._localize("unknown");
                    lbl.setText(BA.ObjectToCharSequence(starter._loc._localizeparams("mapId",
                            Common.ArrayToList(params))));
                    mostCurrent._lblchipmapid.setVisible(false);
                }
                _setconnectionstate(true);
            }
            if (bleservice._chipbox._getnewdatadisplay()) {
                List channels = bleservice._chipbox._getselectedchannels();
                // The selected channel list must hold at least two entries: index 0 feeds the left
                // gauge and index 1 the right.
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
                mostCurrent._chipcontrolbuttons._setmode(monitorData.mode, monitorData.onOff);
                mostCurrent._chipgaugecontrol._setmode(monitorData.mode, monitorData.onOff);
                mostCurrent._maptrim._setenabled(monitorData.onOff);
                mostCurrent._maptrim._setvalue(monitorData.trimmer);
            }
            // For example, a raw value of 128 gives 128 * 5 / 255, about 2.51 V, and 255 gives 5.0
            // V.
            if (bleservice._chipbox._getnewmonitordata()) {
                //raw 8-bit values scaled to 0..5 V
                mostCurrent._chipgaugecontrol._setdata((float) (monitorData.chAOut * 5.0 / 255.0),
                        (float) (monitorData.chAIn * 5.0 / 255.0),
                        (float) (monitorData.chBOut * 5.0 / 255.0),
                        (float) (monitorData.chBIn * 5.0 / 255.0));
            }
        } else if (_isbleconnected && !_isdemomode) {
            // A lost link is reported only once the local flag still says connected. In demo mode
            // the connected look is kept.
            _setconnectionstate(false);
        }
        if (bleservice._isnewbledevice) {
            // The flag is cleared before the copy and the list is emptied after it. Each batch is
            // then added only once, and the next batch holds only newly found devices.
            bleservice._isnewbledevice = false;
            int size = bleservice._lstbledevices.getSize();
            for (int n = 0; n < size; n++) {
                _pnlble_addentry((_bledevice) bleservice._lstbledevices.Get(n));
            }
            bleservice._lstbledevices.Clear();
        }
        // While Bluetooth is off, the device list is cleared on every tick.
        if (!_blemodule.IsEnabled()) {
            _pnlble_clear();
        }
        return "";
    }

    public static String _updatesettings() throws Exception {
        // This flag is true only while the clicks below are replayed to match the stored values,
        // and it is cleared at the end.
        _ischangingsettings = true;
        //toggle each setting until its image matches the stored value
        while (!mostCurrent._imgvibratesetting.getTag().equals(_isvibrateallowed)) {
            _imgvibratesetting_click();
        }
        while (!mostCurrent._imgscreensaversetting.getTag().equals(_isscreensaverdisabled)) {
            _imgscreensaversetting_click();
        }
        while (!mostCurrent._imgautoconnectsetting.getTag().equals(_isautoconnectenabled)) {
            _imgautoconnectsetting_click();
        }
        switch (_backgroundselector) {
            case 0: {
                B4XCanvas c = new B4XCanvas();
                B4XCanvas.B4XRect rect = new B4XCanvas.B4XRect();
                // The thumbnail inset is 60% of the view width and is centred. Top is taken from
                // the width too, so the inset is square: a width of 200 gives size 120 and left =
                // top = 40.
                float size = (float) (mostCurrent._imgbga.getWidth() * 120.0 / 200.0);
                float left = (float) ((mostCurrent._imgbga.getWidth() - size) / 2.0);
                float top = (float) ((mostCurrent._imgbga.getWidth() - size) / 2.0);
                c.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        mostCurrent._imgbga.getObject()));
                rect.Initialize(left, top, left + size, size + top);
                c.ClearRect(c.getTargetRect());
                c.DrawBitmap(Common.LoadBitmap(File.getDirAssets(), "bgGradient.png").getObject(), rect);
                // The selection overlay covers the whole target and is drawn last, so it stays on
                // top of the background.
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
                // This crops the same centred square out of the asset, using view coordinates as
                // bitmap pixels. The gradient above is instead scaled whole into the rect.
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
        // This runs for any selector value. Values other than 0 to 2 redraw no thumbnail but are
        // still applied.
        _setapplicationbackground(_backgroundselector);
        _ischangingsettings = false;
        return "";
    }

    public boolean isLocEnabled() {
        // LocationManager.isLocationEnabled needs API level 28 or later.
        return ((LocationManager) getSystemService(LOCATION_SERVICE)).isLocationEnabled();
    }

public static class ResumableSub_splashScreen extends BA.ResumableSub {
public ResumableSub_splashScreen(com.jalnelia.chipbox.main parent) {
this.parent = parent;
}
com.jalnelia.chipbox.main parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State flow: 0 builds the splash, 1/3/11 poll for initialization every 100 ms, 4/12 hold the
    // splash for 2 s and then fade it, 5/7 show the connection dialog if a connect is running, and
    // 10 ends.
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
                BitmapDrawable background = _pnl.SetBackgroundImageNew(
                        Common.LoadBitmap(File.getDirAssets(), "bgGradient.png").getObject());
                background.setGravity(Gravity.FILL);
                //logo centred, 60% of the width, 1920x800 aspect ratio
                _pnl.AddView((View) (_img.getObject()), Common.PerXToCurrent(20.0F, main.mostCurrent.activityBA), 0,
                        Common.PerXToCurrent(60.0F, main.mostCurrent.activityBA), 1);
                // Keeps the logo at a 1920:800 ratio, so a width of 600 gives a height of 250.
                _img.setHeight((int) (_img.getWidth() * 800.0 / 1920.0));
                _img.setTop((int) ((_pnl.getHeight() - _img.getHeight()) / 2.0));
                appglobals._fitimagetoview(main.mostCurrent.activityBA,
                        B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "imgJalneliaLogo.png",
                                _img.getWidth(), _img.getHeight(), true),
                        (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _img.getObject()));
                _pnl.setVisible(true);
                _pnl.BringToFront();
                break;

            case 1:
                //wait until the application is initialized
                this.state = 4;
                if (!main._isappinitialized) {
                    this.state = 3;
                }
                break;

            case 3:
                this.state = 1;
                // On wake-up, resume continues at state 11, which loops back to state 1 to check
                // the flag again.
                Common.Sleep(main.mostCurrent.activityBA, this, 100);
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
                // The flag is cleared as soon as the 200 ms fade starts, not when it ends.
                main._isshowingsplashscreen = false;
                break;

            case 5:
                this.state = 10;
                // The progress dialog is shown only if a connect is still running when the splash
                // ends.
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
}
