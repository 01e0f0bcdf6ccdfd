/*
 * Exercises the rank tab, MainActivity's second tab, in one sequence against the backend: the
 * first three universities and their row fields, the loaded logo, a country switch through a
 * bottom picker, paging with a smaller page size, and the search and row clicks that start other
 * activities. Each step relies on the list state left by the step before it.
 */
package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.BottomListPopupView;
import com.qualera.llxalprj.MainActivity;
import com.qualera.llxalprj.lxal.Search.SearchActivity;
import com.sbditi.lxal.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rankTabListsPicksCountryPagesAndOpens() {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 1 is the rank tab; idling the looper lets the fragment transaction complete
        // before its view is read.
        main.tabBar.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        View root = main.secondFragment.getView();
        RecyclerView list = root.findViewById(R.id.rcl_table);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View row = list.getChildAt(0);
        // The five row fields are joined with "|" so that a single comparison shows every
        // mismatching field at once.
        assertEquals("剑桥大学|University of Cambridge|英国 | 英格兰 | 剑桥|2|5", text(row, R.id.tv_name) + "|"
                + text(row, R.id.tv_en) + "|" + text(row, R.id.tv_address) + "|" + text(row, R.id.tv_qs) + "|" + text(row, R.id.tv_times));
        assertEquals(2, ((LinearLayout) row.findViewById(R.id.ll_tags)).getChildCount());
        ImageView logo = row.findViewById(R.id.img_logo);
        // the logo is the stand-in's image for this university, not the placeholder (the corner rounding that
        // ImageLoader applies draws nothing under Robolectric's legacy graphics, so its pixels can't be compared)
        Backend.await(() -> logo.getDrawable() instanceof BitmapDrawable
                && Shadows.shadowOf(logo.getDrawable()).getCreatedFromResId() == -1);
        // Glide keeps its request under glide_custom_view_target_tag, and that value's text must
        // name this university's logo path.
        assertTrue(String.valueOf(logo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains("/img/logo/uk1.png"));

        root.findViewById(R.id.ll_country).performClick();
        BottomListPopupView picker = Backend.find(main.getWindow().getDecorView(), BottomListPopupView.class);
        Backend.findText(picker, "澳大利亚").performClick();
        // Choosing 澳大利亚 reloads the list, so its first row becomes 墨尔本大学 and the country label
        // changes to match.
        Backend.await(() -> "墨尔本大学".equals(text(list.getChildAt(0), R.id.tv_name)));
        assertEquals("澳大利亚", text(root, R.id.tv_country));

        // Shrinking pageSize to 2 in the fragment's request map makes a refresh return two rows
        // and one load-more add the third.
        main.secondFragment.requestParams.put("pageSize", 2);
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        refresh.autoLoadMore();
        Backend.await(() -> list.getAdapter().getItemCount() == 3);

        root.findViewById(R.id.ll_search).performClick();
        assertEquals(SearchActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(1).performClick();
        // The second row opens its university with uni_id au2.
        assertEquals("au2", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("uni_id"));
    }
}
