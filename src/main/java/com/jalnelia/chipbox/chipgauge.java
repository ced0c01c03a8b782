/*
 * Draws a gauge on a host view: two mirrored quarter-circle scales, each with an inner and an
 * outer arc of tick marks, plus a mode icon and two sensor labels. _initialize adds an image view
 * over the host and calls _setlayout, which sizes everything from the host's width and height,
 * paints the static layer and pre-renders each arc variant as its own bitmap. Callers pass
 * readings with _setdata and settings with _setmode, _setsensorsname and _setdataexpand. _update
 * repaints only the parts flagged as changed, moves the shown values a quarter of the way toward
 * their targets and calls _drawgauge, which clips the bitmaps to pie slices so each arc is lit up
 * to its value and dark beyond it. _setdata does not redraw, so readings only move while _update
 * keeps being called.
 */
package com.jalnelia.chipbox;

import android.graphics.Paint;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements BA.SubDelegator so the runtime can ask an instance for subs by name; see callSub at
 * the end.
 */
public class chipgauge extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances. The first instance to initialize fills it, and
     * each later BA is built with it, so the class is scanned only once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA context at most once, then resets every field through
     * _class_globals. In shell mode that method is called by reflection; otherwise BA raises the
     * class_globals event. _initialize calls this first, so each _initialize starts from fresh
     * fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jalnelia.chipbox.chipgauge");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.jalnelia.chipbox.chipgauge.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Host view passed to _initialize. Its current width and height drive every size computed in
 * _setlayout, and _cvsback paints the static layer onto it.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
/**
 * Image view added over _base at the same size; _cvs draws the arcs onto it, so they sit above the
 * background layer.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _gauges = null;
/**
 * Canvas for the slowly changing layer: background image, mode icon and sensor labels. Only the
 * parts flagged dirty are repainted, in _update.
 */
public anywheresoftware.b4a.objects.B4XCanvas _cvsback = null;
/**
 * Canvas for the arcs. _setlayout also uses it as scratch space to render each arc bitmap before
 * _drawgauge starts drawing on it.
 */
public anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Holds an appglobals._modeid value. _setmode stores only CITY, SPORT, RACE or PLUS, and
 * _initialize starts it at PLUS.
 */
public byte _curmode = (byte)0;
/**
 * When false, the mode icon area is left blank and the outer arcs are drawn with the off bitmaps.
 */
public boolean _curonoff = false;
/**
 * Dirty flag set by _setmode and cleared by _update after it repaints the mode icon area.
 */
public boolean _modechanged = false;
/**
 * Each side (a, b) has value groups. Names ending in set hold the raw inner input from _setdata,
 * target the value the display moves toward, cur the value drawn now. Outer targets come straight
 * from _setdata; inner targets are derived in _update.
 */
public float _invalueatarget = 0f;
public float _outvalueatarget = 0f;
public float _invaluebtarget = 0f;
public float _outvaluebtarget = 0f;
public float _invalueaset = 0f;
public float _invaluebset = 0f;
public float _invalueacur = 0f;
public float _outvalueacur = 0f;
public float _invaluebcur = 0f;
public float _outvaluebcur = 0f;
/**
 * Label texts drawn by _update; changing them only takes effect through _setsensorsname, which
 * sets the dirty flag below.
 */
public String _sensoraname = "";
public String _sensorbname = "";
public boolean _sensornamechanged = false;
/**
 * Chooses whether _update derives inner targets through the expansion curve or copies the raw
 * inner values.
 */
public boolean _dataexpand = false;
/**
 * Rounded-rectangle path reused for each tick mark while _setlayout renders the arc bitmaps.
 */
public anywheresoftware.b4a.objects.B4XCanvas.B4XPath _smallrect = null;
/**
 * Radii of the tick-mark centers for the inner and outer arcs, in pixels.
 */
public float _inradius = 0f;
public float _outradius = 0f;
/**
 * Number of angular steps in a quarter circle for each arc. _setlayout keeps both odd so marks,
 * drawn at odd steps, sit at step 1 and at the last step.
 */
public int _inn = 0;
public int _outn = 0;
/**
 * Radians per step: a quarter circle divided by _inn or _outn.
 */
public float _inangle = 0f;
public float _outangle = 0f;
public float _gaugecenterx = 0f;
public float _gaugecentery = 0f;
/**
 * Full length of a tick mark. Half of it is added to a radius to get a clip slice that reaches the
 * marks' outer ends.
 */
public float _recth = 0f;
public anywheresoftware.b4a.objects.B4XCanvas.B4XRect _moderect = null;
public anywheresoftware.b4a.objects.B4XCanvas.B4XRect _sensoratextrect = null;
public anywheresoftware.b4a.objects.B4XCanvas.B4XRect _sensorbtextrect = null;
/**
 * Font size chosen by _setlayout from a sample word fitted to a label box; both labels use it.
 */
