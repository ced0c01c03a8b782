/*
 * Drives the whole app against simulated units: listing by scan, connecting through the device
 * list, recreating the activity, disconnecting, switching Bluetooth off and on, a write failing
 * after the unit leaves, and the service coming back after a stop. Each test gets a new AppHost,
 * whose constructor resets the static state. start() then puts both units in range, launches the
 * activity and opens the BLE page. Dialog texts are read from the shown TextViews in the view
 * tree.
 */
package com.jalnelia.chipbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnelia.chipbox.device.ChipboxUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {
    private final AppHost host = new AppHost();
    /**
     * Arguments are name, MAC, unit id, hardware/firmware type and firmware version, in the order
     * ChipdeviceSessionTest's session() passes them.
     */
    private final ChipboxUnit tb950 = new ChipboxUnit("CHIPBOX TB950", "00:80:E1:00:95:01", 0x95, 0x23, 52);
    private final ChipboxUnit cr325 = new ChipboxUnit("CHIPBOX CR325", "00:80:E1:00:12:02", 0x12, 0x31, 9);
    /**
     * shown() compares with equals, so these texts must match the dialogs word for word.
     */
    private static final String TX_ERROR = "Transmission error: the unit was disconnected.";
    private static final String BLUETOOTH_OFF = "Bluetooth is off. Switch it on to find your CHIPBOX.";
    private main m;

    private void start() {
        // Map id 4660 (0x1234) at address 40; the connect test expects "Map ID: 4660". Both units
        // come into range before launch, so the first scan can see them.
        tb950.setMapId(40, 4660);
        tb950.comeInRange();
        cr325.comeInRange();
        m = host.launch();
        // The device list lives on the BLE page, so every test starts there.
        host.click(m._btnpageble.getObject());
    }

    /** The names shown in the device list, in order. */
    private ArrayList<String> listed() throws Exception {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < m._svbledeviceslist._getsize(); i++) {
            // Each list value is a main._bledevice, and userName is the text the list shows for
            // it.
            names.add(((main._bledevice) m._svbledeviceslist._getvalue(i)).userName);
        }
        return names;
    }

    private void connect(ChipboxUnit unit) throws Exception {
        // 1500 ms lets the scan list the unit. A unit not listed by then gives index -1.
        host.run(1500);
        int i = listed().indexOf(unit.name);
        ((View) m._svbledeviceslist._getpanel(i).getObject()).performClick();
        host.click(m._btnconnect.getObject());
    }

    /** Texts shown in the dialogs over the activity. */
    private ArrayList<String> dialogTexts() {
        ArrayList<String> texts = new ArrayList<>();
        // Starts from the activity's root view, so dialogs placed in it are searched too.
        collect((ViewGroup) m._activity.getObject(), texts);
        return texts;
    }

    /** How many times the text is shown in the dialogs. */
    private long shown(String text) {
        // Returns a count rather than a boolean, so tests can require a dialog to appear exactly
        // once.
        return dialogTexts().stream().filter(text::equals).count();
    }

    private static void collect(ViewGroup g, ArrayList<String> texts) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            // isShown also checks every ancestor's visibility, so hidden dialogs are skipped.
            // Buttons are TextViews too, so their labels are collected as well.
            if (v instanceof TextView && v.isShown()) texts.add(((TextView) v).getText().toString());
            if (v instanceof ViewGroup) collect((ViewGroup) v, texts);
        }
    }

    @Test
    public void scanningListsTheUnitsUnderDemoAndAgesOutOneThatLeft() throws Exception {
        start();
        host.run(1500);
        // The demo entry comes first, then the units in the order the test expects them listed.
        assertEquals(java.util.Arrays.asList("DEMO DEVICE", "CHIPBOX TB950", "CHIPBOX CR325"), listed());
        int titleWidth = m._imgbleselecttitle.getWidth();
        // The title image keeps a 720:240 ratio; for example, width 1080 gives height (int) 360.0
        // = 360, and the cast truncates any fraction.
        assertEquals((int) (titleWidth * 240.0 / 720.0), m._imgbleselecttitle.getHeight());
        cr325.leaveRange();
        // Within 13 s of app time the unit that stopped advertising must drop from the list, while
        // the other stays.
        host.run(13000);
        assertEquals(java.util.Arrays.asList("DEMO DEVICE", "CHIPBOX TB950"), listed());
    }

    @Test
    public void unitsAdvertisingWhileTheActivityIsPausedAreKeptOnceEach() throws Exception {
        start();
        host.run(1500);
        // While the activity is paused the service keeps scanning. Its list must hold 2 entries,
        // one per unit and without the demo entry, however often each unit advertised.
        host.activity.pause();
        host.run(3000);
        assertEquals(2, bleservice._lstbledevices.getSize());
        host.activity.resume();
        host.run(500);
        assertEquals(java.util.Arrays.asList("DEMO DEVICE", "CHIPBOX TB950", "CHIPBOX CR325"), listed());
    }

    @Test
    public void connectShowsProgressThenTheUnitsFirmwareMapIdModeAndMovingGauges() throws Exception {
        // The unit's state is set before connecting, so the first monitor data carries mode 2
        // (RACE), on, and trimmer 3 in slot 2.
        tb950.mode = 2;
        tb950.on = true;
        tb950.trimmer[2] = 3;
        start();
        connect(tb950);
        // The progress dialog must show right after the click, before the 3 s connection time
        // passes.
        assertTrue(m._diagconnectionprogress._getvisible());
        host.run(3000);
        assertFalse(m._diagconnectionprogress._getvisible());
        assertTrue(main._isbleconnected);
        assertEquals(main._page_control, main._curpage);
        // Built from unit id 0x95, type 0x23 and version 52, which reads 34 in hex: "950.23.34".
        assertEquals("Firmware: 950.23.34", m._lblchipfwver.getText());
        assertEquals("Map ID: 4660", m._lblchipmapid.getText());
        assertEquals(2, m._chipcontrolbuttons._mode());
        assertTrue(m._chipcontrolbuttons._onoff());
        assertTrue(m._maptrim._isenabled());
        assertEquals(3, m._maptrim._value());
        // Two gauge values taken one second apart must differ, showing monitor data keeps
        // arriving.
        float first = m._chipgaugecontrol._invalueaset;
        host.run(1000);
        assertTrue(first > 0);
        assertNotEquals(first, m._chipgaugecontrol._invalueaset, 0.001);
    }

    @Test
    public void theActivityCreatedAgainShowsTheUnitThatStaysConnected() throws Exception {
        cr325.mode = 1;
        start();
        connect(cr325);
        host.run(3000);
        String firmware = m._lblchipfwver.getText();
        // Static state outlives the recreate, so the new activity must rebuild its screen from it.
        // m is fetched again because the old instance is gone.
        host.activity.recreate();
        m = host.activity.get();
        host.run(3000);
        assertTrue(main._isbleconnected);
        assertTrue(m._pnlconnecteddevice.getVisible());
        assertFalse(m._btnconnect.getVisible());
        assertEquals(firmware, m._lblchipfwver.getText());
        // Guards against the label reading "unknown" both before and after, which would pass the
        // equality check.
        assertNotEquals("Firmware: unknown", firmware);
        assertEquals(1, m._chipcontrolbuttons._mode());
        assertEquals(cr325.mac, main._lastdevicemac);
    }

    @Test
    public void disconnectEndsTheSessionAndResetsTheLabels() throws Exception {
        start();
        connect(tb950);
        host.run(3000);
        host.click(m._btnpageble.getObject());
        // pressed 10 ms before the tick's next monitor request
        ShadowLog.clear();
        // Polls in 10 ms steps until the first "TX:" log line, failing after 1 s. Monitor requests
        // go out every 100 ms, so after the extra 90 ms the click lands 10 ms before the next one.
        for (int t = 0; !ShadowLog.getLogsForTag("B4A").toString().contains("TX:"); t += 10) {
            assertTrue("no monitor request within 1 s", t < 1000);
            host.run(10);
        }
        host.run(90);
        host.click(m._btndisconnect.getObject());
        host.run(1000);
        assertFalse(main._isbleconnected);
        assertFalse(bleservice._isconnected);
        assertFalse(m._diagconnectionprogress._getvisible());
        // Disconnecting just before a request was due must not raise the transmission error.
        assertEquals(0, shown(TX_ERROR));
        assertEquals("Firmware: unknown", m._lblchipfwver.getText());
        assertEquals("Map ID: unknown", m._lblchipmapid.getText());
    }

    @Test
    public void aUnitThatNeverAnswersTheConnectClosesTheDialogWithAFailure() throws Exception {
        start();
        // The unit stops answering after the scan but before the connect request.
        tb950.answering = false;
        connect(tb950);
        ShadowLog.clear();
        host.run(6000);
        assertFalse(m._diagconnectionprogress._getvisible());
        assertFalse(main._isbleconnected);
        // The dialog must close on its own within 6 s, logging close code -3.
        assertTrue(ShadowLog.getLogsForTag("B4A").toString().contains("Connection dialog closed: -3"));
    }

    @Test
    public void bluetoothOffShowsItsDialogOnce() throws Exception {
        start();
        // setBluetooth also sends the state-change broadcast the app listens for.
        host.setBluetooth(false);
        host.run(2000);
        // Two seconds of app time must still show the dialog only once.
        assertEquals(1, shown(BLUETOOTH_OFF));
        assertEquals(java.util.Arrays.asList("DEMO DEVICE"), listed());
    }

    @Test
    public void bluetoothOffWhileConnectedDisconnectsAndOnAgainListsTheUnitsAgain() throws Exception {
        start();
        connect(cr325);
        host.run(3000);
        host.setBluetooth(false);
        host.run(2000);
        assertFalse(main._isbleconnected);
        assertFalse(bleservice._isconnected);
        assertEquals(1, shown(BLUETOOTH_OFF));
        host.setBluetooth(true);
        // Eight seconds after Bluetooth is back, the unit must be listed again and accept a new
        // connection.
        host.run(8000);
        assertTrue(listed().contains("CHIPBOX CR325"));
        connect(cr325);
        host.run(3000);
        assertTrue(bleservice._isconnected);
    }

    @Test
    public void aFailedWriteShowsTheTransmissionErrorDialog() throws Exception {
        start();
        connect(tb950);
        host.run(3000);
        tb950.leaveRange();
        // Leaving range makes the next write fail within 500 ms; it must show one error dialog and
        // end the connection.
        host.run(500);
        assertEquals(1, shown(TX_ERROR));
        assertFalse(main._isbleconnected);
    }

    @Test
    public void bleserviceIsStartedAgainTwoSecondsAfterItIsDestroyed() {
        start();
        // stopService destroys the controller at once, so isRunning becomes false.
        host.stopService(bleservice.class);
        assertFalse(host.isRunning(bleservice.class));
        host.run(1900);
        assertFalse(host.isRunning(bleservice.class));
        // Not back after 1900 ms but back by 2100 ms, which pins the restart delay near 2 s.
        host.run(200);
        assertTrue(host.isRunning(bleservice.class));
    }
}
