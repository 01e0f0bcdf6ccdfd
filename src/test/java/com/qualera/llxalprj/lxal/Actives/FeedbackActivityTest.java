/*
 * Checks that the feedback form refuses to send until both the content and the contact fields are
 * filled, that a successful send shows the thank-you toast and empties both fields, and that the
 * request printed by the test backend carries the trimmed content, the contact and the app name
 * anli_app.
 */
package com.qualera.llxalprj.lxal.Actives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void bothFieldsAreNeededAndASendClearsThem() throws Exception {
        Backend.signIn("13700000015");
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        form.sendButton.performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // The spaces around the content are there to show it is trimmed before sending.
        form.contentEdit.setText(" 排名很有用 ");
        form.sendButton.performClick();
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
        form.contactEdit.setText("me@mail.example");
        form.sendButton.performClick();
        Backend.await(() -> "谢谢你的反馈！".equals(ShadowToast.getTextOfLatestToast()));
        // Joining both fields and comparing with the empty string checks in one assertion that
        // both were cleared.
        assertEquals("", form.contentEdit.getText().toString() + form.contactEdit.getText());
        String sent = Backend.printed();
        assertTrue(sent.contains("\"content\":\"排名很有用\"") && sent.contains("\"contact\":\"me@mail.example\"")
                && sent.contains("\"appName\":\"anli_app\""));
    }
}
