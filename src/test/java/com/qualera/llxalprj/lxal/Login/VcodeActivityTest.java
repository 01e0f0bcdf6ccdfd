/*
 * Checks the verification code screen. A code is requested on open and a 60 second countdown
 * blocks resending; a wrong code shows an error toast and keeps the user logged out; the right
 * code logs in, saves the account file and finishes both this and the login screen; and a login
 * reply that is not JSON reports its status. open starts the test backend and builds the screen
 * with the phone and area code 86, and tags renders the four digit boxes with the selected one in
 * brackets.
 */
package com.qualera.llxalprj.lxal.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util.FileUtil;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class VcodeActivityTest {

    private static VcodeActivity open(String phone) {
        Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VcodeActivity.class)
                .putExtra("phone", phone).putExtra("code", "86");
        return Robolectric.buildActivity(VcodeActivity.class, intent).setup().get();
    }

    private static String tags(VcodeActivity code) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < code.tagsLL.getChildCount(); i++) {
            TextView tag = (TextView) code.tagsLL.getChildAt(i);
            // Each box is written as its text, in brackets when selected, followed by |; four
            // empty boxes with the first selected give "[]||||".
            text.append(tag.isSelected() ? "[" : "").append(tag.getText()).append(tag.isSelected() ? "]" : "").append('|');
        }
        return text.toString();
    }

    @Test
    public void fullCodeLogsInAndClosesBothScreens() {
        // Clears any user so the login state starts false.
        JHUserSingleton.getInstance().setInfor(null);
        // A LoginActivity is built first so the test can check that a successful login finishes it
        // too.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        VcodeActivity code = open("13900000012");
        Backend.await(() -> code.countTV.getVisibility() == View.VISIBLE);
        // While the countdown runs, the resend button stays disabled.
        assertFalse(code.getVcodeTV.isEnabled());
        // Advancing the clock 60 seconds runs the countdown out and hides the counter, so the
        // button can be pressed again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(View.GONE, code.countTV.getVisibility());
        code.getVcodeTV.performClick();
        Backend.await(() -> code.countTV.getVisibility() == View.VISIBLE);

        String sms = Backend.smsCode("13900000012");
        // Picks a code that surely differs from the sent one: 1111 when the sent code is 0000,
        // otherwise 0000.
        code.vcodeET.setText(sms.equals("0000") ? "1111" : "0000");
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(JHUserSingleton.isLogined());

        code.vcodeET.setText("");
        // Digits are appended one at a time as typing would enter them.
        for (char digit : sms.toCharArray()) {
            code.vcodeET.append(String.valueOf(digit));
        }
        // With all four digits in, every box holds one digit and none is selected; for 1234 the
        // expected string is "1|2|3|4|".
        assertEquals(String.join("|", sms.split("")) + "|", tags(code));
        Backend.await(code::isFinishing);
        assertTrue(login.isFinishing());
        String token = JHUserSingleton.getInstance().getInfor().getAccess_token();
        // The saved account file contains the new access token.
        assertTrue(FileUtil.readFile("account").contains(token));
    }

    @Test
    public void loginAnswerThatIsNoJsonShowsItsStatus() throws Throwable {
        VcodeActivity code = open("13900000016");
        // The backend answers 202 with an empty body while the block runs; a full four-digit code
        // is submitted and the toast quotes the status.
        Backend.answering(202, "", () -> {
            code.vcodeET.setText("1234");
            Backend.await(() -> "错误的返回码:202".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void tagsHoldOneDigitEachAndMarkTheNext() {
        VcodeActivity code = open("13900000015");
        assertEquals("[]||||", tags(code));
        // Two digits fill the first two boxes and select the third.
        code.vcodeET.setText("12");
        assertEquals("1|2|[]||", tags(code));
        // Going from 12 back to 1 moves the selection back, so deleting is handled as well as
        // typing.
        code.vcodeET.setText("1");
        assertEquals("1|[]|||", tags(code));
    }
}
