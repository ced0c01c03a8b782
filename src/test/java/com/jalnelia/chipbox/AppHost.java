package com.jalnelia.chipbox;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;

/**
 * The host's part under Robolectric: radio, location and permission switched on, the activity
 * launched, and the services that the app starts or stops created or destroyed as app time goes on.
 */
public class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public ActivityController<main> activity;
    private final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

    public AppHost() {
        reset();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setBluetooth(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    /**
     * A new process for each test: Robolectric keeps the app's classes, so their static state (the
     * modules' globals, the runtime's registries, the units in range) is set back here, and the
     * work the last one left queued is dropped.
     */
    static void reset() {
        anywheresoftware.b4a.BA.handler.removeCallbacksAndMessages(null);
        Class<?>[] classes = {main.class, bleservice.class, starter.class, appglobals.class, anywheresoftware.b4a.BA.class,
                anywheresoftware.b4a.BALayout.class, anywheresoftware.b4a.objects.ViewWrapper.class,
                anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, anywheresoftware.b4a.phone.Phone.PhoneWakeState.class,
                com.jalnelia.chipbox.device.ChipboxUnit.class};
        try {
            for (Class<?> c : classes) {
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!java.lang.reflect.Modifier.isStatic(m)) continue;
                    f.setAccessible(true);
                    Object v = f.get(null);
                    if (java.lang.reflect.Modifier.isFinal(m)) {
                        if (v instanceof java.util.Collection) ((java.util.Collection<?>) v).clear();
                        if (v instanceof java.util.Map) ((java.util.Map<?, ?>) v).clear();
                    } else if (!f.getType().isPrimitive()) {
                        f.set(null, null);
                    } else if (f.getType() == boolean.class) {
                        f.set(null, false);
                    } else if (f.getType() != float.class) {
                        f.set(null, f.getType() == long.class ? (Object) 0L : f.getType() == byte.class ? (Object) (byte) 0 : 0);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        main.isFirst = true;
    }

    public void setBluetooth(boolean on) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        int before = adapter.getState();
        if (on) adapter.enable();
        else adapter.disable();
        // Robolectric changes the state without the broadcast that Android sends.
        Intent changed = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
        changed.putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, before);
        changed.putExtra(BluetoothAdapter.EXTRA_STATE, adapter.getState());
        app.sendBroadcast(changed);
    }

    public main launch() {
        activity = Robolectric.buildActivity(main.class).setup();
        run(4000);
        return activity.get();
    }

    /** Advances app time in 10 ms steps, creating and destroying services as the app asks. */
    public void run(long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            serveServices();
        }
    }

    @SuppressWarnings("unchecked")
    private void serveServices() {
        ShadowApplication shadow = shadowOf(app);
        Intent intent;
        while ((intent = shadow.getNextStoppedService()) != null) {
            ServiceController<? extends Service> c = services.remove(cls(intent));
            if (c != null) c.destroy();
        }
        while ((intent = shadow.getNextStartedService()) != null) {
            Class<? extends Service> cls = (Class<? extends Service>) cls(intent);
            ServiceController<? extends Service> c = services.get(cls);
            if (c == null) {
                c = Robolectric.buildService(cls, intent).create();
                services.put(cls, c);
            }
            c.startCommand(0, 0);
        }
    }

    private static Class<?> cls(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** A tap on the view, as a user gives it, then 300 ms of app time. */
    public void click(Object view) {
        ((View) view).performClick();
        run(300);
    }

    /** One touch event at x, y in the view. */
    public static void touch(Object view, int action, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        ((View) view).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** A press and release at fx, fy of the view's size, then 1 s of app time. */
    public void press(Object view, float fx, float fy) {
        View v = (View) view;
        touch(v, android.view.MotionEvent.ACTION_DOWN, fx * v.getWidth(), fy * v.getHeight());
        touch(v, android.view.MotionEvent.ACTION_UP, fx * v.getWidth(), fy * v.getHeight());
        run(1000);
    }

    public void stopService(Class<?> cls) {
        app.stopService(new Intent(app, cls));
        serveServices();
    }

    public boolean isRunning(Class<?> cls) {
        return services.containsKey(cls);
    }

    /** Writes what the window shows as a PNG. */
    public void screenshot(String file) throws Exception {
        View root = activity.get().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
