package com.jalnelia.chipbox;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.streams.File;

public class main extends Activity implements B4AActivity {
	public static main mostCurrent;
	public static BA processBA;
	public static TypefaceWrapper _fontregular = null;
	public static B4XViewWrapper.XUI _xui = null;
	public static String _lastdevicemac = "";
	public static String _newdevicemac = "";
	public static boolean _canautoconnect = false;
	public static int _page_control = 0;
	public static int _page_ble = 0;
	public static int _page_about = 0;
	public static int _page_settings = 0;
	public static int _curpage = 0;
	public static boolean _isbleconnected = false;
	public static boolean _isautoconnectenabled = false;
	public static boolean _inhibittxerrordialog = false;
	public static boolean _isdemomode = false;

	public static String _setconnectionstate(boolean connected) throws Exception {
		_isbleconnected = connected;
		if (connected) {
			// Remember the device address for later auto connection (the demo device is never stored)
			if (_lastdevicemac.compareTo(_newdevicemac) != 0 && !_newdevicemac.equals("DEMO")) {
				_lastdevicemac = _newdevicemac;
				// The address is overwritten in the internal file each time it changes.
				File.WriteString(File.getDirInternal(), "lastDeviceMac", _lastdevicemac);
			}
			// Auto connection is re-armed only by a successful connection, and only when the
			// setting is on.
			_canautoconnect = _isautoconnectenabled;
			mostCurrent._lblbleselecttitle.SetVisibleAnimated(200, false);
			mostCurrent._btnconnect.SetVisibleAnimated(200, false);
			mostCurrent._svbledeviceslist._getbase().SetVisibleAnimated(200, false);
			mostCurrent._pnlconnecteddevice.SetVisibleAnimated(200, true);
			// In demo mode the gauge mode buttons stay disabled and the BLE button keeps its
			// not-connected image.
			if (!_isdemomode) {
				mostCurrent._btngaugeleftmodechange.setEnabled(true);
				mostCurrent._btngaugerightmodechange.setEnabled(true);
				ButtonWrapper bleButton = mostCurrent._btnpageble;
				bleButton.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
						"btnBleConnected.png", mostCurrent._btnpageble.getWidth(), mostCurrent._btnpageble.getHeight(),
						true).getObject());
			}
			// Connecting passes -1 and disconnecting passes -2. This argument is the only
			// difference between the two calls.
			_closedialogconnectionprogress(-1);
			// Connecting moves away only from the BLE page. Any other page the user is on is kept.
			if (_curpage == _page_ble) {
				_setpage(_page_control);
			}
		} else {
			// The pending address is cleared so the next connection compares a freshly chosen
			// device against the stored one.
			_newdevicemac = "";
			mostCurrent._lblbleselecttitle.SetVisibleAnimated(200, true);
			mostCurrent._btnconnect.SetVisibleAnimated(200, true);
			mostCurrent._svbledeviceslist._getbase().SetVisibleAnimated(200, true);
			mostCurrent._pnlconnecteddevice.SetVisibleAnimated(200, false);
			ButtonWrapper bleButton = mostCurrent._btnpageble;
			bleButton.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
					"btnBleNotConnected.png", mostCurrent._btnpageble.getWidth(), mostCurrent._btnpageble.getHeight(),
					true).getObject());
			mostCurrent._chipcontrolbuttons._setmode(-1, false);
			mostCurrent._chipgaugecontrol._setmode(-1, false);
			mostCurrent._chipgaugecontrol._setsensorsname("", "");
			mostCurrent._maptrim._setenabled(false);
			// Demo mode ends on every disconnect, so a later real connection enables the gauge
			// buttons and the connected icon again.
			_isdemomode = false;
			_pnlble_clear();
			LabelWrapper fwVersionLabel = mostCurrent._lblchipfwver;
			localizator loc = starter._loc;
			String[] fwVersionParams = new String[1];
			fwVersionParams[0] = starter._loc._localize("unknown");
			fwVersionLabel.setText(BA.ObjectToCharSequence(loc._localizeparams("fwVersion", Common.ArrayToList(fwVersionParams))));
			LabelWrapper mapIdLabel = mostCurrent._lblchipmapid;
			localizator loc1 = starter._loc;
			String[] mapIdParams = new String[1];
			mapIdParams[0] = starter._loc._localize("unknown");
			mapIdLabel.setText(BA.ObjectToCharSequence(loc1._localizeparams("mapId", Common.ArrayToList(mapIdParams))));
			LabelWrapper gaugeLeftLabel = mostCurrent._lblgaugeleftmode;
			localizator loc2 = starter._loc;
			String[] gaugeLeftParams = new String[1];
			gaugeLeftParams[0] = starter._loc._localize("dataUnavailable");
			gaugeLeftLabel.setText(BA.ObjectToCharSequence(loc2._localizeparams("gaugeLeft", Common.ArrayToList(gaugeLeftParams))));
			LabelWrapper gaugeRightLabel = mostCurrent._lblgaugerightmode;
			localizator loc3 = starter._loc;
			String[] gaugeRightParams = new String[1];
			gaugeRightParams[0] = starter._loc._localize("dataUnavailable");
			gaugeRightLabel.setText(BA.ObjectToCharSequence(loc3._localizeparams("gaugeRight", Common.ArrayToList(gaugeRightParams))));
			// The map id label is forced visible on every disconnect.
			mostCurrent._lblchipmapid.setVisible(true);
			mostCurrent._btngaugeleftmodechange.setEnabled(false);
			mostCurrent._btngaugerightmodechange.setEnabled(false);
			mostCurrent._chipdebug._setrecordtraceenabled(false);
			mostCurrent._chipdebug._setrpmcontrolenabled(false);
			_closedialogconnectionprogress(-2);
		}
		return "";
	}

	// Grows the label's text size until its longest line no longer fits, then steps back once
	public static String _setlblmaxtextsize(LabelWrapper label) throws Exception {
		StringUtils utils = new StringUtils();
		B4XCanvas canvas = new B4XCanvas();
		String[] lines = Regex.Split("\n", label.getText());
		int[] padding = label.getPadding();
		String longestLine;
		// The longest line is picked by character count, not by measured width. On a tie the first
		// line wins because the comparison is strict.
		if (lines.length > 1) {
			int last = lines.length - 1;
			int longestIndex = 0;
			for (int index = 0; index <= last; index++) {
				if (lines[index].length() > lines[longestIndex].length()) {
					longestIndex = index;
				}
			}
			longestLine = lines[longestIndex];
		} else {
			longestLine = lines[0];
		}
		// Sizing starts at 0.125 and grows in 0.125 steps, so the fit is exact to one step.
		label.setTextSize(0.125F);
		canvas.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label.getObject()));
		float textWidth = canvas.MeasureText(longestLine, B4XViewWrapper.XUI.CreateFont(label.getTypeface(), label.getTextSize()))
				.getWidth() + padding[0];
		// Width adds the left and right padding (padding[0] and padding[2]). Height adds the top
		// and bottom padding (padding[1] and padding[3]).
		textWidth = padding[2] + textWidth;
		float textHeight = utils.MeasureMultilineTextHeight(label.getObject(), BA.ObjectToCharSequence(label.getText()))
				+ padding[1] + padding[3];
		// Both the width and the height must stay strictly below the label's own size. The loop
		// stops as soon as either one reaches it.
		while (textWidth < label.getWidth() && textHeight < label.getHeight()) {
			label.setTextSize((float) (label.getTextSize() + 0.125));
			float measuredWidth = canvas.MeasureText(longestLine, B4XViewWrapper.XUI.CreateFont(label.getTypeface(), label.getTextSize()))
					.getWidth() + padding[0];
			textWidth = padding[2] + measuredWidth;
			textHeight = utils.MeasureMultilineTextHeight(label.getObject(),
					BA.ObjectToCharSequence(label.getText())) + padding[1] + padding[3];
		}
		// The loop leaves the size one step too large, so this steps back once. If 14.0 is the
		// first size that fails, the result is 13.875. If even 0.125 fails, the loop never runs
		// and the size ends at 0.
		label.setTextSize((float) (label.getTextSize() - 0.125));
		return "";
	}

	public static String _setpage(int page) throws Exception {
		// Every page button is square, with its side equal to the panel height.
		float buttonSize = mostCurrent._pnlpagebuttons.getHeight();
		// Button positions: three across, two across, and off screen to the left
		float leftOfThree = (float) (mostCurrent._pnlpagebuttons.getWidth() / 6.0 - buttonSize / 2.0);
		float centerOfThree = (float) (mostCurrent._pnlpagebuttons.getWidth() / 2.0 - buttonSize / 2.0);
		float rightOfThree = (float) (mostCurrent._pnlpagebuttons.getWidth() * 5 / 6.0 - buttonSize / 2.0);
		float leftOfTwo = (float) (mostCurrent._pnlpagebuttons.getWidth() / 4.0 - buttonSize / 2.0);
		float rightOfTwo = (float) (mostCurrent._pnlpagebuttons.getWidth() * 3 / 4.0 - buttonSize / 2.0);
		float hidden = (float) (-mostCurrent._pnlpagebuttons.getWidth() / 4.0 - buttonSize / 2.0);
		// The page is stored before the switch, so an unmatched value is still recorded even
		// though nothing on screen changes.
		_curpage = page;
		// switchObjectToInt returns the position of the first constant equal to page, or -1, which
		// falls to default. If two page constants share a value, the earlier case wins.
		switch (BA.switchObjectToInt(page, _page_control, _page_ble, _page_about, _page_settings)) {
			case 0:
				{
					mostCurrent._btnpageback.SetLayoutAnimated(200, (int) hidden, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageble.SetLayoutAnimated(200, (int) leftOfThree, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpagesettings.SetLayoutAnimated(200, (int) centerOfThree, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageabout.SetLayoutAnimated(200, (int) rightOfThree, 0, (int) buttonSize, (int) buttonSize);
					// Buttons leaving the bar are hidden at once (0 ms) while they slide away.
					// Buttons entering fade in over 500 ms.
					mostCurrent._btnpageback.SetVisibleAnimated(0, false);
					mostCurrent._btnpageble.SetVisibleAnimated(500, true);
					mostCurrent._btnpageabout.SetVisibleAnimated(500, true);
					mostCurrent._btnpagesettings.SetVisibleAnimated(500, true);
					mostCurrent._pnlcontrol.SetVisibleAnimated(200, true);
					mostCurrent._pnlblecontrol.SetVisibleAnimated(200, false);
					mostCurrent._pnlabout.SetVisibleAnimated(200, false);
					mostCurrent._pnlsettings.SetVisibleAnimated(200, false);
					ButtonWrapper settingsButton = mostCurrent._btnpagesettings;
					settingsButton.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnSettingsNotSelected.png", mostCurrent._btnpagesettings.getWidth(),
							mostCurrent._btnpagesettings.getHeight(), true).getObject());
					ButtonWrapper aboutButton = mostCurrent._btnpageabout;
					aboutButton.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnAboutNotSelected.png", mostCurrent._btnpageabout.getWidth(),
							mostCurrent._btnpageabout.getHeight(), true).getObject());
					// Only the control page re-enables the chip control buttons. The BLE page
					// disables them, and the about and settings pages leave them as they were.
					mostCurrent._pnlpagebuttons.setEnabled(true);
					mostCurrent._pnlchipcontrolbuttons.setEnabled(true);
					break;
				}
			case 1:
				{
					mostCurrent._btnpageback.SetLayoutAnimated(200, (int) leftOfTwo, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageble.SetLayoutAnimated(200, (int) rightOfTwo, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageabout.SetLayoutAnimated(200, (int) hidden, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpagesettings.SetLayoutAnimated(200, (int) hidden, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageback.SetVisibleAnimated(500, true);
					mostCurrent._btnpageble.SetVisibleAnimated(500, true);
					mostCurrent._btnpageabout.SetVisibleAnimated(0, false);
					mostCurrent._btnpagesettings.SetVisibleAnimated(0, false);
					mostCurrent._pnlcontrol.SetVisibleAnimated(200, false);
					mostCurrent._pnlblecontrol.SetVisibleAnimated(200, true);
					mostCurrent._pnlabout.SetVisibleAnimated(200, false);
					mostCurrent._pnlsettings.SetVisibleAnimated(200, false);
					ButtonWrapper settingsButton = mostCurrent._btnpagesettings;
					settingsButton.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnSettingsNotSelected.png", mostCurrent._btnpagesettings.getWidth(),
							mostCurrent._btnpagesettings.getHeight(), true).getObject());
					ButtonWrapper aboutButton = mostCurrent._btnpageabout;
					aboutButton.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnAboutNotSelected.png", mostCurrent._btnpageabout.getWidth(),
							mostCurrent._btnpageabout.getHeight(), true).getObject());
					mostCurrent._pnlchipcontrolbuttons.setEnabled(false);
					break;
				}
			case 2:
				{
					mostCurrent._btnpageback.SetLayoutAnimated(200, (int) leftOfTwo, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageble.SetLayoutAnimated(200, (int) hidden, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageabout.SetLayoutAnimated(200, (int) rightOfTwo, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpagesettings.SetLayoutAnimated(200, (int) hidden, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageback.SetVisibleAnimated(500, true);
					mostCurrent._btnpageble.SetVisibleAnimated(0, false);
					mostCurrent._btnpageabout.SetVisibleAnimated(500, true);
					mostCurrent._btnpagesettings.SetVisibleAnimated(0, false);
					mostCurrent._pnlcontrol.SetVisibleAnimated(200, false);
					mostCurrent._pnlblecontrol.SetVisibleAnimated(200, false);
					mostCurrent._pnlabout.SetVisibleAnimated(200, true);
					mostCurrent._pnlsettings.SetVisibleAnimated(200, false);
					ButtonWrapper settingsButton = mostCurrent._btnpagesettings;
					settingsButton.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnSettingsNotSelected.png", mostCurrent._btnpagesettings.getWidth(),
							mostCurrent._btnpagesettings.getHeight(), true).getObject());
					ButtonWrapper aboutButton = mostCurrent._btnpageabout;
					aboutButton.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnAboutSelected.png", mostCurrent._btnpageabout.getWidth(),
							mostCurrent._btnpageabout.getHeight(), true).getObject());
					break;
				}
			case 3:
				{
					mostCurrent._btnpageback.SetLayoutAnimated(200, (int) leftOfTwo, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageble.SetLayoutAnimated(200, (int) hidden, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageabout.SetLayoutAnimated(200, (int) hidden, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpagesettings.SetLayoutAnimated(200, (int) rightOfTwo, 0, (int) buttonSize, (int) buttonSize);
					mostCurrent._btnpageback.SetVisibleAnimated(500, true);
					mostCurrent._btnpageble.SetVisibleAnimated(0, false);
					mostCurrent._btnpageabout.SetVisibleAnimated(0, false);
					mostCurrent._btnpagesettings.SetVisibleAnimated(500, true);
					mostCurrent._pnlcontrol.SetVisibleAnimated(200, false);
					mostCurrent._pnlblecontrol.SetVisibleAnimated(200, false);
					mostCurrent._pnlabout.SetVisibleAnimated(200, false);
					mostCurrent._pnlsettings.SetVisibleAnimated(200, true);
					ButtonWrapper settingsButton = mostCurrent._btnpagesettings;
					settingsButton.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnSettingsSelected.png", mostCurrent._btnpagesettings.getWidth(),
							mostCurrent._btnpagesettings.getHeight(), true).getObject());
					ButtonWrapper aboutButton = mostCurrent._btnpageabout;
					aboutButton.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
							"btnAboutNotSelected.png", mostCurrent._btnpageabout.getWidth(),
							mostCurrent._btnpageabout.getHeight(), true).getObject());
					break;
				}
			default:
				break;
		}
		return "";
	}

	/**
	 * The resumable sub runs until its first wait and then returns here. The caller does not wait
	 * for the dialog to close.
	 */
	public static void _showdialogbluetoothrequired() throws Exception {
		new ResumableSub_showDialogBluetoothRequired(null).resume(processBA, null);
	}

	public static void _showdialogconnectionprogress() throws Exception {
		new ResumableSub_ShowDialogConnectionProgress(null).resume(processBA, null);
	}

	public static void _showdialoglocationrequired() throws Exception {
		new ResumableSub_showDialogLocationRequired(null).resume(processBA, null);
	}

	public static String _showdialogtxerror() throws Exception {
		// While this flag is set the error is dropped silently. Nothing here clears the flag.
		if (!_inhibittxerrordialog) {
			b4xdialog dialog = new b4xdialog();
			PanelWrapper panel = new PanelWrapper();
			LabelWrapper label = new LabelWrapper();
			panel.Initialize(mostCurrent.activityBA, "");
			label.Initialize(mostCurrent.activityBA, "");
			// The panel is 80% of the activity width and 60 dip high. The label is inset 15 dip at
			// the left, top and right and 5 dip at the bottom.
			panel.SetLayout(0, 0, Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.DipToCurrent(60));
			panel.AddView(label.getObject(), Common.DipToCurrent(15), Common.DipToCurrent(15),
					panel.getWidth() - Common.DipToCurrent(30), panel.getHeight() - Common.DipToCurrent(20));
			label.setTextColor(-1118482);
			dialog._initialize(mostCurrent.activityBA,
					(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
					mostCurrent._activity.getObject()));
			dialog._bordercolor = B4XViewWrapper.XUI.Color_ARGB(0, 0, 0, 0);
			dialog._bordercornersradius = Common.DipToCurrent(4);
			dialog._overlaycolor = B4XViewWrapper.XUI.Color_ARGB(64, 0, 0, 0);
			dialog._backgroundcolor = B4XViewWrapper.XUI.Color_ARGB(255, 30, 30, 30);
			dialog._buttonscolor = B4XViewWrapper.XUI.Color_ARGB(0, 0, 0, 0);
			dialog._titlebarcolor = 0;
			dialog._buttonstextcolor = B4XViewWrapper.XUI.Color_ARGB(255, 238, 238, 238);
			// Only the typeface changes. The size is read from the dialog's existing button font,
			// so this line must run after _initialize.
			dialog._buttonsfont = B4XViewWrapper.XUI.CreateFont(_fontregular.getObject(),
					dialog._buttonsfont.getSize());
			// The two empty strings leave OK as the only button.
			dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
					panel.getObject()), "OK", "", "");
			// Text and typeface must be set before fitting, because _setlblmaxtextsize measures
			// with both the label's current text and its typeface.
			label.setText(BA.ObjectToCharSequence(starter._loc._localize("txError")));
			label.setTypeface(_fontregular.getObject());
			_setlblmaxtextsize(label);
		}
		return "";
	}
}
