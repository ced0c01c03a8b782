/*
 * Scales all views, then sizes svsettings to the screen less 20*scale each way and centres it;
 * width 1080 and scale 2 give width 1040 and left 540 - 520 = 20.
 */
package com.jalnelia.chipbox.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutsettings {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("svsettings").vw.setWidth((int)((width*1.0) - (scale*20.0)));
views.get("svsettings").vw.setHeight((int)((height*1.0) - (scale*20.0)));
views.get("svsettings").vw.setLeft((int)((width*0.5) - (int)(((views.get("svsettings").vw.getWidth()))/2)));
views.get("svsettings").vw.setTop((int)((height*0.5) - (int)(((views.get("svsettings").vw.getHeight()))/2)));
}
}
