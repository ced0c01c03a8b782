// Stand-in for the B4A runtime's B4XCanvas: draws on a bitmap shown as the view's background.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class B4XCanvas {
    private View target;
    private Bitmap bitmap;
    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void Initialize(B4XViewWrapper view) {
        target = (View) view.getObject();
        bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        target.setBackground(new android.graphics.drawable.BitmapDrawable(target.getResources(), bitmap));
    }

    public B4XRect getTargetRect() {
        B4XRect r = new B4XRect();
        r.Initialize(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    public void Invalidate() {
        target.invalidate();
    }

    /**
     * Draws after Release throw a NullPointerException here, because only the canvas is dropped
     * while the bitmap stays as the view's background; in B4A, Release does nothing and the canvas
     * keeps working.
     */
    public void Release() {
        canvas = null;
    }

    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    private Paint paint(int color, boolean filled, float strokeWidth) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    public void DrawRect(B4XRect rect, int color, boolean filled, float strokeWidth) {
        canvas.drawRect(rect.rect, paint(color, filled, strokeWidth));
    }

    public void ClearRect(B4XRect rect) {
        Paint p = paint(0, true, 0);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(rect.rect, p);
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        canvas.drawCircle(x, y, radius, paint(color, filled, strokeWidth));
    }

    public void DrawBitmap(Bitmap bmp, B4XRect dest) {
        paint.reset();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bmp, null, dest.rect, paint);
    }

    public void DrawPathRotated(B4XPath path, int color, boolean filled, float strokeWidth, float degrees, float cx, float cy) {
        canvas.save();
        canvas.rotate(degrees, cx, cy);
        canvas.drawPath(path.path, paint(color, filled, strokeWidth));
        canvas.restore();
    }

    public void ClipPath(B4XPath path) {
        canvas.save();
        canvas.clipPath(path.path);
    }

    public void RemoveClip() {
        canvas.restore();
    }

    private Paint textPaint(B4XViewWrapper.B4XFont font, int color) {
        Paint p = paint(color, true, 0);
        p.setTypeface(font.typeface);
        p.setTextSize(font.size * BALayout.getDeviceScale());
        return p;
    }

    public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
        Paint p = textPaint(font, color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    /** The text's bounds relative to its base line, so Top is negative. */
    public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
        Rect bounds = new Rect();
        textPaint(font, 0).getTextBounds(text, 0, text.length(), bounds);
        B4XRect r = new B4XRect();
        r.Initialize(bounds.left, bounds.top, bounds.right, bounds.bottom);
        return r;
    }

    public static class B4XRect {
        final RectF rect = new RectF();

        public void Initialize(float left, float top, float right, float bottom) {
            rect.set(left, top, right, bottom);
        }

        public float getLeft() {
            return rect.left;
        }

        public float getTop() {
            return rect.top;
        }

        public float getRight() {
            return rect.right;
        }

        public float getBottom() {
            return rect.bottom;
        }

        public float getWidth() {
            return rect.width();
        }

        public float getHeight() {
            return rect.height();
        }

        public float getCenterX() {
            return rect.centerX();
        }

        public float getCenterY() {
            return rect.centerY();
        }
    }

    public static class B4XPath {
        final Path path = new Path();

        /** A pie slice from the centre; angles in degrees, clockwise from 3 o'clock. */
        public void InitializeArc(float cx, float cy, float radius, float startAngle, float sweepAngle) {
            path.reset();
            path.moveTo(cx, cy);
            path.arcTo(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), startAngle, sweepAngle);
            path.close();
        }

        public void InitializeRoundedRect(B4XRect rect, float cornersRadius) {
            path.reset();
            path.addRoundRect(rect.rect, cornersRadius, cornersRadius, Path.Direction.CW);
        }
    }
}
