/*
 * Shows a debug panel inside a host view: it loads a layout into a base view, fits each label's
 * and button's font to its bounds, and manages two sections, one for RPM and teeth count and one
 * for trace recording. A caller first runs _initialize with a BA, a callback object and an event
 * name, then attaches the view through _designercreateview or _addtoparent, both of which run
 * _setlayout. After that, _setrpmcontrolenabled, _setrecordtraceenabled and _setrpmdata change
 * what the sections show. Button clicks adjust the teeth count locally or call "<event
 * name>_Close" and "<event name>_NewRpmTeeth" on the callback. The font fitting runs as resumable
 * subs that yield with Sleep(0), so it finishes after _setlayout has returned.
 */
package com.jalnelia.chipbox;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class chipdebugview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance: filled from this class by reflection when the first instance
     * initializes, then passed to each later BA so the lookup is done once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A BA is built only on the first call for this instance; later calls reuse it but still
        // rerun the globals reset below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jalnelia.chipbox.chipdebugview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, resetting every field to its default; shell mode
        // reaches it by reflection, otherwise it goes through the BA event dispatch.
        if (BA.isShellModeRuntimeCheck(ba))
			 this.getClass().getMethod("_class_globals", com.jalnelia.chipbox.chipdebugview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Prefix for callback sub names: "<prefix>_Close" and "<prefix>_NewRpmTeeth" are called on
 * _mcallback.
 */
public java.lang.String _meventname = "";
public Object _mcallback = null;
/**
 * Base view that receives the loaded layout; its height is set by _setlayout.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Holds whatever tag the designer base had before _designercreateview replaced it with this
 * instance.
 */
public Object _tag = null;
/**
 * Height in pixels fixed by _setlayout; 0 until then.
 */
public int _mheight = 0;
/**
 * When false, _setrpmdata ignores incoming values and the teeth buttons stay disabled.
 */
public boolean _rpmcontrolenabled = false;
public boolean _recordtraceenabled = false;
/**
 * Becomes true only at the end of _setlayout; _initialize sets it false.
 */
public boolean _initialized = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgchipdebugtitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndecteeth = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnexitchipdebug = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnincteeth = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsetrpmteeth = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrpm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrpmcontrol = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblteeth = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlrpmcontrol = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrpmcontroldisabled = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlrpmcontroldisabled = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlrecordtrace = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrecordtrace = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltrace1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltrace2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstartrecording = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstoprecording = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsharerecording = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlrecordtracedisabled = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrecordtracedisabled = null;
public b4a.example.dateutils _dateutils = null;
public com.jalnelia.chipbox.main _main = null;
public com.jalnelia.chipbox.starter _starter = null;
public com.jalnelia.chipbox.appglobals _appglobals = null;
public com.jalnelia.chipbox.bleservice _bleservice = null;
public com.jalnelia.chipbox.xuiviewsutils _xuiviewsutils = null;
/**
 * Uses the given parent itself as the base view and loads the layout into it.
 */
public String  _addtoparent(anywheresoftware.b4a.objects.B4XViewWrapper _parent,int _left,int _top,int _width,int _height) throws Exception{
_mbase = _parent;
_setlayout();
return "";
}
public String  _btndecteeth_click() throws Exception{
// The label shows "-" while RPM control is disabled, so this non-numeric check makes the button do
// nothing then.
if (__c.IsNumber(_lblteeth.getText())) { 
// Text is parsed as a double and truncated after subtracting: "3" gives 2.
int _teethnum = (int)(Double.parseDouble(_lblteeth.getText())-1);
// never go below one tooth
if (_teethnum<1) { 
_teethnum = (int) (1);
}
_lblteeth.setText(BA.ObjectToCharSequence(_teethnum));
}
return "";
}
public String  _btnexitchipdebug_click() throws Exception{
// Sets the base color to a random value between black and white before notifying the callback.
_mbase.setColor(__c.Rnd(__c.Colors.Black,__c.Colors.White));
// Tells the owner to close this view by calling "<event name>_Close" on the callback with no
// arguments.
__c.CallSubNew(ba,_mcallback,_meventname+"_Close");
return "";
}
public String  _btnincteeth_click() throws Exception{
if (__c.IsNumber(_lblteeth.getText())) { 
// For example "9" gives 10, which the clamp below brings back to 9.
int _teethnum = (int)(Double.parseDouble(_lblteeth.getText())+1);
// never go above nine teeth
if (_teethnum>9) { 
_teethnum = (int) (9);
}
_lblteeth.setText(BA.ObjectToCharSequence(_teethnum));
}
return "";
}
public String  _btnsetrpmteeth_click() throws Exception{
// Skipped when the label holds "-", so no placeholder reaches the callback.
if (__c.IsNumber(_lblteeth.getText())) { 
int _teethnum = (int)(Double.parseDouble(_lblteeth.getText()));
// Sends the shown teeth count as one boxed int argument to "<event name>_NewRpmTeeth"; the
// displayed RPM is not sent.
__c.CallSubNew2(ba,_mcallback,_meventname+"_NewRpmTeeth",(Object)(_teethnum));
}
return "";
}
public String  _btnsharerecording_click() throws Exception{
return "";
}
/**
 * Starting disables Start and Share and enables Stop, so only one of Start and Stop is usable at a
 * time.
 */
public String  _btnstartrecording_click() throws Exception{
_btnstartrecording.setEnabled(__c.False);
_btnstoprecording.setEnabled(__c.True);
_btnsharerecording.setEnabled(__c.False);
return "";
}
/**
 * Stopping reverses that and also enables Share, which stays usable until the next Start or until
 * tracing is disabled.
 */
public String  _btnstoprecording_click() throws Exception{
_btnstoprecording.setEnabled(__c.False);
_btnstartrecording.setEnabled(__c.True);
_btnsharerecording.setEnabled(__c.True);
return "";
}
/**
 * Resets every field to a fresh default; run by innerInitialize each time _initialize is called,
 * so any earlier event name, callback or views are dropped.
 */
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tag = new Object();
_mheight = 0;
_rpmcontrolenabled = false;
_recordtraceenabled = false;
_initialized = false;
_imgchipdebugtitle = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_btndecteeth = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnexitchipdebug = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnincteeth = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsetrpmteeth = new anywheresoftware.b4a.objects.ButtonWrapper();
_lblrpm = new anywheresoftware.b4a.objects.LabelWrapper();
_lblrpmcontrol = new anywheresoftware.b4a.objects.LabelWrapper();
_lblteeth = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlrpmcontrol = new anywheresoftware.b4a.objects.PanelWrapper();
_lblrpmcontroldisabled = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlrpmcontroldisabled = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlrecordtrace = new anywheresoftware.b4a.objects.PanelWrapper();
_lblrecordtrace = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltrace1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltrace2 = new anywheresoftware.b4a.objects.LabelWrapper();
_btnstartrecording = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnstoprecording = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsharerecording = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnlrecordtracedisabled = new anywheresoftware.b4a.objects.PanelWrapper();
_lblrecordtracedisabled = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
// Wraps the designer-supplied base object so layout calls can be made on it.
_mbase = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _base);
_tag = _mbase.getTag();
// After this, code holding the base view can get this instance back from its tag.
_mbase.setTag((Object)(this));
_setlayout();
return "";
}
/**
 * Returns the stored height, 0 before the layout is loaded.
 */
