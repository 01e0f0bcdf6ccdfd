// Stand-in for XPopup (com.lxj.xpopup), not served here.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
