/*
 * Checks the settings screen for a signed-in user: the cache size label and its clearing, the link
 * to ProfileActivity, logging out, and cancelling the account after a confirmation dialog. The
 * helper confirm presses the positive button of the latest AlertDialog and idles the main looper
 * so the confirmed work runs before the next assertion.
 */
package com.qualera.llxalprj.lxal.Actives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;
import com.sbditi.lxal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cacheProfileLogoutAndCancelAccount() throws Exception {
        Backend.signIn("13700000018");
        // A 2048-byte file in the cache dir makes the expected label 2.0KB (2048 / 1024 = 2.0);
        // after clearing, the label reads 0B.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c").toPath(), new byte[2048]);
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("2.0KB", settings.cacheSizeView.getText().toString());
        settings.findViewById(R.id.ll_qchc).performClick();
        confirm();
        assertEquals("0B", settings.cacheSizeView.getText().toString());
        settings.findViewById(R.id.ll_yhzl).performClick();
        assertEquals(ProfileActivity.class.getName(),
                Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Logout clears the login state by the time the click returns, as checked at once, while
        // finishing the screen has to be awaited.
        settings.findViewById(R.id.btn_logout).performClick();
        assertFalse(JHUserSingleton.isLogined());
        Backend.await(settings::isFinishing);
        assertEquals("退出登录", ShadowToast.getTextOfLatestToast());

        // A second user signs in so cancellation starts from a logged-in state.
        Backend.signIn("13700000019");
        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        again.findViewById(R.id.ll_zxzh).performClick();
        // The click only opens the confirmation dialog, so the user must still be logged in until
        // confirm runs.
        assertTrue(JHUserSingleton.isLogined());
        confirm();
        Backend.await(again::isFinishing);
        assertFalse(JHUserSingleton.isLogined());
    }
}
