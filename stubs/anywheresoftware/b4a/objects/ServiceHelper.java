// Stand-in for the B4A runtime's ServiceHelper: the starter service runs before any other module
// is created; work that arrives earlier waits for it.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(true);
    }

    public static class StarterHelper {
        private static boolean starterCreated;
        private static final ArrayList<Runnable> waiting = new ArrayList<>();

        private static void startStarter(Context context) {
            context.startService(new Intent(context, starterClass(context)));
        }

        private static Class<?> starterClass(Context context) {
            try {
                return Class.forName(context.getPackageName() + ".starter");
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }

        /** False when the starter has not run yet: then r runs once it has. */
        public static boolean startFromActivity(android.app.Activity activity, BA processBA, Runnable r, boolean isStarter) {
            if (starterCreated) return true;
            waiting.add(r);
            startStarter(activity.getApplicationContext());
            return false;
        }

        /** True when service_create may be raised now; the starter's own create releases the waiting work. */
        public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
            if (isStarter) {
                starterCreated = true;
                BA.handler.post(StarterHelper::runWaiting);
                return true;
            }
            if (!starterCreated) startStarter(BA.applicationContext);
            return starterCreated;
        }

        private static void runWaiting() {
            ArrayList<Runnable> list = new ArrayList<>(waiting);
            waiting.clear();
            for (Runnable r : list) r.run();
        }

        public static boolean onStartCommand(BA processBA, Runnable r) {
            if (!starterCreated) return false;
            r.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
        }

        public static void removeWaitForLayout() {
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            return AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent);
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            // foreground and baClass are ignored in this stub, which always calls startService,
            // unlike B4A, which starts a foreground service on newer Android versions when
            // foreground is true.
            context.startService(intent);
        }
    }
}
