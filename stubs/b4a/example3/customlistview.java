// Stand-in for the B4X CustomListView class: a vertical list of panels in a scroll view; a click
// on an item raises <event>_itemclick(index, value) on the BA given to _initialize.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class customlistview extends B4AClass.ImplB4AClass {
    private String eventName;
    private B4XViewWrapper base;
    private ScrollView scroll;
    private BALayout items;
    private final ArrayList<View> panels = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper label, Map props) {
        this.base = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
        scroll = new ScrollView(ba.context);
        items = new BALayout(ba.context);
        scroll.addView(items, new android.widget.FrameLayout.LayoutParams(-1, 0));
        ((ViewGroup) base).addView(scroll, new BALayout.LayoutParams(0, 0, -1, -1));
        return "";
    }

    public B4XViewWrapper _getbase() {
        return base;
    }

    public int _getsize() {
        return panels.size();
    }

    public B4XViewWrapper _getpanel(int index) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panels.get(index));
    }

    public Object _getvalue(int index) {
        return values.get(index);
    }

    /** Adds the panel at the end with its own height. */
    public String _add(B4XViewWrapper pnl, Object value) {
        View v = (View) pnl.getObject();
        panels.add(v);
        values.add(value);
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        items.addView(v, new BALayout.LayoutParams(0, 0, pnl.getWidth() > 0 ? pnl.getWidth() : -1, pnl.getHeight()));
        v.setOnClickListener(view -> {
            int i = panels.indexOf(view);
            ba.raiseEvent(this, eventName + "_itemclick", i, values.get(i));
        });
        stack();
        return "";
    }

    public String _removeat(int index) {
        items.removeView(panels.remove(index));
        values.remove(index);
        stack();
        return "";
    }

    public String _clear() {
        items.removeAllViews();
        panels.clear();
        values.clear();
        stack();
        return "";
    }

    public String _scrolltoitem(int index) {
        // This stub jumps straight to the item's top, unlike CustomListView, whose ScrollToItem
        // scrolls there smoothly.
        scroll.scrollTo(0, ((BALayout.LayoutParams) panels.get(index).getLayoutParams()).top);
        return "";
    }

    private void stack() {
        int top = 0;
        for (View v : panels) {
            ((BALayout.LayoutParams) v.getLayoutParams()).top = top;
            // This stub stacks the items with no gap, unlike CustomListView, which leaves a
            // divider between them.
            top += v.getLayoutParams().height;
        }
        items.getLayoutParams().height = top;
        items.requestLayout();
    }

    @Override
    public boolean IsInitialized() {
        return items != null;
    }
}
