package com.jalnelia.chipbox;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
    
	 /**
	  * A device list entry, stored as the tag of its row panel. Initialize sets all strings empty
	  * and marks the entry absent.
	  */
	 public static class _bledevice{
		public boolean IsInitialized;
		public String strName;
		public String strMAC;
		public String userName;
		public boolean present;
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
public static TypefaceWrapper _fontregular = null;
public static TypefaceWrapper _fontlight = null;
public static B4XViewWrapper.XUI _xui = null;
public static String _newdevicemac = "";
public static boolean _isdemomode = false;
public static int _demomodemode = 0;
/**
 * One stored trimmer value per demo mode: CITY, SPORT and RACE each have a slot, and PLUS and BLE
 * share the fourth.
 */
public static int[] _demomodetrimmer = null;
public static boolean _demomodeonoff = false;


//----- About pane

public static String  _pnlabout_setlayout()throws Exception{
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
// Text sizes are fixed before the rows below measure the label text, so the widths match the final
// size.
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
mostCurrent._pnlwa.setWidth(mostCurrent._lblwalogo.getWidth()+mostCurrent._lblwanumber.getWidth());
// For example, a 300 px contacts panel and a 200 px row give a left offset of 50 px.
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
// AddEntry runs as a resumable sub, so this call may return before the entry is in the list.
new ResumableSub_PnlBle_AddEntry(null,_device).resume(processBA, null);
}
/**
 * The query result is ignored.
 */
public static void _sql_querycomplete(boolean _success,anywheresoftware.b4a.sql.SQL.ResultSetWrapper _results)throws Exception{
;
}

public static String  _pnlble_clear()throws Exception{
_bledevice _demodevice = null;
// If the list is not initialized nothing happens, and no demo entry is added.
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
public static String  _pnlble_refresh()throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_bledevice _d = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
if (mostCurrent._svbledeviceslist.IsInitialized()) { 
// the size is read on every pass because entries are removed inside the loop
for (int i = 0; i < mostCurrent._svbledeviceslist._getsize()-1; i++) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._svbledeviceslist._getpanel(i).getObject())));
_d = (_bledevice)(_p.getTag());
// Entries age over two refreshes. A present entry is only marked absent and greyed here, and an
// entry still absent on the next refresh is removed. To survive, an entry must be set present
// again between refreshes.
if (_d.present) { 
// Any MAC containing "DEMO" is exempt from greying, not only the exact demo entry.
if (_d.strMAC.contains("DEMO")==anywheresoftware.b4a.keywords.Common.False) { 
// mark the entry as not present and grey it out
_d.present = anywheresoftware.b4a.keywords.Common.False;
_p.setTag((Object)(_d));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (0)).getObject())));
// gray
_lbl.setTextColor(-8355712);
// The selected device keeps its selected image even when greyed.
if ((_newdevicemac).equals(_d.strMAC)) { 
_setbleentrytext(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),_d.userName,"imgBleListItemSelected.png");
 }else {
_setbleentrytext(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),_d.userName,"imgBleListItemNotSelected.png");
 };
 };
 }else {
if ((_newdevicemac).equals(_d.strMAC)) { 
// A removed device must not stay the selected one, so the selection is cleared with it.
_newdevicemac = "";};
mostCurrent._svbledeviceslist._removeat(i);
// Stepping back one index makes the next pass read the slot that now holds the entry that followed
// the removed one, so no entry is skipped.
i = (int) (i-1);
 };
 }
 };
