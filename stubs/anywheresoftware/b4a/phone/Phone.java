// Stand-in for the B4A Phone library: vibration, the content chooser and the wake lock.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Vibrator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class Phone {
    public static class PhoneVibrate {
        public static void Vibrate(BA ba, long milliseconds) {
            ((Vibrator) BA.applicationContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
        }
    }

    /** Lets the user pick content; raises <event>_result(success, dir, fileName). */
    public static class ContentChooser {
        private String eventName;

        public void Initialize(String eventName) {
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        public void Show(BA ba, String mimeType, String title) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult(Intent.createChooser(intent, title), (resultCode, data) -> {
                boolean ok = resultCode == android.app.Activity.RESULT_OK && data != null && data.getData() != null;
                ba.raiseEvent(this, eventName + "_result", ok, ok ? File.getContentDir() : "", ok ? data.getData().toString() : "");
            });
        }
    }

    public static class PhoneWakeState {
        private static PowerManager.WakeLock partialLock;

        public void PartialLock(BA ba) {
            if (partialLock == null) {
                partialLock = ((PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "B4A:partial");
            }
            if (!partialLock.isHeld()) partialLock.acquire();
        }

        public void ReleasePartialLock() {
            if (partialLock != null && partialLock.isHeld()) partialLock.release();
        }
    }
}