public int  _getheight() throws Exception{
return _mheight;
}
/**
 * innerInitialize must come first: it reruns _class_globals, which would otherwise wipe the event
 * name and callback stored on the next lines.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
_initialized = __c.False;
return "";
}
public boolean  _isinitialized() throws Exception{
return _initialized;
}
public String  _setlayout() throws Exception{
// Loading the layout fills the view fields declared above; the sizing calls below depend on them.
_mbase.LoadLayout("layoutChipDebug",ba);
// Each call starts a font fit that returns at its first Sleep(0) and keeps running later, so the
// lines after these calls run before the sizes are final.
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbltitle.getObject()))),_main._fontregular);
// A null typeface wrapper is not initialized, so the fit keeps the button's current typeface.
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnexitchipdebug.getObject()))),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), (android.graphics.Typeface)(__c.Null))));
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblrpm.getObject()))),_main._fontregular);
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblrpmcontrol.getObject()))),_main._fontregular);
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblteeth.getObject()))),_main._fontregular);
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblrpmcontroldisabled.getObject()))),_main._fontregular);
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnincteeth.getObject()))),_main._fontregular);
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btndecteeth.getObject()))),_main._fontregular);
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnsetrpmteeth.getObject()))),_main._fontregular);
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblrecordtrace.getObject()))),_main._fontregular);
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbltrace1.getObject()))),_main._fontregular);
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbltrace2.getObject()))),_main._fontregular);
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblrecordtracedisabled.getObject()))),_main._fontregular);
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnstartrecording.getObject()))),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), (android.graphics.Typeface)(__c.Null))));
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnstoprecording.getObject()))),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), (android.graphics.Typeface)(__c.Null))));
_setmaxtextsize((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnsharerecording.getObject()))),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), (android.graphics.Typeface)(__c.Null))));
// Both sections start disabled, which also puts placeholder text in the RPM, teeth and trace
// labels.
_setrpmcontrolenabled(__c.False);
_setrecordtraceenabled(__c.False);
// The view's height is the bottom edge of the record trace panel: top 300 plus height 120 gives
// 420.
_mbase.setHeight((int) (_pnlrecordtrace.getTop()+_pnlrecordtrace.getHeight()));
_mheight = _mbase.getHeight();
_initialized = __c.True;
return "";
}
/**
 * Runs the fit as a resumable sub; the first resume call runs it up to its first Sleep(0).
 */
