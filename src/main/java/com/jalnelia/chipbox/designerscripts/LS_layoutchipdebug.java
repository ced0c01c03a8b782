/*
 * Positions every view of the chip debug screen in absolute pixels, working down from the top in a
 * single pass: a title bar, then an RPM control panel, then a trace recording panel, each covered
 * by a full-size disabled overlay. `LayoutBuilder` first auto-scales all views, and each explicit
 * setter afterwards overrides the scaled value. Many positions read an earlier view's top, left,
 * width or height, so the statements must run in this order. Dimensions use `scale` as pixels per
 * dip, and child coordinates are relative to their panel.
 */
package com.jalnelia.chipbox.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutchipdebug {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// `scaleAll` runs before any explicit geometry, so the setters below replace its results; moving
// it later would rescale the hand-computed values.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// title bar: image keeps its 720x250 aspect ratio
views.get("imgchipdebugtitle").vw.setTop((int)((0d)));
views.get("imgchipdebugtitle").vw.setWidth((int)((100d / 100 * width) * 1.0));
// Height follows the width just set, e.g. width 1080 gives 1080 * 250 / 720 = 375 px.
views.get("imgchipdebugtitle").vw.setHeight((int)(((views.get("imgchipdebugtitle").vw.getWidth()) * 250d / 720d)));
views.get("lbltitle").vw.setTop((int)((0d)));
views.get("lbltitle").vw.setWidth((int)((100d / 100 * width) * 1.0));
// The label takes the image's computed height so its text sits over the image; the image height
// must already be assigned.
views.get("lbltitle").vw.setHeight((int)((views.get("imgchipdebugtitle").vw.getHeight())));
views.get("btnexitchipdebug").vw.setWidth((int)((40d * scale)));
views.get("btnexitchipdebug").vw.setHeight((int)((40d * scale)));
views.get("btnexitchipdebug").vw.setTop((int)((30d * scale)));
// Right-aligns the 40 dip button with a 20 dip margin, e.g. width 1080 and scale 3 give left =
// 1080 - 60 - 120 = 900.
views.get("btnexitchipdebug").vw.setLeft((int)(((100d / 100 * width) * 1.0 - 20d * scale - views.get("btnexitchipdebug").vw.getWidth())));
((LayoutBuilder.DesignerTextSizeMethod) views.get("btnexitchipdebug").vw).setTextSize((float)((views.get("btnexitchipdebug").vw.getHeight()/ (2d * scale))));
// RPM control panel below the title
views.get("pnlrpmcontrol").vw.setTop((int)((views.get("imgchipdebugtitle").vw.getTop() + views.get("imgchipdebugtitle").vw.getHeight())));
views.get("pnlrpmcontrol").vw.setWidth((int)((100d / 100 * width) * 1.0));
views.get("lblrpmcontrol").vw.setLeft((int)((10d * scale)));
views.get("lblrpmcontrol").vw.setTop((int)((10d * scale)));
// Leaves a 10 dip inset on each side of the panel, matching the 10 dip left.
views.get("lblrpmcontrol").vw.setWidth((int)((views.get("pnlrpmcontrol").vw.getWidth() - 20d * scale)));
views.get("lblrpmcontrol").vw.setHeight((int)((20d * scale)));
views.get("lblrpm").vw.setLeft((int)((10d * scale)));
views.get("lblrpm").vw.setTop((int)((views.get("lblrpmcontrol").vw.getTop() + views.get("lblrpmcontrol").vw.getHeight() + 10d * scale)));
views.get("lblrpm").vw.setWidth((int)((80d * scale)));
views.get("lblrpm").vw.setHeight((int)((30d * scale)));
views.get("lblteeth").vw.setWidth((int)((30d * scale)));
views.get("lblteeth").vw.setHeight((int)((30d * scale)));
// Centers the label horizontally in the panel; `getWidth() / 2` is int division, so odd widths
// round down by half a pixel.
views.get("lblteeth").vw.setLeft((int)((views.get("pnlrpmcontrol").vw.getWidth() / 2d - views.get("lblteeth").vw.getWidth() / 2)));
views.get("lblteeth").vw.setTop((int)((views.get("lblrpm").vw.getTop() + views.get("lblrpm").vw.getHeight() / 2 - views.get("lblteeth").vw.getHeight() / 2)));
views.get("btndecteeth").vw.setWidth((int)((40d * scale)));
views.get("btndecteeth").vw.setHeight((int)((40d * scale)));
// The button's center sits 40 dip left of the label's center; with a 40 dip button and a 30 dip
// label this leaves a 5 dip gap (button spans center-60..center-20 dip, label center-15..center+15
// dip).
views.get("btndecteeth").vw.setLeft((int)((views.get("lblteeth").vw.getLeft() + views.get("lblteeth").vw.getWidth() / 2 - 40d * scale - views.get("btndecteeth").vw.getWidth() / 2)));
views.get("btndecteeth").vw.setTop((int)((views.get("lblteeth").vw.getTop() + views.get("lblteeth").vw.getHeight() / 2 - views.get("btndecteeth").vw.getHeight() / 2)));
((LayoutBuilder.DesignerTextSizeMethod) views.get("btndecteeth").vw).setTextSize((float)((views.get("btndecteeth").vw.getHeight()/ (2d * scale))));
views.get("btnincteeth").vw.setWidth((int)((40d * scale)));
views.get("btnincteeth").vw.setHeight((int)((40d * scale)));
// Mirrors the decrement button: its center is 40 dip right of the label's center, giving the same
// 5 dip gap.
views.get("btnincteeth").vw.setLeft((int)((views.get("lblteeth").vw.getLeft() + views.get("lblteeth").vw.getWidth() / 2 + 40d * scale - views.get("btnincteeth").vw.getWidth() / 2)));
views.get("btnincteeth").vw.setTop((int)((views.get("lblteeth").vw.getTop() + views.get("lblteeth").vw.getHeight() / 2 - views.get("btnincteeth").vw.getHeight() / 2)));
((LayoutBuilder.DesignerTextSizeMethod) views.get("btnincteeth").vw).setTextSize((float)((views.get("btnincteeth").vw.getHeight()/ (2d * scale))));
views.get("btnsetrpmteeth").vw.setWidth((int)((80d * scale)));
views.get("btnsetrpmteeth").vw.setHeight((int)((40d * scale)));
// Vertically centers the button on the `lblrpm` row and right-aligns it with a 10 dip margin
// inside the panel.
views.get("btnsetrpmteeth").vw.setTop((int)((views.get("lblrpm").vw.getTop() + views.get("lblrpm").vw.getHeight() / 2 - views.get("btnsetrpmteeth").vw.getHeight() / 2)));
views.get("btnsetrpmteeth").vw.setLeft((int)((views.get("pnlrpmcontrol").vw.getWidth() - 10d * scale - views.get("btnsetrpmteeth").vw.getWidth())));
((LayoutBuilder.DesignerTextSizeMethod) views.get("btnsetrpmteeth").vw).setTextSize((float)((views.get("btnsetrpmteeth").vw.getHeight()/ (2d * scale))));
// The panel height is set only after its children, since it is the bottom of the `lblrpm` row plus
// 10 dip: 10 + 20 + 10 + 30 + 10 = 80 dip.
views.get("pnlrpmcontrol").vw.setHeight((int)((views.get("lblrpm").vw.getTop() + views.get("lblrpm").vw.getHeight() + 10d * scale)));
// disabled overlay covers the whole RPM control panel
views.get("pnlrpmcontroldisabled").vw.setLeft((int)((0)));
views.get("pnlrpmcontroldisabled").vw.setWidth((int)((views.get("pnlrpmcontrol").vw.getWidth() - 0)));
views.get("pnlrpmcontroldisabled").vw.setTop((int)((0)));
views.get("pnlrpmcontroldisabled").vw.setHeight((int)((views.get("pnlrpmcontrol").vw.getHeight() - 0)));
views.get("lblrpmcontroldisabled").vw.setLeft((int)((0)));
views.get("lblrpmcontroldisabled").vw.setWidth((int)((views.get("pnlrpmcontroldisabled").vw.getWidth() - 0)));
views.get("lblrpmcontroldisabled").vw.setTop((int)((0)));
views.get("lblrpmcontroldisabled").vw.setHeight((int)((views.get("pnlrpmcontroldisabled").vw.getHeight() - 0)));
// trace recording panel below the RPM control panel
views.get("pnlrecordtrace").vw.setTop((int)((views.get("pnlrpmcontrol").vw.getTop() + views.get("pnlrpmcontrol").vw.getHeight())));
views.get("pnlrecordtrace").vw.setWidth((int)((100d / 100 * width) * 1.0));
views.get("lblrecordtrace").vw.setLeft((int)((10d * scale)));
views.get("lblrecordtrace").vw.setTop((int)((10d * scale)));
views.get("lblrecordtrace").vw.setWidth((int)((views.get("pnlrecordtrace").vw.getWidth() - 20d * scale)));
views.get("lblrecordtrace").vw.setHeight((int)((20d * scale)));
views.get("lbltrace1").vw.setLeft((int)((10d * scale)));
// Reuses `lblrpmcontrol`'s bottom plus 10 dip, which puts this row at 40 dip, the same offset as
// `lblrpm`, because both title labels sit at 10 dip with 20 dip height.
views.get("lbltrace1").vw.setTop((int)((views.get("lblrpmcontrol").vw.getTop() + views.get("lblrpmcontrol").vw.getHeight() + 10d * scale)));
views.get("lbltrace1").vw.setWidth((int)((80d * scale)));
views.get("lbltrace1").vw.setHeight((int)((30d * scale)));
views.get("lbltrace2").vw.setLeft((int)((views.get("lbltrace1").vw.getLeft() + views.get("lbltrace1").vw.getWidth() + 10d * scale)));
views.get("lbltrace2").vw.setTop((int)((views.get("lbltrace1").vw.getTop())));
// The expression reduces to `lbltrace1`'s height, so both trace labels share one row height.
views.get("lbltrace2").vw.setHeight((int)((views.get("lbltrace1").vw.getTop() + views.get("lbltrace1").vw.getHeight() - views.get("lbltrace1").vw.getTop())));
views.get("lbltrace2").vw.setWidth((int)((80d * scale)));
views.get("btnsharerecording").vw.setWidth((int)((40d * scale)));
views.get("btnsharerecording").vw.setHeight((int)((40d * scale)));
// Right-aligns the share button with a 10 dip margin and centers it on the trace row below.
views.get("btnsharerecording").vw.setLeft((int)((views.get("pnlrecordtrace").vw.getWidth() - 10d * scale - views.get("btnsharerecording").vw.getWidth())));
views.get("btnsharerecording").vw.setTop((int)((views.get("lbltrace1").vw.getTop() + views.get("lbltrace1").vw.getHeight() / 2 - views.get("btnsharerecording").vw.getHeight() / 2)));
views.get("btnstoprecording").vw.setHeight((int)((views.get("btnsharerecording").vw.getHeight())));
views.get("btnstoprecording").vw.setWidth((int)((views.get("btnsharerecording").vw.getWidth())));
// Stop and start buttons chain leftward from the share button with 10 dip gaps, copying its size,
// e.g. at scale 3 and width 1080: share at 930, stop at 780, start at 630.
views.get("btnstoprecording").vw.setLeft((int)((views.get("btnsharerecording").vw.getLeft() - 10d * scale - views.get("btnstoprecording").vw.getWidth())));
views.get("btnstoprecording").vw.setTop((int)((views.get("btnsharerecording").vw.getTop() + views.get("btnsharerecording").vw.getHeight() / 2 - views.get("btnstoprecording").vw.getHeight() / 2)));
views.get("btnstartrecording").vw.setHeight((int)((views.get("btnstoprecording").vw.getHeight())));
views.get("btnstartrecording").vw.setWidth((int)((views.get("btnstoprecording").vw.getWidth())));
views.get("btnstartrecording").vw.setLeft((int)((views.get("btnstoprecording").vw.getLeft() - 10d * scale - views.get("btnstartrecording").vw.getWidth())));
views.get("btnstartrecording").vw.setTop((int)((views.get("btnstoprecording").vw.getTop() + views.get("btnstoprecording").vw.getHeight() / 2 - views.get("btnstartrecording").vw.getHeight() / 2)));
views.get("pnlrecordtrace").vw.setHeight((int)((views.get("lblrpm").vw.getTop() + views.get("lblrpm").vw.getHeight() + 10d * scale)));
// disabled overlay covers the whole trace recording panel
views.get("pnlrecordtracedisabled").vw.setLeft((int)((0)));
views.get("pnlrecordtracedisabled").vw.setWidth((int)((views.get("pnlrecordtrace").vw.getWidth() - 0)));
views.get("pnlrecordtracedisabled").vw.setTop((int)((0)));
views.get("pnlrecordtracedisabled").vw.setHeight((int)((views.get("pnlrecordtrace").vw.getHeight() - 0)));
views.get("lblrecordtracedisabled").vw.setLeft((int)((0)));
views.get("lblrecordtracedisabled").vw.setWidth((int)((views.get("pnlrecordtracedisabled").vw.getWidth() - 0)));
views.get("lblrecordtracedisabled").vw.setTop((int)((0)));
views.get("lblrecordtracedisabled").vw.setHeight((int)((views.get("pnlrecordtracedisabled").vw.getHeight() - 0)));
}
}
