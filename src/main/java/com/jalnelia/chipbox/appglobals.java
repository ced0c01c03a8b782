package com.jalnelia.chipbox;

import anywheresoftware.b4a.BA;

/**
 * Code module with the values and helpers that every module shares: the mode ids and two image
 * helpers.
 */
public class appglobals {
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The mode ids of the unit: trimmer slots 0 to 3 and the mode byte on the wire minus one.
 */
public static class _modeidtype{
public boolean IsInitialized;
public byte CITY;
public byte SPORT;
public byte RACE;
public byte PLUS;
public byte BLE;
public void Initialize() {
IsInitialized = true;
CITY = (byte) 0;
SPORT = (byte) 0;
RACE = (byte) 0;
PLUS = (byte) 0;
BLE = (byte) 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static com.jalnelia.chipbox.appglobals._modeidtype _modeid = null;
public static String  _process_globals() throws Exception{
 //BA.debugLine="Public modeID As ModeIdType";
_modeid = new com.jalnelia.chipbox.appglobals._modeidtype();
_modeid.Initialize();
_modeid.CITY = (byte) (0);
_modeid.SPORT = (byte) (1);
_modeid.RACE = (byte) (2);
_modeid.PLUS = (byte) (3);
_modeid.BLE = (byte) (4);
return "";
}
/**
 * Shows the normal image, the pressed one while the button is pressed and the third one while it
 * is disabled, each resized to the button.
 */
public static String  _setbuttonimages(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _btn,String _normal,String _pressed,String _disabled) throws Exception{
android.graphics.drawable.StateListDrawable _sld = null;
_sld = new android.graphics.drawable.StateListDrawable();
_sld.addState(new int[]{-android.R.attr.state_enabled},new android.graphics.drawable.BitmapDrawable(_ba.context.getResources(),anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_disabled,_btn.getWidth(),_btn.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
_sld.addState(new int[]{android.R.attr.state_pressed},new android.graphics.drawable.BitmapDrawable(_ba.context.getResources(),anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_pressed,_btn.getWidth(),_btn.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
_sld.addState(new int[]{},new android.graphics.drawable.BitmapDrawable(_ba.context.getResources(),anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_normal,_btn.getWidth(),_btn.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
_btn.getObject().setBackground(_sld);
return "";
}
/**
 * Shows the bitmap whole and centred in the image view, keeping its ratio.
 */
public static String  _fitimagetoview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp,anywheresoftware.b4a.objects.B4XViewWrapper _imageview) throws Exception{
android.widget.ImageView _iv = (android.widget.ImageView)(_imageview.getObject());
_iv.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
_iv.setImageBitmap(_bmp.getObject());
return "";
}
}
