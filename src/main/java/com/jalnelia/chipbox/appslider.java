/*
 * Draws and drives a nine-position slider on a canvas laid over a host panel, with a value bar, an
 * indicator strip and a numeric label centred on position 4. The caller must first run
 * _initialize, which stores the touch action codes, sets the 0..8 range with an offset of 1, and
 * calls _setlayout to compute the geometry, load the bitmaps, size the font and draw. The host
 * then forwards touches to _paneltouch, which maps them to a dot index and calls _drawslider when
 * the value changes. Finished gestures are not reported by callback but through the read-and-clear
 * flags in _isnewvalue and _newfeedback, while _value exposes the offset value.
 */
package com.jalnelia.chipbox;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class appslider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by the first instance's innerInitialize and then shared
     * by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jalnelia.chipbox.appslider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs _class_globals, so every field is reset before _initialize assigns its
        // own values.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.jalnelia.chipbox.appslider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These codes are supplied by the caller in _initialize and matched against the action argument of
 * _paneltouch.
 */
public int _action_down = 0;
public int _action_move = 0;
public int _action_up = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
public anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Dot index 0..8 (4 is the centre); _value and _setvalue shift it by _offset.
 */
public int _curvalue = 0;
public int _minvalue = 0;
public int _maxvalue = 0;
public int _offset = 0;
public boolean _enabled = false;
public boolean _pressed = false;
public boolean _feedback = false;
/**
 * Set when a press ends and cleared by _isnewvalue; _setvalue never sets it.
 */
public boolean _newvalueavailable = false;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpsldindicators = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpsldvalueback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpsldvalue = null;
/**
 * One label colour per dot index, filled in _initialize.
 */
public int[] _colorarray = null;
public anywheresoftware.b4a.objects.B4XCanvas.B4XRect _textrect = null;
/**
 * Covers the label drawn last, so _drawslider can erase it before drawing a new one.
 */
public anywheresoftware.b4a.objects.B4XCanvas.B4XRect _lasttextrect = null;
public float _textsize = 0f;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _fnt = null;
public anywheresoftware.b4a.objects.B4XCanvas.B4XRect _indicatorrect = null;
/**
 * 0 + 8 + 1 gives nine slots, one x centre per dot.
 */
public float[] _dotcenters = null;
public anywheresoftware.b4a.objects.B4XCanvas.B4XRect _valuerect = null;
public b4a.example.dateutils _dateutils = null;
public com.jalnelia.chipbox.main _main = null;
public com.jalnelia.chipbox.starter _starter = null;
public com.jalnelia.chipbox.appglobals _appglobals = null;
public com.jalnelia.chipbox.bleservice _bleservice = null;
public com.jalnelia.chipbox.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_action_down = 0;
_action_move = 0;
_action_up = 0;
_base = new anywheresoftware.b4a.objects.B4XViewWrapper();
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_curvalue = 0;
_minvalue = 0;
_maxvalue = 0;
_offset = 0;
_enabled = false;
_pressed = false;
_feedback = false;
_newvalueavailable = false;
_bmpback = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpsldindicators = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpsldvalueback = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpsldvalue = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_colorarray = new int[]{};
_textrect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_lasttextrect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_textsize = 0f;
_fnt = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_indicatorrect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_dotcenters = new float[(int) (0 + 8 + 1)];
_valuerect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
return "";
}
/**
 * Repaints only the value bar, the indicator strip and the old label area, leaving the full
 * background from _setlayout untouched. When disabled, only the empty bar background is drawn and
 * the indicator and label are erased.
 */
