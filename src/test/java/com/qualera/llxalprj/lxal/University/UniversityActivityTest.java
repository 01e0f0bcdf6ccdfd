/*
 * Drives the university detail screen under Robolectric against the local test server, checking
 * the shown fields, the bachelor and master requirement tabs, the video, the image viewer, the
 * related list, the introduction menus and the collect toggle. The first test loads university uk1
 * through Backend and follows a collect first while signed out and then signed in. The other tests
 * build a screen with no uni_id through screen() and call the activity's methods directly.
 * Backend.await runs the main looper until the network callbacks have been posted, so each
 * assertion after it sees their results.
 */
package com.qualera.llxalprj.lxal.University;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;
import com.qualera.llxalprj.lxal.Beans.UniversityPlusBean;
import com.qualera.llxalprj.lxal.Login.LoginActivity;
import com.sbditi.lxal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class UniversityActivityTest {

    /**
     * Casts the view with this id to TextView and reads its text; a missing id gives a null view
     * and so a NullPointerException, and a view of another kind gives a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTabsOpensAndCollects() throws Exception {
        Backend.start();
        // Clears the stored user so that the first collect tap below finds nobody signed in and
        // opens LoginActivity instead of calling the server.
        JHUserSingleton.getInstance().setInfor(null);
        UniversityActivity a = Robolectric.buildActivity(UniversityActivity.class,
                new Intent().putExtra("uni_id", "uk1")).setup().get();
        // Both the university and its docs are filled in by network callbacks on the main looper,
        // so the test polls until both are set.
        Backend.await(() -> a.university != null && a.university.getDocs() != null);
        View r = a.getWindow().getDecorView();
        assertEquals("剑桥大学|University of Cambridge|www.cam.ac.uk|2|5|数学、计算机科学、自然科学、医学",
                text(r, R.id.tv_name) + "|" + text(r, R.id.tv_name_en) + "|" + text(r, R.id.tv_web) + "|"
                        + text(r, R.id.tv_qs) + "|" + text(r, R.id.tv_times) + "|" + text(r, R.id.tv_majors));
        // The bachelor tab is shown first, so gkcjText holds the bachelor score line; tapping
        // tvMaster swaps in the master line.
        assertEquals("高考一本线以上，A-Level A*A*A", a.gkcjText.getText().toString());
        a.tvMaster.performClick();
        assertEquals("均分85以上", a.gkcjText.getText().toString());
        // start() only returns the base URL of the server already running, so the expected video
        // address is built from the same host.
        assertEquals(Backend.start() + "/video/uk1.mp4", a.videoPlayer.jzDataSource.getCurrentUrl());

        assertEquals(3, a.imageList.getAdapter().getItemCount());
        // Tapping the second image opens the viewer at position 1; the viewer is found as the
        // first ImageViewerPopupView under the decor view.
        a.imageList.getChildAt(1).performClick();
        ImageViewerPopupView viewer = Backend.find(r, ImageViewerPopupView.class);
        assertEquals(1, Backend.find(viewer, ViewPager.class).getCurrentItem());

        assertEquals(2, a.relatedList.getAdapter().getItemCount());
        a.relatedList.getChildAt(0).performClick();
        // Each related university opens another detail screen that carries its own uni_id.
        assertEquals("uk2", Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("uni_id"));
        // Both menu rows open the introduction screen and pass it the whole loaded university as a
        // serializable extra, including its two docs.
        for (int id : new int[]{R.id.ll_menus, R.id.ll_menus_two}) {
            ((ViewGroup) a.findViewById(id)).getChildAt(0).performClick();
            Intent intro = Shadows.shadowOf(a).getNextStartedActivity();
            assertEquals(UniversityIntroductionActivity.class.getName(), intro.getComponent().getClassName());
            assertEquals(2, ((UniversityPlusBean) intro.getSerializableExtra("university")).getDocs().size());
        }

        // With nobody signed in, the tap goes to login. After signIn stores a user, the next tap
        // collects and the tap after it uncollects. The server's isCollected flag is checked after
        // each of these two taps.
        a.collectLayout.performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        String token = Backend.signIn("13800000069").getAccess_token();
        a.collectLayout.performClick();
        Backend.await(() -> a.collectLayout.isSelected());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.callJson("GET", "/api/v1/universities/uk1", null, token).getJSONObject("result").getBoolean("isCollected"));
        a.collectLayout.performClick();
        Backend.await(() -> !a.collectLayout.isSelected());
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(Backend.callJson("GET", "/api/v1/universities/uk1", null, token).getJSONObject("result").getBoolean("isCollected"));
    }

    /** A screen opened without "uni_id" (nothing loads) holding a hand-made university. */
    private static UniversityActivity screen() throws Exception {
        // Because no uni_id is given, nothing is requested and every field below stays as it is
        // set by hand.
        UniversityActivity a = Robolectric.buildActivity(UniversityActivity.class).setup().get();
        a.university = new UniversityPlusBean();
        a.university.set_id("x");
        a.university.setCollected(false);
        a.university.setCountry(new UniversityPlusBean.UniversityCountryBean());
        UniversityPlusBean.UniversityRequirementsBean requirements = new UniversityPlusBean.UniversityRequirementsBean();
        requirements.bachelor = new UniversityPlusBean.UniversityRequireItemBean();
        requirements.master = new UniversityPlusBean.UniversityRequireItemBean();
        // Sets every public field of the requirement items by reflection. Bachelor gets empty
        // strings and master gets each field's own name, so the text a view shows reveals which
        // field fed it.
        for (Field f : UniversityPlusBean.UniversityRequireItemBean.class.getFields()) {
            f.set(requirements.bachelor, "");
            f.set(requirements.master, f.getName());
        }
        a.university.setAdmissionRequirements(requirements);
        return a;
    }

    @Test
    public void requirementsShowDashForEmptyAndHintPerTab() throws Exception {
        UniversityActivity a = screen();
        TextView[] fields = {a.gkcjText, a.ysTfText, a.levelText, a.pjlcrText, a.xfckText, a.sqkssjText,
                a.ffsdText, a.shfccText, a.jylText, a.gjxsblText, a.sqfyText, a.ssblText};
        // With the master item shown, gkcj, ysTf and level show the field names scores,
        // IELTSAndTOELF and Gmat, and the hint switches to 双非/211.
        a.showRequirements(true);
        assertEquals("scores|IELTSAndTOELF|Gmat|双非/211", a.gkcjText.getText() + "|" + a.ysTfText.getText()
                + "|" + a.levelText.getText() + "|" + a.gkcjHintText.getText());
        assertTrue(a.tvMaster.isSelected());
        // The bachelor item holds only empty strings, so each of the twelve fields shows "-" and
        // the hint goes back to 高考.
        a.showRequirements(false);
        for (TextView field : fields) {
            assertEquals("-", field.getText().toString());
        }
        assertEquals("高考", a.gkcjHintText.getText().toString());
        assertTrue(a.tvBachelor.isSelected());
        assertFalse(a.tvMaster.isSelected());
    }

    @Test
    public void introDocsStayUnsetAfterAMalformedAnswer() throws Throwable {
        UniversityActivity a = screen();
        // Every call is answered with status 200 and a body that is not JSON. awaitCalls waits for
        // the request to finish and then runs its main-looper callbacks before the assertion.
        Backend.answering(200, "<html>", () -> {
            a.loadIntroDocs("x");
            Backend.awaitCalls();
        });
        assertNull(a.university.getDocs());
    }

    @Test
    public void collectSucceedsOnlyWithOkInTheBody() throws Exception {
        UniversityActivity a = screen();
        // According to these checks, success depends on the body holding ok and not on the status.
        // An empty body toasts a network failure and a msg of error changes nothing. A 500 with
        // msg ok and a plain ok body at 200 both count, and each one flips the collected state
        // held in the bean.
        a.handleCollectResult(200, "");
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        a.handleCollectResult(200, "{\"msg\":\"error\"}");
        assertFalse(a.collectLayout.isSelected());
        assertFalse(a.university.getCollected());
        a.handleCollectResult(500, "{\"msg\":\"ok\"}");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.collectLayout.isSelected() && a.university.getCollected());
        a.handleCollectResult(200, "ok");
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(a.collectLayout.isSelected() || a.university.getCollected());
    }
}
