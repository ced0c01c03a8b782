/*
 * Lays out the chip settings screen top-down in absolute pixels after auto-scaling all views: a
 * title image with a matching label, a panel of two gauge mode rows, a thin separator image, then
 * a chip info panel. Each block's top is the previous block's bottom, and each panel's height is
 * derived from its last child. The statements depend on values assigned earlier and must keep this
 * order. Sizes are in dip through `scale`.
 */
package com.jalnelia.chipbox.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutchipsettings {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Auto-scaling is applied first so that the explicit values below override it.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// title bar: image keeps its 1500x400 aspect ratio
views.get("imgchipsettingstitle").vw.setTop((int)((0)));
views.get("imgchipsettingstitle").vw.setLeft((int)((0)));
views.get("imgchipsettingstitle").vw.setWidth((int)((((100d / 100 * width) * 1.0) - 0)));
// Height keeps the 1500:400 ratio of the width, e.g. width 1080 gives 1080 * 400 / 1500 = 288 px.
views.get("imgchipsettingstitle").vw.setHeight((int)(((views.get("imgchipsettingstitle").vw.getWidth()) * 400d / 1500d)));
views.get("lblchipsettingstitle").vw.setTop((int)((views.get("imgchipsettingstitle").vw.getTop())));
// Both `top + height - top` and the width expression below reduce to the image's own height and
// width, so the label exactly covers the image.
views.get("lblchipsettingstitle").vw.setHeight((int)((views.get("imgchipsettingstitle").vw.getTop() + views.get("imgchipsettingstitle").vw.getHeight() - views.get("imgchipsettingstitle").vw.getTop())));
views.get("lblchipsettingstitle").vw.setLeft((int)((views.get("imgchipsettingstitle").vw.getLeft())));
views.get("lblchipsettingstitle").vw.setWidth((int)((views.get("imgchipsettingstitle").vw.getLeft() + views.get("imgchipsettingstitle").vw.getWidth() - views.get("imgchipsettingstitle").vw.getLeft())));
// gauge mode settings panel below the title
views.get("pnlchipsettings").vw.setTop((int)((views.get("lblchipsettingstitle").vw.getTop() + views.get("lblchipsettingstitle").vw.getHeight())));
views.get("pnlchipsettings").vw.setLeft((int)((0)));
views.get("pnlchipsettings").vw.setWidth((int)((((100d / 100 * width) * 1.0) - 0)));
views.get("lblgaugemodes").vw.setTop((int)((5d * scale)));
views.get("lblgaugemodes").vw.setHeight((int)((25d * scale)));
views.get("lblgaugemodes").vw.setLeft((int)((40d * scale)));
// Inset 40 dip on both sides of the panel.
views.get("lblgaugemodes").vw.setWidth((int)((views.get("pnlchipsettings").vw.getWidth() - 40d * scale - 40d * scale)));
views.get("btngaugeleftmodechange").vw.setTop((int)((views.get("lblgaugemodes").vw.getTop() + views.get("lblgaugemodes").vw.getHeight() + 10d * scale)));
views.get("btngaugeleftmodechange").vw.setHeight((int)((40d * scale)));
// Width keeps a 380:150 ratio to the 40 dip height, e.g. at scale 2 height 80 px gives 80 * 380 /
// 150 = 202 px after truncation.
views.get("btngaugeleftmodechange").vw.setWidth((int)((views.get("btngaugeleftmodechange").vw.getHeight() * 380d / 150d)));
// Right-aligns the button 40 dip inside the panel's right edge.
views.get("btngaugeleftmodechange").vw.setLeft((int)((views.get("pnlchipsettings").vw.getLeft() + views.get("pnlchipsettings").vw.getWidth() - 40d * scale - views.get("btngaugeleftmodechange").vw.getWidth())));
views.get("lblgaugeleftmode").vw.setHeight((int)((25d * scale)));
views.get("lblgaugeleftmode").vw.setLeft((int)((40d * scale)));
// The label spans from the 40 dip left margin to 10 dip before the button, so it needs the
// button's left computed first.
views.get("lblgaugeleftmode").vw.setWidth((int)((views.get("btngaugeleftmodechange").vw.getLeft() - 10d * scale - 40d * scale)));
// Vertically centers the label on the button, using int halves of both heights.
views.get("lblgaugeleftmode").vw.setTop((int)((views.get("btngaugeleftmodechange").vw.getTop() + views.get("btngaugeleftmodechange").vw.getHeight() / 2 - views.get("lblgaugeleftmode").vw.getHeight() / 2)));
views.get("btngaugerightmodechange").vw.setTop((int)((views.get("btngaugeleftmodechange").vw.getTop() + views.get("btngaugeleftmodechange").vw.getHeight() + 10d * scale)));
views.get("btngaugerightmodechange").vw.setHeight((int)((views.get("btngaugeleftmodechange").vw.getHeight())));
views.get("btngaugerightmodechange").vw.setWidth((int)((views.get("btngaugeleftmodechange").vw.getWidth())));
// The second button copies the first's size and right edge, so the two line up in a column.
views.get("btngaugerightmodechange").vw.setLeft((int)((views.get("btngaugeleftmodechange").vw.getLeft() + views.get("btngaugeleftmodechange").vw.getWidth() - views.get("btngaugerightmodechange").vw.getWidth())));
views.get("lblgaugerightmode").vw.setHeight((int)((views.get("lblgaugeleftmode").vw.getHeight())));
views.get("lblgaugerightmode").vw.setLeft((int)((views.get("lblgaugeleftmode").vw.getLeft())));
// Reduces to the left label's width, so both mode labels align.
views.get("lblgaugerightmode").vw.setWidth((int)((views.get("lblgaugeleftmode").vw.getLeft() + views.get("lblgaugeleftmode").vw.getWidth() - views.get("lblgaugeleftmode").vw.getLeft())));
views.get("lblgaugerightmode").vw.setTop((int)((views.get("btngaugerightmodechange").vw.getTop() + views.get("btngaugerightmodechange").vw.getHeight() / 2 - views.get("lblgaugerightmode").vw.getHeight() / 2)));
// Height is the bottom of the second button row plus 10 dip, assigned after the children it
// measures.
views.get("pnlchipsettings").vw.setHeight((int)((views.get("btngaugerightmodechange").vw.getTop() + views.get("btngaugerightmodechange").vw.getHeight() + 10d * scale)));
// separator image keeps its 750x5 aspect ratio
views.get("imgseparator2").vw.setTop((int)((views.get("pnlchipsettings").vw.getTop() + views.get("pnlchipsettings").vw.getHeight())));
views.get("imgseparator2").vw.setLeft((int)((0)));
views.get("imgseparator2").vw.setWidth((int)((((100d / 100 * width) * 1.0) - 0)));
// Keeps a 750:5 ratio, e.g. width 1080 gives 1080 * 5 / 750 = 7.2, truncated to 7 px.
views.get("imgseparator2").vw.setHeight((int)(((views.get("imgseparator2").vw.getWidth()) * 5d / 750d)));
// chip info panel below the separator
views.get("pnlchipinfo").vw.setTop((int)((views.get("imgseparator2").vw.getTop() + views.get("imgseparator2").vw.getHeight())));
views.get("lblchipfwver").vw.setTop((int)((10d * scale)));
views.get("lblchipfwver").vw.setLeft((int)((40d * scale)));
// Uses `pnlchipinfo`'s width as left by `scaleAll`, since this method never assigns it, minus 40
// dip margins.
views.get("lblchipfwver").vw.setWidth((int)((views.get("pnlchipinfo").vw.getWidth() - 40d * scale - 40d * scale)));
views.get("lblchipfwver").vw.setHeight((int)((18d * scale)));
views.get("lblchipmapid").vw.setTop((int)((views.get("lblchipfwver").vw.getTop() + views.get("lblchipfwver").vw.getHeight() + 10d * scale)));
views.get("lblchipmapid").vw.setLeft((int)((views.get("lblchipfwver").vw.getLeft())));
views.get("lblchipmapid").vw.setWidth((int)((views.get("lblchipfwver").vw.getLeft() + views.get("lblchipfwver").vw.getWidth() - views.get("lblchipfwver").vw.getLeft())));
views.get("lblchipmapid").vw.setHeight((int)((18d * scale)));
// The panel height is 10 + 18 + 10 + 18 + 10 = 66 dip, taken from the second label's bottom.
views.get("pnlchipinfo").vw.setHeight((int)((views.get("lblchipmapid").vw.getTop() + views.get("lblchipmapid").vw.getHeight() + 10d * scale)));
}
}
