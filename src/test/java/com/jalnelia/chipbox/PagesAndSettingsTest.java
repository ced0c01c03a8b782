/*
 * Checks the app's pages and settings by clicking through the launched main activity under
 * Robolectric and reading its views, its static state and the stored settings file. Page buttons
 * and the Back key switch pages. The vibrate and screen-saver switches are stored and read back by
 * a second launch. A background is picked from three built-in ones or from a picture returned
 * through the gallery chooser. The language buttons swap the UI text. The contact rows are laid
 * out centred and start dial and browser intents, which the tests read from Robolectric's shadows.
 */
package com.jalnelia.chipbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PagesAndSettingsTest {
    private final AppHost host = new AppHost();

    @Test
    public void pageButtonsSwitchPagesAndBackReturnsToControl() {
        main m = host.launch();
        host.click(m._btnpageble.getObject());
        assertEquals(main._page_ble, main._curpage);
        assertTrue(m._pnlblecontrol.getVisible());
        assertFalse(m._pnlcontrol.getVisible());
        host.click(m._btnpageback.getObject());
        assertEquals(main._page_control, main._curpage);
        host.click(m._btnpagesettings.getObject());
        assertTrue(m._pnlsettings.getVisible());
        // Back on the settings page goes to the control page instead of finishing the activity;
        // the short run lets the page change take effect.
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.run(100);
        assertEquals(main._page_control, main._curpage);
        assertFalse(m.isFinishing());
        host.click(m._btnpageabout.getObject());
        assertTrue(m._pnlabout.getVisible());
    }

    @Test
    public void switchesAreStoredAndRestoredAtTheNextStart() {
        main m = host.launch();
        host.click(m._imgvibratesetting.getObject());
        host.click(m._imgscreensaversetting.getObject());
        assertTrue(main._isvibrateallowed);
        // Turning vibration on gives a 50 ms buzz, which the shadow vibrator records.
        assertEquals(50, shadowOf((Vibrator) host.app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue((m.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The second click turns the screen-saver switch back off and clears keep-screen-on, so
        // false is what gets stored.
        host.click(m._imgscreensaversetting.getObject());
        assertEquals(0, m.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A second host launches a new activity that reads the stored file: vibrate stays on,
        // screen saver off, and autoconnect keeps its false default. Each switch image carries its
        // state as a Boolean tag.
        main again = new AppHost().launch();
        assertTrue(main._isvibrateallowed);
        assertFalse(main._isscreensaverdisabled);
        assertFalse(main._isautoconnectenabled);
        assertEquals(true, again._imgvibratesetting.getTag());
        assertEquals(false, again._imgscreensaversetting.getTag());
    }

    @Test
    public void aBackgroundIsChosenFromTheThreeOrTheGalleryAndStored() throws Exception {
        main m = host.launch();
        host.click(m._imgbgc.getObject());
        // Picking the third built-in background stores index 2, both in memory and in the settings
        // file.
        assertEquals(2, main._backgroundselector);
        assertEquals(2, main._settingsfile._getdefault("backgroundSelector", -1));

        host.click(m._btnbggallery.getObject());
        // The gallery button starts a chooser whose wrapped intent asks for any image through
        // GET_CONTENT.
        Intent chooser = shadowOf(m).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A 40 by 60 PNG written to the cache directory stands in for the picked image; its file
        // URI is delivered as a successful result.
        File picture = new File(host.app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(m).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        host.run(100);
        // The picked image is copied to customBack.png in the files directory, and the stored
        // selector becomes 3, the value after the three built-in backgrounds.
        assertTrue(new File(host.app.getFilesDir(), "customBack.png").exists());
        assertEquals(3, main._settingsfile._getdefault("backgroundSelector", -1));
    }

    @Test
    public void languageSwitchesToItalianAndBack() {
        main m = host.launch();
        host.click(m._btnita.getObject());
        assertEquals("it", main._settingsfile._getdefault("locale", "en"));
        // Switching language reloads the texts at once, and the button of the active language is
        // disabled until the other one is chosen.
        assertEquals("Seleziona il dispositivo", m._lblbleselecttitle.getText());
        assertFalse(((View) m._btnita.getObject()).isEnabled());
        host.click(m._btneng.getObject());
        assertEquals("Select your device", m._lblbleselecttitle.getText());
        assertTrue(((View) m._btnita.getObject()).isEnabled());
    }

    @Test
    public void contactRowsAreCentredAndStartTheirIntents() {
        main m = host.launch();
        float textWidth = m._lblwanumber.getObject().getPaint().measureText(m._lblwanumber.getText());
        // The number label is sized to its measured text plus 15 dip of padding, with a tolerance
        // of 1 pixel for rounding.
        assertEquals(Math.round(textWidth) + anywheresoftware.b4a.keywords.Common.DipToCurrent(15), m._lblwanumber.getWidth(), 1);
        // The row is centred in the contacts panel: twice its left edge equals the panel width
        // less the row width, within 1 pixel.
        assertEquals(m._pnlcontacts.getWidth() - m._pnlwa.getWidth(), 2 * m._pnlwa.getLeft(), 1);
        host.click(m._pnlphone.getObject());
        Intent dial = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+390000000000", dial.getDataString());
    }

    @Test
    public void facebookOpensInTheBrowserWhenNoAppTakesItsLink() {
        main m = host.launch();
        // With activity checking on, Robolectric refuses to start intents that nothing resolves.
        // Only the web link gets a handler registered here, so the app must fall back to that
        // link.
        shadowOf(host.app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplecompany/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(web, browser);
        host.click(m._imgfb.getObject());
        assertEquals("https://www.facebook.com/examplecompany/", shadowOf(m).getNextStartedActivity().getDataString());
    }
}
