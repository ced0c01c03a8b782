/*
 * Lays out an about screen after a global auto-scale. It places a centred logo, an address label
 * under it and a version strip at the bottom. Above the strip are a row of three equal square
 * icons and a label over them, and pnlcontacts is centred in the gap between the address and that
 * label. Later positions read earlier results back, so the order of the statements matters.
 */
package com.jalnelia.chipbox.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutabout {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// The scale rate and scaleAll pass run first, so each explicit set below overrides the
		// auto-scaled value for the property it touches.
		LayoutBuilder.setScaleRate(0.300000);
		LayoutBuilder.scaleAll(views);
		views.get("imgselelogo").vw.setTop((int)((20.0 * scale)));
		views.get("imgselelogo").vw.setHeight((int)((90.0 * scale)));
		// Keeps the logo at 1920:800 of its height; at scale 2 the height is 180 and the width
		// 432, and the next line centres it on width/2.
		views.get("imgselelogo").vw.setWidth((int)((views.get("imgselelogo").vw.getHeight()*1920.0/800.0)));
		views.get("imgselelogo").vw.setLeft((int)((0.5*width) - (views.get("imgselelogo").vw.getWidth()/2)));
		views.get("lbladdress").vw.setTop((int)((views.get("imgselelogo").vw.getTop() + views.get("imgselelogo").vw.getHeight() + (20.0 * scale))));
			
		views.get("lbladdress").vw.setLeft((int)((20.0 * scale)));
		views.get("lbladdress").vw.setWidth((int)((1.0 * width - (20.0 * scale) - (20.0 * scale))));
		views.get("lbladdress").vw.setHeight((int)((100.0 * scale)));

		// Starts 20*scale above the bottom and is 15*scale tall, so the strip ends 5*scale above
		// the edge.
		views.get("lblappversion").vw.setTop((int)((1.0 * height - (20.0 * scale))));
		views.get("lblappversion").vw.setLeft((int)((60.0 * scale)));
		views.get("lblappversion").vw.setWidth((int)((1.0 * width - (60.0 * scale) - (60.0 * scale))));
		views.get("lblappversion").vw.setHeight((int)((15.0 * scale)));
		views.get("imgfb").vw.setWidth((int)((50.0 * scale)));
		views.get("imgfb").vw.setHeight((int)((50.0 * scale)));
		// Icon centres sit 1.5 icon widths apart around the screen middle, and each icon's
		// vertical centre is 100*scale above the bottom. With width 360 and scale 1, the lefts
		// come out 80, 155 and 230, which leaves 25 px gaps.
		views.get("imgfb").vw.setLeft((int)((0.5*width) - (1.5 * views.get("imgfb").vw.getWidth()) - (views.get("imgfb").vw.getWidth()/2)));
		views.get("imgfb").vw.setTop((int)((1.0 * height - (100.0 * scale) - (views.get("imgfb").vw.getHeight()/2))));
			
		views.get("imgig").vw.setWidth((views.get("imgfb").vw.getWidth()));
		views.get("imgig").vw.setHeight((views.get("imgig").vw.getWidth()));
		views.get("imgig").vw.setLeft((int)((0.5*width) - (views.get("imgig").vw.getWidth()/2)));
		views.get("imgig").vw.setTop((views.get("imgfb").vw.getTop() + views.get("imgfb").vw.getHeight()/2 - views.get("imgig").vw.getHeight()/2));
		views.get("imgyt").vw.setWidth((views.get("imgfb").vw.getWidth()));
		views.get("imgyt").vw.setHeight((views.get("imgyt").vw.getWidth()));
		views.get("imgyt").vw.setLeft((int)((0.5*width) + (1.5 * views.get("imgyt").vw.getWidth()) - (views.get("imgyt").vw.getWidth()/2)));
		views.get("imgyt").vw.setTop((views.get("imgfb").vw.getTop() + views.get("imgfb").vw.getHeight()/2 - views.get("imgyt").vw.getHeight()/2));
			
		views.get("lblfollow").vw.setLeft((int)((20.0 * scale)));
		views.get("lblfollow").vw.setWidth((int)((1.0 * width - (20.0 * scale) - (20.0 * scale))));
		views.get("lblfollow").vw.setHeight((int)((25.0 * scale)));
		// Sits 10*scale above imgfb, so it must come after imgfb's top is set.
		views.get("lblfollow").vw.setTop((int)((views.get("imgfb").vw.getTop() - (10.0 * scale) - views.get("lblfollow").vw.getHeight())));
			
		// Centres the panel on the midpoint between the address label's bottom and lblfollow's
		// top. Its own height is not set here, so the auto-scaled value is used. For example, a
		// bottom of 230 and a top of 600 give 415, minus half the panel height.
		views.get("pnlcontacts").vw.setTop((int)((( views.get("lbladdress").vw.getTop() + views.get("lbladdress").vw.getHeight()	+  views.get("lblfollow").vw.getTop())/2.0 - views.get("pnlcontacts").vw.getHeight()/2)));
			
	}
}
