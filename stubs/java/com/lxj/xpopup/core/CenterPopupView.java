// Stand-in for XPopup (com.lxj.xpopup), not served here: BasePopupView already centres the content.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
