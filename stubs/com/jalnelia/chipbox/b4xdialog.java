// Stand-in for the B4X B4XDialog class: shows a content panel with up to three buttons over a
// dimmed parent; completes with DialogResponse_Positive, _Negative or _Cancel, or the value given
// to _close.
package com.jalnelia.chipbox;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Shows the content in a panel centred on a clickable overlay that covers the parent, with up to
 * three buttons below it; a button click or _close removes the overlay and completes the returned
 * resumable sub with the result.
 */
public class b4xdialog extends B4AClass.ImplB4AClass {
    /**
     * _bordercolor, _titlebarcolor and _bordercornersradius are never read in this stub, unlike
     * B4XDialog, which styles its border and title bar with them.
     */
    public int _backgroundcolor = 0xff555555, _bordercolor = 0xff000000, _buttonscolor = 0xff555555,
            _buttonstextcolor = 0xffffffff, _overlaycolor = 0x80000000, _titlebarcolor = 0xff444444;
    public float _bordercornersradius;
    public B4XViewWrapper.B4XFont _buttonsfont;
    private ViewGroup parent;
    private PanelWrapper overlay;
    private BA.ResumableSub shown;

    public String _initialize(BA ba, B4XViewWrapper parent) {
        this.ba = ba;
        this.parent = (ViewGroup) parent.getObject();
        _buttonsfont = B4XViewWrapper.XUI.CreateFont(android.graphics.Typeface.DEFAULT, 16);
        return "";
    }

    private static class Shown extends BA.ResumableSub {
        @Override
        public void resume(BA ba, Object[] result) {
        }
    }

    public Common.ResumableSubWrapper _showcustom(B4XViewWrapper content, Object yes, Object no, Object cancel) {
        overlay = new PanelWrapper();
        overlay.Initialize(ba, "");
        overlay.setColor(_overlaycolor);
        overlay.getObject().setClickable(true);
        parent.addView(overlay.getObject(), new BALayout.LayoutParams(0, 0, parent.getWidth(), parent.getHeight()));
        View c = (View) content.getObject();
        int w = content.getWidth(), h = content.getHeight(), bh = Common.DipToCurrent(50);
        PanelWrapper box = new PanelWrapper();
        box.Initialize(ba, "");
        box.setColor(_backgroundcolor);
        overlay.AddView(box.getObject(), (parent.getWidth() - w) / 2, (parent.getHeight() - h - bh) / 2, w, h + bh);
        box.AddView(c, 0, 0, w, h);
        Object[][] buttons = {{cancel, B4XViewWrapper.XUI.DialogResponse_Cancel}, {no, B4XViewWrapper.XUI.DialogResponse_Negative},
                {yes, B4XViewWrapper.XUI.DialogResponse_Positive}};
        int right = w;
        for (Object[] b : buttons) {
            String text = String.valueOf(b[0]);
            if (text.isEmpty()) continue;
            ButtonWrapper btn = new ButtonWrapper();
            btn.Initialize(ba, "");
            btn.setText(text);
            btn.setTextColor(_buttonstextcolor);
            btn.setColor(_buttonscolor);
            btn.setTypeface(_buttonsfont.typeface);
            btn.setTextSize(_buttonsfont.size);
            int result = (Integer) b[1];
            btn.getObject().setOnClickListener(v -> _close(result));
            right -= Common.DipToCurrent(100);
            box.AddView(btn.getObject(), right, h, Common.DipToCurrent(100), bh);
        }
        shown = new Shown();
        return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), shown);
    }

    public boolean _getvisible() {
        return overlay != null && overlay.getObject().getParent() != null;
    }

    public boolean _close(int result) {
        if (!_getvisible()) return false;
        parent.removeView(overlay.getObject());
        Common.ReturnFromResumableSub(shown, result);
        return true;
    }
}
