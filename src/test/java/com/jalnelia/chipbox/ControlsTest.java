/*
 * Connects one TB950 through the real activity and checks that the mode buttons, slider,
 * gauge-channel dialogs and rename dialog each reach the unit or the database and come back on the
 * screen. Auto-connect at the next launch must follow the stored setting. connected() picks the
 * unit by MAC rather than list position. find() searches shown views, last child first.
 */
package com.jalnelia.chipbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import com.jalnelia.chipbox.device.ChipboxUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The controls on a connected unit, through the real activity. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    /**
     * Not final, because restart() swaps in a new AppHost to act as a fresh process.
     */
    private AppHost host = new AppHost();
    private ChipboxUnit unit;
    private main m;

    private void connected() {
        unit = new ChipboxUnit("CHIPBOX TB950", "00:80:E1:00:95:01", 0x95, 0x23, 52);
        unit.mode = 0;
        unit.on = true;
        // Starting display code 0x35, which the gauge test changes nibble by nibble.
        unit.dataDisplay = 0x35;
        unit.comeInRange();
        m = host.launch();
        select(unit);
        host.click(m._btnconnect.getObject());
        host.run(3000);
        assertTrue(main._isbleconnected);
    }

    private void select(ChipboxUnit u) {
        host.run(1500);
        for (int i = 0; i < m._svbledeviceslist._getsize(); i++) {
            View p = (View) m._svbledeviceslist._getpanel(i).getObject();
            // Each row panel's tag is its _bledevice, so matching on MAC clicks every row of that
            // unit whatever its position.
            if (((main._bledevice) p.getTag()).strMAC.equals(u.mac)) p.performClick();
        }
    }

    /** The shown view of that class whose text is text, in the activity or its dialogs. */
    private <T extends TextView> T find(Class<T> cls, String text) {
        return find((ViewGroup) m._activity.getObject(), cls, text);
    }

    private static <T extends TextView> T find(ViewGroup g, Class<T> cls, String text) {
        // Walks children last to first and depth first, so a view drawn on top, such as a dialog
        // over the activity, is found before anything beneath it.
        for (int i = g.getChildCount() - 1; i >= 0; i--) {
            View v = g.getChildAt(i);
            // A null text matches any shown view of the class, used for the rename dialog's single
            // EditText.
            if (cls.isInstance(v) && v.isShown() && (text == null || text.equals(((TextView) v).getText().toString()))) return cls.cast(v);
            T found = v instanceof ViewGroup ? find((ViewGroup) v, cls, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void modeButtonsChangeTheUnitAndComeBackOnTheScreen() throws Exception {
        connected();
        // A press at 73% of the width and 26% of the height must select mode 1 and leave the unit
        // on.
        host.press(m._pnlchipcontrolbuttons.getObject(), 0.73f, 0.26f);
        assertEquals(1, unit.mode);
        assertTrue(unit.on);
        assertEquals(1, m._chipcontrolbuttons._mode());
        // The centre toggles on/off and keeps the mode, both on the unit and in the monitor data
        // read back.
        host.press(m._pnlchipcontrolbuttons.getObject(), 0.5f, 0.5f);
        assertFalse(unit.on);
        assertFalse(m._chipcontrolbuttons._onoff());
        assertEquals(1, bleservice._chipbox._getmonitordata().mode);
        assertFalse(bleservice._chipbox._getmonitordata().onOff);
    }

    @Test
    public void aSliderDragSetsTheTrimmerOfTheChosenMode() throws Exception {
        connected();
        host.press(m._pnlchipcontrolbuttons.getObject(), 0.73f, 0.26f);
        View slider = (View) m._pnlchipslider.getObject();
        // Drags along the slider's centre line from the current value's dot to dots index 6. Dots
        // are indexed from value 1, so index 6 means value 7.
        float y = m._maptrim._valuerect.getCenterY();
        AppHost.touch(slider, MotionEvent.ACTION_DOWN, m._maptrim._dotcenters[m._maptrim._value() - 1], y);
        AppHost.touch(slider, MotionEvent.ACTION_MOVE, m._maptrim._dotcenters[6], y);
        AppHost.touch(slider, MotionEvent.ACTION_UP, m._maptrim._dotcenters[6], y);
        host.run(1000);
        // Slot 1 is the trimmer of mode 1, the one chosen by the press above.
        assertEquals(7, unit.trimmer[1]);
        assertEquals(7, bleservice._chipbox._getmonitordata().trimmer);
        assertEquals(7, m._maptrim._value());
    }

    @Test
    public void gaugeChannelsAreChosenForTheLeftAndTheRightGauge() {
        connected();
        host.click(m._btngaugeleftmodechange.getObject());
        host.click(find(TextView.class, "PREX1"));
        host.click(find(Button.class, "OK"));
        host.run(500);
        // PREX1 for the left gauge turns 0x35 into 0x31, changing the low nibble. RPM for the
        // right gauge then gives 0xd1, changing the high nibble.
        assertEquals(0x31, unit.getDataDisplay());
        assertEquals("Left gauge: PREX1", m._lblgaugeleftmode.getText());
        host.click(m._btngaugerightmodechange.getObject());
        host.click(find(TextView.class, "RPM"));
        host.click(find(Button.class, "OK"));
        host.run(500);
        assertEquals(0xd1, unit.getDataDisplay());
        assertEquals("Right gauge: RPM", m._lblgaugerightmode.getText());
        host.click(m._btngaugerightmodechange.getObject());
        host.click(find(TextView.class, "TPS"));
        host.click(find(Button.class, "CANCEL"));
        host.run(500);
        // Cancel must leave the code at 0xd1, though TPS was picked.
        assertEquals(0xd1, unit.getDataDisplay());
    }

    @Test
    public void theConnectedUnitIsRenamedAndListedUnderItsNewName() throws Exception {
        connected();
        host.click(m._btnconnecteddevicechangename.getObject());
        // A name typed then cancelled must not stick; the dialog reopens with the old name.
        find(EditText.class, null).setText("Bob's car");
        host.click(find(Button.class, "CANCEL"));
        host.click(m._btnconnecteddevicechangename.getObject());
        assertEquals("CHIPBOX TB950", find(EditText.class, null).getText().toString());
        find(EditText.class, null).setText("Bob's car");
        host.click(find(Button.class, "OK"));
        // The new name is stored in KnownDevicesList, keyed by the unit's MAC.
        assertEquals("Bob's car", main._sql1.ExecQuerySingleResult2("SELECT DeviceName FROM KnownDevicesList WHERE MAC = ?",
                Common.ArrayToList(new Object[]{unit.mac})));
        host.click(m._btnpageble.getObject());
        host.click(m._btndisconnect.getObject());
        host.run(2000);
        boolean listed = false;
        for (int i = 0; i < m._svbledeviceslist._getsize(); i++) {
            // After disconnecting, the scan list must show the stored name instead of the
            // advertised one.
            listed |= "Bob's car".equals(((main._bledevice) m._svbledeviceslist._getvalue(i)).userName);
        }
        assertTrue(listed);
    }

    private void restart(boolean autoConnect) {
        connected();
        // One click on the auto-connect image turns the setting on. restart(false) leaves it as
        // connecting left it.
        if (autoConnect) host.click(m._imgautoconnectsetting.getObject());
        host = new AppHost();
        // The new AppHost's reset clears the units in range, so the unit is brought back before
        // the second launch.
        unit.comeInRange();
        m = host.launch();
        host.run(1500);
    }

    @Test
    public void theLastUnitIsConnectedAtStartWhenAutoConnectIsOn() {
        restart(true);
        // The connection must happen with no click, within the 4 s of launch plus 1.5 s.
        assertTrue(main._isbleconnected);
        assertEquals(unit.mac, main._lastdevicemac);
    }

    @Test
    public void noUnitIsConnectedAtStartWhenAutoConnectIsOff() {
        restart(false);
        assertFalse(main._isbleconnected);
        // With auto-connect off, no connection may even start.
        assertFalse(bleservice._isconnectinprogress);
    }
}
