/*
 * Applies the 0.3 auto-scale rate to every view in the layout and sets no position explicitly.
 */
package com.jalnelia.chipbox.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutbleentry {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.300000);
		LayoutBuilder.scaleAll(views);
	}
}
