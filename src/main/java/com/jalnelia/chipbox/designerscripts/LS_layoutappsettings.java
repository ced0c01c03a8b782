/*
 * Lays out an app settings screen after a global auto-scale as a vertical stack. From the top come
 * a full-width title image with a label over it, the background-chooser panel, a thin separator
 * and the settings panel. Each block's top is the previous block's top plus its height. Each panel
 * gets its height only after its last child is placed, from that child's bottom plus 10*scale.
 * Inside the settings panel, an icon column and a label column repeat for three rows, followed by
 * a language label and two square buttons.
 */
package com.jalnelia.chipbox.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutappsettings {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.300000);
		LayoutBuilder.scaleAll(views);
		views.get("imgappsettingstitle").vw.setTop((int)(0));
		views.get("imgappsettingstitle").vw.setLeft((int)(0));
		views.get("imgappsettingstitle").vw.setWidth((int)((1 * width - (0))));
		// Height is 400/1500 of the full width; a 720-wide screen gives 192.
		views.get("imgappsettingstitle").vw.setHeight((int)((views.get("imgappsettingstitle").vw.getWidth()*400.0/1500.0)));
		views.get("lblappsettingstitle").vw.setTop((views.get("imgappsettingstitle").vw.getTop()));
		// Top plus height minus top reduces to the image's height, and the matching width
		// expression reduces to its width, so the label covers the image box exactly.
		views.get("lblappsettingstitle").vw.setHeight((views.get("imgappsettingstitle").vw.getTop() + views.get("imgappsettingstitle").vw.getHeight() - views.get("imgappsettingstitle").vw.getTop()));
			
		views.get("lblappsettingstitle").vw.setLeft((views.get("imgappsettingstitle").vw.getLeft()));
		views.get("lblappsettingstitle").vw.setWidth((views.get("imgappsettingstitle").vw.getLeft() + views.get("imgappsettingstitle").vw.getWidth() - views.get("imgappsettingstitle").vw.getLeft()));
			
		// The panel's height is left until its children are placed, because it is derived from
		// btnbggallery.
		views.get("pnlbgselector").vw.setTop((views.get("lblappsettingstitle").vw.getTop()+views.get("lblappsettingstitle").vw.getHeight()));
		views.get("pnlbgselector").vw.setLeft((int)(0));
		views.get("pnlbgselector").vw.setWidth((int)((1 * width - (0))));
		views.get("lblbgchoose").vw.setTop((int)((5.0 * scale)));
		views.get("lblbgchoose").vw.setLeft((int)((10.0 * scale)));
		views.get("lblbgchoose").vw.setWidth((int)((1.0 * width - (10.0 * scale) - (10.0 * scale))));
		views.get("lblbgchoose").vw.setHeight((int)((25.0 * scale)));
		// Thumbnails are square, one fifth of the panel width, and centred at 1/4, 2/4 and 3/4 of
		// the panel width. At 720 wide each is 144, and the lefts are 108, 288 and 468.
		views.get("imgbga").vw.setWidth((int)((views.get("pnlbgselector").vw.getWidth() / 5.0)));
		views.get("imgbga").vw.setHeight((views.get("imgbga").vw.getWidth()));
		views.get("imgbga").vw.setTop((int)((views.get("lblbgchoose").vw.getTop()+views.get("lblbgchoose").vw.getHeight() + (20.0 * scale))));
		views.get("imgbga").vw.setLeft((int)((views.get("pnlbgselector").vw.getWidth() * 1.0 / 4.0 - views.get("imgbga").vw.getWidth()/2)));
		views.get("imgbgb").vw.setWidth((views.get("imgbga").vw.getWidth()));
		views.get("imgbgb").vw.setHeight((views.get("imgbga").vw.getHeight()));
		views.get("imgbgb").vw.setTop((views.get("imgbga").vw.getTop()));
		views.get("imgbgb").vw.setLeft((int)((views.get("pnlbgselector").vw.getWidth() * 2.0 / 4.0 - views.get("imgbgb").vw.getWidth()/2)));
		views.get("imgbgc").vw.setWidth((views.get("imgbga").vw.getWidth()));
		views.get("imgbgc").vw.setHeight((views.get("imgbga").vw.getHeight()));
		views.get("imgbgc").vw.setTop((views.get("imgbga").vw.getTop()));
		views.get("imgbgc").vw.setLeft((int)((views.get("pnlbgselector").vw.getWidth() * 3.0 / 4.0 - views.get("imgbgc").vw.getWidth()/2)));
		views.get("btnbggallery").vw.setTop((int)((views.get("imgbga").vw.getTop()+views.get("imgbga").vw.getHeight() + (10.0 * scale))));
			
		// Button height is five sixths of a thumbnail and its width is 840/200 of that height. A
		// 144 thumbnail gives 120 by 504, centred at left 108 on a 720 panel.
		views.get("btnbggallery").vw.setHeight((int)((views.get("imgbga").vw.getHeight() * 5.0/6.0)));
		views.get("btnbggallery").vw.setWidth((int)((views.get("btnbggallery").vw.getHeight() * 840.0/200.0)));
			
		views.get("btnbggallery").vw.setLeft((views.get("pnlbgselector").vw.getLeft() + views.get("pnlbgselector").vw.getWidth()/2 - views.get("btnbggallery").vw.getWidth()/2));
			
		// Uses the button's top directly as part of a height, which treats child tops as offsets
		// inside the panel, and adds a 10*scale margin below the button.
		views.get("pnlbgselector").vw.setHeight((int)((views.get("btnbggallery").vw.getTop()+views.get("btnbggallery").vw.getHeight() + (10.0 * scale))));
			
		views.get("imgseparator1").vw.setTop((views.get("pnlbgselector").vw.getTop()+views.get("pnlbgselector").vw.getHeight()));
		views.get("imgseparator1").vw.setLeft((int)(0));
		views.get("imgseparator1").vw.setWidth((int)((1 * width - (0))));
		// A 5:750 strip of the screen width; 720 gives 4.8, which the int cast truncates to 4.
		views.get("imgseparator1").vw.setHeight((int)((views.get("imgseparator1").vw.getWidth() * 5.0/750.0)));
			
		views.get("pnlappsettings").vw.setTop((views.get("imgseparator1").vw.getTop()+views.get("imgseparator1").vw.getHeight()));
		views.get("pnlappsettings").vw.setLeft((int)(0));
		views.get("pnlappsettings").vw.setWidth((int)((1 * width - (0))));
		views.get("imgvibratesetting").vw.setWidth((int)((40.0 * scale)));
		views.get("imgvibratesetting").vw.setHeight((views.get("imgvibratesetting").vw.getWidth()));
		views.get("imgvibratesetting").vw.setTop((int)((10.0 * scale)));
			
		// The icon column's right edge sits 60*scale inside the screen's right edge. The label
		// column runs from 60*scale to 10*scale short of the icon, and each label is centred
		// vertically on its icon.
		views.get("imgvibratesetting").vw.setLeft((int)((1.0 * width - (60.0 * scale) - views.get("imgvibratesetting").vw.getWidth())));
		views.get("lblvibrateenable").vw.setLeft((int)((60.0 * scale)));
		views.get("lblvibrateenable").vw.setWidth((int)((views.get("imgvibratesetting").vw.getLeft() - (10.0 * scale)-(60.0 * scale))));
		views.get("lblvibrateenable").vw.setHeight((int)((25.0 * scale)));
		views.get("lblvibrateenable").vw.setTop((views.get("imgvibratesetting").vw.getTop()+views.get("imgvibratesetting").vw.getHeight()/2 - views.get("lblvibrateenable").vw.getHeight()/2));
			
		// The screensaver row copies the icon column's left and width and sits 10*scale below the
		// vibrate icon. Its label copies the vibrate label's left, width and height.
		views.get("imgscreensaversetting").vw.setLeft((views.get("imgvibratesetting").vw.getLeft()));
		views.get("imgscreensaversetting").vw.setWidth((views.get("imgvibratesetting").vw.getLeft() + views.get("imgvibratesetting").vw.getWidth() - views.get("imgvibratesetting").vw.getLeft()));
			
		views.get("imgscreensaversetting").vw.setHeight((views.get("imgscreensaversetting").vw.getWidth()));
		views.get("imgscreensaversetting").vw.setTop((int)((views.get("imgvibratesetting").vw.getTop()+views.get("imgvibratesetting").vw.getHeight() + (10.0 * scale))));
			
		views.get("lblscreensaverenable").vw.setLeft((views.get("lblvibrateenable").vw.getLeft()));
		views.get("lblscreensaverenable").vw.setWidth((views.get("lblvibrateenable").vw.getLeft() + views.get("lblvibrateenable").vw.getWidth() - views.get("lblvibrateenable").vw.getLeft()));
			
		views.get("lblscreensaverenable").vw.setHeight((views.get("lblvibrateenable").vw.getHeight()));
		views.get("lblscreensaverenable").vw.setTop((views.get("imgscreensaversetting").vw.getTop()+views.get("imgscreensaversetting").vw.getHeight()/2 - views.get("lblscreensaverenable").vw.getHeight()/2));
			
		// Same pattern one row lower, reading the screensaver icon's bottom.
		views.get("imgautoconnectsetting").vw.setLeft((views.get("imgvibratesetting").vw.getLeft()));
		views.get("imgautoconnectsetting").vw.setWidth((views.get("imgvibratesetting").vw.getLeft() + views.get("imgvibratesetting").vw.getWidth() - views.get("imgvibratesetting").vw.getLeft()));
			
		views.get("imgautoconnectsetting").vw.setHeight((views.get("imgautoconnectsetting").vw.getWidth()));
		views.get("imgautoconnectsetting").vw.setTop((int)((views.get("imgscreensaversetting").vw.getTop()+views.get("imgscreensaversetting").vw.getHeight() + (10.0 * scale))));
			
		views.get("lblautoconnectenable").vw.setLeft((views.get("lblvibrateenable").vw.getLeft()));
		views.get("lblautoconnectenable").vw.setWidth((views.get("lblvibrateenable").vw.getLeft() + views.get("lblvibrateenable").vw.getWidth() - views.get("lblvibrateenable").vw.getLeft()));
			
		views.get("lblautoconnectenable").vw.setHeight((views.get("lblvibrateenable").vw.getHeight()));
		views.get("lblautoconnectenable").vw.setTop((views.get("imgautoconnectsetting").vw.getTop()+views.get("imgautoconnectsetting").vw.getHeight()/2 - views.get("lblautoconnectenable").vw.getHeight()/2));
			
		// Placed 15*scale below the last icon and sized from the panel width rather than the
		// screen width.
		views.get("lblapplanguage").vw.setTop((int)((views.get("imgautoconnectsetting").vw.getTop()+views.get("imgautoconnectsetting").vw.getHeight() + (15.0 * scale))));
		views.get("lblapplanguage").vw.setLeft((int)((10.0 * scale)));
		views.get("lblapplanguage").vw.setWidth((int)((views.get("pnlappsettings").vw.getWidth() - (10.0 * scale)-(10.0 * scale))));
		views.get("lblapplanguage").vw.setHeight((int)((25.0 * scale)));
		views.get("btneng").vw.setTop((int)((views.get("lblapplanguage").vw.getTop()+views.get("lblapplanguage").vw.getHeight() + (10.0 * scale))));
			
		views.get("btneng").vw.setWidth((int)((80.0 * scale)));
		views.get("btneng").vw.setHeight((int)((80.0 * scale)));
		// Square buttons centred at one and two thirds of the panel width; with width 720 and
		// scale 1, the lefts are 200 and 440.
		views.get("btneng").vw.setLeft((int)((views.get("pnlappsettings").vw.getWidth() * 1.0 / 3.0 - views.get("btneng").vw.getWidth()/2)));
		views.get("btnita").vw.setTop((views.get("btneng").vw.getTop()));
		views.get("btnita").vw.setWidth((views.get("btneng").vw.getWidth()));
		views.get("btnita").vw.setHeight((views.get("btneng").vw.getHeight()));
		views.get("btnita").vw.setLeft((int)((views.get("pnlappsettings").vw.getWidth() * 2.0 / 3.0 - views.get("btnita").vw.getWidth()/2)));
			
		// Final panel height, taken from the buttons' bottom plus 10*scale, so it must stay after
		// the buttons are placed.
		views.get("pnlappsettings").vw.setHeight((int)((views.get("btneng").vw.getTop()+views.get("btneng").vw.getHeight() + (10.0 * scale))));
				
	}
}
