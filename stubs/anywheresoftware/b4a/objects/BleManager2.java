// Stand-in for the B4A BLE2 library's BleManager2. Its radio is a stand-in too: the CHIPBOX units
// in range (com.jalnelia.chipbox.device.ChipboxUnit) advertise, connect, take writes and answer
// with notifications, all raised as BleManager events on the main looper.
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.jalnelia.chipbox.device.ChipboxUnit;

import java.io.IOException;

public class BleManager2 {
    public static final int STATE_POWERED_ON = BluetoothAdapter.STATE_ON, STATE_POWERED_OFF = BluetoothAdapter.STATE_OFF;
    /** Time the radio takes for a connect, an advertisement round and an answer. */
    static final long CONNECT_MS = 200, ADVERTISE_MS = 1000, ANSWER_MS = 20;
    private BA ba;
    private String eventName;
    private boolean scanning, notify, disconnecting;
    private ChipboxUnit connecting, connected;
    private byte[] lastValue = new byte[0];

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        ba.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A radio that is switched off loses its link.
                if (getState() != STATE_POWERED_ON) drop();
                raise("_statechanged", getState());
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    private void raise(String event, Object... args) {
        ba.raiseEvent(this, eventName + event, args);
    }

    private void later(long ms, Runnable r) {
        BA.handler.postDelayed(r, ms);
    }

    public int getState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled() ? STATE_POWERED_ON : STATE_POWERED_OFF;
    }

    /** Reports every unit in range that offers one of the services; again each round when duplicates are allowed. */
    public void Scan2(List serviceUuids, boolean allowDuplicates) {
        scanning = true;
        advertise(serviceUuids, allowDuplicates);
    }

    private void advertise(List serviceUuids, boolean again) {
        if (!scanning || getState() != STATE_POWERED_ON) return;
        for (ChipboxUnit unit : ChipboxUnit.inRange()) {
            if (!serviceUuids.getObject().contains(ChipboxUnit.SERVICE)) continue;
            Map data = new Map();
            data.Initialize();
            raise("_devicefound", unit.name, unit.mac, data, -60.0);
        }
        if (again) later(ADVERTISE_MS, () -> advertise(serviceUuids, true));
    }

    public void StopScan() {
        scanning = false;
    }

    /** Connects when the unit is in range and answering; otherwise nothing comes back. */
    public void Connect(String macAddress) {
        for (ChipboxUnit unit : ChipboxUnit.inRange()) {
            if (!unit.mac.equals(macAddress)) continue;
            connecting = unit;
            later(CONNECT_MS, () -> {
                if (connecting != unit || !unit.answering || !unit.isInRange()) return;
                connecting = null;
                connected = unit;
                raise("_connected", Common.ArrayToList(new Object[]{ChipboxUnit.SERVICE}));
            });
        }
    }

    /** The link stays until the disconnect completes; what is written in between gets no answer. */
    public void Disconnect() {
        if (connected == null && connecting == null || disconnecting) return;
        connecting = null;
        disconnecting = true;
        later(ANSWER_MS, () -> {
            drop();
            raise("_disconnected");
        });
    }

    private void drop() {
        connected = null;
        connecting = null;
        disconnecting = false;
        notify = false;
    }

    private Map values() {
        Map m = new Map();
        m.Initialize();
        m.Put(ChipboxUnit.CHARACTERISTIC, lastValue);
        return m;
    }

    public void ReadData(String serviceId) {
        if (connected != null) later(ANSWER_MS, () -> raise("_dataavailable", serviceId, values()));
    }

    public void SetNotify(String serviceId, String characteristicId, boolean enabled) {
        notify = enabled && connected != null;
    }

    /** Fails when no unit is connected or the unit has left; the answer arrives as a notification. */
    public void WriteData(String serviceId, String characteristicId, byte[] data) throws IOException {
        ChipboxUnit unit = connected;
        if (unit == null || !unit.isInRange()) throw new IOException("Write failed: not connected");
        if (disconnecting) return;
        byte[] answer = unit.answer(data);
        if (answer == null) return;
        later(ANSWER_MS, () -> {
            if (connected != unit) return;
            lastValue = answer;
            if (notify) raise("_dataavailable", serviceId, values());
        });
    }
}
