// Stand-in for the B4A Serial library: only BluetoothAdmin's state is used.
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;

public class Serial {
    public static class BluetoothAdmin {
        public boolean IsEnabled() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled();
        }
    }
}
