// Stand-in for the B4A runtime's Common keywords (written from this project's callers).
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Arrays;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final double Pi = Math.PI;
    public static float Density = 1;
    public static final Colors Colors = new Colors();
    public static final Bit Bit = new Bit();
    public static final DateTime DateTime = new DateTime();
    public static final File File = new File();
    public static final Gravity Gravity = new Gravity();
    public static final Regex Regex = new Regex();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final B4AApplication Application = new B4AApplication();
    private static final Random random = new Random();

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static double Floor(double value) {
        return Math.floor(value);
    }

    public static double Sin(double value) {
        return Math.sin(value);
    }

    public static double Cos(double value) {
        return Math.cos(value);
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static int DipToCurrent(int length) {
        return Math.round(length * BALayout.getDeviceScale());
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return Math.round(percent / 100 * ba.layout.getWidth());
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return Math.round(percent / 100 * ba.layout.getHeight());
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.Initialize();
        list.getObject().addAll(Arrays.asList(array));
        return list;
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static Object LastException(BA ba) {
        return BA.getLastException();
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        bw.Initialize(dir, fileName);
        return bw;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper bw = LoadBitmap(dir, fileName);
        bw.setObject(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), bw.getObject())
                .Resize(width, height, keepAspectRatio).getObject());
        return bw;
    }

    // ----- resumable subs: Sleep, Wait For and Return run on the main looper

    public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(() -> BA.resume(rs, ba, null), Math.max(0, milliseconds));
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        BA.waitFor(event, ba, rs, sender instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) sender).getObjectOrNull() : sender);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.handler.post(() -> BA.resumeWaiter("complete", rs, new Object[]{value}));
    }

    // ----- calls by name and services

    /** The BA that runs the subs of a module (its class) or of a class instance. */
    private static BA targetBA(Object component) {
        try {
            if (component instanceof Class) return (BA) ((Class<?>) component).getField("processBA").get(null);
            java.lang.reflect.Field f = B4AClass.ImplB4AClass.class.getDeclaredField("ba");
            f.setAccessible(true);
            return (BA) f.get(component);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Unlike B4A's CallSub, which runs the sub at once and returns its result, CallSubNew and
     * CallSubNew2 here post the call to the main looper and always return null, so the sub runs
     * only after the caller's code has finished and callers never get its return value.
     */
    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSubDelayed(component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        return callSubDelayed(component, sub, arg);
    }

    private static Object callSubDelayed(Object component, String sub, Object... args) {
        BA.handler.post(() -> {
            BA target = targetBA(component);
            if (target != null && !target.isActivityPaused()) target.raiseEvent(component, sub, args);
        });
        return null;
    }

    public static boolean IsPaused(BA ba, Object component) {
        BA target = targetBA(component);
        return target == null || target.isActivityPaused();
    }

    public static void StartService(BA ba, Object component) {
        BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) component));
    }

    public static void StopService(BA ba, Object component) {
        BA.applicationContext.stopService(new Intent(BA.applicationContext, (Class<?>) component));
    }

    /**
     * B4A schedules this through the AlarmManager, but here it is only a delayed post on the main
     * looper, so duringSleep is ignored and the start is lost if the process ends before the time
     * comes.
     */
    public static void StartServiceAtExact(BA ba, Object component, long time, boolean duringSleep) {
        BA.handler.postDelayed(() -> StartService(ba, component), Math.max(0, time - DateTime.getNow()));
    }

    public static void StartActivity(BA ba, Object activity) {
        Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(BA.applicationContext, (Class<?>) activity);
        android.content.Context context = ba.currentActivity() != null ? ba.currentActivity() : BA.applicationContext;
        if (ba.currentActivity() == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
