/*
 * Covers MainActivity's start-up permission request, switching between its three tabs, the double
 * back press, and how selectTab handles out-of-range and already-selected indices. setUp starts
 * the backend, signs out and builds a fresh activity before each test.
 */
package com.qualera.llxalprj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        JHUserSingleton.getInstance().setInfor(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tabsPermissionAndDoubleBack() {
        // Start-up asks for phone state plus read and write external storage in one request under
        // code 9999.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(9999, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        Fragment[] made = new Fragment[3];
        // Visiting every tab twice checks that each fragment is made once and then reused: the
        // second visit must yield the same object, visible and with its tab selected.
        for (int tab : new int[]{0, 1, 2, 0, 1, 2}) {
            activity.tabBar.getChildAt(tab).performClick();
            ShadowLooper.idleMainLooper();
            if (made[tab] == null) {
                made[tab] = activity.currentFragment;
            }
            assertSame(made[tab], activity.currentFragment);
            assertTrue(made[tab].isVisible() && activity.tabBar.getChildAt(tab).isSelected());
        }
        // The loop ends on tab 2, so the other two fragments must remain but be hidden.
        assertTrue(made[0].isHidden() && made[1].isHidden());
        assertEquals(Arrays.asList(activity.firstFragment, activity.secondFragment, activity.thirdFragment), Arrays.asList(made));

        shadowOf(activity).clearNextStartedActivities();
        // The first back press only shows the warning toast and starts nothing; the second one
        // starts the home-screen intent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键关闭程序", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void selectTabClampsAndSkipsTheSelectedTab() {
        // An index above the range clamps to the last tab, and one below it clamps to the first.
        activity.selectTab(3);
        assertTrue(activity.tabBar.getChildAt(2).isSelected());
        assertSame(activity.thirdFragment, activity.currentFragment);
        activity.selectTab(-1);
        assertTrue(activity.tabBar.getChildAt(0).isSelected());
        assertSame(activity.firstFragment, activity.currentFragment);
        // Marking tab 1 selected by hand makes selectTab(1) do nothing, so the second fragment is
        // never created and stays null.
        activity.tabBar.getChildAt(1).setSelected(true);
        activity.selectTab(1);
        assertNull(activity.secondFragment);
    }
}
