/*
 * Drives the first tab's case-search fragment inside a Robolectric MainActivity against the
 * backend run by testsupport.Backend. It covers the featured case, the admissions pager, refresh
 * and load-more paging, the filter popups, and the empty and error panels. setUp starts the
 * backend and clears the signed-in user before every test. launch() must run before any helper,
 * because the helpers read main, root and list, which it sets.
 */
package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.qualera.llxalprj.MainActivity;
import com.qualera.llxalprj.lxal.Actives.CaseDetailActivity;
import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;
import com.qualera.llxalprj.lxal.University.UniversityActivity;
import com.qualera.llxalprj.lxal.Views.SingleListPopupView;
import com.sbditi.lxal.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.util.AppUtil;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class CaseSearchFragmentTest {
    private MainActivity main;
    private View root;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        JHUserSingleton.getInstance().setInfor(null);
    }

    private void launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = main.firstFragment.getView();
        View bar = root.findViewById(R.id.ll_case_filter_container);
        ViewGroup content = (ViewGroup) bar.getParent();
        // The case list is found by position, as the view two places after the filter bar in the
        // same parent, so reordering that layout breaks this lookup.
        list = (RecyclerView) content.getChildAt(content.indexOfChild(bar) + 2);
    }

    private void awaitCases(int count) {
        // Hands Backend.await a condition that the adapter exists and holds exactly count cases,
        // so a zero count also waits for an adapter first.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    private SingleListPopupView openFilter(int tab) {
        root.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        SingleListPopupView popup = Backend.find(main.getWindow().getDecorView(), SingleListPopupView.class);
        // The popup's first child must begin exactly at the bottom edge of the filter bar in
        // window coordinates, so every filter popup is checked to open directly beneath the bar.
        int[] bar = new int[2], at = new int[2];
        root.findViewById(R.id.ll_case_filter_container).getLocationInWindow(bar);
        popup.getChildAt(0).getLocationInWindow(at);
        assertEquals(bar[1] + root.findViewById(R.id.ll_case_filter_container).getHeight(), at[1]);
        return popup;
    }

    private String firstName() {
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Chooses one item in a filter popup, then checks that the tab label now shows that item and
     * that the list settles at count cases.
     */
    private void pick(int tab, int text, String item, int count) {
        Backend.findText(openFilter(tab), item).performClick();
        assertEquals(item, ((TextView) root.findViewById(text)).getText().toString());
        awaitCases(count);
    }

    private static void tapTags(View popup, String... tags) {
        for (String tag : tags) {
            Backend.findText(popup, tag).performClick();
        }
    }

    /**
     * Takes the next started activity recorded by Robolectric, checks its target class and returns
     * one string extra; each call consumes one recorded intent.
     */
    private static String started(Activity activity, Class<?> type, String key) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(key);
    }

    /**
     * Returns the resource id Robolectric recorded when the drawable was created, so images can be
     * compared by resource.
     */
    private static int resId(android.graphics.drawable.Drawable d) {
        return Shadows.shadowOf(d).getCreatedFromResId();
    }

    @Test
    @Config(qualifiers = "h720dp") // tall enough that a case row's nested list shows under the filter bar
    public void caseSearchTab() {
        // Touch mode is switched on before launch because the final empty-panel assertions depend
        // on how focus behaves in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        launch();
        ViewPager pager = root.findViewById(R.id.vp_lczj);
        ImageView feature = root.findViewById(R.id.img_feature);
        // Waits for both the admissions pager and the featured image, then for the first page of
        // five cases.
        Backend.await(() -> pager.getAdapter() != null && feature.isShown());
        awaitCases(5);
        assertEquals("张同学", firstName());
        assertEquals("全部学历", ((TextView) root.findViewById(R.id.tv_case_filter_school_type)).getText().toString());

        feature.performClick();
        // Clicking the featured image opens CaseDetailActivity with case id c1.
        assertEquals("c1", started(main, CaseDetailActivity.class, "case_id"));

        assertEquals(2, pager.getAdapter().getCount());
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        RecyclerView second = (RecyclerView) pages.getItem(1).getView();
        assertEquals(3, second.getChildCount());
        // The second admissions page styles its rows by position: the first row shows rank_04 and
        // the second row has the adminssion_border_1 background.
        assertEquals(R.drawable.rank_04, resId(((ImageView) second.getChildAt(0).findViewById(R.id.img_count)).getDrawable()));
        assertEquals(R.drawable.adminssion_border_1, resId(second.getChildAt(1).getBackground()));
        RecyclerView first = (RecyclerView) pages.getItem(0).getView();
        first.getChildAt(0).performClick();
        assertEquals("au1", started(main, UniversityActivity.class, "uni_id"));

        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        // Each autoLoadMore and autoRefresh call must report true. Idling five seconds lets it
        // finish, so the list goes from 5 to 8 cases and then back to 5.
        assertTrue(refresh.autoLoadMore());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        awaitCases(8);
        assertTrue(refresh.autoRefresh());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        awaitCases(5);

        // gpa 90以上, 雅思7以上 and 1年以下 leave c8 only; reset and submit bring all back
        SingleListPopupView other = openFilter(R.id.ll_case_filter_other);
        tapTags(other, "90以上", "雅思7以上", "1年以下");
        other.submitView.performClick();
        awaitCases(1);
        assertEquals("周同学", firstName());
        other = openFilter(R.id.ll_case_filter_other);
        other.resetView.performClick();
        ShadowLooper.idleMainLooper();
        // After reset, each of the three tag groups, in the order academic scores, language scores
        // and work experience, has its first tag selected again.
        for (int i = 0; i < 3; i++) {
            ViewGroup row = (ViewGroup) other.recyclerView.getChildAt(i);
            assertEquals(new String[]{"学术成绩", "语言成绩", "工作经验"}[i], ((TextView) row.getChildAt(0)).getText());
            assertTrue(((FlexboxLayout) row.getChildAt(1)).getChildAt(0).isSelected());
        }
        other.submitView.performClick();
        awaitCases(5);

        // Picks stack on each other: school type 985 narrows five cases to three, subject 理科
        // narrows them to one, and application 文科 leaves none.
        pick(R.id.ll_case_filter_school_type, R.id.tv_case_filter_school_type, "985", 3);
        pick(R.id.ll_case_filter_subject, R.id.tv_case_filter_subject, "理科", 1);
        assertEquals("张同学", firstName());
        pick(R.id.ll_case_filter_application, R.id.tv_case_filter_application, "文科", 0);
        // an empty page with the feature and admissions loaded: the panel at 36% of the screen
        View panel = root.findViewById(R.id.ll_err_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The empty panel's height is 36% of the screen height, truncated to int; for example, a
        // 1280-pixel screen gives 460.
        assertEquals((int) (AppUtil.getInstance().screenHeight * 0.36), panel.getLayoutParams().height);
        // in touch mode the popup's focus must not pass to a list and scroll the panel away
        ShadowLooper.idleMainLooper();
        TextView message = root.findViewById(R.id.tv_title);
        assertEquals("暂无数据", message.getText().toString());
        // getGlobalVisibleRect returns true only while part of the message is on screen, so this
        // catches the panel being scrolled out of view.
        assertTrue(message.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void malformedAnswersShowTheErrorPanel() throws Throwable {
        // An HTML body and an empty JSON object, both sent with status 200, must each end on the
        // error panel with the featured image hidden.
        for (String body : new String[]{"<html>", "{}"}) {
            Backend.answering(200, body, () -> {
                launch();
                Backend.awaitCalls();
            });
            assertEquals(View.VISIBLE, root.findViewById(R.id.ll_err_view).getVisibility());
            assertEquals(View.GONE, root.findViewById(R.id.img_feature).getVisibility());
        }
    }

    @Test
    public void errorPanel() {
        int screen = AppUtil.getInstance().screenHeight;
        String api = System.getProperty("apiBaseUrl");
        // Port 1 on the loopback address is expected to refuse connections, so the launch requests
        // fail. The property is restored as soon as launch returns, so the later refresh reaches
        // the backend.
        System.setProperty("apiBaseUrl", "http://127.0.0.1:1");
        try {
            launch();
        } finally {
            System.setProperty("apiBaseUrl", api);
        }
        View panel = root.findViewById(R.id.ll_err_view);
        TextView message = root.findViewById(R.id.tv_title);
        Backend.await(() -> panel.getVisibility() == View.VISIBLE && message.getText().toString().equals("网络请求失败，请检查网络连接"));
        // A network failure gives the panel 70% of the screen height, compared with 36% for an
        // empty result.
        assertEquals((int) (screen * 0.7), panel.getLayoutParams().height);
        ShadowLooper.idleMainLooper();
        assertTrue(message.getGlobalVisibleRect(new Rect()));

        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        awaitCases(5);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