public String  _drawslider() throws Exception{
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _p = null;
String _s = "";
float _left = 0f;
float _top = 0f;
float _text_top = 0f;
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_p = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_cvs.ClearRect(_valuerect);
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpsldvalueback.getObject()),_valuerect);
_cvs.ClearRect(_indicatorrect);
_cvs.ClearRect(_lasttextrect);
if (_enabled) { 
_s = "";
// The value bar is clipped to the span between the center dot (index 4) and the current dot
if (_curvalue<4) { 
// The label is signed relative to the centre, e.g. _curvalue 2 gives "-2" and _curvalue 7 gives
// "+3".
_s = BA.NumberToString(_curvalue-4);
// The clip runs from half a bar height left of the current dot to half a bar height right of dot
// 4. Because _left+(x-_left) reduces to x, the right edge is simply that x.
_left = (float) (_dotcenters[_curvalue]-_valuerect.getHeight()/(double)2);
_top = _valuerect.getTop();
_r.Initialize(_left,_top,(float) (_left+(_dotcenters[4]+_valuerect.getHeight()/(double)2-_left)),_top+_valuerect.getHeight());
_p.InitializeRoundedRect(_r,(float) (0));
_cvs.ClipPath(_p);
 }else 
{ if (_curvalue>4) { 
_s = "+"+BA.NumberToString(_curvalue-4);
_left = (float) (_dotcenters[4]-_valuerect.getHeight()/(double)2);
_top = _valuerect.getTop();
_r.Initialize(_left,_top,(float) (_left+(_dotcenters[_curvalue]+_valuerect.getHeight()/(double)2-_left)),_top+_valuerect.getHeight());
_p.InitializeRoundedRect(_r,(float) (0));
_cvs.ClipPath(_p);
 }else {
_s = "0";
_left = (float) (_dotcenters[4]-_valuerect.getHeight()/(double)2);
_top = _valuerect.getTop();
// At the centre the clip is one bar height wide, centred on dot 4.
_r.Initialize(_left,_top,(float) (_left+(_dotcenters[4]+_valuerect.getHeight()/(double)2-_left)),_top+_valuerect.getHeight());
_p.InitializeRoundedRect(_r,(float) (0));
_cvs.ClipPath(_p);
 }};
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpsldvalue.getObject()),_valuerect);
_cvs.RemoveClip();
// Show only the indicator under the current dot
_left = (float) (_dotcenters[_curvalue]-_valuerect.getHeight()/(double)2);
_top = _indicatorrect.getTop();
// The clip is as wide as the value bar is tall but as tall as the indicator strip, exposing only
// the current dot's indicator.
_r.Initialize(_left,_top,(float) (_left+(_dotcenters[_curvalue]+_valuerect.getHeight()/(double)2-_left)),_top+_indicatorrect.getHeight());
_p.InitializeRoundedRect(_r,(float) (0));
_cvs.ClipPath(_p);
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpsldindicators.getObject()),_indicatorrect);
_cvs.RemoveClip();
// Centres the label vertically at 5/7 of the panel height; e.g. height 700 with text height 40
// gives a top of 480.
_text_top = (float) (_base.getHeight()*5/(double)7-_textrect.getHeight()/(double)2);
// The baseline is at the bottom of the measured text box, and the label is centred horizontally on
// the current dot.
_cvs.DrawText(ba,_s,_dotcenters[_curvalue],(float) (_text_top+_textrect.getHeight()),_fnt,_colorarray[_curvalue],BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
// Remember the text area so it can be cleared on the next draw
_lasttextrect.Initialize((float) (_dotcenters[_curvalue]-_textrect.getWidth()*1.1/(double)2),(float) (_text_top-0.05*_textrect.getHeight()),(float) (_dotcenters[_curvalue]+_textrect.getWidth()*1.1/(double)2),(float) (_text_top+_textrect.getHeight()*1.1));
 };
