/*
 * Runs a five-button touch control drawn on a panel canvas: four overlapping quadrant mode buttons
 * around a central on/off button. _initialize stores the panel and the touch action codes, then
 * _setlayout paints each button's touch area in a solid colour, keeps that canvas as the hit-test
 * bitmap _bmbtn, loads the button images and draws them. _paneltouch finds the button under a
 * touch by the pixel colour in _bmbtn, tracks presses, and on release updates _curmode, _curonoff
 * and the checked flags before redrawing. The pressed and checked flags of the five button records
 * are the state every method shares, and _drawbuttons renders them.
 */
package com.jalnelia.chipbox;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class chipcontrol extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	/**
	 * One button's state: id picks its rectangle in _drawbutton, pressed lasts only from
	 * touch-down to release, checked marks the current selection, and either flag shows bmpActive
	 * instead of bmpNotActive.
	 */
	public static class _chipcontrolbutton {
		public boolean IsInitialized;
		public int id;
		public boolean pressed;
		public boolean checked;
		public B4XViewWrapper.B4XBitmapWrapper bmpActive;
		public B4XViewWrapper.B4XBitmapWrapper bmpNotActive;
		public void Initialize() {
			IsInitialized = true;
			id = 0;
			pressed = false;
			checked = false;
			bmpActive = new B4XViewWrapper.B4XBitmapWrapper();
			bmpNotActive = new B4XViewWrapper.B4XBitmapWrapper();
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}public int _btn_city = 0;
	public int _btn_sport = 0;
	public int _btn_race = 0;
	public int _btn_plus = 0;
	public int _btn_onoff = 0;
	public B4XViewWrapper _base = null;
	public B4XViewWrapper.XUI _xui = null;

	public CanvasWrapper.BitmapWrapper _bmbtn = null;
	public B4XCanvas _cvs = null;
	/**
	 * These start at 0 and get the caller's codes in _initialize. _paneltouch tests down, then
	 * move, then up, so if two codes were equal the earlier branch would win.
	 */
	public int _action_down = 0;
	public int _action_move = 0;
	public int _action_up = 0;
	public _chipcontrolbutton _btnoff = null;
	public _chipcontrolbutton _btncity = null;
	public _chipcontrolbutton _btnsport = null;
	public _chipcontrolbutton _btnrace = null;
	public _chipcontrolbutton _btnplus = null;
	/**
	 * Holds a mode id from appglobals._modeid, or -1 after _setmode gets a value that matches no
	 * mode.
	 */
	public byte _curmode = (byte) 0;
	public boolean _curonoff = false;
	public boolean _hasnewmode = false;
	public dateutils _dateutils = null;
	public main _main = null;
	public starter _starter = null;
	public appglobals _appglobals = null;
	public bleservice _bleservice = null;
	public xuiviewsutils _xuiviewsutils = null;
/**
 * Creates the BA once per instance. The sub table htSubs is static, so the first instance loads it
 * and later instances reuse it. It then runs _class_globals to reset every field.
 */
private void innerInitialize(BA ba) throws Exception{
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "com.jalnelia.chipbox.chipcontrol");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", chipcontrol.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_btn_city = 0;
_btn_sport = (int) (1);
_btn_race = (int) (2);
_btn_plus = (int) (3);
_btn_onoff = (int) (4);
_base = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_bmbtn = new CanvasWrapper.BitmapWrapper();
_cvs = new B4XCanvas();
_action_down = 0;
_action_move = 0;
_action_up = 0;
_btnoff = new _chipcontrolbutton();
_btncity = new _chipcontrolbutton();
_btnsport = new _chipcontrolbutton();
_btnrace = new _chipcontrolbutton();
_btnplus = new _chipcontrolbutton();
_curmode = (byte) (0);
_curonoff = false;
_hasnewmode = false;
return "";
}
/**
 * Picks a rectangle from the panel size and draws one of the button's two bitmaps there. For a 720
 * x 480 base, city is (0,0)-(480,320), sport (240,0)-(720,320), race (0,160)-(480,480) and plus
 * (240,160)-(720,480), so the quadrant images overlap.
 */