public void  _setlblmaxtextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tp) throws Exception{
ResumableSub_SetLblMaxTextSize rsub = new ResumableSub_SetLblMaxTextSize(this,_lbl,_tp);
rsub.resume(ba, null);
}
// Grows the text size step by step until the widest line no longer fits the label.
public static class ResumableSub_SetLblMaxTextSize extends BA.ResumableSub {
/**
 * Keeps the owner for access to its helpers, plus the label and the optional typeface.
 */
public ResumableSub_SetLblMaxTextSize(com.jalnelia.chipbox.chipdebugview parent,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tp) {
this.parent = parent;
this._lbl = _lbl;
this._tp = _tp;
}
com.jalnelia.chipbox.chipdebugview parent;
anywheresoftware.b4a.objects.LabelWrapper _lbl;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tp;
/**
 * limit and step drive the for loop over the text lines, spread across states 16, 33, 18 and 34.
 */
int limit;
int step;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
String[] _textlines = null;
String _text = "";
/**
 * Padding per side in left, top, right, bottom order, added to the measured sizes.
 */
int[] _pad = null;
float _w = 0f;
float _h = 0f;
/**
 * _widest is the index of the line with the most characters seen so far.
 */
int _idx = 0;
int _widest = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case runs one step and sets the next state; break loops back to the dispatch, return
    // pauses for Sleep or ends at state -1.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_su = new anywheresoftware.b4a.objects.StringUtils();
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
// Text is split on newlines so each line can be compared; a single-line text gives one element.
_textlines = parent.__c.Regex.Split("\n",_lbl.getText());
_text = "";
_pad = _lbl.getPadding();
_w = 0f;
_h = 0f;
if (true) break;

case 1:
//if
this.state = 10;
// Only buttons get their padding replaced; other text views keep the padding read from getPadding.
if (_lbl.getObjectOrNull() instanceof android.widget.Button) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 9;
// Icon-font buttons get 30% of width and height as padding per side, others 20%; a 100 by 50 icon
// button gets 30 left and right and 15 top and bottom, so 60 is added to its measured width.
if (_lbl.getTypeface().equals(parent.__c.Typeface.getFONTAWESOME())) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
//C
this.state = 9;
_pad[(int) (0)] = (int) (_lbl.getWidth()*0.3);
_pad[(int) (1)] = (int) (_lbl.getHeight()*0.3);
_pad[(int) (2)] = (int) (_lbl.getWidth()*0.3);
_pad[(int) (3)] = (int) (_lbl.getHeight()*0.3);
 if (true) break;

case 8:
//C
this.state = 9;
_pad[(int) (0)] = (int) (_lbl.getWidth()*0.2);
_pad[(int) (1)] = (int) (_lbl.getHeight()*0.2);
_pad[(int) (2)] = (int) (_lbl.getWidth()*0.2);
_pad[(int) (3)] = (int) (_lbl.getHeight()*0.2);
 if (true) break;

case 9:
//C
this.state = 10;
 if (true) break;

case 10:
//if
this.state = 13;
// When no typeface is given the label keeps its current one, and that typeface is used for
// measuring.
if (_tp.IsInitialized()) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
_lbl.setTypeface((android.graphics.Typeface)(_tp.getObject()));
 if (true) break;

case 13:
//if
this.state = 28;
// with several lines, measure the longest one
if (_textlines.length>1) { 
this.state = 15;
}else {
this.state = 27;
}if (true) break;

case 15:
//C
this.state = 16;
_idx = (int) (0);
_widest = (int) (0);
if (true) break;

case 16:
//for
this.state = 25;
step = 1;
// The loop runs idx from 0 to length-1 inclusive, tested in state 33.
limit = (int) (_textlines.length-1);
_idx = (int) (0) ;
this.state = 33;
if (true) break;

case 18:
//C
this.state = 19;
if (true) break;

case 19:
//if
this.state = 24;
// Compares character counts, not rendered widths; on a tie the earlier line is kept. For "RPM" and
// "Teeth", index 1 wins with 5 characters against 3.
if ((_textlines[_idx].length())>(_textlines[_widest].length())) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 24;
_widest = _idx;
 if (true) break;

case 24:
//C
this.state = 34;
 if (true) break;

case 25:
//C
this.state = 28;
_text = _textlines[_widest];
 if (true) break;

case 27:
//C
this.state = 28;
_text = _textlines[(int) (0)];
 if (true) break;

case 28:
//C
this.state = 29;
// Starts at size 1 and grows by one per pass, so the fit works upward from the smallest size.
_lbl.setTextSize((float) (1));
_cvs.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbl.getObject()))));
// Width comes from the chosen line alone plus left and right padding, while height measures the
// full text with the label's wrapping plus top and bottom padding.
_w = (float) (_cvs.MeasureText(_text,parent._xui.CreateFont(_lbl.getTypeface(),_lbl.getTextSize())).getWidth()+_pad[(int) (0)]+_pad[(int) (2)]);
_h = (float) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText()))+_pad[(int) (1)]+_pad[(int) (3)]);
if (true) break;

