/*
 * Checks the university introduction screen for university au1. It reuses the intent that the
 * detail screen sends, shows one pager page per doc with a title in the indicator strip, and moves
 * the pager when a title is tapped. idleMainLooper runs the posted layout and indicator work
 * before each check.
 */
package com.qualera.llxalprj.lxal.University;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;

import com.sbditi.lxal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class UniversityIntroductionActivityTest {

    @Test
    public void titlesAndOnePagePerDoc() {
        Backend.start();
        UniversityActivity detail = Robolectric.buildActivity(UniversityActivity.class,
                new Intent().putExtra("uni_id", "au1")).setup().get();
        Backend.await(() -> detail.university != null && detail.university.getDocs() != null);
        ((ViewGroup) detail.findViewById(R.id.ll_menus)).getChildAt(0).performClick();
        Intent intent = Shadows.shadowOf(detail).getNextStartedActivity();

        UniversityIntroductionActivity a = Robolectric.buildActivity(UniversityIntroductionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup strip = a.findViewById(R.id.magic_indicator);
        assertNotNull(Backend.findText(strip, "学校简介"));
        assertEquals(2, a.pager.getAdapter().getCount());
        assertNotNull(Backend.findText(a.pager, "墨尔本大学是澳大利亚八大名校之一，实行墨尔本模式。"));
        // Tapping the second title moves the pager to item 1, where the history text is expected.
        Backend.findText(strip, "历史沿革").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, a.pager.getCurrentItem());
        assertNotNull(Backend.findText(a.pager, "1853年建校，是维多利亚州最古老的大学。"));
    }
}
