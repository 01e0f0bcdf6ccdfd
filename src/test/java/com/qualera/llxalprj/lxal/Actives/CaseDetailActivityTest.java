/*
 * Drives the case detail screen under Robolectric. One test loads case c1 from the test backend
 * and checks the ten text fields, the university list whose rows open UniversityActivity, and the
 * banner whose pages open an image viewer. The other test starts without a case id, then feeds
 * parseCaseDetail directly to check the error view and the hiding of empty sections. The helper
 * open builds the activity with the case_id extra and runs it through setup, and text reads a
 * TextView's text by view id.
 */
package com.qualera.llxalprj.lxal.Actives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.qualera.llxalprj.lxal.University.UniversityActivity;
import com.sbditi.lxal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class CaseDetailActivityTest {

    /**
     * Passing null still sets the case_id key, but getStringExtra then returns null, which is how
     * the missing-id case is produced.
     */
    private static CaseDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseDetailActivity.class).putExtra("case_id", id);
        return Robolectric.buildActivity(CaseDetailActivity.class, intent).setup().get();
    }

    private static String text(CaseDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void caseDetail() {
        Backend.start();
        CaseDetailActivity a = open("c1");
        // The detail arrives asynchronously, so the field checks wait until caseItem is set.
        Backend.await(() -> a.caseItem != null);
        // shown and ids are parallel arrays: shown[i] is the expected text of view ids[i], so both
        // must keep the same length and order; the two equal entries belong to the different views
        // tv_bkzy and tv_sqzy.
        String[] shown = {"张同学", "浙江大学", "理科", "理科", "雅思7以上", "85-90", "无", "2023",
                "本科专业排名前10%，两段科研经历，一篇会议论文。", "科研经历扎实，文书突出研究兴趣。"};
        int[] ids = {R.id.tv_name, R.id.tv_university, R.id.tv_bkzy, R.id.tv_sqzy, R.id.tv_yycj, R.id.tv_xscj,
                R.id.tv_gzjy, R.id.tv_sqsj, R.id.tv_wdgs, R.id.tv_lsdp};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(a, ids[i]));
        }
        assertEquals(View.GONE, a.findViewById(R.id.ll_err_view).getVisibility());

        // Runs pending main-looper work so the RecyclerView lays out its rows before child counts
        // are read.
        ShadowLooper.idleMainLooper();
        RecyclerView universities = a.findViewById(R.id.rcl_table);
        // Three rows are laid out; the row at index 1 is the one checked and clicked, and its
        // click must start UniversityActivity with uni_id uk3.
        assertEquals(3, universities.getChildCount());
        assertEquals("帝国理工学院", Backend.findText(universities.getChildAt(1), "帝国理工学院").getText());
        universities.getChildAt(1).performClick();
        Intent started = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(UniversityActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("uk3", started.getStringExtra("uni_id"));

        // Backend.find looks inside the banner view for its ViewPager; an adapter count of 2 means
        // two images.
        ViewPager banner = Backend.find(a.findViewById(R.id.bn_banner), ViewPager.class);
        assertEquals(2, banner.getAdapter().getCount());
        // the pager adds the current image (0) first, then its neighbour (1)
        banner.getChildAt(1).performClick();
        // The click opens the image viewer popup in the decor view; its pager being on item 1
        // shows the viewer opens at the clicked image, not at the first one.
        ImageViewerPopupView viewer = Backend.find(a.getWindow().getDecorView(), ImageViewerPopupView.class);
        assertEquals(1, ((ViewPager) viewer.getChildAt(0)).getCurrentItem());
    }

    @Test
    public void missingCaseIdShowsErrorViewAndEmptySectionsHide() throws Throwable {
        // Right after setup with no case id, the error view is visible and the scroll view with
        // the content is hidden.
        CaseDetailActivity a = open(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_err_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.nsv_view).getVisibility());

        // A 200 reply with empty content, applicant, application and university list must hide the
        // error view and the two sections whose text is empty.
        a.parseCaseDetail(200, "{\"result\":{\"content\":\"\",\"applicant\":{},\"application\":{},\"applyingUniversities\":[]}}");
        assertEquals(View.GONE, a.findViewById(R.id.ll_err_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_wdgs).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_lsdp).getVisibility());

        // While this block runs, the backend answers {} with status 200; a reply without a result
        // must end in the error view with the loading dialog no longer showing.
        Backend.answering(200, "{}", () -> {
            CaseDetailActivity empty = open("c1");
            Backend.await(() -> empty.findViewById(R.id.ll_err_view).getVisibility() == View.VISIBLE);
            assertFalse(empty.loadingDialog.isShowing());
        });
    }
}
