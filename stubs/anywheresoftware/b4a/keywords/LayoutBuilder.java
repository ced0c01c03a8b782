// Stand-in for the B4A runtime's LayoutBuilder: loads a layout file (plain JSON in the assets: one
// object per view with name, type, parent, left, top, width and height in dip and the properties
// the code relies on), assigns each view to the owner's field _<name>, then runs the layout's
// designer script.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;
    /** Size and scale of the layout whose script runs now, set by the layout loader. */
    static int width, height;
    static float scale = 1;

    /**
     * Holds only the view, so the anchor settings B4A keeps alongside it are absent and this stub
     * applies no anchoring.
     */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public interface DesignerTextSizeMethod {
        void setTextSize(float size);

        float getTextSize();
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales every view by 1 + rate * ((width + height) / (320 + 480 dip) - 1). */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double s = 1 + scaleRate * ((width + height) / (800.0 * scale) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> vw = v.vw;
            vw.setLeft((int) Math.round(vw.getLeft() * s));
            vw.setTop((int) Math.round(vw.getTop() * s));
            vw.setWidth((int) Math.round(vw.getWidth() * s));
            vw.setHeight((int) Math.round(vw.getHeight() * s));
            if (vw instanceof DesignerTextSizeMethod) {
                DesignerTextSizeMethod t = (DesignerTextSizeMethod) vw;
                t.setTextSize((float) (t.getTextSize() * s));
            }
        }
    }

    public static void loadLayout(String layoutFile, BA ba, ViewGroup parent, int parentWidth, int parentHeight) throws Exception {
        // Reads a JSON file from the assets, whereas B4A loads the designer's binary .bal layout
        // file.
        JSONArray list = new JSONArray(File.ReadString(File.getDirAssets(), layoutFile.toLowerCase(BA.cul) + ".json"));
        float s = BALayout.getDeviceScale();
        Object owner = ba.eventTarget != null ? ba.eventTarget : ba.activity;
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        HashMap<String, ViewGroup> groups = new HashMap<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject v = list.getJSONObject(i);
            String name = v.getString("name").toLowerCase(BA.cul);
            String type = v.getString("type");
            ViewGroup into = v.optString("parent", "").isEmpty() ? parent : groups.get(v.getString("parent").toLowerCase(BA.cul));
            Field field = field(owner, name);
            ViewWrapper<?> vw;
            if (type.equals("CustomView")) {
                vw = new PanelWrapper();
                ((PanelWrapper) vw).Initialize(ba, "");
            } else {
                vw = (ViewWrapper<?>) Class.forName("anywheresoftware.b4a.objects." + type + "Wrapper").getDeclaredConstructor().newInstance();
                vw.Initialize(ba, name);
            }
            View view = (View) vw.getObject();
            into.addView(view, new BALayout.LayoutParams(Math.round(v.getInt("left") * s), Math.round(v.getInt("top") * s),
                    Math.round(v.getInt("width") * s), Math.round(v.getInt("height") * s)));
            if (view instanceof ViewGroup) groups.put(name, (ViewGroup) view);
            if (v.has("tag")) vw.setTag(v.getString("tag"));
            if (v.has("color")) vw.setColor(Color.parseColor(v.getString("color")));
            if (v.has("visible")) vw.setVisible(v.getBoolean("visible"));
            if (v.has("enabled")) vw.setEnabled(v.getBoolean("enabled"));
            if (vw instanceof TextViewWrapper) {
                TextViewWrapper<?> tv = (TextViewWrapper<?>) vw;
                tv.setText(v.optString("text", ""));
                // The typeface is always reset to the default here, whereas B4A applies the font
                // chosen in the designer.
                tv.setTypeface(android.graphics.Typeface.DEFAULT);
                if (v.has("textSize")) tv.setTextSize((float) v.getDouble("textSize"));
                if (v.has("textColor")) tv.setTextColor(Color.parseColor(v.getString("textColor")));
            }
            views.put(name, new ViewWrapperAndAnchor(vw));
            if (type.equals("CustomView")) {
                Object custom = field.getType().getDeclaredConstructor().newInstance();
                custom.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, owner, name);
                // DesignerCreateView gets a new empty Label and an empty property map here,
                // whereas B4A passes the label and custom properties set in the designer, so
                // custom views see only their defaults.
                LabelWrapper label = new LabelWrapper();
                label.Initialize(ba, "");
                Map props = new Map();
                props.Initialize();
                custom.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(custom, view, label, props);
                field.set(owner, custom);
            } else if (field != null) {
                field.set(owner, field.getType() == vw.getClass() ? vw : AbsObjectWrapper.ConvertToWrapper(
                        (AbsObjectWrapper<Object>) field.getType().getDeclaredConstructor().newInstance(), vw.getObject()));
            }
        }
        // the scale follows the screen, as the activity's root gives it
        width = ba.layout != null ? ba.layout.getWidth() : parentWidth;
        height = ba.layout != null ? ba.layout.getHeight() : parentHeight;
        scale = s;
        Class<?> script = Class.forName(BA.applicationContext.getPackageName() + ".designerscripts.LS_" + layoutFile.toLowerCase(BA.cul));
        script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, parentWidth, parentHeight, s);
    }

    private static Field field(Object owner, String name) {
        try {
            return owner.getClass().getField("_" + name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
