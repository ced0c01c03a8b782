// Stand-in for a CHIPBOX engine tuning unit: it advertises over the BleManager2 stand-in and
// answers each 6-byte request frame (command, 4 data bytes, 8-bit sum) with a frame built from its
// own state: identity, mode, on/off, trimmers, data display and setup memory.
package com.jalnelia.chipbox.device;

import java.util.ArrayList;

public class ChipboxUnit {
    public static final String SERVICE = "0000ffe0-0000-1000-8000-00805f9b34fb", CHARACTERISTIC = "0000ffe1-0000-1000-8000-00805f9b34fb";
    static final int PING = 0x01, ERROR = 0x0c, MONITOR = 0x10, WRITESETUP = 0x42, SETSTATUS = 0x45, WRITESETUPFAST = 0x46,
            EESTORE = 0x4e, READSETUP = 0x81, READSETUPFAST = 0x82, GETSTATUS = 0x90, NEWDATADISPLAY = 0x92, NEWTRIMMER = 0x93;
    private static final ArrayList<ChipboxUnit> inRange = new ArrayList<>();

    public final String name, mac;
    /** Unit id, hardware version (high nibble) with firmware type (low nibble), firmware version. */
    public final int unitId, hwFwType, fwVersion;
    public final int[] setup = new int[256];
    public final int[] trimmer = new int[4];
    public int mode;
    public boolean on;
    /** Channel shown on the unit: high nibble the second channel, low nibble the first. */
    public int dataDisplay;
    /** Setup address that holds the data display on firmware that keeps it there, else -1. */
    public int dataDisplayAddress = -1;
    public int eeStores;
    /** A unit that is switched off keeps its link but answers nothing. */
    public boolean answering = true;
    private int monitorCount;

    public ChipboxUnit(String name, String mac, int unitId, int hwFwType, int fwVersion) {
        this.name = name;
        this.mac = mac;
        this.unitId = unitId;
        this.hwFwType = hwFwType;
        this.fwVersion = fwVersion;
    }

    public static synchronized ArrayList<ChipboxUnit> inRange() {
        return new ArrayList<>(inRange);
    }

    public synchronized void comeInRange() {
        if (!inRange.contains(this)) inRange.add(this);
    }

    public synchronized void leaveRange() {
        inRange.remove(this);
    }

    public boolean isInRange() {
        return inRange().contains(this);
    }

    /** Stores a map id big-endian at the model's map id address. */
    public void setMapId(int address, int mapId) {
        setup[address] = mapId >> 8 & 0xff;
        setup[address + 1] = mapId & 0xff;
    }

    public int getDataDisplay() {
        return dataDisplayAddress >= 0 ? setup[dataDisplayAddress] : dataDisplay;
    }

    private static int trimmerSlot(int mode) {
        return Math.min(mode, 3);
    }

    /** The answer to one request frame, or null when the unit does not answer. */
    public byte[] answer(byte[] request) {
        if (!answering) return null;
        int[] r = new int[6];
        for (int i = 0; i < 6 && i < request.length; i++) r[i] = request[i] & 0xff;
        int sum = 0;
        for (int i = 0; i < 5; i++) sum += r[i];
        if (request.length != 6 || (sum & 0xff) != r[5]) return frame(ERROR, r[0], request.length, 0, 1);
        int address = r[1] * 256 + r[2];
        switch (r[0]) {
            case PING:
                return frame(PING, unitId, hwFwType, fwVersion, 0);
            case GETSTATUS:
                return frame(GETSTATUS, 0, getDataDisplay(), on ? 1 : 0, mode + 1);
            case SETSTATUS:
                mode = r[4];
                on = r[3] == 0;
                return frame(SETSTATUS, 0, trimmer[trimmerSlot(mode)], r[3], mode);
            case NEWTRIMMER:
                trimmer[trimmerSlot(r[3])] = r[4];
                return frame(NEWTRIMMER, 0, 0, r[3], r[4]);
            case NEWDATADISPLAY: {
                int low = r[1] != 0 ? r[3] : getDataDisplay() & 0xf, high = r[2] != 0 ? r[4] : getDataDisplay() >> 4;
                dataDisplay = high * 16 + low;
                if (dataDisplayAddress >= 0) setup[dataDisplayAddress] = dataDisplay;
                return frame(NEWDATADISPLAY, 0, 0, low, high);
            }
            case READSETUP:
                return frame(READSETUP, r[1], r[2], 0, setup[address & 0xff]);
            case READSETUPFAST:
                return frame(READSETUPFAST, r[1], r[2], setup[(address + 1) & 0xff], setup[address & 0xff]);
            case WRITESETUP:
                setup[address & 0xff] = r[4];
                return frame(WRITESETUP, r[1], r[2], 0, r[4]);
            case WRITESETUPFAST:
                setup[address & 0xff] = r[3];
                setup[(address + 1) & 0xff] = r[4];
                return frame(WRITESETUPFAST, r[1], r[2], r[3], r[4]);
            case EESTORE:
                eeStores++;
                return frame(EESTORE, r[1], r[2], 0, 0);
            case MONITOR:
                return monitor();
            default:
                return frame(ERROR, r[0], request.length, 1, 0);
        }
    }

    /**
     * 8 bytes: inputs and outputs of channels A and B, the mode (top bit set while off) and the
     * trimmer of the mode. The inputs sweep on every request; while on, the outputs are the inputs
     * raised by a share that grows with the mode and its trimmer.
     */
    private byte[] monitor() {
        monitorCount++;
        int inA = 40 + monitorCount * 7 % 120, inB = 60 + monitorCount * 3 % 100;
        int gain = on ? (mode + 1) * (trimmer[trimmerSlot(mode)] + 4) : 0;
        int outA = Math.min(255, inA + inA * gain / 100), outB = Math.min(255, inB + inB * gain / 100);
        int[] f = {MONITOR, inA, outA, inB, outB, mode | (on ? 0 : 0x80), trimmer[trimmerSlot(mode)], 0};
        return withSum(f);
    }

    private static byte[] frame(int cmd, int d1, int d2, int d3, int d4) {
        return withSum(new int[]{cmd, d1 & 0xff, d2 & 0xff, d3 & 0xff, d4 & 0xff, 0});
    }

    private static byte[] withSum(int[] f) {
        byte[] b = new byte[f.length];
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) {
            b[i] = (byte) f[i];
            sum += f[i];
        }
        b[f.length - 1] = (byte) sum;
        return b;
    }
}
