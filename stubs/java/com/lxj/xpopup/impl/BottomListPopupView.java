// Stand-in for XPopup (com.lxj.xpopup), not served here: a title and one row per item at the bottom.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BasePopupView {

    public BottomListPopupView(Context context, CharSequence title, String[] data, OnSelectListener selectListener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        // A title row is added even when the title is empty, whereas XPopup hides an empty title.
        for (int i = -1; i < data.length; i++) {
            TextView row = new TextView(context);
            row.setText(i < 0 ? title : data[i]);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            int position = i;
            if (i >= 0) {
                row.setOnClickListener(v -> {
                    selectListener.onSelect(position, data[position]);
                    dismiss();
                });
            }
            list.addView(row);
        }
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void place(ViewGroup root, LayoutParams self, LayoutParams impl) {
        impl.gravity = Gravity.BOTTOM;
    }
}