public String  _drawbutton(chipcontrol._chipcontrolbutton _button) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _rect = null;
float _w = 0f;
_rect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
switch (BA.switchObjectToInt(_button.id,_btn_city,_btn_sport,_btn_race,_btn_plus,_btn_onoff)) {
case 0: {
_rect.Initialize((float) (0),(float) (0),(float) (_base.getWidth()*2/(double)3),(float) (_base.getHeight()*2/(double)3));
 break; }
case 1: {
_rect.Initialize((float) (_base.getWidth()/(double)3),(float) (0),(float) (_base.getWidth()),(float) (_base.getHeight()*2/(double)3));
 break; }
case 2: {
_rect.Initialize((float) (0),(float) (_base.getHeight()/(double)3),(float) (_base.getWidth()*2/(double)3),(float) (_base.getHeight()));
 break; }
case 3: {
_rect.Initialize((float) (_base.getWidth()/(double)3),(float) (_base.getHeight()/(double)3),(float) (_base.getWidth()),(float) (_base.getHeight()));
 break; }
case 4: {
 //on/off button is a square centered in the base panel
_w = (float) (_base.getWidth()*100.0/(double)720);
_rect.Initialize((float) (_base.getWidth()/(double)2-_w),(float) (_base.getHeight()/(double)2-_w),(float) (_base.getWidth()/(double)2+_w),(float) (_base.getHeight()/(double)2+_w));
break; }
default: {
break; }
}
;
// A button shows as active while it is held or while it is the current selection.
if ((_button.pressed==__c.False) && (_button.checked==__c.False)) { 
_cvs.DrawBitmap((android.graphics.Bitmap)(_button.bmpNotActive.getObject()),_rect);
 }else {
_cvs.DrawBitmap((android.graphics.Bitmap)(_button.bmpActive.getObject()),_rect);
 };
return "";
}
/**
 * The on/off button is drawn last, so its image lies over the overlapping quadrant images.
 */
public String  _drawbuttons() throws Exception{
_cvs.ClearRect(_cvs.getTargetRect());
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmbtn.getObject()),_cvs.getTargetRect());
_cvs.Invalidate();
_cvs.ClearRect(_cvs.getTargetRect());
_cvs.Invalidate();
_drawbutton(_btncity);
_drawbutton(_btnsport);
_drawbutton(_btnrace);
_drawbutton(_btnplus);
_drawbutton(_btnoff);
_cvs.Invalidate();
return "";
}
/**
 * Resets both flags and loads the active and inactive images from the assets folder, resized to w
 * by h with the aspect ratio kept.
 */
public String  _initbutton(chipcontrol._chipcontrolbutton _button,int _id,String _resnameactive,String _resnamenotactive,float _w,float _h) throws Exception{
_button.id = _id;
_button.pressed = __c.False;
_button.checked = __c.False;
_button.bmpActive = _xui.LoadBitmapResize(__c.File.getDirAssets(),_resnameactive,(int) (_w),(int) (_h),__c.True);
_button.bmpNotActive = _xui.LoadBitmapResize(__c.File.getDirAssets(),_resnamenotactive,(int) (_w),(int) (_h),__c.True);
return "";
}
/**
 * _base must be set before _setlayout, which takes every size from it. The records are initialised
 * here, and _setlayout then loads their bitmaps.
 */
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _basepanel,int _down,int _move,int _up) throws Exception{
innerInitialize(_ba);
_action_down = _down;
_action_move = _move;
_action_up = _up;
_base = _basepanel;
_btnoff.Initialize();
_btncity.Initialize();
_btnsport.Initialize();
_btnrace.Initialize();
_btnplus.Initialize();
_setlayout();
// Starts with no mode and the power off. When -1 matches no mode id, the default branch of
// _setmode clears every checked flag.
_setmode((int) (-1),__c.False);
return "";
}
/**
 * _hasnewmode is set only by a touch release in _paneltouch, so this returns true once per
 * release, however many releases came before.
 */
