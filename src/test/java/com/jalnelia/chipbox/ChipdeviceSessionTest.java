/*
 * Runs chipdevice against a ChipboxUnit with no activity or service. Each tick steps the state
 * machine, hands any pending frame to the unit and feeds the unit's answer back. session()
 * connects to one model and checks its info, map id and monitor data. It then checks that mode,
 * on/off, trimmer and display changes reach the unit. Other tests cover setup writes, the retry
 * limit and the frame checks of _newrxdata.
 */
package com.jalnelia.chipbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import com.jalnelia.chipbox.device.ChipboxUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A session between chipdevice and a stand-in unit, carried as bleservice's tick carries it. */
@RunWith(RobolectricTestRunner.class)
public class ChipdeviceSessionTest {
    private BA ba;
    private chipdevice chip;
    private ChipboxUnit unit;
    private int ticks, sent;

    @Before
    public void setUp() throws Exception {
        // Fills appglobals' mode ids, which stay null until _process_globals runs.
        appglobals._process_globals();
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.jalnelia.chipbox", "com.jalnelia.chipbox.bleservice");
        chip = new chipdevice();
        chip._initialize(ba);
        // _initialize must come first; _initfsm then prepares the state machine that _fsmstep
        // drives.
        chip._initfsm();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One 10 ms tick: a monitor request every 10th, a step, then the pending frame to the unit and its answer back. */
    private void tick() throws Exception {
        // Ticks 10, 20, 30 and so on queue a monitor request, which is one every 100 ms at 10 ms a
        // tick.
        if (++ticks % 10 == 0) chip._newmonitor();
        chip._fsmstep();
        // Runs work posted to the main looper, so the step's effects land before _hasdatatosend is
        // checked.
        idle();
        if (!chip._hasdatatosend()) return;
        byte[][] tx = new byte[1][];
        // _gettxdata is resumable: WaitFor sets resume to run on its "complete" event, and the
        // idle below lets it finish. tx is a one-slot array because the anonymous class can only
        // capture effectively final locals.
        Common.WaitFor("complete", ba, new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
                tx[0] = (byte[]) result[0];
            }
        }, chip._gettxdata());
        idle();
        // Counts every frame handed to the unit, answered or not, which the retry test relies on.
        sent++;
        // A null answer means the unit stayed silent, so chipdevice receives nothing and must time
        // out on its own.
        byte[] answer = unit.answer(tx[0]);
        if (answer != null) chip._newrxdata(answer);
    }

    private void run(int n) throws Exception {
        for (int i = 0; i < n; i++) tick();
    }

    /** Connects to a unit in mode RACE, on, showing channels 5 and 3, and runs until all its data is in. */
    private void session(int unitId, int hwFwType, int fwVersion, int mapIdAddress, String model, String firmware) throws Exception {
        unit = new ChipboxUnit("CHIPBOX " + model, "00:11:22:33:44:55", unitId, hwFwType, fwVersion);
        unit.setMapId(mapIdAddress, 0x1234);
        unit.mode = 2;
        unit.on = true;
        // 0x35 is the starting display code; _changedatadisplay(7, -1) below must turn it into
        // 0x37, replacing the low nibble while -1 keeps the high one.
        unit.dataDisplay = 0x35;
        unit.trimmer[2] = 6;
        runUntilAllDataReceived();
        // Index 0 of the chip info is the model and index 1 the firmware string.
        assertEquals(model, chip._getchipinfo().Get(0));
        assertEquals(firmware, chip._getchipinfo().Get(1));
        assertEquals(0x1234, chip._getmapid());
        chipboxclass._chipmonitordata m = chip._getmonitordata();
        assertEquals(2, m.mode);
        assertTrue(m.onOff);
        assertEquals(6, m.trimmer);
        assertTrue(m.chAIn > 0 && m.chAOut > m.chAIn);
        assertEquals(0x35, chip._chipbox._datadisplay());

        chip._setnewmode(1, false);
        chip._setnewtrimmer(1, 7);
        chip._changedatadisplay(7, -1);
        // 60 ticks, or 600 ms, give room for all three changes to be written.
        run(60);
        assertEquals(1, unit.mode);
        assertFalse(unit.on);
        assertEquals(7, unit.trimmer[1]);
        assertEquals(0x37, unit.getDataDisplay());
        assertEquals(0x37, chip._chipbox._datadisplay());
        // The session must still be live after the writes, with no disconnect asked.
        assertFalse(chip._iswaitingfordisconnect());
    }

    @Test
    public void tb950SessionReadsTheMapIdWithFastReads() throws Exception {
        // Version 52 is 0x34, giving "950.23.34".
        session(0x95, 0x23, 52, 40, "TB954", "950.23.34");
    }

    @Test
    public void cr350IsServedByTheTb950Class() throws Exception {
        // Id 0x35 and version 60 (0x3C) give "350.20.3C".
        session(0x35, 0x20, 60, 40, "CR350", "350.20.3C");
    }

    @Test
    public void tb916SessionReadsTheMapIdWithTwoNormalReads() throws Exception {
        // Id 0x96 shows as 916, and version 8 prints with two digits as "08".
        session(0x96, 0x10, 8, 29, "TB900", "916.10.08");
    }

    @Test
    public void cr325Session() throws Exception {
        // This unit reports an empty model string.
        session(0x12, 0x31, 9, 9, "", "325.31.09");
    }

    @Test
    public void crj525SessionWithNormalReads() throws Exception {
        // Version 16 is 0x10, giving "525.25.10".
        session(0x55, 0x25, 16, 52, "CRJ525", "525.25.10");
    }

    @Test
    public void anUnansweredRequestIsSentThreeTimesThenADisconnectIsAsked() throws Exception {
        session(0x95, 0x23, 52, 40, "TB954", "950.23.34");
        unit.answering = false;
        // Silence starts only after the session is up, and the mode change gives chipdevice a
        // frame to send.
        chip._setnewmode(3, true);
        int before = sent;
        for (int i = 0; i < 400 && !chip._iswaitingfordisconnect(); i++) tick();
        assertTrue(chip._iswaitingfordisconnect());
        // At most 400 ticks; exactly three sends, the first try and two repeats, must come before
        // the disconnect request.
        assertEquals(3, sent - before);
    }

    private void runUntilAllDataReceived() throws Exception {
        boolean all = false;
        // Up to 200 ticks, 2 s of ticks, for the whole connect sequence.
        for (int i = 0; i < 200 && !all; i++) {
            tick();
            all = chip._getalldatareceived();
        }
        assertTrue("all data received", all);
    }

    @Test
    public void earlyTb900FirmwareGetsItsDataDisplayThroughSetupWrites() throws Exception {
        // For this id and firmware 6, the display code sits in setup byte 34. The test expects it
        // read and written there, leaving the unit's own dataDisplay at 0.
        unit = new ChipboxUnit("CHIPBOX", "00:11:22:33:44:55", 0x96, 0x10, 6);
        unit.dataDisplayAddress = 34;
        unit.setup[34] = 0x35;
        runUntilAllDataReceived();
        assertEquals(0x35, chip._chipbox._datadisplay());
        chip._changedatadisplay(7, -1);
        run(60);
        assertEquals(0x37, unit.setup[34]);
        assertEquals(0, unit.dataDisplay);
        assertEquals(0x37, chip._chipbox._datadisplay());
    }

    @Test
    public void tb950StoresItsSetupAfterTheLastWrite() throws Exception {
        unit = new ChipboxUnit("CHIPBOX", "00:11:22:33:44:55", 0x95, 0x23, 52);
        runUntilAllDataReceived();
        // The test expects 1 and 2 at 60 and 61 and 3 at 62, so -1 adds no second byte. A single
        // EEPROM store follows the last write, not one per write.
        chip._addsetuptowrite(60, 1, 2);
        chip._addsetuptowrite(62, 3, -1);
        run(60);
        assertEquals(1, unit.setup[60]);
        assertEquals(2, unit.setup[61]);
        assertEquals(3, unit.setup[62]);
        assertEquals(1, unit.eeStores);
    }

    // ----- frame checks of _newrxdata, with a ping pending

    private byte[] pingAnswer() throws Exception {
        unit = new ChipboxUnit("CHIPBOX", "00:11:22:33:44:55", 0x95, 0x23, 52);
        // Built from the ping request without any tick, so the ping is the request chipdevice is
        // waiting on.
        return unit.answer(chip._sercom._getdevicepingmsg());
    }

    @Test
    public void aShortFrameIsIgnored() throws Exception {
        byte[] answer = pingAnswer();
        // A 5-byte prefix must be dropped without consuming the pending request; the full frame is
        // then still accepted.
        chip._newrxdata(java.util.Arrays.copyOf(answer, 5));
        assertFalse(chip._getnewchipinfo());
        chip._newrxdata(answer);
        assertTrue(chip._getnewchipinfo());
    }

    @Test
    public void aFrameWithAWrongChecksumIsIgnored() throws Exception {
        byte[] answer = pingAnswer();
        // Bumping byte 5 breaks the frame's checksum, so it must be ignored.
        answer[5]++;
        chip._newrxdata(answer);
        assertFalse(chip._getnewchipinfo());
    }

    @Test
    public void errorFramesTellAnUnknownCommandFromABadChecksum() throws Exception {
        unit = new ChipboxUnit("CHIPBOX", "00:11:22:33:44:55", 0x95, 0x23, 52);
        ShadowLog.clear();
        // The test expects the extended-monitor request to be answered as an unknown command and
        // the corrupted device-state request as a checksum error. Neither may count as chip info.
        chip._newrxdata(unit.answer(chip._sercom._getextmonitormsg()));
        byte[] bad = chip._sercom._getdevicestatemsg();
        bad[5]++;
        chip._newrxdata(unit.answer(bad));
        String log = ShadowLog.getLogsForTag("B4A").toString();
        assertTrue(log.contains("Unknown Command Sent"));
        assertTrue(log.contains("Checksum error on Transmission"));
        assertFalse(chip._getnewchipinfo());
    }
}