return "";
}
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
// Clearing at the end of layout leaves the list holding only the demo entry.
_pnlble_clear();
return "";
}
public static String  _pnlchipcontrolbuttons_touch(int _action,float _x,float _y)throws Exception{
// Feedback fires once per press, but every action still reaches the buttons so they can track move
// and release.
if (_action==anywheresoftware.b4a.objects.ActivityWrapper.ACTION_DOWN) { 
_actionfeedback();};
mostCurrent._chipcontrolbuttons._paneltouch(_action,_x,_y);
if (mostCurrent._chipcontrolbuttons._isnewmode()) { 
if (mostCurrent._bleservice._isconnected || _isdemomode) { 
mostCurrent._maptrim._setenabled(mostCurrent._chipcontrolbuttons._onoff());
mostCurrent._chipgaugecontrol._setmode(mostCurrent._chipcontrolbuttons._mode(),mostCurrent._chipcontrolbuttons._onoff());
 };
// Only a live connection gets the command. Demo mode keeps the choice locally, and with neither
// active the button selection is undone below.
if (mostCurrent._bleservice._isconnected) { 
mostCurrent._bleservice._chipbox._setnewmode(mostCurrent._chipcontrolbuttons._mode(),mostCurrent._chipcontrolbuttons._onoff());
 }else if(_isdemomode) { 
// Only the low byte of the mode is kept, so the demo switch below and the gauge see the same
// masked value.
_demomodemode = anywheresoftware.b4a.keywords.Common.Bit.And(mostCurrent._chipcontrolbuttons._mode(),(int) (0xff));
_demomodeonoff = mostCurrent._chipcontrolbuttons._onoff();
mostCurrent._chipgaugecontrol._setmode(_demomodemode,_demomodeonoff);
mostCurrent._maptrim._setenabled(_demomodeonoff);
// restore the trimmer value stored for the selected mode
switch (BA.switchObjectToInt(_demomodemode,(int) mostCurrent._appglobals._modeid.CITY,(int) mostCurrent._appglobals._modeid.SPORT,(int) mostCurrent._appglobals._modeid.RACE,(int) mostCurrent._appglobals._modeid.PLUS,(int) mostCurrent._appglobals._modeid.BLE)) {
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
// Mode -1 with off means no mode is selected, which is the same state the control panel starts in.
mostCurrent._chipcontrolbuttons._setmode((int) (-1),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chipgaugecontrol._setmode((int) (-1),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._maptrim._setenabled(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public static String  _pnlchipslider_touch(int _action,float _x,float _y)throws Exception{
mostCurrent._maptrim._paneltouch(_action,_x,_y);
if (mostCurrent._maptrim._newfeedback()) { 
_actionfeedback();};
if (mostCurrent._maptrim._isnewvalue()) { 
// The new value is sent or stored only on release, so dragging the slider does not issue a command
// for each move.
if (_action==anywheresoftware.b4a.objects.ActivityWrapper.ACTION_UP) { 
if (mostCurrent._bleservice._isconnected) { 
// The unmasked button mode is sent here, while demo storage uses the masked _demomodemode.
mostCurrent._bleservice._chipbox._setnewtrimmer(mostCurrent._chipcontrolbuttons._mode(),mostCurrent._maptrim._value());
 }else if(_isdemomode) { 
// remember the trimmer value for the current demo mode
switch (BA.switchObjectToInt(_demomodemode,(int) mostCurrent._appglobals._modeid.CITY,(int) mostCurrent._appglobals._modeid.SPORT,(int) mostCurrent._appglobals._modeid.RACE,(int) mostCurrent._appglobals._modeid.PLUS,(int) mostCurrent._appglobals._modeid.BLE)) {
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
// Height follows width at fixed ratios: trimmer 240:750, buttons 480:720, gauge 1000:1280. With
// 300 px available this gives 96, 200 and 234.375 px, plus four vertical margins.
_trimmerheight = (float) (_availablewidth*240.0/750.0);
_buttonheight = (float) (_availablewidth*480.0/720.0);
_pnlledheight = (float) (_availablewidth*1000.0/1280.0);
_neededheicht = (float) (_margin2+_pnlledheight+_margin2+_trimmerheight+_margin2+_buttonheight+_margin2);
// widen the side margin until gauge, trimmer and buttons fit in the panel height
while (_neededheicht>_pnlcontrol.getHeight()) {
_margin = (float) (_margin+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_availablewidth = (float) (_pnlcontrol.getWidth()-(2*_margin));
_trimmerheight = (float) (_availablewidth*240.0/750.0);
_buttonheight = (float) (_availablewidth*480.0/720.0);
_pnlledheight = (float) (_availablewidth*1000.0/1280.0);
_neededheicht = (float) (_margin2+_pnlledheight+_margin2+_trimmerheight+_margin2+_buttonheight+_margin2);
 }
;
mostCurrent._pnlchipgauge.SetLayout((int) (_margin),(int) (_margin2),(int) (_availablewidth),(int) (_pnlledheight));
// The buttons sit at the bottom with only half a vertical margin below them.
mostCurrent._pnlchipcontrolbuttons.SetLayout((int) (_margin),(int) (_pnlcontrol.getHeight()-_margin2/(double)2-_buttonheight),(int) (_availablewidth),(int) (_buttonheight));
// the trimmer is centered between the gauge and the buttons
_pnltrimmertop = (float) (((mostCurrent._pnlchipcontrolbuttons.getTop()+(mostCurrent._pnlchipgauge.getTop()+mostCurrent._pnlchipgauge.getHeight()))/(double)2)-_trimmerheight/(double)2);
mostCurrent._pnlchipslider.SetLayout((int) (_margin),(int) (_pnltrimmertop),(int) (_availablewidth),(int) (_trimmerheight));
mostCurrent._maptrim._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._pnlchipslider.getObject())),anywheresoftware.b4a.objects.ActivityWrapper.ACTION_DOWN,anywheresoftware.b4a.objects.ActivityWrapper.ACTION_MOVE,anywheresoftware.b4a.objects.ActivityWrapper.ACTION_UP);
mostCurrent._chipcontrolbuttons._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._pnlchipcontrolbuttons.getObject())),anywheresoftware.b4a.objects.ActivityWrapper.ACTION_DOWN,anywheresoftware.b4a.objects.ActivityWrapper.ACTION_MOVE,anywheresoftware.b4a.objects.ActivityWrapper.ACTION_UP);
mostCurrent._chipgaugecontrol._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._pnlchipgauge.getObject())),anywheresoftware.b4a.objects.ActivityWrapper.ACTION_DOWN,anywheresoftware.b4a.objects.ActivityWrapper.ACTION_MOVE,anywheresoftware.b4a.objects.ActivityWrapper.ACTION_UP);
mostCurrent._pnlcontrol.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The panel starts with no mode selected and the trimmer at 5, disabled until a mode is chosen.
mostCurrent._chipcontrolbuttons._setmode((int) (-1),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._maptrim._setvalue((int) (5));
mostCurrent._maptrim._setenabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
