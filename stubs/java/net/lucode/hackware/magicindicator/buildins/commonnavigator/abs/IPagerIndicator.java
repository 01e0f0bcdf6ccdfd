// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served here.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageSelected(int position);

    /**
     * The title views, laid out in the same frame as the indicator.
     */
    void onPositionDataProvide(List<View> titleViews);
}
