package com.jalnelia.chipbox;

import android.app.Activity;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

/**
 * Activity whose state lives in static fields, so process globals outlive any single instance; the
 * current instance is reached through mostCurrent.
 */
public class main extends Activity implements B4AActivity {
public static main mostCurrent;
public static BA processBA;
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
public static String _pnlphone_click() throws Exception{
IntentWrapper _i = new IntentWrapper();
_actionfeedback();
_i.Initialize("android.intent.action.DIAL","tel:+390000000000");
Common.StartActivity(processBA,_i.getObject());
return "";
}
public static void _pnlsettings_setlayout() throws Exception{
// Starts the resumable layout routine and returns at once; the routine may finish later.
new ResumableSub_PnlSettings_SetLayout(null).resume(processBA, null);
}
public static String _pnlwa_click() throws Exception{
IntentWrapper _i = new IntentWrapper();
_actionfeedback();
_i.Initialize2("https://api.whatsapp.com/send?phone=390000000000",0);
Common.StartActivity(processBA,_i.getObject());
return "";
}
/**
 * The flag is set before the initializers run, so a later call never runs them again, even if one
 * of them throws part way through.
 */
public static void initializeProcessGlobals() {
if (!processGlobalsRun) {
processGlobalsRun = true;
try {
// dateutils is set up first and the other modules after this one; keep this order when adding
// modules.
dateutils._process_globals();
_process_globals();
starter._process_globals();
appglobals._process_globals();
bleservice._process_globals();
xuiviewsutils._process_globals();
} catch (Exception e) {
// Checked exceptions are wrapped so this can be called without a throws clause.
throw new RuntimeException(e);
}
}
}
/**
 * Sets every process global to its starting value; initializeProcessGlobals makes sure this
 * happens only once per process.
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
// Page indices are 0 to 3, and _curpage starts on the control page.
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
// Fixed sizes: four trimmer values and 21 entries in each demo map array.
_demomodetrimmer = new int[(int) (4)];
_demomodemappos = new int[(int) (21)];
_demomodemapa = new int[(int) (21)];
_demomodemapb = new int[(int) (21)];
_demomodeonoff = false;
return "";
}
/**
 * Applies background 0 to 3, redraws the three selector previews, and stores the choice unless
 * settings are being changed.
 */
public static String _setapplicationbackground(int _selector) throws Exception{
float _selectorwidth = 0f;
float _xpos = 0f;
float _ypos = 0f;
B4XCanvas _cvs = null;
B4XCanvas.B4XRect _r = null;
BitmapDrawable _drawable = null;
// The value is stored even when it is outside 0 to 3; the background then stays as it was, but the
// previews are still redrawn and the value is still saved.
_backgroundselector = _selector;
switch (_backgroundselector) {
case 0: {
_drawable = mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"bgGradient.png").getObject());
_drawable.setGravity(Gravity.FILL);
 break; }
case 1: {
// The bounds are ten screen widths by one screen height with the aspect ratio kept, so in practice
// the screen height sets the scale and the image is centred.
_drawable = mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"bgHexFlat.png",Common.PerXToCurrent((float) (1000),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA),true).getObject());
_drawable.setGravity(Gravity.CENTER);
 break; }
case 2: {
_drawable = mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"bgHexGray.png",Common.PerXToCurrent((float) (1000),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA),true).getObject());
_drawable.setGravity(Gravity.CENTER);
 break; }
case 3: {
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
// All three previews use geometry taken from the width of _imgbga: a square three quarters as
// wide, centred. For a 200 px width this gives a 150 px square at 25,25.
_selectorwidth = (float) (mostCurrent._imgbga.getWidth()*150.0/200.0);
_xpos = (float) ((mostCurrent._imgbga.getWidth()-_selectorwidth)/(double)2);
// Computed from the width as well, so the square is only centred vertically when the view is
// square.
_ypos = (float) ((mostCurrent._imgbga.getWidth()-_selectorwidth)/(double)2);
_cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._imgbga.getObject()));
_r.Initialize(_xpos,_ypos,(float) (_xpos+_selectorwidth),(float) (_ypos+_selectorwidth));
// The preview is cleared first, then the overlay is drawn over the full view to mark the preview
// as selected or not selected.
_cvs.ClearRect(_cvs.getTargetRect());
_cvs.DrawBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"bgGradientPreview.png",(int) (_r.getWidth()),(int) (_r.getHeight()),true).getObject(),_r);
if (_backgroundselector==0) { 
_cvs.DrawBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"imgNewBackgroundSelected.png",(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()),true).getObject(),_cvs.getTargetRect());
 }else {
_cvs.DrawBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"imgNewBackgroundNotSelected.png",(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()),true).getObject(),_cvs.getTargetRect());
 };
_cvs.Invalidate();
// The canvas is released before it is initialised again on the next preview view.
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
// The setting is not written while _ischangingsettings is set.
if (!_ischangingsettings) { 
_settingsfile._put("backgroundSelector",_backgroundselector);
 };
return "";
}
/**
 * Draws _text, centred and clipped, over a bitmap asset on either a panel whose first child is a
 * label or on a plain label. The text is then saved in the label's tag.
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
// This branch expects child 0 to be a TextView; any other view fails the cast.
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _panelbackground.GetView((int) (0)).getObject());
_pnn.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),_filename,_pnn.getWidth(),_pnn.getHeight(),true).getObject());
// The label's own text is emptied so that only the text drawn on the canvas shows.
_lbl.setText(BA.ObjectToCharSequence(""));
_cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject()));
_cvs.ClearRect(_cvs.getTargetRect());
_textmeasure = _cvs.MeasureText("A",B4XViewWrapper.XUI.CreateFont(_lbl.getTypeface(),_lbl.getTextSize()));
// The margin centres a box of text height plus 10dip inside the label. For example, a 60 px label
// with 20 px text at density 1 gives a margin of 15, so the box runs from y 15 to 45. A label
// shorter than that box gives a negative margin.
_mar = (float) ((_lbl.getHeight()-(_textmeasure.getHeight()+Common.DipToCurrent((int) (10))))/(double)2);
_r.Initialize(_mar,_mar,(float) (_lbl.getWidth()-_mar),(float) (_lbl.getHeight()-_mar));
_rp.InitializeRoundedRect(_r,(float) (0));
// Clipping to the box keeps long text from drawing past the margins.
_cvs.ClipPath(_rp);
// The baseline is the box centre plus half the height of "A", which centres capital letters
// vertically.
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
// The tag keeps the plain text, since the label's text property is left empty.
_lbl.setTag(_text);
return "";
}
}
