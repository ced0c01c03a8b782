// Stand-in for the B4A runtime's ViewWrapper: the base of the view wrappers. Positions are pixel
// values kept in BALayout.LayoutParams; click, long click and touch raise <event>_click,
// <event>_longclick and <event>_touch(action, x, y) on the BA given to Initialize.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    /** Creates the wrapped view; wrappers of views that the layout loader made keep theirs. */
    protected abstract T createView(Context context);

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        innerInitialize(ba, eventName.toLowerCase(BA.cul));
    }

    /** Joins the events of the wrapped view to the subs of ba. */
    public void innerInitialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        View v = getObject();
        v.setId(++lastId);
        if (ba.subExists(eventName + "_click")) {
            v.setOnClickListener(view -> ba.raiseEvent(view, eventName + "_click"));
        }
        if (ba.subExists(eventName + "_longclick")) {
            v.setOnLongClickListener(view -> {
                ba.raiseEvent(view, eventName + "_longclick");
                return true;
            });
        }
        if (ba.subExists(eventName + "_touch")) {
            v.setOnTouchListener((view, e) -> {
                ba.raiseEvent(view, eventName + "_touch", e.getAction(), e.getX(), e.getY());
                return true;
            });
        }
    }

    /** The view's position; a view inside another kind of parent (a scroll view) keeps only a size. */
    private BALayout.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp == null) {
            lp = new BALayout.LayoutParams(0, 0, 0, 0);
            getObject().setLayoutParams(lp);
        }
        return lp instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) lp : null;
    }

    public int getLeft() {
        return params() != null ? params().left : getObject().getLeft();
    }

    public int getTop() {
        return params() != null ? params().top : getObject().getTop();
    }

    public int getWidth() {
        params();
        int w = getObject().getLayoutParams().width;
        return w >= 0 ? w : getObject().getWidth();
    }

    public int getHeight() {
        params();
        int h = getObject().getLayoutParams().height;
        return h >= 0 ? h : getObject().getHeight();
    }

    public void setLeft(int left) {
        if (params() != null) params().left = left;
        getObject().requestLayout();
    }

    public void setTop(int top) {
        if (params() != null) params().top = top;
        getObject().requestLayout();
    }

    public void setWidth(int width) {
        params();
        getObject().getLayoutParams().width = width;
        getObject().requestLayout();
    }

    public void setHeight(int height) {
        params();
        getObject().getLayoutParams().height = height;
        getObject().requestLayout();
    }

    public void SetLayout(int left, int top, int width, int height) {
        setLeft(left);
        setTop(top);
        setWidth(width);
        setHeight(height);
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // The duration is ignored in this stub and the view moves to its new position at once,
        // unlike B4A, which animates the change over that many milliseconds.
        SetLayout(left, top, width, height);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void SetVisibleAnimated(int duration, boolean visible) {
        // The duration is ignored in this stub and the visibility changes at once, unlike B4A,
        // which fades the view over that many milliseconds.
        setVisible(visible);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getParent() {
        return getObject().getParent();
    }

    public void BringToFront() {
        getObject().bringToFront();
        if (getObject().getParent() instanceof View) ((View) getObject().getParent()).invalidate();
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public BitmapDrawable SetBackgroundImageNew(Bitmap bitmap) {
        android.graphics.drawable.BitmapDrawable d = new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bitmap);
        getObject().setBackground(d);
        return AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), d);
    }
}
