package com.jalnelia.chipbox;

import com.jalnelia.chipbox.device.ChipboxUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a user would: Bluetooth and location on, two units in range, main launched,
 * some seconds of app time; then a PNG of the window, another of the device list page (its button
 * pressed as a user would), and the app's log. Run with mvn test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    static final String SCREENSHOT = "target/chipbox.png", DEVICES = "target/chipbox-devices.png";

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        new ChipboxUnit("CHIPBOX TB950", "00:80:E1:00:95:01", 0x95, 0x23, 52).comeInRange();
        new ChipboxUnit("CHIPBOX CR325", "00:80:E1:00:12:02", 0x12, 0x31, 9).comeInRange();
        host.launch();
        host.run(4000);
        host.screenshot(SCREENSHOT);
        host.click(host.activity.get()._btnpageble.getObject());
        host.run(1200);
        host.screenshot(DEVICES);
        ShadowLog.getLogsForTag("B4A").forEach(l -> System.out.println(l.msg));
        System.out.println("Window written to " + SCREENSHOT + " and, on the device list page, to " + DEVICES);
    }

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(Launcher.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
