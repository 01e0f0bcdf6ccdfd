// Stand-in for XPopup (com.lxj.xpopup), not served here.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Keeps only a few of XPopup's PopupInfo options.
 */
public class PopupInfo {
    public View atView;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
}
