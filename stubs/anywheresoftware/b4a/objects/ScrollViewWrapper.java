// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical scroll view around one panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    @Override
    protected ScrollView createView(Context context) {
        return new ScrollView(context);
    }

    public void Initialize(BA ba, int innerHeight) {
        super.Initialize(ba, "");
        BALayout panel = new BALayout(ba.context);
        getObject().addView(panel, new android.widget.FrameLayout.LayoutParams(-1, innerHeight));
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (BALayout) getObject().getChildAt(0));
        return p;
    }
}