public boolean  _isnewmode() throws Exception{
boolean _b = false;
_b = _hasnewmode;
 //read once and reset
_hasnewmode = __c.False;
return _b;
}
public byte  _mode() throws Exception{
return _curmode;
}
public boolean  _onoff() throws Exception{
return _curonoff;
}
/**
 * Expects _setlayout to have built _bmbtn. Coordinates are in the panel's pixels, the same size as
 * _bmbtn.
 */
public String  _paneltouch(int _action,float _x,float _y) throws Exception{
int _c = 0;
while (_bmbtn.IsInitialized()==__c.False) {
__c.LogImpl("39306114","Uninitialized!",0);
 }
;
 //return if out of bounds
if (_x<0 || _x>=_bmbtn.getWidth() || _y<0 || _y>=_bmbtn.getHeight()) { 
return "";};
 //the hidden layout bitmap encodes each button as a solid color
_c = _bmbtn.GetPixel((int) (_x),(int) (_y));
// On touch-down, the colour under the finger marks the matching button as pressed. Green is city,
// yellow sport, red race, blue plus and white on/off.
if (_action==_action_down) { 
switch (BA.switchObjectToInt(_c,__c.Colors.Green,__c.Colors.Yellow,__c.Colors.Red,__c.Colors.Blue,__c.Colors.White)) {
case 0: {
_btncity.pressed = __c.True;
 break; }
case 1: {
_btnsport.pressed = __c.True;
 break; }
case 2: {
_btnrace.pressed = __c.True;
 break; }
case 3: {
_btnplus.pressed = __c.True;
 break; }
case 4: {
_btnoff.pressed = __c.True;
 break; }
}
;
 }else if(_action==_action_move) { 
 //moving off every button cancels the press
if ((_c!=__c.Colors.Green) && (_c!=__c.Colors.Yellow) && (_c!=__c.Colors.Red) && (_c!=__c.Colors.Blue) && (_c!=__c.Colors.White)) { 
_btncity.pressed = __c.False;
_btnsport.pressed = __c.False;
_btnrace.pressed = __c.False;
_btnplus.pressed = __c.False;
_btnoff.pressed = __c.False;
 };
 }else if(_action==_action_up) { 
// Presses are applied in this order. On/off toggles the power, and a pressed mode button then
// forces it on and sets that mode.
if (_btnoff.pressed) { 
_curonoff = __c.Not(_curonoff);
 };
if (_btncity.pressed) { 
_curonoff = __c.True;
_curmode = appglobals._modeid.CITY;
 };
if (_btnsport.pressed) { 
_curonoff = __c.True;
_curmode = appglobals._modeid.SPORT;
 };
if (_btnrace.pressed) { 
_curonoff = __c.True;
_curmode = appglobals._modeid.RACE;
 };
if (_btnplus.pressed) { 
_curonoff = __c.True;
_curmode = appglobals._modeid.PLUS;
 };
_btnoff.checked = __c.False;
_btncity.checked = __c.False;
_btnsport.checked = __c.False;
_btnrace.checked = __c.False;
_btnplus.checked = __c.False;
 //off is checked
if (_curonoff==__c.False) { 
_btnoff.checked = __c.True;
 }else {
// PLUS and BLE both check the plus button. If _curmode matches none of these ids, for example -1
// after power is toggled on, nothing is checked.
switch (BA.switchObjectToInt(_curmode,appglobals._modeid.CITY,appglobals._modeid.SPORT,appglobals._modeid.RACE,appglobals._modeid.PLUS,appglobals._modeid.BLE)) {
case 0: {
_btncity.checked = __c.True;
 break; }
case 1: {
_btnsport.checked = __c.True;
 break; }
case 2: {
_btnrace.checked = __c.True;
 break; }
case 3: 
case 4: {
_btnplus.checked = __c.True;
 break; }
}
;
 };
_btncity.pressed = __c.False;
_btnsport.pressed = __c.False;
_btnrace.pressed = __c.False;
_btnplus.pressed = __c.False;
_btnoff.pressed = __c.False;
// Set on every release, even when no button was pressed, so a reader of _isnewmode should compare
// _mode and _onoff against what it saw last.
_hasnewmode = __c.True;
 };
// Redraws after every action whose point is inside the bitmap, including touches on no button.
_drawbuttons();
return "";
}
public String  _setlayout() throws Exception{
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _rect = null;
float _w = 0f;
CanvasWrapper.BitmapWrapper _b = null;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
int _newwidth = 0;
int _newheight = 0;
_cvs.Initialize(_base);
_cvs.ClearRect(_cvs.getTargetRect());
_rect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
// Paints the hit-test map. For a 720 x 480 base, city covers x 43 to 343 and y 27 to 225. Sport is
// shifted right by half the width, race down by half the height, and plus both ways.
_rect.Initialize((float) (_base.getWidth()/(double)2*43/(double)360),(float) (_base.getHeight()/(double)2*27/(double)240),(float) (_base.getWidth()/(double)2*343/(double)360),(float) (_base.getHeight()/(double)2*225/(double)240));
 //city
_cvs.DrawRect(_rect,__c.Colors.Green,__c.True,(float) (__c.DipToCurrent((int) (1))));
_rect.Initialize((float) (_base.getWidth()/(double)2+_base.getWidth()/(double)2*16/(double)360),(float) (_base.getHeight()/(double)2*27/(double)240),(float) (_base.getWidth()/(double)2+_base.getWidth()/(double)2*316/(double)360),(float) (_base.getHeight()/(double)2*225/(double)240));
 //sport
_cvs.DrawRect(_rect,__c.Colors.Yellow,__c.True,(float) (__c.DipToCurrent((int) (1))));
_rect.Initialize((float) (_base.getWidth()/(double)2*43/(double)360),(float) (_base.getHeight()/(double)2+_base.getHeight()/(double)2*14/(double)240),(float) (_base.getWidth()/(double)2*343/(double)360),(float) (_base.getHeight()/(double)2+_base.getHeight()/(double)2*212/(double)240));
 //race
_cvs.DrawRect(_rect,__c.Colors.Red,__c.True,(float) (__c.DipToCurrent((int) (1))));
_rect.Initialize((float) (_base.getWidth()/(double)2+_base.getWidth()/(double)2*16/(double)360),(float) (_base.getHeight()/(double)2+_base.getHeight()/(double)2*14/(double)240),(float) (_base.getWidth()/(double)2+_base.getWidth()/(double)2*316/(double)360),(float) (_base.getHeight()/(double)2+_base.getHeight()/(double)2*212/(double)240));
 //plus
_cvs.DrawRect(_rect,__c.Colors.Blue,__c.True,(float) (__c.DipToCurrent((int) (1))));
 //transparent ring around the on/off area
_cvs.DrawCircle((float) (_base.getWidth()/(double)2),(float) (_base.getHeight()/(double)2),(float) (_base.getWidth()*80.0/(double)720),0,__c.True,(float) (__c.DipToCurrent((int) (1))));
 //inner white circle
_cvs.DrawCircle((float) (_base.getWidth()/(double)2),(float) (_base.getHeight()/(double)2),(float) (_base.getWidth()*60.0/(double)720),__c.Colors.White,__c.True,(float) (__c.DipToCurrent((int) (1))));
// _rect still holds the plus rectangle here, so the on/off images load at its width, 300 px for a
// 720 px base, and are then drawn into the smaller square from _drawbutton.
_w = _rect.getWidth();
// The quadrant images load at two thirds of the panel size, the same as their rectangles in
// _drawbutton.
_initbutton(_btncity,_btn_city,"btnCityEnabled.png","btnCityDisabled.png",(float) (_base.getWidth()*2/3.0),(float) (_base.getHeight()*2/3.0));
_initbutton(_btnsport,_btn_sport,"btnSportEnabled.png","btnSportDisabled.png",(float) (_base.getWidth()*2/3.0),(float) (_base.getHeight()*2/3.0));
_initbutton(_btnrace,_btn_race,"btnRaceEnabled.png","btnRaceDisabled.png",(float) (_base.getWidth()*2/3.0),(float) (_base.getHeight()*2/3.0));
_initbutton(_btnplus,_btn_plus,"btnPlusEnabled.png","btnPlusDisabled.png",(float) (_base.getWidth()*2/3.0),(float) (_base.getHeight()*2/3.0));
_initbutton(_btnoff,_btn_onoff,"btnOnOffEnabled.png","btnOnOffDisabled.png",_w,_w);
 //keep the colored layout as the hit-test bitmap
_b = new CanvasWrapper.BitmapWrapper();
// The snapshot must be taken before _drawbuttons, because that call clears the canvas and paints
// the button images over the colour map.
_bmp = _cvs.CreateBitmap();
_newwidth = (int) (_cvs.getTargetRect().getWidth());
_newheight = (int) (_cvs.getTargetRect().getHeight());
// Resized to the canvas target size, so touch coordinates index _bmbtn directly.
_bmbtn = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(_b, (Bitmap)(_bmp.Resize(_newwidth,_newheight,__c.True).getObject()));
_drawbuttons();
return "";
}
/**
 * This method never sets _hasnewmode, so a change made here is not reported by _isnewmode.
 */
