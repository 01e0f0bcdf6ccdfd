/*
 * Checks the search screen against the test backend. open waits for seven hot tags, search types a
 * keyword and fires the keyboard search action, and awaitResults waits until the university
 * adapter holds the expected count. The tests cover searching from the keyboard and from a hot
 * tag, recording history, opening a result, going back to the tag view, clearing history, refusing
 * a blank search, paging by pull gestures and by the load methods, and keeping history free of
 * duplicates.
 */
package com.qualera.llxalprj.lxal.Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.qualera.llxalprj.lxal.University.UniversityActivity;
import com.sbditi.lxal.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static SearchActivity open() {
        Backend.start();
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Backend.await(() -> a.hotTagsLayout.getChildCount() == 7);
        return a;
    }

    private static void search(SearchActivity a, String keyword, int results) {
        a.searchInput.setText(keyword);
        a.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitResults(a, results);
    }

    private static void awaitResults(SearchActivity a, int results) {
        // The null check lets the wait start before any adapter has been set.
        Backend.await(() -> a.universityAdapter != null && a.universityAdapter.getItemCount() == results);
    }

    @Test
    public void searchFromKeyboardAndTagsWithHistory() {
        SearchActivity a = open();
        // The spaces around the keyword show that the search trims it; 8 results are expected.
        search(a, " 大学 ", 8);
        assertEquals(View.GONE, a.tagsLayout.getVisibility());
        assertEquals(View.VISIBLE, a.resultLayout.getVisibility());
        TextView hot = (TextView) a.hotTagsLayout.getChildAt(0);
        assertEquals("剑桥", hot.getText().toString());
        // Clicking a hot tag fills the input with its text and runs the search; history keeps
        // first-use order, so after 大学 and then 剑桥, 剑桥 is the tag at index 1.
        hot.performClick();
        awaitResults(a, 1);
        assertEquals("剑桥", a.searchInput.getText().toString());
        assertEquals("剑桥", ((TextView) a.historyTagsLayout.getChildAt(1)).getText().toString());
        a.resultRecyclerView.getChildAt(0).performClick();
        android.content.Intent opened = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(UniversityActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("uk1", opened.getStringExtra("uni_id"));

        // Closing the results shows the tag layout again and hides the result layout.
        a.closeImage.performClick();
        assertEquals(View.VISIBLE, a.tagsLayout.getVisibility());
        assertEquals(View.GONE, a.resultLayout.getVisibility());
        a.clearHistoryView.performClick();
        assertEquals(0, a.historyTagsLayout.getChildCount());
        // A blank keyword is refused with a toast instead of searching.
        a.searchInput.setText(" ");
        a.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyHasNoDuplicatesAndPagesAppend() {
        SearchActivity a = open();
        // A page size of 3 splits the 8 results into pages of 3, 3 and 2, which the paging counts
        // below rely on.
        a.requestParams.put("pageSize", 3);
        search(a, "大学", 3);
        // a pull down ends, and a pull up after it asks for page 2
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // The pull down is a real touch sequence: down at y 50, moves every 40 px from 90 to 850,
        // then up at 850, with event times spaced by the same amounts.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 90; y <= 850; y += 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 850, 0));
        // Idling three seconds lets the refresh and its reload of the first page finish, leaving
        // the state None with 3 items.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        awaitResults(a, 3);
        assertEquals(RefreshState.None, refresh.getState());
        // autoLoadMore returns true when it starts; the next page adds 3 more, giving 6.
        assertTrue(refresh.autoLoadMore());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        awaitResults(a, 6);
        // loadNextPage fetches the last page of 2, giving 8, and loadFirstPage then replaces the
        // list with the first 3.
        a.loadNextPage();
        awaitResults(a, 8);
        a.loadFirstPage();
        awaitResults(a, 3);
        // Each search starts from the first page, so the counts are 1 and 3 rather than added to
        // the rows already shown.
        search(a, "剑桥", 1);
        search(a, "大学", 3);
        // Searching 大学 again neither duplicates nor moves it, so history stays in first-use order
        // with two tags.
        assertEquals(Arrays.asList("大学", "剑桥"), a.historyList);
        assertEquals(2, a.historyTagsLayout.getChildCount());
    }
}
