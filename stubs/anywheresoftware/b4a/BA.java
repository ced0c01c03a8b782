// Stand-in for the B4A runtime's BA (written from this project's callers): the context of a module
// or class, its sub table, and event raising (Wait For included) on the main looper.
package anywheresoftware.b4a;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    private static Exception lastException;
    private static final ArrayList<Waiter> waiters = new ArrayList<>();
    private static final HashMap<Integer, ResultListener> resultListeners = new HashMap<>();
    private static int nextRequestCode = 1;

    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;
    public android.app.Activity activity;
    public android.app.Service service;
    public final Context context;
    public final BALayout layout;
    /** The class instance whose subs handle this BA's events; null for a static module. */
    public final Object eventTarget;
    private final BA processBA;
    private boolean paused;

    public BA(Context context, BALayout layout, BA processBA, String packageName, String className) {
        this.context = context;
        this.layout = layout;
        this.processBA = processBA;
        this.eventTarget = null;
        if (applicationContext == null) applicationContext = context.getApplicationContext();
        if (processBA != null) {
            htSubs = processBA.htSubs;
            sharedProcessBA = processBA.sharedProcessBA;
            activity = (android.app.Activity) context;
        } else {
            sharedProcessBA = new SharedProcessBA();
        }
    }

    public BA(BA parentBA, Object eventTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parentBA.context;
        this.layout = parentBA.layout;
        this.processBA = parentBA;
        this.eventTarget = eventTarget;
        this.htSubs = htSubs;
        this.sharedProcessBA = parentBA.sharedProcessBA;
        this.activity = parentBA.activity;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        Object Get(int index);

        int getSize();
    }

    public interface ResultListener {
        void onResult(int resultCode, Intent intent);
    }

    private static class Waiter {
        final String event;
        final Object sender;
        final ResumableSub rs;
        final BA ba;

        Waiter(String event, Object sender, ResumableSub rs, BA ba) {
            this.event = event;
            this.sender = sender;
            this.rs = rs;
            this.ba = ba;
        }
    }

    /** Registers rs to be resumed with the arguments of the next event of that name from sender. */
    public static void waitFor(String event, BA ba, ResumableSub rs, Object sender) {
        waiters.add(new Waiter(event.toLowerCase(cul), sender, rs, ba));
    }

    /** Resumes the sub that waits for this event from this sender; false when none waits. */
    public static boolean resumeWaiter(String event, Object sender, Object[] args) {
        String name = event.toLowerCase(cul);
        for (Waiter w : waiters) {
            if (w.event.equals(name) && (w.sender == null || w.sender == sender)) {
                waiters.remove(w);
                resume(w.rs, w.ba, args);
                return true;
            }
        }
        return false;
    }

    public static void resume(ResumableSub rs, BA ba, Object[] args) {
        try {
            rs.resume(ba, args);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /** The activity of this BA, or the activity shown now for a process BA. */
    public android.app.Activity currentActivity() {
        if (activity != null) return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    /** Starts intent from the current activity; its onActivityResult hands the result to listener. */
    public void startActivityForResult(Intent intent, ResultListener listener) {
        int code = nextRequestCode++;
        resultListeners.put(code, listener);
        currentActivity().startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ResultListener listener = resultListeners.remove(requestCode);
        if (listener != null) listener.onResult(resultCode, intent);
    }

    public void loadHtSubs(Class<?> cls) {
        if (htSubs == null) htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            String n = m.getName();
            if (n.startsWith("_") && !htSubs.containsKey(n.substring(1).toLowerCase(cul))) {
                m.setAccessible(true);
                htSubs.put(n.substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        // Unlike B4A, which drops events while the activity is paused unless allowDuringPause is
        // set and throws for a missing sub when throwErrorIfMissingSub is set, this stub ignores
        // both flags and simply returns null when no sub matches.
        if (resumeWaiter(event, sender, params)) return null;
        Method m = htSubs == null ? null : htSubs.get(event.toLowerCase(cul));
        if (m == null) return null;
        Object prev = senderHolder.get();
        senderHolder.set(sender);
        try {
            return m.invoke(eventTarget, convertArgs(m, params));
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(prev);
        }
    }

    private static Object[] convertArgs(Method m, Object[] params) {
        Class<?>[] types = m.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length && params != null && i < params.length; i++) {
            Object p = params[i];
            Class<?> t = types[i];
            if (p instanceof Number && t.isPrimitive() && t != boolean.class) p = numberCast(t, p);
            else if (t.isInstance(p) || p == null) p = params[i];
            else if (AbsObjectWrapper.class.isAssignableFrom(t)) {
                try {
                    p = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<Object>) t.getDeclaredConstructor().newInstance(), p);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
            args[i] = p;
        }
        return args;
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissingSub, params));
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean value) {
        paused = value;
    }

    public boolean isActivityPaused() {
        return processBA != null ? processBA.isActivityPaused() : paused;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static Exception getLastException() {
        return lastException;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    @SuppressWarnings("unchecked")
    public static <T> T numberCast(Class<T> cls, Object value) {
        Number n = value instanceof Number ? (Number) value : Double.valueOf(ObjectToNumber(value));
        if (cls == byte.class || cls == Byte.class) return (T) Byte.valueOf(n.byteValue());
        if (cls == short.class || cls == Short.class) return (T) Short.valueOf(n.shortValue());
        if (cls == int.class || cls == Integer.class) return (T) Integer.valueOf(n.intValue());
        if (cls == long.class || cls == Long.class) return (T) Long.valueOf(n.longValue());
        if (cls == float.class || cls == Float.class) return (T) Float.valueOf(n.floatValue());
        return (T) Double.valueOf(n.doubleValue());
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String NumberToString(double value) {
        return value == Math.rint(value) && Math.abs(value) < 1e15 ? String.valueOf((long) value) : String.valueOf(value);
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Number && !(o instanceof Float || o instanceof Double)) return String.valueOf(o);
        if (o instanceof Number) return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    /** Index of the first value equal to test (numbers by value), or -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue()) return i;
            } else if (test == null ? v == null : test.equals(v)) {
                return i;
            }
        }
        return -1;
    }

    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }
}