public float _textsize = 0f;
/**
 * Pre-rendered arc layers, each the size of the gauge canvas. For each side there is an outer arc
 * per mode color plus off and empty versions, and an inner arc in full and empty versions.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpoutgaugeaempty = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpoutgaugeacity = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpoutgaugeasport = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpoutgaugearace = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpoutgaugeaplus = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpoutgaugeaoff = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpingaugeaempty = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpingaugeafull = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpoutgaugebempty = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpoutgaugebcity = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpoutgaugebsport = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpoutgaugebrace = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpoutgaugebplus = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpoutgaugeboff = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpingaugebempty = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpingaugebfull = null;
/**
 * Mode icons scaled to _moderect in _setlayout.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpmodecity = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpmodesport = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpmoderace = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmpmodeplus = null;
public b4a.example.dateutils _dateutils = null;
public com.jalnelia.chipbox.main _main = null;
public com.jalnelia.chipbox.starter _starter = null;
public com.jalnelia.chipbox.appglobals _appglobals = null;
public com.jalnelia.chipbox.bleservice _bleservice = null;
public com.jalnelia.chipbox.xuiviewsutils _xuiviewsutils = null;
/**
 * Resets every field to its starting value and gives each wrapper a fresh object. innerInitialize
 * calls it, so it runs on each _initialize.
 */
public String  _class_globals() throws Exception{
_base = new anywheresoftware.b4a.objects.B4XViewWrapper();
_gauges = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cvsback = new anywheresoftware.b4a.objects.B4XCanvas();
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_curmode = (byte)0;
_curonoff = false;
_modechanged = false;
_invalueatarget = 0f;
_outvalueatarget = 0f;
_invaluebtarget = 0f;
_outvaluebtarget = 0f;
_invalueaset = 0f;
_invaluebset = 0f;
_invalueacur = 0f;
_outvalueacur = 0f;
_invaluebcur = 0f;
_outvaluebcur = 0f;
_sensoraname = "";
_sensorbname = "";
_sensornamechanged = false;
_dataexpand = __c.False;
_smallrect = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_inradius = 0f;
_outradius = 0f;
_inn = 0;
_outn = 0;
_inangle = 0f;
_outangle = 0f;
_gaugecenterx = 0f;
_gaugecentery = 0f;
_recth = 0f;
_moderect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_sensoratextrect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_sensorbtextrect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_textsize = 0f;
_bmpback = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpoutgaugeaempty = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpoutgaugeacity = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpoutgaugeasport = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpoutgaugearace = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpoutgaugeaplus = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpoutgaugeaoff = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpingaugeaempty = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpingaugeafull = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpoutgaugebempty = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpoutgaugebcity = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpoutgaugebsport = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpoutgaugebrace = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpoutgaugebplus = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpoutgaugeboff = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpingaugebempty = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpingaugebfull = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpmodecity = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpmodesport = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpmoderace = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmpmodeplus = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
return "";
}
/**
 * Repaints the arcs on _cvs from the four cur values. For each arc it builds a pie-slice path,
 * clips to it, draws one pre-rendered bitmap and removes the clip: the lit bitmap over the filled
 * slice, then the empty bitmap over the rest. The slices reach the center and cover both arcs, but
 * each bitmap holds the marks of only one arc, so a clip never shows the other arc.
 */
