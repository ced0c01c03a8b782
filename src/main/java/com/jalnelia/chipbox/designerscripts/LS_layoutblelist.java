/*
 * Lays out a device-selection screen and a full-screen connected-device panel after a global
 * auto-scale. The selection side puts a title image with a label over it at the top and a connect
 * button at the bottom. The svbledeviceslist view fills the space between them. The connected side
 * reuses those boxes: its title, title label and disconnect button copy the selection title and
 * the connect button exactly. Its device-name image starts where the list starts, with a centred
 * rename button below it.
 */
package com.jalnelia.chipbox.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutblelist {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.300000);
		LayoutBuilder.scaleAll(views);
		views.get("imgbleselecttitle").vw.setLeft((int)((10.0 * scale)));
		views.get("imgbleselecttitle").vw.setWidth((int)((1.0 * width - (10.0 * scale) - (10.0 * scale))));
		views.get("imgbleselecttitle").vw.setTop((int)((10.0 * scale)));
		// Insets the title 10*scale on three sides and makes its height one third of its width
		// (240/720); width 360 at scale 1 gives 340 by 113.
		views.get("imgbleselecttitle").vw.setHeight((int)((views.get("imgbleselecttitle").vw.getWidth() * 240.0/720.0)));
			
		views.get("lblbleselecttitle").vw.setLeft((views.get("imgbleselecttitle").vw.getLeft()));
		views.get("lblbleselecttitle").vw.setWidth((views.get("imgbleselecttitle").vw.getLeft() + views.get("imgbleselecttitle").vw.getWidth() - views.get("imgbleselecttitle").vw.getLeft()));
			
		views.get("lblbleselecttitle").vw.setTop((views.get("imgbleselecttitle").vw.getTop()));
		// The top-plus-height-minus-top expressions reduce to the height, and the left ones to the
		// width, so the label matches the image box.
		views.get("lblbleselecttitle").vw.setHeight((views.get("imgbleselecttitle").vw.getTop() + views.get("imgbleselecttitle").vw.getHeight() - views.get("imgbleselecttitle").vw.getTop()));
			
		views.get("btnconnect").vw.setLeft((int)((30.0 * scale)));
		views.get("btnconnect").vw.setWidth((int)((1.0 * width - (30.0 * scale) - (30.0 * scale))));
		// Insets the button 30*scale on each side with a height of 140/620 of its width, and the
		// next statement puts its bottom 10*scale above the screen bottom.
		views.get("btnconnect").vw.setHeight((int)((views.get("btnconnect").vw.getWidth() * 140.0/620.0)));
			
		views.get("btnconnect").vw.setTop((int)((1.0 * height - (10.0 * scale) - views.get("btnconnect").vw.getHeight())));
			
		views.get("svbledeviceslist").vw.setLeft((int)((10.0 * scale)));
		views.get("svbledeviceslist").vw.setWidth((int)((1.0 * width - (10.0 * scale) - (10.0 * scale))));
		views.get("svbledeviceslist").vw.setTop((int)((views.get("imgbleselecttitle").vw.getTop()+views.get("imgbleselecttitle").vw.getHeight() + (10.0 * scale))));
			
		// Fills from 10*scale under the title to 10*scale above the button, recomputing the list's
		// top instead of reading it back. Continuing the example with height 800: the button is
		// 300 by 67 at top 723, the list top is 133 and the list height is 580. Nothing clamps the
		// result, so a short enough screen yields zero or a negative height.
		views.get("svbledeviceslist").vw.setHeight((int)((views.get("btnconnect").vw.getTop() - (10.0 * scale) - (views.get("imgbleselecttitle").vw.getTop()+views.get("imgbleselecttitle").vw.getHeight() + (10.0 * scale)))));
			
		// Covers the whole screen from 0,0.
		views.get("pnlconnecteddevice").vw.setLeft((int)(0));
		views.get("pnlconnecteddevice").vw.setWidth((int)((1 * width - (0))));
		views.get("pnlconnecteddevice").vw.setTop((int)(0));
		views.get("pnlconnecteddevice").vw.setHeight((int)((1 * height - (0))));
		// Copies the selection title's box, so this must run after imgbleselecttitle is placed.
		views.get("imgbleconnectedtitle").vw.setLeft((views.get("imgbleselecttitle").vw.getLeft()));
		views.get("imgbleconnectedtitle").vw.setWidth((views.get("imgbleselecttitle").vw.getLeft() + views.get("imgbleselecttitle").vw.getWidth() - views.get("imgbleselecttitle").vw.getLeft()));
			
		views.get("imgbleconnectedtitle").vw.setTop((views.get("imgbleselecttitle").vw.getTop()));
		views.get("imgbleconnectedtitle").vw.setHeight((views.get("imgbleselecttitle").vw.getTop() + views.get("imgbleselecttitle").vw.getHeight() - views.get("imgbleselecttitle").vw.getTop()));
			
		views.get("lblbleconnectedtitle").vw.setLeft((views.get("imgbleselecttitle").vw.getLeft()));
		views.get("lblbleconnectedtitle").vw.setWidth((views.get("imgbleselecttitle").vw.getLeft() + views.get("imgbleselecttitle").vw.getWidth() - views.get("imgbleselecttitle").vw.getLeft()));
			
		views.get("lblbleconnectedtitle").vw.setTop((views.get("imgbleselecttitle").vw.getTop()));
		views.get("lblbleconnectedtitle").vw.setHeight((views.get("imgbleselecttitle").vw.getTop() + views.get("imgbleselecttitle").vw.getHeight() - views.get("imgbleselecttitle").vw.getTop()));
			
		// Same box as btnconnect.
		views.get("btndisconnect").vw.setLeft((views.get("btnconnect").vw.getLeft()));
		views.get("btndisconnect").vw.setWidth((views.get("btnconnect").vw.getLeft() + views.get("btnconnect").vw.getWidth() - views.get("btnconnect").vw.getLeft()));
			
		views.get("btndisconnect").vw.setTop((views.get("btnconnect").vw.getTop()));
		views.get("btndisconnect").vw.setHeight((views.get("btnconnect").vw.getTop() + views.get("btnconnect").vw.getHeight() - views.get("btnconnect").vw.getTop()));
			
		views.get("imgconnecteddevicename").vw.setLeft((views.get("svbledeviceslist").vw.getLeft()));
		views.get("imgconnecteddevicename").vw.setWidth((views.get("svbledeviceslist").vw.getLeft() + views.get("svbledeviceslist").vw.getWidth() - views.get("svbledeviceslist").vw.getLeft()));
			
		views.get("imgconnecteddevicename").vw.setTop((views.get("svbledeviceslist").vw.getTop()));
		// Starts at the list's left, width and top, with a height of a quarter of the width
		// (160/640).
		views.get("imgconnecteddevicename").vw.setHeight((int)((views.get("imgconnecteddevicename").vw.getWidth() * 160.0/640.0)));
			
		views.get("lblconnecteddevicename").vw.setLeft((views.get("imgconnecteddevicename").vw.getLeft()));
		views.get("lblconnecteddevicename").vw.setWidth((views.get("imgconnecteddevicename").vw.getLeft() + views.get("imgconnecteddevicename").vw.getWidth() - views.get("imgconnecteddevicename").vw.getLeft()));
			
		views.get("lblconnecteddevicename").vw.setTop((views.get("imgconnecteddevicename").vw.getTop()));
		views.get("lblconnecteddevicename").vw.setHeight((views.get("imgconnecteddevicename").vw.getTop() + views.get("imgconnecteddevicename").vw.getHeight() - views.get("imgconnecteddevicename").vw.getTop()));
			
		// Puts the rename button 10*scale below the name image, two thirds of its height and
		// 250/80 as wide as tall, centred on pnlconnecteddevice's middle. A name image 85 tall
		// gives 56 by 175.
		views.get("btnconnecteddevicechangename").vw.setTop((int)((views.get("imgconnecteddevicename").vw.getTop()+views.get("imgconnecteddevicename").vw.getHeight() + (10.0 * scale))));
			
		views.get("btnconnecteddevicechangename").vw.setHeight((int)((views.get("imgconnecteddevicename").vw.getHeight() * 2.0/3.0)));
		views.get("btnconnecteddevicechangename").vw.setWidth((int)((views.get("btnconnecteddevicechangename").vw.getHeight() * 250.0/80.0)));
			
		views.get("btnconnecteddevicechangename").vw.setLeft((views.get("pnlconnecteddevice").vw.getLeft() + views.get("pnlconnecteddevice").vw.getWidth()/2 - views.get("btnconnecteddevicechangename").vw.getWidth()/2));
			
	}
}