case 29:
//do while
this.state = 32;
// The loop grows while both width and height fit strictly inside the label; the first size that
// fails either test stops it.
if (_w<_lbl.getWidth() && _h<_lbl.getHeight()) { 
this.state = 31;
}if (true) break;

case 31:
//C
this.state = 29;
// For a 200 pixel wide label: size 14 measures 190 and fits, size 15 measures 203, the loop exits
// and the step back leaves 14.
_lbl.setTextSize((float) (_lbl.getTextSize()+1));
_w = (float) (_cvs.MeasureText(_text,parent._xui.CreateFont(_lbl.getTypeface(),_lbl.getTextSize())).getWidth()+_pad[(int) (0)]+_pad[(int) (2)]);
_h = (float) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText()))+_pad[(int) (1)]+_pad[(int) (3)]);
// Yields after each step so the UI thread is not held; resuming lands in state 35, which returns
// to the test in state 29.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 35;
return;
case 35:
//C
this.state = 29;
 if (true) break;

case 32:
//C
this.state = -1;
// step back to the last size that still fit
_lbl.setTextSize((float) (_lbl.getTextSize()-1));
if (true) break;

case 33:
//for
this.state = 25;
// Handles both step directions, though step is 1 here; once idx passes limit the loop ends in
// state 25 with the widest line chosen.
if ((step > 0 && _idx <= limit) || (step < 0 && _idx >=limit)) this.state = 18;
if (true) break;

case 34:
//C
this.state = 33;
_idx = (int) (_idx + 0 + step);
if (true) break;

default:
continue;

            }
        }
    }
}
public String  _setmaxtextsize(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tp) throws Exception{
// Only TextView-based views are sized and anything else is left as is; buttons qualify since
// Button extends TextView.
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_setlblmaxtextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.getObject()))),_tp);
 }
return "";
}
public String  _setrecordtraceenabled(boolean _enabled) throws Exception{
_recordtraceenabled = _enabled;
// Enabling only unlocks Start; Stop and Share keep their current state.
if (_recordtraceenabled==__c.True) { 
_pnlrecordtracedisabled.setVisible(__c.False);
_btnstartrecording.setEnabled(__c.True);
 }else { 
// Disabling shows the overlay panel, locks all three buttons and resets both trace readouts to
// placeholders.
_pnlrecordtracedisabled.setVisible(__c.True);
_btnstartrecording.setEnabled(__c.False);
_btnstoprecording.setEnabled(__c.False);
_btnsharerecording.setEnabled(__c.False);
_lbltrace1.setText(BA.ObjectToCharSequence("----/----"));
_lbltrace2.setText(BA.ObjectToCharSequence("----/----"));
 }
return "";
}
public String  _setrpmcontrolenabled(boolean _enabled) throws Exception{
_rpmcontrolenabled = _enabled;
// Enabling leaves the RPM and teeth labels as they are until _setrpmdata supplies values.
if (_rpmcontrolenabled==__c.True) { 
_pnlrpmcontroldisabled.setVisible(__c.False);
_btnsetrpmteeth.setEnabled(__c.True);
_btnincteeth.setEnabled(__c.True);
_btndecteeth.setEnabled(__c.True);
 }else { 
// Disabling shows the overlay, locks the teeth buttons and puts non-numeric placeholders in both
// readouts.
_pnlrpmcontroldisabled.setVisible(__c.True);
_btnsetrpmteeth.setEnabled(__c.False);
_btnincteeth.setEnabled(__c.False);
_btndecteeth.setEnabled(__c.False);
_lblrpm.setText(BA.ObjectToCharSequence("----"));
_lblteeth.setText(BA.ObjectToCharSequence("-"));
 }
return "";
}
public String  _setrpmdata(int _rpm,int _teeth) throws Exception{
// Values arriving while control is disabled are dropped, so the placeholders stay; when enabled,
// _setrpmdata(1500, -1) updates only the RPM label.
if (_rpmcontrolenabled==__c.True) { 
// negative values leave the current display unchanged
if (_rpm>=0) { 
_lblrpm.setText(BA.ObjectToCharSequence(_rpm));};
if (_teeth>=0) { 
_lblteeth.setText(BA.ObjectToCharSequence(_teeth));};
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender for the BA runtime, then reports SubNotFound for every name, since no sub is
// dispatched here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