public String _drawgauge() throws Exception{
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _smallmark = null;
int _counta = 0;
int _countb = 0;
_smallmark = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
// The whole arc layer is cleared first because the slices drawn next cover only the marks.
_cvs.ClearRect(_cvs.getTargetRect());
// Side A: number of lit marks for the input and output arcs
_counta = (int) (_invalueacur*_inn/(double)4.999);
_countb = (int) (_outvalueacur*_outn/(double)4.999);
// Odd counts are raised by one so the slice edge falls on an even step, the gap between two marks.
// For example 65 becomes 66. A negative odd count is not raised, because Java's % then gives -1,
// but the clamp below sets it to 0.
if (_counta%2==1) { 
_counta = (int) (_counta+1);};
if (_countb%2==1) { 
_countb = (int) (_countb+1);};
if (_counta<0) { 
_counta = (int) (0);};
if (_countb<0) { 
_countb = (int) (0);};
// Each arc is clipped into a filled part and an empty part
_smallmark.InitializeArc(_gaugecenterx,_gaugecentery,(float) (_inradius+_recth/(double)2),(float) (-(135+90)),(float) (90*_counta/(double)_inn));
_cvs.ClipPath(_smallmark);
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpingaugeafull.getObject()),_cvs.getTargetRect());
_cvs.RemoveClip();
// Empty inner slice: starts where the filled one ends and sweeps the remaining steps plus one, so
// the mark at step _inn, centered on the end angle, is not cut in half. With 130 of 327 it sweeps
// 90*198/327, about 54.5 degrees.
_smallmark.InitializeArc(_gaugecenterx,_gaugecentery,(float) (_inradius+_recth/(double)2),(float) (-(135+90)+90*_counta/(double)_inn),(float) (90*(_inn-_counta+1)/(double)_inn));
_cvs.ClipPath(_smallmark);
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpingaugeaempty.getObject()),_cvs.getTargetRect());
_cvs.RemoveClip();
// Filled outer slice, same rule as the inner one but with _outradius and _outn.
_smallmark.InitializeArc(_gaugecenterx,_gaugecentery,(float) (_outradius+_recth/(double)2),(float) (-(135+90)),(float) (90*_countb/(double)_outn));
_cvs.ClipPath(_smallmark);
// The lit outer part uses the bitmap for the current mode, or the off bitmap when the gauge is
// off. A mode outside the four ids matches no case, so nothing is drawn in this slice.
if (_curonoff==__c.False) { 
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpoutgaugeaoff.getObject()),_cvs.getTargetRect());
 }else {
switch (BA.switchObjectToInt((_curmode),new Object[]{(byte) (appglobals._modeid.CITY),(byte) (appglobals._modeid.SPORT),(byte) (appglobals._modeid.RACE),(byte) (appglobals._modeid.PLUS)})) {
case 0:
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpoutgaugeacity.getObject()),_cvs.getTargetRect());
 break;
case 1:
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpoutgaugeasport.getObject()),_cvs.getTargetRect());
 break;
case 2:
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpoutgaugearace.getObject()),_cvs.getTargetRect());
 break;
case 3:
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpoutgaugeaplus.getObject()),_cvs.getTargetRect());
 break;
}
;
 };
_cvs.RemoveClip();
// Empty outer slice, again one step wider than the remainder.
_smallmark.InitializeArc(_gaugecenterx,_gaugecentery,(float) (_outradius+_recth/(double)2),(float) (-(135+90)+90*_countb/(double)_outn),(float) (90*(_outn-_countb+1)/(double)_outn));
_cvs.ClipPath(_smallmark);
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpoutgaugeaempty.getObject()),_cvs.getTargetRect());
_cvs.RemoveClip();
// Side B: arcs run in the opposite direction
_counta = (int) (_invaluebcur*_inn/(double)4.999);
_countb = (int) (_outvaluebcur*_outn/(double)4.999);
if (_counta%2==1) { 
_counta = (int) (_counta+1);};
if (_countb%2==1) { 
_countb = (int) (_countb+1);};
if (_counta<0) { 
_counta = (int) (0);};
if (_countb<0) { 
_countb = (int) (0);};
// Side B mirrors side A: slices start at 45 degrees, the lower-right diagonal, and use negative
// sweeps, so they run counterclockwise up the right side.
_smallmark.InitializeArc(_gaugecenterx,_gaugecentery,(float) (_inradius+_recth/(double)2),(float) (360/(double)8),(float) (90*(-_counta)/(double)_inn));
_cvs.ClipPath(_smallmark);
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpingaugebfull.getObject()),_cvs.getTargetRect());
_cvs.RemoveClip();
// Empty inner slice for side B, starting at the end of the filled one and sweeping the remainder
// plus one step.
_smallmark.InitializeArc(_gaugecenterx,_gaugecentery,(float) (_inradius+_recth/(double)2),(float) (360/(double)8-90*_counta/(double)_inn),(float) (90*(-(_inn-_counta+1))/(double)_inn));
_cvs.ClipPath(_smallmark);
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpingaugebempty.getObject()),_cvs.getTargetRect());
_cvs.RemoveClip();
// Filled outer slice for side B, with the same mode or off choice as side A.
_smallmark.InitializeArc(_gaugecenterx,_gaugecentery,(float) (_outradius+_recth/(double)2),(float) (360/(double)8),(float) (-90*_countb/(double)_outn));
_cvs.ClipPath(_smallmark);
if (_curonoff==__c.False) { 
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpoutgaugeboff.getObject()),_cvs.getTargetRect());
 }else {
switch (BA.switchObjectToInt((_curmode),new Object[]{(byte) (appglobals._modeid.CITY),(byte) (appglobals._modeid.SPORT),(byte) (appglobals._modeid.RACE),(byte) (appglobals._modeid.PLUS)})) {
case 0:
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpoutgaugebcity.getObject()),_cvs.getTargetRect());
 break;