public String  _setmode(int _newmode,boolean _onoff) throws Exception{
// The power state is stored even when the mode is rejected below.
_curonoff = _onoff;
switch (BA.switchObjectToInt(_newmode,(int) appglobals._modeid.CITY,(int) appglobals._modeid.SPORT,(int) appglobals._modeid.RACE,(int) appglobals._modeid.PLUS,(int) appglobals._modeid.BLE)) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: {
_curmode = (byte) (_newmode);
if (_curonoff) { 
// As in _paneltouch, PLUS and BLE both check the plus button.
switch (BA.switchObjectToInt(_curmode,appglobals._modeid.CITY,appglobals._modeid.SPORT,appglobals._modeid.RACE,appglobals._modeid.PLUS,appglobals._modeid.BLE)) {
case 0: {
_btnoff.checked = __c.False;
_btncity.checked = __c.True;
_btnsport.checked = __c.False;
_btnrace.checked = __c.False;
_btnplus.checked = __c.False;
 break; }
case 1: {
_btnoff.checked = __c.False;
_btncity.checked = __c.False;
_btnsport.checked = __c.True;
_btnrace.checked = __c.False;
_btnplus.checked = __c.False;
 break; }
case 2: {
_btnoff.checked = __c.False;
_btncity.checked = __c.False;
_btnsport.checked = __c.False;
_btnrace.checked = __c.True;
_btnplus.checked = __c.False;
 break; }
case 3: 
case 4: {
_btnoff.checked = __c.False;
_btncity.checked = __c.False;
_btnsport.checked = __c.False;
_btnrace.checked = __c.False;
_btnplus.checked = __c.True;
 break; }
}
;
 }else {
_btnoff.checked = __c.True;
_btncity.checked = __c.False;
_btnsport.checked = __c.False;
_btnrace.checked = __c.False;
_btnplus.checked = __c.False;
 };
 break; }
default: {
// An unknown mode clears every checked flag, including off, whatever the power state.
_curmode = (byte) (-1);
_btnoff.checked = __c.False;
_btncity.checked = __c.False;
_btnsport.checked = __c.False;
_btnrace.checked = __c.False;
_btnplus.checked = __c.False;
 break; }
}
;
_drawbuttons();
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