// This runs whether enabled or not, so the erased areas also reach the screen.
_cvs.Invalidate();
return "";
}
/**
 * The widget starts disabled, so the first draw from _setlayout shows only the empty bar. Colours
 * run from green at index 0 to white at the centre and red at index 8.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _volumepanel,int _down,int _move,int _up) throws Exception{
innerInitialize(_ba);
_action_down = _down;
_action_move = _move;
_action_up = _up;
_minvalue = (int) (0);
_maxvalue = (int) (8);
_offset = (int) (1);
_enabled = __c.False;
_pressed = __c.False;
_newvalueavailable = __c.False;
_colorarray = new int[]{__c.Colors.RGB(157,255,0),__c.Colors.RGB(182,255,64),__c.Colors.RGB(206,255,127),__c.Colors.RGB(231,255,191),__c.Colors.RGB(255,255,255),__c.Colors.RGB(255,166,166),__c.Colors.RGB(255,127,127),__c.Colors.RGB(255,64,64),__c.Colors.RGB(255,0,0)};
_base = _volumepanel;
_setlayout();
return "";
}
public boolean  _isenabled() throws Exception{
return _enabled;
}
/**
 * Read-and-clear: a second call returns false until another press ends.
 */
public boolean  _isnewvalue() throws Exception{
boolean _result = false;
_result = _newvalueavailable;
_newvalueavailable = __c.False;
return _result;
}
/**
 * Set both when a press starts inside the bar and when it ends, and cleared on read.
 */
public boolean  _newfeedback() throws Exception{
boolean _result = false;
_result = _feedback;
_feedback = __c.False;
return _result;
}
/**
 * Ignored entirely while disabled. Each dot owns a column one bar height wide; a hit sets
 * _eventnum, but _inside is true only if y is also within the bar. With no column hit, _eventnum
 * keeps _curvalue and _inside stays false.
 */
public String  _paneltouch(int _action,float _x,float _y) throws Exception{
int _eventnum = 0;
int _i = 0;
boolean _inside = false;
boolean _redraw = false;
float _xtopleft = 0f;
float _xtopright = 0f;
_redraw = __c.False;
_eventnum = _curvalue;
if (_enabled) { 
_inside = __c.False;
// Find the dot whose column contains the touch point
for (_i = 0; _i <= 8; _i++) {
_xtopleft = (float) (_dotcenters[_i]-_valuerect.getHeight()/(double)2);
_xtopright = (float) (_dotcenters[_i]+_valuerect.getHeight()/(double)2);
if (_x>_xtopleft && _x<_xtopright) { 
if (_y>_valuerect.getTop() && _y<_valuerect.getBottom()) { 
_eventnum = _i;
_inside = __c.True;
 }else {
_eventnum = _i;
_inside = __c.False;
 };
 };
 }
;
// If the action matches none of the three codes, no case runs and nothing redraws.
switch (BA.switchObjectToInt(_action,_action_down,_action_move,_action_up)) {
case 0: {
// A press starts only inside the bar itself.
if (_inside) { 
_curvalue = _eventnum;
_pressed = __c.True;
_feedback = __c.True;
_redraw = __c.True;
 };
 break; }
case 1: {
// While pressed, moving into another column changes the value even if y has left the bar.
if (_pressed && _curvalue!=_eventnum) { 
_curvalue = _eventnum;
_redraw = __c.True;
 };
 break; }
case 2: {
// Ending a press redraws nothing, because the value was already drawn during the down or move.
if (_pressed) { 
_pressed = __c.False;
_newvalueavailable = __c.True;
_feedback = __c.True;
};
 break; }
}
;
if (_redraw) { 
_drawslider();
 };
 };
return "";
}
/**
 * The redraw is immediate, so disabling erases the indicator and label.
 */
public String  _setenabled(boolean _value) throws Exception{
_enabled = _value;
_drawslider();
return "";
}
/**
 * Geometry is scaled to width/1500. For a width of 1500, the bar is 95 high and centred at
 * height/3, and the indicator strip below it is 69 high.
 */