case 1:
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpoutgaugebsport.getObject()),_cvs.getTargetRect());
 break;
case 2:
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpoutgaugebrace.getObject()),_cvs.getTargetRect());
 break;
case 3:
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpoutgaugebplus.getObject()),_cvs.getTargetRect());
 break;
}
;
 };
_cvs.RemoveClip();
// Empty outer slice for side B.
_smallmark.InitializeArc(_gaugecenterx,_gaugecentery,(float) (_outradius+_recth/(double)2),(float) (360/(double)8-90*_countb/(double)_outn),(float) (90*(-(_outn-_countb+1))/(double)_outn));
_cvs.ClipPath(_smallmark);
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmpoutgaugebempty.getObject()),_cvs.getTargetRect());
_cvs.RemoveClip();
// Invalidate asks the image view to show the new drawing.
_cvs.Invalidate();
return "";
}
/**
 * Attaches the gauge to _motherview and draws it for the first time. _sizew, _sizeh and
 * _backgroundcolor are not read here; all sizes come from _motherview's current width and height.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _motherview,int _sizew,int _sizeh,int _backgroundcolor) throws Exception{
innerInitialize(_ba);
_base = _motherview;
// The image view gets an empty event name and is placed to fill _base exactly.
_gauges.Initialize(ba,"");
_base.AddView((android.view.View)(_gauges.getObject()),(int) (0),(int) (0),_base.getWidth(),_base.getHeight());
// Zeroes the shown values, the inner targets and the raw inner inputs, so the arcs start empty.
_invalueacur = (float) (0);
_outvalueacur = (float) (0);
_invalueatarget = (float) (0);
_invalueatarget = (float) (0);
_invaluebcur = (float) (0);
_outvaluebcur = (float) (0);
_invaluebtarget = (float) (0);
_invaluebtarget = (float) (0);
_invalueaset = (float) (0);
_invaluebset = (float) (0);
// Starting mode before _setmode runs below.
_curmode = appglobals._modeid.PLUS;
// _setlayout must come before the two calls below: both end in _update, which paints into the
// rects and bitmaps built there.
_setlayout();
// -1 matches no mode id, so _curmode stays PLUS, but _modechanged is still set. With _onoff false,
// _update then clears the mode area and leaves it blank.
_setmode((int) (-1),__c.False);
// Empty names clear both label areas and set the labels to blank.
_setsensorsname("","");
return "";
}
/**
 * Stores a reading without redrawing; the next _update moves the display toward it. Inner values
 * go into the set fields because _update derives their targets, possibly through the expansion
 * curve.
 */
public String  _setdata(float _invaluea,float _outvaluea,float _invalueb,float _outvalueb) throws Exception{
_invalueaset = _invaluea;
_outvalueatarget = _outvaluea;
_invaluebset = _invalueb;
_outvaluebtarget = _outvalueb;
return "";
}
/**
 * Takes effect on the next _update, which reads this flag each time.
 */
public String  _setdataexpand(boolean _expand) throws Exception{
_dataexpand = _expand;
return "";
}
/**
 * Builds every size, rect, icon and arc bitmap from _base's current size, paints the background on
 * _cvsback and ends with _update. Most proportions are given against a 1280-wide, 1000-high
 * reference, so a 640-pixel-wide host gets half the pixel sizes. Calling it again rebuilds all
 * bitmaps.
 */
