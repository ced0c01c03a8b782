// Stand-in for the B4A RuntimePermissions library.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Raises activity_permissionresult(permission, granted): at once when granted, else after the system asks. */
    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission) || ba.currentActivity() == null) {
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[]{permission, Check(permission)});
        } else {
            ba.currentActivity().requestPermissions(new String[]{permission}, 1);
        }
    }
}