public String  _setlayout() throws Exception{
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _testrect = null;
float _left = 0f;
float _top = 0f;
int _i = 0;
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_left = 0f;
_top = (float) ((_base.getHeight()/(double)3)-(_base.getWidth()*95/(double)1500/(double)2));
_valuerect.Initialize(_left,_top,(float) (_left+_base.getWidth()),(float) (_top+_base.getWidth()*95/(double)1500));
{
final int step19 = 1;
final int limit19 = 8;
_i = (int) (0) ;
for (;_i <= limit19 ;_i = _i + step19 ) {
// Dots keep a 173/1500 margin on each side and split the rest into 8 gaps. For a width of 1500
// this gives dots at 173, 317.25 and so on up to 1327.
_dotcenters[_i] = (float) (_valuerect.getWidth()*(173f)/(double)1500+_i*(_valuerect.getWidth()-_valuerect.getWidth()*2f*(173f)/(double)1500)/(double)8);
 }
};
_left = 0f;
_top = (float) (_valuerect.getTop()+_valuerect.getHeight());
_indicatorrect.Initialize(_left,_top,(float) (_left+_base.getWidth()),(float) (_top+_base.getWidth()*69/(double)1500));
// Each bitmap is scaled to the size of the rectangle it is later drawn into.
_bmpback = _xui.LoadBitmapResize(__c.File.getDirAssets(),"imgSldBaseBack.png",_base.getWidth(),_base.getHeight(),__c.True);
_bmpsldindicators = _xui.LoadBitmapResize(__c.File.getDirAssets(),"imgSldIndicators.png",_base.getWidth(),(int) (_base.getWidth()*69/(double)1500),__c.True);
_bmpsldvalueback = _xui.LoadBitmapResize(__c.File.getDirAssets(),"imgSldValueBack.png",(int) (_valuerect.getWidth()),(int) (_valuerect.getHeight()),__c.True);
_bmpsldvalue = _xui.LoadBitmapResize(__c.File.getDirAssets(),"imgSldValue.png",(int) (_valuerect.getWidth()),(int) (_valuerect.getHeight()),__c.True);
// The full background is painted only here; later draws touch sub-rectangles only.
_cvs.Initialize(_base);
_cvs.ClearRect(_cvs.getTargetRect());
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpback.getObject()),_cvs.getTargetRect());
_cvs.Invalidate();
_left = 0f;
_top = 0f;
// The label may use the full width and an eighth of the panel height.
_textrect.Initialize(_left,_top,(float) (_left+_base.getWidth()),(float) (_top+_base.getHeight()/(double)8));
// Grow the font until the sample text no longer fits, then step back once
_textsize = 0.5f;
_testrect = _cvs.MeasureText("STOCK",_xui.CreateFont((android.graphics.Typeface)(_main._fontregular.getObject()),_textsize));
// Grows in steps of 0.125 until "STOCK" overflows in width or height, then steps back once. For
// example, if 12.5 is the first size that fails, 12.375 is kept.
while (_testrect.getWidth()<_textrect.getWidth() && _testrect.getHeight()<_textrect.getHeight()) {
_textsize = (float) (_textsize+0.125);
_testrect = _cvs.MeasureText("STOCK",_xui.CreateFont((android.graphics.Typeface)(_main._fontregular.getObject()),_textsize));
 }
;
_textsize = (float) (_textsize-0.125);
_fnt = _xui.CreateFont((android.graphics.Typeface)(_main._fontregular.getObject()),_textsize);
// _textrect becomes the measured box at the final size, which is used for placing and erasing
// labels.
_textrect = _cvs.MeasureText("STOCK",_fnt);
// An empty rectangle means the first draw has no old label to erase.
_lasttextrect.Initialize((float) (0),(float) (0),(float) (0),(float) (0));
_drawslider();
return "";
}
/**
 * Converts to an index and clamps it to the range. For example, 0 gives index 0, 5 gives 4 (the
 * centre) and 12 gives 8.
 */
public String  _setvalue(int _value) throws Exception{
int _count = 0;
_count = (int) (_value-_offset);
if (_count<_minvalue) { 
_curvalue = _minvalue;
 }else 
{ if (_count>_maxvalue) { 
_curvalue = _maxvalue;
 }else {
_curvalue = _count;
 }};
_drawslider();
return "";
}
/**
 * Returns 1..9 for dot indices 0..8.
 */
public int  _value() throws Exception{
return (int) (_curvalue+_offset);
}

/**
 * Records the sender and returns SubNotFound for every name, so no sub is dispatched through this
 * method.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
