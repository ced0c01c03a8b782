package com.jalnelia.chipbox;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import b4a.example3.customlistview;

/**
 * Main activity. State is held in static fields, so it outlives any single activity instance. View
 * wrappers are reached through mostCurrent, the instance currently live.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
public static B4XViewWrapper.XUI _xui = null;
public static keyvaluestore _settingsfile = null;
/**
 * Set together with the auto-connect setting in its click handler. It can differ from
 * _isautoconnectenabled only if other code changes it.
 */
public static boolean _canautoconnect = false;
public static boolean _isvibrateallowed = false;
public static boolean _isscreensaverdisabled = false;
public static boolean _isautoconnectenabled = false;
/**
 * While true, the setting click handlers only flip the image and tag. They give no feedback, store
 * nothing and leave the static flags as they were, so setting a switch from code does not write it
 * back.
 */
public static boolean _ischangingsettings = false;
public static String  _globals() throws Exception{
// Each call puts a new, empty wrapper in every view field. References taken before the call still
// point at the previous objects.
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
public static String  _imgautoconnectsetting_click() throws Exception{
// The tag stores the switch state as a Boolean and must be set before the first click, because a
// null tag makes equals throw. Any non-true tag counts as off and is switched on.
if (mostCurrent._imgautoconnectsetting.getTag().equals(true)) { 
mostCurrent._imgautoconnectsetting.setTag((Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._imgautoconnectsetting.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnSettingNotSelected.png").getObject()));
 }else {
mostCurrent._imgautoconnectsetting.setTag((Object)(anywheresoftware.b4a.keywords.Common.True));
mostCurrent._imgautoconnectsetting.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnSettingSelected.png").getObject()));
 };
// The stored value comes from the tag just flipped above, so this step must stay after the toggle.
if (anywheresoftware.b4a.keywords.Common.Not(_ischangingsettings)) { 
_actionfeedback();
_isautoconnectenabled = BA.ObjectToBoolean(mostCurrent._imgautoconnectsetting.getTag());
_canautoconnect = _isautoconnectenabled;
_settingsfile._put("isAutoConnectEnabled",(Object)(_isautoconnectenabled));
 };
return "";
}
public static String  _imgbga_click() throws Exception{
_actionfeedback();
// Indexes 0, 1 and 2 match the three background images, in order a, b, c.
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
// The resumable sub runs until its first wait point. This handler then returns, and the rest runs
// later.
ResumableSub_imgChipSettingsTitle_Click rsub = new ResumableSub_imgChipSettingsTitle_Click(null);
rsub.resume(processBA, null);
}
public static String  _imgfb_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_actionfeedback();
// This tries the Facebook app first through its own URI scheme. If no app takes the intent,
// StartActivity throws and the catch opens the plain page.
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
// This second StartActivity is outside the try, so if it fails the exception leaves the handler.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 };
return "";
}
public static String  _imgig_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_actionfeedback();
// Flag 0 makes Initialize2 parse the string as a plain URI.
_i.Initialize2("https://www.instagram.com/example_company/",(int) (0));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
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
// Here "disabled" true means the screen is kept on, so the stored flag is passed straight to
// _keepscreenon.
_isscreensaverdisabled = BA.ObjectToBoolean(mostCurrent._imgscreensaversetting.getTag());
_settingsfile._put("isScreensaverDisabled",(Object)(_isscreensaverdisabled));
_keepscreenon(_isscreensaverdisabled);
 };
return "";
}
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
public static String  _keepscreenon(boolean _mode) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetActivity(processBA));
// The flag is set on the current activity's window, so it lasts only as long as that window.
_r.Target = _r.RunMethod("getWindow");
 // 128 = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
if (_mode) { 
_r.RunMethod2("addFlags",BA.NumberToString(128),"java.lang.int");
 }else {
_r.RunMethod2("clearFlags",BA.NumberToString(128),"java.lang.int");
 };
return "";
}
public static String  _lbladdress_longclick() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_actionfeedback();
_i.Initialize("android.intent.action.VIEW","https://maps.example/location");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
public static String  _lblnewsensorgauge_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _clickedlabel = null;
anywheresoftware.b4a.objects.PanelWrapper _brotherpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _ll = null;
int _i = 0;
_clickedlabel = new anywheresoftware.b4a.objects.LabelWrapper();
// Sender is the label that raised the click. Its parent panel is treated as the group of choices.
_clickedlabel = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_brotherpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_brotherpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clickedlabel.getParent()));
// The parent panel's tag records the selected choice, copied from the clicked label's tag.
_brotherpanel.setTag(_clickedlabel.getTag());
 // highlight the clicked label and reset its siblings
{
final int step4 = 1;
// Every child of the panel is cast to a TextView, so the panel must hold only labels. The clicked
// label is itself a child, so the loop runs at least once.
final int limit4 = (int) (_brotherpanel.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_ll = new anywheresoftware.b4a.objects.LabelWrapper();
_ll = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_brotherpanel.GetView(_i).getObject()));
// Matching is by tag, not by identity, so every sibling that shares the clicked tag is highlighted
// too.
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
public static String  _localizelayout() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
// The active language's button is disabled and the other one is enabled. A stored locale other
// than "en" or "it" changes neither button.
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
mostCurrent._starter._loc._forcelocale(BA.ObjectToString(_settingsfile._getdefault("locale","en")));
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
// The view list is read once, so views added during the loop are not localized.
final BA.IterableList group4 = mostCurrent._activity.GetAllViewsRecursive();
final int groupLen4 = group4.getSize()
;int index4 = 0;
;
for (; index4 < groupLen4;index4++){
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group4.Get(index4)));
 // buttons are skipped, other text views are localized by their tag
if (_v.getObjectOrNull() instanceof android.widget.Button) { 
}else if(_v.getObjectOrNull() instanceof android.widget.TextView) { 
// The tag is the translation key. When _localize returns the key unchanged, there is no
// translation, and the view keeps its text and size.
if ((mostCurrent._starter._loc._localize(BA.ObjectToString(_v.getTag())).equals(BA.ObjectToString(_v.getTag())) == false)) { 
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.getObject()));
_l.setText(BA.ObjectToCharSequence(mostCurrent._starter._loc._localize(BA.ObjectToString(_v.getTag()))));
// This runs after setText, so the text size is fitted to the translated text.
_setlblmaxtextsize((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.getObject())));
 };
 };
 }
};
return "";
}
public static String  _mainpage_setlayout() throws Exception{
// The width and height are read at call time, so this must run after the views have their final
// size. True keeps the image's aspect ratio.
mostCurrent._imgmainlogo.setBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imgChipboxLogo.png",mostCurrent._imgmainlogo.getWidth(),mostCurrent._imgmainlogo.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
mostCurrent._btnpageback.SetBackgroundImageNew((android.graphics.Bitmap)(_xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnBack.png",mostCurrent._btnpageback.getWidth(),mostCurrent._btnpageback.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
return "";
}
}
