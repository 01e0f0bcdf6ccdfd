// Stand-in for StickyNestedScrollView (me.didik.component), not served here: the child tagged "sticky" stays at the top.
package me.didik.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class StickyNestedScrollView extends NestedScrollView {

    public StickyNestedScrollView(Context context) {
        super(context);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The sticky view sits directly in the single scroll child, so its top is in scroll coordinates.
        View sticky = findViewWithTag("sticky");
        if (sticky != null) {
            sticky.setTranslationY(Math.max(0, t - sticky.getTop()));
            sticky.setTranslationZ(1);
        }
    }
}
