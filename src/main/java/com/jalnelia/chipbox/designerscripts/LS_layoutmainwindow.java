/*
 * Lays out the main window for the given width, height and scale: after scaling all views, it pins
 * a title bar to the top and a button bar to the bottom, each 75*scale tall, and fits a control
 * area between them. Three more panels take that area's exact bounds, and four page buttons become
 * equal squares on the bar's centre line. Order matters, because later views read sizes that
 * earlier lines have just set.
 */
package com.jalnelia.chipbox.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutmainwindow {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The explicit setters below run after scaleAll, so they override its values for the properties
// they set.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnltitle").vw.setTop(0);
views.get("pnltitle").vw.setHeight((int)(75.0*scale));
views.get("pnltitle").vw.setLeft(0);
views.get("pnltitle").vw.setWidth((int)((1*width) - (int)(0)));
views.get("imgmainlogo").vw.setTop(0);
views.get("imgmainlogo").vw.setHeight((int)((views.get("pnltitle").vw.getHeight()) - (int)(0)));
// Keeps a 500:240 aspect ratio: a logo 150 px tall gets 150*500/240 = 312.5, truncated to 312.
views.get("imgmainlogo").vw.setWidth((int)(((views.get("imgmainlogo").vw.getHeight()))*500.0/240.0));
// Centres the logo in the title bar: with width 1080, left = 0 + 540 - 156 = 384.
views.get("imgmainlogo").vw.setLeft((int)((views.get("pnltitle").vw.getLeft()) + ((views.get("pnltitle").vw.getWidth()))/2 - (((views.get("imgmainlogo").vw.getWidth()))/2)));
views.get("pnlpagebuttons").vw.setTop((int)((1*height) - (75.0*scale)));
// Height reduces to 75*scale; with height 1920 and scale 2 the bar spans 1770 to 1920.
views.get("pnlpagebuttons").vw.setHeight((int)((1*height) - ((1*height) - (75.0*scale))));
views.get("pnlpagebuttons").vw.setLeft(0);
views.get("pnlpagebuttons").vw.setWidth((int)((1*width) - (int)(0)));
views.get("pnlcontrol").vw.setTop((int)(views.get("pnltitle").vw.getTop())+views.get("pnltitle").vw.getHeight());
// Fills the gap between the two bars, so both must be placed first: 1770 - (0 + 150) = 1620.
views.get("pnlcontrol").vw.setHeight((int)(views.get("pnlpagebuttons").vw.getTop())-(views.get("pnltitle").vw.getTop()+views.get("pnltitle").vw.getHeight()));
views.get("pnlcontrol").vw.setLeft(0);
views.get("pnlcontrol").vw.setWidth((int)((100*width)/(double)100));
// The top + height - top expressions reduce to pnlcontrol's height and width, so each of these
// panels copies its bounds exactly.
views.get("pnlblecontrol").vw.setTop((int)(views.get("pnlcontrol").vw.getTop()));
views.get("pnlblecontrol").vw.setHeight((int)(views.get("pnlcontrol").vw.getTop())+views.get("pnlcontrol").vw.getHeight()-(views.get("pnlcontrol").vw.getTop()));
views.get("pnlblecontrol").vw.setLeft((int)(views.get("pnlcontrol").vw.getLeft()));
views.get("pnlblecontrol").vw.setWidth((int)(views.get("pnlcontrol").vw.getLeft())+views.get("pnlcontrol").vw.getWidth()-(views.get("pnlcontrol").vw.getLeft()));
views.get("pnlabout").vw.setTop((int)(views.get("pnlcontrol").vw.getTop()));
views.get("pnlabout").vw.setHeight((int)(views.get("pnlcontrol").vw.getTop())+views.get("pnlcontrol").vw.getHeight()-(views.get("pnlcontrol").vw.getTop()));
views.get("pnlabout").vw.setLeft((int)(views.get("pnlcontrol").vw.getLeft()));
views.get("pnlabout").vw.setWidth((int)(views.get("pnlcontrol").vw.getLeft())+views.get("pnlcontrol").vw.getWidth()-(views.get("pnlcontrol").vw.getLeft()));
views.get("pnlsettings").vw.setTop((int)(views.get("pnlcontrol").vw.getTop()));
views.get("pnlsettings").vw.setHeight((int)(views.get("pnlcontrol").vw.getTop())+views.get("pnlcontrol").vw.getHeight()-(views.get("pnlcontrol").vw.getTop()));
views.get("pnlsettings").vw.setLeft((int)(views.get("pnlcontrol").vw.getLeft()));
views.get("pnlsettings").vw.setWidth((int)(views.get("pnlcontrol").vw.getLeft())+views.get("pnlcontrol").vw.getWidth()-(views.get("pnlcontrol").vw.getLeft()));
views.get("btnpageback").vw.setWidth((int)(60.0*scale));
views.get("btnpageback").vw.setHeight(views.get("btnpageback").vw.getWidth());
// Centred using only the bar's height, not its top: scale 2 gives a 120 px button and top 75 - 60
// = 15.
views.get("btnpageback").vw.setTop((int)((views.get("pnlpagebuttons").vw.getHeight()/(double)2)-((views.get("btnpageback").vw.getHeight())/2)));
views.get("btnpageabout").vw.setWidth((int)(views.get("btnpageback").vw.getWidth()));
views.get("btnpageabout").vw.setHeight((int)(views.get("btnpageback").vw.getWidth()));
// Shares btnpageback's centre line; equal heights make the tops equal. No left edge is set for any
// button.
views.get("btnpageabout").vw.setTop((int)(views.get("btnpageback").vw.getTop())+((views.get("btnpageback").vw.getHeight())/2)-(views.get("btnpageabout").vw.getHeight()/2));
views.get("btnpageble").vw.setWidth((int)(views.get("btnpageback").vw.getWidth()));
views.get("btnpageble").vw.setHeight((int)(views.get("btnpageback").vw.getWidth()));
views.get("btnpageble").vw.setTop((int)(views.get("btnpageback").vw.getTop())+((views.get("btnpageback").vw.getHeight())/2)-(views.get("btnpageble").vw.getHeight()/2));
views.get("btnpagesettings").vw.setWidth((int)(views.get("btnpageback").vw.getWidth()));
views.get("btnpagesettings").vw.setHeight((int)(views.get("btnpageback").vw.getWidth()));
views.get("btnpagesettings").vw.setTop((int)(views.get("btnpageback").vw.getTop())+((views.get("btnpageback").vw.getHeight())/2)-(views.get("btnpagesettings").vw.getHeight()/2));
}
}
