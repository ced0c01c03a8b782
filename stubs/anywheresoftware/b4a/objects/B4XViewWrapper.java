// Stand-in for the B4A runtime's B4XViewWrapper (XUI): a cross-platform view, font and bitmap.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private ConcreteViewWrapper view() {
        return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) getObject());
    }

    public int getWidth() {
        return view().getWidth();
    }

    public int getHeight() {
        return view().getHeight();
    }

    public void setHeight(int height) {
        view().setHeight(height);
    }

    public Object getTag() {
        return view().getTag();
    }

    public void setTag(Object tag) {
        view().setTag(tag);
    }

    public void setColor(int color) {
        view().setColor(color);
    }

    /**
     * Ignores duration and switches visibility at once, whereas B4A fades the view over that many
     * milliseconds.
     */
    public void SetVisibleAnimated(int duration, boolean visible) {
        view().setVisible(visible);
    }

    public void AddView(View child, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(child, new anywheresoftware.b4a.BALayout.LayoutParams(left, top, width, height));
    }

    public B4XViewWrapper GetView(int index) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layoutFile, ba, (ViewGroup) getObject(), getWidth(), getHeight());
    }

    public static class B4XFont {
        public Typeface typeface = Typeface.DEFAULT;
        public float size = 14;

        public float getSize() {
            return size;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public B4XBitmapWrapper Crop(int left, int top, int width, int height) {
            return AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), Bitmap.createBitmap(getObject(), left, top, width, height));
        }

        public B4XBitmapWrapper Resize(int width, int height, boolean keepAspectRatio) {
            Bitmap b = getObject();
            if (keepAspectRatio) {
                float scale = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
                width = Math.round(b.getWidth() * scale);
                height = Math.round(b.getHeight() * scale);
            }
            return AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), Bitmap.createScaledBitmap(b, Math.max(1, width), Math.max(1, height), true));
        }
    }

    public static class XUI {
        public static final int DialogResponse_Positive = -1, DialogResponse_Cancel = -3, DialogResponse_Negative = -2;

        public static int Color_ARGB(int a, int r, int g, int b) {
            return anywheresoftware.b4a.keywords.constants.Colors.ARGB(a, r, g, b);
        }

        public static B4XFont CreateFont(Typeface typeface, float size) {
            B4XFont f = new B4XFont();
            f.typeface = typeface;
            f.size = size;
            return f;
        }

        public static B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
            return AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), Common.LoadBitmapResize(dir, fileName, width, height, keepAspectRatio).getObject());
        }
    }
}
