/*
 * Launches the app under Robolectric and, after the four seconds of app time that launch() runs,
 * checks the state at rest. The app must be initialized and past the splash screen, on the control
 * page, with both services running and a scan under way. The gauge, slider and mode buttons must
 * each have drawn something.
 */
package com.jalnelia.chipbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** True when the view shows anything that is not transparent. */
    private static boolean drawn(Object view) {
        // A new ARGB_8888 bitmap starts with every pixel 0, fully transparent, so any nonzero
        // pixel after draw means the view painted something. A view of width or height 0 makes
        // createBitmap throw.
        View v = (View) view;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int p : px) if (p != 0) return true;
        return false;
    }

    @Test
    public void mainStartsOnTheControlPageWithGaugeSliderAndButtonsDrawn() throws Exception {
        AppHost host = new AppHost();
        main m = host.launch();
        assertTrue(main._isappinitialized);
        assertFalse(main._isshowingsplashscreen);
        assertEquals(main._page_control, main._curpage);
        assertTrue(m._pnlcontrol.getVisible());
        assertFalse(m._pnlblecontrol.getVisible());
        assertTrue(host.isRunning(starter.class));
        assertTrue(host.isRunning(bleservice.class));
        assertTrue(bleservice._isscaninprogress);
        // each control drew its own image over the transparent panel
        assertTrue(drawn(m._pnlchipgauge.getObject()));
        assertTrue(drawn(m._pnlchipslider.getObject()));
        assertTrue(drawn(m._pnlchipcontrolbuttons.getObject()));
        // No unit is connected yet, and the mode the buttons report is -1, outside the mode ids 0
        // to 4 that appglobals defines.
        assertEquals(-1, m._chipcontrolbuttons._mode());
    }
}
