/*
 * Checks the login screen. The terms and privacy links open WebActivity with the agreement URLs,
 * next is refused until the agreement box is ticked and a phone number is entered, and a chosen
 * area code is shown and passed with the phone to VcodeActivity. A user.login.success broadcast
 * finishes the screen. A second test shows that an area item without a plus sign is ignored and
 * the China default stays.
 */
package com.qualera.llxalprj.lxal.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sbditi.lxal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.util.AgreementUrls;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void nextOpensTheCodeScreenAndTheLoginClosesIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity screen = Shadows.shadowOf(login);
        login.findViewById(R.id.tv_pro).performClick();
        // Each getNextStartedActivity call consumes one started intent, so clicks and reads must
        // stay paired in this order.
        assertEquals(AgreementUrls.TERMS_URL, screen.getNextStartedActivity().getStringExtra("web_path"));
        login.findViewById(R.id.tv_pra).performClick();
        Intent web = screen.getNextStartedActivity();
        assertEquals("com.qualera.llxalprj.lxal.Actives.WebActivity", web.getComponent().getClassName());
        assertEquals(AgreementUrls.PRIVACY_URL, web.getStringExtra("web_path"));

        login.phoneEdit.setText("13900000011");
        login.nextTV.performClick();
        // A valid phone is still refused because the agreement box is not ticked yet.
        assertEquals("请先勾选并同意App用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        login.agreeCb.performClick();
        login.phoneEdit.setText("");
        login.nextTV.performClick();
        // With the box ticked but an empty phone, no screen starts.
        assertNull(screen.getNextStartedActivity());

        login.findViewById(R.id.ll_area).performClick();
        // The item is found by its visible text in the window; only the digits after the plus sign
        // are passed on, as code 44.
        Backend.findText(login.getWindow().getDecorView(), "英国 +44").performClick();
        assertEquals("英国 +44", login.areaCodeTV.getText().toString());
        login.phoneEdit.setText("13900000011");
        login.nextTV.performClick();
        Intent next = screen.getNextStartedActivity();
        assertEquals(VcodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000011", next.getStringExtra("phone"));
        assertEquals("44", next.getStringExtra("code"));

        // The broadcast is delivered through the main looper, so it is idled before checking that
        // the screen finishes.
        login.sendBroadcast(new Intent("user.login.success"));
        ShadowLooper.idleMainLooper();
        assertTrue(login.isFinishing());
    }

    @Test
    public void areaCodeStartsAtChinaAndIgnoresItemsWithoutPlus() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // 852 has no plus sign, so the call changes nothing and both areaCode and the label keep
        // the 86 default.
        login.onAreaCodeSelected("852");
        assertEquals("86", login.areaCode);
        assertEquals("中国大陆 +86", login.areaCodeTV.getText().toString());
    }
}
