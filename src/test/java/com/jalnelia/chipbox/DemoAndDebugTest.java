/*
 * Tests demo mode and the hidden chip debug view by driving the launched main activity through
 * AppHost under Robolectric, advancing app time with host.run. The demo test connects to the first
 * listed device, picks a mode on the control-button panel and drags the trimmer slider. After each
 * step it checks the gauge against the demo tables that main exposes as static fields. It then
 * recreates the activity and disconnects. The debug tests click the settings title at set gaps and
 * count the entries of the settings list.
 */
package com.jalnelia.chipbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoAndDebugTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own host.
     */
    private final AppHost host = new AppHost();
    private main m;

    /** The gauge's first value against its second, both back in 0..255. */
    private int[] gauge() {
        // Gauge values lie in 0..5 and are scaled back to 0..255 so they compare with the demo
        // tables: a gauge value of 5 gives 255, and 1 gives 51.
        return new int[]{Math.round(m._chipgaugecontrol._invalueaset * 255 / 5), Math.round(m._chipgaugecontrol._outvalueatarget * 255 / 5)};
    }

    @Test
    public void demoValuesFollowTheModeAndTheTrimmerUntilDisconnect() throws Exception {
        m = host.launch();
        host.click(m._btnpageble.getObject());
        ((View) m._svbledeviceslist._getpanel(0).getObject()).performClick();
        host.click(m._btnconnect.getObject());
        assertTrue(main._isdemomode);
        assertTrue(main._isbleconnected);
        // After a second of app time, with no mode chosen yet, both gauge values match. A second
        // later the second value has moved, which shows the demo keeps producing values while
        // idle.
        host.run(1000);
        int[] off = gauge();
        assertEquals(off[1], off[0]);
        host.run(1000);
        assertTrue(gauge()[1] != off[1]);

        // The press point is given as fractions of the panel's width and height; this spot selects
        // mode 1 and switches the demo on.
        host.press(m._pnlchipcontrolbuttons.getObject(), 0.73f, 0.26f);
        assertEquals(1, main._demomodemode);
        assertTrue(main._demomodeonoff);
        host.run(1000);
        int pos = main._demomodeina, trimmer = main._demomodetrimmer[1];
        // The expected first value is the map entry at the current position, shifted by 4 for each
        // trimmer step away from 5 and capped at 255. At trimmer 5 it adds nothing; at 9 it adds
        // 16, as checked below.
        assertEquals(Math.min(255, main._demomodemapa[pos] + (trimmer - 5) * 4), gauge()[0]);
        assertEquals(main._demomodemappos[pos], gauge()[1]);

        View slider = (View) m._pnlchipslider.getObject();
        float y = m._maptrim._valuerect.getCenterY();
        // Trimmer values start at 1 while the dot centres are indexed from 0, so the drag starts
        // on the dot of the current value and ends on index 8, which is value 9.
        AppHost.touch(slider, MotionEvent.ACTION_DOWN, m._maptrim._dotcenters[m._maptrim._value() - 1], y);
        AppHost.touch(slider, MotionEvent.ACTION_MOVE, m._maptrim._dotcenters[8], y);
        AppHost.touch(slider, MotionEvent.ACTION_UP, m._maptrim._dotcenters[8], y);
        assertEquals(9, main._demomodetrimmer[1]);
        host.run(1000);
        pos = main._demomodeina;
        assertEquals(Math.min(255, main._demomodemapa[pos] + 16), gauge()[0]);

        // Demo mode and the chosen mode must survive recreation of the activity; the fresh
        // instance is fetched again because the old fields belong to the destroyed one.
        host.activity.recreate();
        m = host.activity.get();
        host.run(1000);
        assertTrue(main._isdemomode);
        assertEquals(1, m._chipcontrolbuttons._mode());
        // The disconnect button lives on the device page, so that page is opened first.
        host.click(m._btnpageble.getObject());
        host.click(m._btndisconnect.getObject());
        assertFalse(main._isdemomode);
        assertFalse(main._isbleconnected);
    }

    /**
     * Each click is followed by gap milliseconds of app time, so a series of clicks spans times ×
     * gap.
     */
    private void clickTitle(int times, long gap) {
        for (int i = 0; i < times; i++) {
            ((View) m._imgchipsettingstitle.getObject()).performClick();
            host.run(gap);
        }
    }

    @Test
    public void tenQuickClicksOpenTheChipDebugViewAndItsExitClosesIt() throws Exception {
        m = host.launch();
        // Nine clicks 200 ms apart leave the two usual settings entries; the tenth adds the
        // chipDebug entry as a third.
        clickTitle(9, 200);
        assertEquals(2, m._svsettings._getsize());
        clickTitle(1, 200);
        assertEquals(3, m._svsettings._getsize());
        assertEquals("chipDebug", m._svsettings._getvalue(2));
        host.click(m._chipdebug._btnexitchipdebug.getObject());
        assertEquals(2, m._svsettings._getsize());
    }

    @Test
    public void clicksSpreadPastTheWindowShowNothing() throws Exception {
        m = host.launch();
        clickTitle(5, 200);
        // With the gap after the fifth click, 1400 ms pass between the first and second series.
        // That is enough to restart the count, so ten clicks in all show nothing, while the next
        // five complete ten quick clicks.
        host.run(1200);
        clickTitle(5, 200);
        assertEquals(2, m._svsettings._getsize());
        clickTitle(5, 200);
        assertEquals(3, m._svsettings._getsize());
    }
}
