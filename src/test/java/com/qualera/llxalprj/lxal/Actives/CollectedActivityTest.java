/*
 * Checks the collected-universities list for a signed-in user. It starts empty with the error view
 * shown; after three universities are added through the collections API, a refresh lists them, a
 * load-more advances the page without adding rows, and clicking a row opens that university.
 */
package com.qualera.llxalprj.lxal.Actives;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.qualera.llxalprj.lxal.Beans.JhUserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class CollectedActivityTest {

    @Test
    public void collectionIsListedPagedAndOpened() throws Exception {
        JhUserBean user = Backend.signIn("13700000014");
        CollectedActivity list = Robolectric.buildActivity(CollectedActivity.class).setup().get();
        // The test treats page reaching 2 as the first, empty, load having finished.
        Backend.await(() -> list.page == 2);
        assertEquals(View.VISIBLE, list.errView.getVisibility());

        // Adds the collections directly with the user's token, in this order, so the row at index
        // 1 is expected to be au2.
        for (String id : new String[]{"uk1", "au2", "nz3"}) {
            Backend.call("POST", "/api/v1/user-collections",
                    "{\"type\":\"university\",\"operator\":\"ADD\",\"collectionId\":\"" + id + "\"}", user.getAccess_token());
        }
        list.refreshLayout.autoRefresh();
        Backend.await(() -> list.recyclerView.getChildCount() == 3);
        assertEquals(View.GONE, list.errView.getVisibility());
        list.refreshLayout.autoLoadMore();
        // Load-more moves page to 3, yet beans still holds only the three items.
        Backend.await(() -> list.page == 3);
        assertEquals(3, list.beans.size());

        list.recyclerView.getChildAt(1).performClick();
        assertEquals("au2", Shadows.shadowOf(list).getNextStartedActivity().getStringExtra("uni_id"));
    }
}
