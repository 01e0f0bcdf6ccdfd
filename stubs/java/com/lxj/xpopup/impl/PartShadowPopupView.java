// Stand-in for XPopup (com.lxj.xpopup), not served here: content and shadow below (or above) the atView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(ViewGroup root, LayoutParams self, LayoutParams impl) {
        int[] anchor = new int[2];
        int[] origin = new int[2];
        // A null atView throws NullPointerException here, whereas XPopup throws
        // IllegalArgumentException asking for atView first.
        popupInfo.atView.getLocationInWindow(anchor);
        root.getLocationInWindow(origin);
        if (popupInfo.popupPosition == PopupPosition.Top) {
            self.height = anchor[1] - origin[1];
            impl.gravity = Gravity.BOTTOM;
        } else {
            self.topMargin = anchor[1] - origin[1] + popupInfo.atView.getHeight();
            impl.gravity = Gravity.TOP;
        }
    }
}