public String  _setlayout() throws Exception{
float _modesize = 0f;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _trect = null;
float _sensoraleft = 0f;
float _sensorbleft = 0f;
float _sensortop = 0f;
float _sensorw = 0f;
float _sensorh = 0f;
float _markersizew = 0f;
float _markersizeh = 0f;
int _i = 0;
float _startx = 0f;
float _starty = 0f;
_trect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_gaugecenterx = (float) (_base.getWidth()/(double)2);
_gaugecentery = (float) (_base.getHeight()/(double)2);
// Background image scaled to the whole host; the last argument keeps its aspect ratio. It is drawn
// once here, and _update clears and repaints only parts of this layer on top of it.
_bmpback = _xui.LoadBitmapResize(__c.File.getDirAssets(),"imgChipGaugeBack.png",_base.getWidth(),_base.getHeight(),__c.True);
_cvsback.Initialize(_base);
_cvsback.ClearRect(_cvsback.getTargetRect());
_cvsback.DrawBitmap((android.graphics.Bitmap)(_bmpback.getObject()),_cvsback.getTargetRect());
// Mode icon square: 280/1280 of the width, centered on the gauge, so 280 pixels on a
// 1280-pixel-wide host.
_modesize = (float) (_base.getWidth()*280/(double)1280);
_moderect.Initialize((float) (_gaugecenterx-_modesize/(double)2),(float) (_gaugecentery-_modesize/(double)2),(float) (_gaugecenterx+_modesize/(double)2),(float) (_gaugecentery+_modesize/(double)2));
_bmpmodecity = _xui.LoadBitmapResize(__c.File.getDirAssets(),"imgGaugeModeCity.png",(int) (_moderect.getWidth()),(int) (_moderect.getHeight()),__c.True);
_bmpmodesport = _xui.LoadBitmapResize(__c.File.getDirAssets(),"imgGaugeModeSport.png",(int) (_moderect.getWidth()),(int) (_moderect.getHeight()),__c.True);
_bmpmoderace = _xui.LoadBitmapResize(__c.File.getDirAssets(),"imgGaugeModeRace.png",(int) (_moderect.getWidth()),(int) (_moderect.getHeight()),__c.True);
_bmpmodeplus = _xui.LoadBitmapResize(__c.File.getDirAssets(),"imgGaugeModePlus.png",(int) (_moderect.getWidth()),(int) (_moderect.getHeight()),__c.True);
// Both sensor label boxes share a top and size: 170/1280 of the width by 50/1000 of the height.
// A's left edge is at 320/1280 of the width, B's at 790/1280.
_sensoraleft = (float) (_base.getWidth()*320/(double)1280);
_sensortop = (float) (_base.getHeight()*435/(double)1000);
_sensorw = (float) (_base.getWidth()*170/(double)1280);
_sensorh = (float) (_base.getHeight()*50/(double)1000);
_sensoratextrect.Initialize(_sensoraleft,_sensortop,_sensoraleft+_sensorw,_sensortop+_sensorh);
_sensorbleft = (float) (_base.getWidth()*790/(double)1280);
_sensorbtextrect.Initialize(_sensorbleft,_sensortop,_sensorw+_sensorbleft,_sensorh+_sensortop);
// Grow the font until the sample text no longer fits the label box
_textsize = 0.5f;
_trect = _cvsback.MeasureText("SENSORS",_xui.CreateFont((android.graphics.Typeface)(_main._fontlight.getObject()),_textsize));
// Growth stops at the first size where the word reaches either the box width or height, in steps
// of 0.125.
while (_trect.getWidth()<_sensoratextrect.getWidth() && _trect.getHeight()<_sensoratextrect.getHeight()) {
_textsize = (float) (_textsize+0.125);
_trect = _cvsback.MeasureText("SENSORS",_xui.CreateFont((android.graphics.Typeface)(_main._fontlight.getObject()),_textsize));
 }
;
// Steps back to the last size that fit. _trect still holds the measurement taken at the rejected
// size, and the label boxes are shrunk to that width and height.
_textsize = (float) (_textsize-0.125);
// A's box keeps its left and bottom edges, B's its right and bottom edges, matching the left and
// right text alignment used in _update.
_sensoratextrect.Initialize(_sensoratextrect.getLeft(),(float) (_sensoratextrect.getBottom()-_trect.getHeight()),(float) (_sensoratextrect.getLeft()+_trect.getWidth()),_sensoratextrect.getBottom());
_sensorbtextrect.Initialize((float) (_sensorbtextrect.getRight()-_trect.getWidth()),(float) (_sensorbtextrect.getBottom()-_trect.getHeight()),_sensorbtextrect.getRight(),_sensorbtextrect.getBottom());
// With a 1280-pixel width the outer radius is 562 pixels and the inner radius 562 - 145 = 417
// pixels.
_outradius = (float) (562*_base.getWidth()/(double)1280);
_inradius = (float) (_outradius-145*_base.getWidth()/(double)1280);
// Odd number of mark positions per quarter circle
_inn = (int) (__c.Pi/(double)2*_inradius/(double)__c.DipToCurrent(2));
if (((_inn%2)==0)) { 
_inn = (int) (_inn-1);};
_outn = (int) (__c.Pi/(double)2*_outradius/(double)__c.DipToCurrent(2));
if (((_outn%2)==0)) { 
_outn = (int) (_outn-1);};
_inangle = (float) (__c.Pi/(double)2/(double)_inn);
_outangle = (float) (__c.Pi/(double)2/(double)_outn);
// _cvs draws on the image view; its target rect is that view's size, which each captured bitmap is
// cropped to.
_cvs.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_gauges.getObject()))));
// Each mark is a rect 2 dip wide (half-width 1 dip) and 2*_markersizeh long; _recth stores that
// length for the clip radius in _drawgauge.
_markersizew = (float) (__c.DipToCurrent(2)/(double)2);
_markersizeh = (float) (55*_base.getWidth()/(double)1280);
_recth = (float) (_markersizeh*2);
// Pre-render every gauge variant into its own bitmap
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _outn;
_i = (int) (0) ;
// Marks are drawn at odd steps only. For side A the position runs from the lower-left diagonal at
// step 0 to the upper-left diagonal at step n, and each upright rect is rotated by 45 + 90*i/n
// degrees about its center so it lies along the radius.
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx-_outradius*__c.Cos(_outangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_outradius*__c.Sin(_outangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (98),(int) (213),(int) (13)),__c.True,__c.DipToCurrent(1),(float) (45+90*_i/(double)_outn),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
_cvs.Invalidate();
// The drawing is captured as a bitmap the size of the canvas, then the canvas is cleared for the
// next variant. All captures share one geometry and differ only in color, so _drawgauge can swap
// them under the same clip.
_bmpoutgaugeacity = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _outn;
_i = (int) (0) ;
// Same side A outer geometry as above, drawn in the color for the next mode.
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx-_outradius*__c.Cos(_outangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_outradius*__c.Sin(_outangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (255),(int) (228),(int) (0)),__c.True,__c.DipToCurrent(1),(float) (45+90*_i/(double)_outn),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
_cvs.Invalidate();
_bmpoutgaugeasport = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _outn;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx-_outradius*__c.Cos(_outangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_outradius*__c.Sin(_outangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (255),(int) (0),(int) (0)),__c.True,__c.DipToCurrent(1),(float) (45+90*_i/(double)_outn),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
_cvs.Invalidate();
_bmpoutgaugearace = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _outn;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx-_outradius*__c.Cos(_outangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_outradius*__c.Sin(_outangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (0),(int) (138),(int) (255)),__c.True,__c.DipToCurrent(1),(float) (45+90*_i/(double)_outn),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
_cvs.Invalidate();
_bmpoutgaugeaplus = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _outn;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx-_outradius*__c.Cos(_outangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_outradius*__c.Sin(_outangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (160),(int) (160),(int) (160)),__c.True,__c.DipToCurrent(1),(float) (45+90*_i/(double)_outn),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
// The off variant is captured after drawing the marks in its own color.
_bmpoutgaugeaoff = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _outn;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx-_outradius*__c.Cos(_outangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_outradius*__c.Sin(_outangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (60),(int) (60),(int) (60)),__c.True,__c.DipToCurrent(1),(float) (45+90*_i/(double)_outn),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
// Empty variant for side A's outer arc, shown beyond the filled slice.
_bmpoutgaugeaempty = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _inn;
_i = (int) (0) ;
// Inner arc uses _inradius, _inn and _inangle with the same mark size and the same odd-step rule.
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx-_inradius*__c.Cos(_inangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_inradius*__c.Sin(_inangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (238),(int) (255),(int) (254)),__c.True,__c.DipToCurrent(1),(float) (45+90*_i/(double)_inn),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
_cvs.Invalidate();
_bmpingaugeafull = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _inn;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx-_inradius*__c.Cos(_inangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_inradius*__c.Sin(_inangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (60),(int) (60),(int) (60)),__c.True,__c.DipToCurrent(1),(float) (45+90*_i/(double)_inn),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
_cvs.Invalidate();
// Empty version of side A's inner arc.
_bmpingaugeaempty = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _outn;
_i = (int) (0) ;
// Side B mirrors x with cx + r*cos and negates the rotation, so marks run from the lower-right
// diagonal up the right side.
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx+_outradius*__c.Cos(_outangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_outradius*__c.Sin(_outangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (98),(int) (213),(int) (13)),__c.True,__c.DipToCurrent(1),(float) (-(45+90*_i/(double)_outn)),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
_cvs.Invalidate();
_bmpoutgaugebcity = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _outn;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx+_outradius*__c.Cos(_outangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_outradius*__c.Sin(_outangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (255),(int) (228),(int) (0)),__c.True,__c.DipToCurrent(1),(float) (-(45+90*_i/(double)_outn)),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
_cvs.Invalidate();
_bmpoutgaugebsport = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _outn;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx+_outradius*__c.Cos(_outangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_outradius*__c.Sin(_outangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (255),(int) (0),(int) (0)),__c.True,__c.DipToCurrent(1),(float) (-(45+90*_i/(double)_outn)),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
_cvs.Invalidate();
_bmpoutgaugebrace = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _outn;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx+_outradius*__c.Cos(_outangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_outradius*__c.Sin(_outangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (0),(int) (138),(int) (255)),__c.True,__c.DipToCurrent(1),(float) (-(45+90*_i/(double)_outn)),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
_cvs.Invalidate();
_bmpoutgaugebplus = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _outn;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx+_outradius*__c.Cos(_outangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_outradius*__c.Sin(_outangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (160),(int) (160),(int) (160)),__c.True,__c.DipToCurrent(1),(float) (-(45+90*_i/(double)_outn)),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
// Off variant for side B's outer arc.
_bmpoutgaugeboff = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _outn;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx+_outradius*__c.Cos(_outangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_outradius*__c.Sin(_outangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (60),(int) (60),(int) (60)),__c.True,__c.DipToCurrent(1),(float) (-(45+90*_i/(double)_outn)),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
_bmpoutgaugebempty = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _inn;
_i = (int) (0) ;
// Side B inner arc, mirrored in the same way as its outer arc.
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx+_inradius*__c.Cos(_inangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_inradius*__c.Sin(_inangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (238),(int) (255),(int) (254)),__c.True,__c.DipToCurrent(1),(float) (-(45+90*_i/(double)_inn)),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
_cvs.Invalidate();
_bmpingaugebfull = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
_cvs.ClearRect(_cvs.getTargetRect());
{
final int step = 1;
final int limit = _inn;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if ((_i%2==1)) { 
_startx = (float) (_gaugecenterx+_inradius*__c.Cos(_inangle*_i-__c.Pi/(double)4));
_starty = (float) (_gaugecentery-_inradius*__c.Sin(_inangle*_i-__c.Pi/(double)4));
_trect.Initialize(_startx-_markersizew,_starty-_markersizeh,_startx+_markersizew,_starty+_markersizeh);
_smallrect.InitializeRoundedRect(_trect,__c.DipToCurrent(1));
_cvs.DrawPathRotated(_smallrect,__c.Colors.RGB((int) (60),(int) (60),(int) (60)),__c.True,__c.DipToCurrent(1),(float) (-(45+90*_i/(double)_inn)),_trect.getCenterX(),_trect.getCenterY());
 };
 }
};
_cvs.Invalidate();
_bmpingaugebempty = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
// Paints the first frame with the new bitmaps and repaints any dirty labels or mode icon.
_update();
return "";
}
/**
 * Records a mode id and on/off state, then redraws. An id outside CITY, SPORT, RACE and PLUS
 * leaves _curmode unchanged, yet any id that differs still marks the mode as changed. The int
 * _newmode is compared with the byte _curmode after widening.
 */
public String  _setmode(int _newmode,boolean _onoff) throws Exception{
if (_curmode!=_newmode) { 
switch (BA.switchObjectToInt((_newmode),new Object[]{(int) (appglobals._modeid.CITY),(int) (appglobals._modeid.SPORT),(int) (appglobals._modeid.RACE),(int) (appglobals._modeid.PLUS)})) {
case 0:
case 1:
case 2:
case 3:
_curmode = (byte) (_newmode);
 break;
}
;
_modechanged = __c.True;
 };
// Turning the gauge on or off also dirties the mode area, since the icon is shown only when on.
if (_curonoff!=_onoff) { 
_curonoff = _onoff;
_modechanged = __c.True;
 };
// Calls _update even when nothing changed, which also moves the shown values one easing step.
_update();
return "";
}
/**
 * Marks the labels dirty even when the names are unchanged, so every call repaints both labels.
 */
public String  _setsensorsname(String _newsensora,String _newsensorb) throws Exception{
_sensoraname = _newsensora;
_sensorbname = _newsensorb;
_sensornamechanged = __c.True;
_update();
return "";
}
/**
 * Repaints the dirty parts of the static layer, recomputes the inner targets, moves the shown
 * values one easing step and redraws the arcs. Each call covers only a quarter of the remaining
 * distance, so steady readings need several calls to settle.
 */
public String  _update() throws Exception{
float _f = 0f;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _trect = null;
if (_modechanged) { 
// The mode area is cleared first, so when the gauge is off it stays blank.
_cvsback.ClearRect(_moderect);
if ((_curonoff==__c.True)) { 
// BLE is accepted here as a fifth id and shares the PLUS icon, though _setmode cannot store it.
switch (BA.switchObjectToInt((_curmode),new Object[]{(byte) (appglobals._modeid.CITY),(byte) (appglobals._modeid.SPORT),(byte) (appglobals._modeid.RACE),(byte) (appglobals._modeid.PLUS),(byte) (appglobals._modeid.BLE)})) {
case 0:
_cvsback.DrawBitmap((android.graphics.Bitmap)(_bmpmodecity.getObject()),_moderect);
 break;
case 1:
_cvsback.DrawBitmap((android.graphics.Bitmap)(_bmpmodesport.getObject()),_moderect);
 break;
case 2:
_cvsback.DrawBitmap((android.graphics.Bitmap)(_bmpmoderace.getObject()),_moderect);
 break;
case 3:
 case 4:
_cvsback.DrawBitmap((android.graphics.Bitmap)(_bmpmodeplus.getObject()),_moderect);
 break;
}
;
 };
_cvsback.Invalidate();
_modechanged = __c.False;
 };
if ((_sensornamechanged)) { 
_trect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
// Each label area is cleared with a 2 dip margin around its box so the edges of the old text are
// erased.
_trect.Initialize((float) (_sensoratextrect.getLeft()-__c.DipToCurrent(2)),(float) (_sensoratextrect.getTop()-__c.DipToCurrent(2)),(float) (_sensoratextrect.getRight()+__c.DipToCurrent(2)),(float) (_sensoratextrect.getBottom()+__c.DipToCurrent(2)));
_cvsback.ClearRect(_trect);
_trect.Initialize((float) (_sensorbtextrect.getLeft()-__c.DipToCurrent(2)),(float) (_sensorbtextrect.getTop()-__c.DipToCurrent(2)),(float) (_sensorbtextrect.getRight()+__c.DipToCurrent(2)),(float) (_sensorbtextrect.getBottom()+__c.DipToCurrent(2)));
_cvsback.ClearRect(_trect);
// Text is drawn with its baseline on the box bottom: A left-aligned at the box's left edge, B
// right-aligned at its right edge.
_cvsback.DrawText(ba,_sensoraname,_sensoratextrect.getLeft(),_sensoratextrect.getBottom(),_xui.CreateFont((android.graphics.Typeface)(_main._fontlight.getObject()),_textsize),__c.Colors.ARGB((int) (255),(int) (238),(int) (255),(int) (254)),BA.getEnumFromString(Paint.Align.class,"LEFT"));
_cvsback.DrawText(ba,_sensorbname,_sensorbtextrect.getRight(),_sensorbtextrect.getBottom(),_xui.CreateFont((android.graphics.Typeface)(_main._fontlight.getObject()),_textsize),__c.Colors.ARGB((int) (255),(int) (238),(int) (255),(int) (254)),BA.getEnumFromString(Paint.Align.class,"RIGHT"));
_cvsback.Invalidate();
_sensornamechanged = __c.False;
 };
if ((_dataexpand)) { 
// Piecewise scaling of the output/input difference before deriving the input target
_f = (float) ((_outvalueatarget-_invalueaset)*255/(double)5);
if (_f<0) { 
_f = 0f;}
else if(_f<15) { 
_f = (float) (_f*4);}
else if(_f<25) { 
_f = (float) ((_f-15)*3/(double)2+60);}
else if(_f<40) { 
_f = (float) ((_f-25)*1/(double)3+75);}
else if(_f<100) { 
_f = (float) ((_f-40)*1/(double)3+80);}
// The curved gap is scaled back and subtracted from the outer target. Example: outer 3.0 and inner
// 2.9 give 5.1, curved to 20.4, so the inner target is 3.0 - 20.4*5/255 = 2.6: a 0.1 gap is shown
// as 0.4. Results below 0 are clamped to 0.
_invalueatarget = (float) (_outvalueatarget-_f*5/(double)255);
if (_invalueatarget<0) { 
_invalueatarget = (float) (0);};
// Side B uses the same curve and clamp on its own outer target and raw inner value.
_f = (float) ((_outvaluebtarget-_invaluebset)*255/(double)5);
if (_f<0) { 
_f = 0f;}
else if(_f<15) { 
_f = (float) (_f*4);}
else if(_f<25) { 
_f = (float) ((_f-15)*3/(double)2+60);}
else if(_f<40) { 
_f = (float) ((_f-25)*1/(double)3+75);}
else if(_f<100) { 
_f = (float) ((_f-40)*1/(double)3+80);}
_invaluebtarget = (float) (_outvaluebtarget-_f*5/(double)255);
if (_invaluebtarget<0) { 
_invaluebtarget = (float) (0);};
 }else {
// Without expansion the raw inner values become the targets directly.
_invalueatarget = _invalueaset;
_invaluebtarget = _invaluebset;
 };
// Move the displayed values a quarter of the way toward their targets
_invalueacur = (float) ((_invalueacur*3+_invalueatarget)/(double)4);
_outvalueacur = (float) ((_outvalueacur*3+_outvalueatarget)/(double)4);
_invaluebcur = (float) ((_invaluebcur*3+_invaluebtarget)/(double)4);
_outvaluebcur = (float) ((_outvaluebcur*3+_outvaluebtarget)/(double)4);
// Redraws the arcs from the values just eased; this is the only place in the class that calls
// _drawgauge.
_drawgauge();
return "";
}
/**
 * Records the sender for the runtime, then reports each requested name as not found, so no sub of
 * this class is dispatched by name here.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
