package com.jalnelia.chipbox;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.sql.SQL;

public class main extends Activity implements B4AActivity{
/**
 * Static so the resumable subs can reach the live activity's views and services through it after a
 * Wait For.
 */
public static main mostCurrent;
public static BA processBA;
public static TypefaceWrapper _fontregular = null;
public static TypefaceWrapper _fontlight = null;
public static B4XViewWrapper.XUI _xui = null;
public static SQL _sql1 = null;
/**
 * MAC address used as the key for the rename UPDATE in KnownDevicesList.
 */
public static String _lastdevicemac = "";
ActivityWrapper _activity;
BA activityBA;
public LabelWrapper _lblconnecteddevicename = null;
public starter _starter = null;
public bleservice _bleservice = null;

/**
 * Dialog that lists the channels from getChannelsList one label per row, highlights the one equal
 * to the first selected channel, and on OK passes that row's list index to changeDataDisplay with
 * -1. getSelectedChannels must hold at least one element, because its item 0 is read without a
 * size check.
 */
public static class ResumableSub_btnGaugeLeftModeChange_Click extends BA.ResumableSub {
public ResumableSub_btnGaugeLeftModeChange_Click(com.jalnelia.chipbox.main parent) {
this.parent = parent;
}
com.jalnelia.chipbox.main parent;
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

    // Each case sets the next state and breaks back into this loop. The method returns only at a
    // Wait For, which suspends until resume is called again with that event's values, or at state
    // -1.
    while (true) {
        switch (state) {
            case -1:
// State -1 means the sub has finished, so any later resume call does nothing.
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
// The dialog is shown before its list is filled. The rest of this case runs in the same pass
// without yielding, so the rows are all added before the first Wait For returns control.
_rs = _d._showcustom((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_pnl.getObject()))),"OK","","CANCEL");
 //BA.debugLine="Dim lst As List";
_lst = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="lst = Bleservice.Chipbox.getChannelsList()";
_lst = mostCurrent._bleservice._chipbox._getchannelslist();
 //BA.debugLine="Dim cur As String = Bleservice.Chipbox.getSelecte";
_cur = BA.ObjectToString(mostCurrent._bleservice._chipbox._getselectedchannels().Get((int) (0)));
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
// For an empty list the limit is -1, so the loop body never runs and the scroll panel ends up 0
// high with no tag set by this sub.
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
// Empty entries are skipped but still use up their index. So label tags keep the original list
// index while rows pack without gaps. Example: ["A", "", "B"] gives B tag 2 and a top of 40dip,
// not 80dip.
if ((_lst.Get(_idx)).equals((Object)(""))==false) { 
this.state = 6;
}if (true) break;

// The row top is the number of views already on the scroll panel times 40dip. This holds only
// while this loop is the only thing adding views to sv.Panel.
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

// When several entries equal cur, each is highlighted and the panel tag keeps the last matching
// index.
case 7:
//if
this.state = 12;
if ((_lst.Get(_idx)).equals((Object)(_cur))) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

// The scroll panel tag stores the index passed to changeDataDisplay on OK. If no entry equals cur,
// this sub never sets it.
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

// The panel height uses the same 40dip-per-view rule as the row tops, so the ScrollView can scroll
// to the last row. Example: 5 rows give 200dip.
case 14:
this.state = 15;
 //BA.debugLine="sv.Panel.Height = sv.Panel.NumberOfViews * 40di";
_sv.getPanel().setHeight((int) (_sv.getPanel().getNumberOfViews()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
 //BA.debugLine="Wait For (rs) Complete (Result As Int)";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _rs);
// Resumes at 21, which stores the dialog result before the check at 15.
this.state = 21;
return;

case 15:
//if
this.state = 18;
 //BA.debugLine="If Result = xui.DialogResponse_Positive Then";
if (_result==parent.mostCurrent._xui.DialogResponse_Positive) { 
// Any response other than positive, including cancel, goes to 18 and ends without changing the
// display.
this.state = 17;
}if (true) break;

case 18:
this.state = -1;
if (true) break;

case 19:
this.state = 14;
// This general bounds test covers both loop directions. Here the step is always 1, so it runs
// while idx <= size - 1.
if (step29 > 0 && _idx <= limit29 || step29 < 0 && _idx >= limit29) this.state = 3;
if (true) break;

case 20:
this.state = 19;
// Advancing the index goes back through 19 for the bounds test, not straight to the body.
_idx = ((int)(0 + _idx + step29)) ;
if (true) break;

case 21:
this.state = 15;
// result[0] holds the Int that the dialog's ResumableSub completed with.
_result = (Integer) result[0];
if (true) break;

// The panel tag is converted to a number and cast to int, and the second argument is always -1
// from here.
case 17:
this.state = 18;
 //BA.debugLine="Bleservice.Chipbox.changeDataDisplay(sv.Panel.T";
parent.mostCurrent._bleservice._chipbox._changedatadisplay((int) (BA.ObjectToNumber(_sv.getPanel().getTag())),(int) (-1));
if (true) break;

            }
        }
    }
}
/**
 * Dialog that edits the connected device name. On OK it updates the label tag, the label display
 * and the KnownDevicesList row keyed by lastdevicemac, then logs by the batch result.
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
// As in the channel dialog, the label and text box are filled after ShowCustom in the same pass,
// before the Wait For yields.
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
// Resumes at 11, which stores the dialog result before the check at 1.
this.state = 11;
return;

case 1:
//if
this.state = 10;
 //BA.debugLine="If Result = xui.DialogResponse_Positive Then";
if (_result==parent.mostCurrent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

// Cancel and other non-positive responses end here, so the tag, the label and the database are
// left unchanged.
case 10:
this.state = -1;
if (true) break;

// The tag is written first because it holds the raw name that the next dialog shows in the text
// box. setBleEntryText then draws the label from that same text.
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
// The batch is started with event prefix "SQL", which is why the wait names sql_nonquerycomplete.
// The sub resumes at 12 with that event's success flag.
this.state = 12;
return;

case 4:
//if
this.state = 9;
// Only the flag from the batch event picks which log line is written. The UPDATE above has already
// run by this point either way.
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
// The cast assumes the completed dialog sub returned an Int. Any other type throws
// ClassCastException here.
_result = (Integer) result[0];
if (true) break;

case 12:
this.state = 4;
// The first value of sql_nonquerycomplete is read as the success Boolean.
_querysuccessful = (Boolean) result[0];
if (true) break;

            }
        }
    }
}
}
