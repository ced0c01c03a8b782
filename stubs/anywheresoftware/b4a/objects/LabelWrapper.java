// Stand-in for the B4A runtime's LabelWrapper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override
    protected TextView createView(Context context) {
        TextView v = new TextView(context);
        v.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.START);
        return v;
    }
}
