/*
 * Clicks each entry of the About screen and checks the intent it starts: the two phone rows open
 * the dialler with a tel: address, the next four view their address, and the last row copies an
 * account name to the clipboard and confirms with a toast.
 */
package com.qualera.llxalprj.lxal.Actives;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.sbditi.lxal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.util.AgreementUrls;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void entriesDialOpenAndCopy() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int[] entries = {R.id.ll_cn_phone, R.id.ll_uk_phone, R.id.ll_yhxy, R.id.ll_yszc, R.id.ll_gfwz, R.id.ll_wb};
        String[] addresses = {"tel:4000 000 000", "tel:8000 000 000", AgreementUrls.TERMS_URL, AgreementUrls.PRIVACY_URL,
                "https://www.studyagency.example/m/", "http://weibo.com/u/0000000000?topnav=1&wvr=6&topsug=1"};
        // The entries and addresses arrays are matched by index, and only the first two entries
        // dial, so both arrays must keep the same order.
        for (int i = 0; i < entries.length; i++) {
            about.findViewById(entries[i]).performClick();
            Intent opened = Shadows.shadowOf(about).getNextStartedActivity();
            assertEquals(i < 2 ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, opened.getAction());
            assertEquals(addresses[i], opened.getDataString());
        }
        about.findViewById(R.id.ll_wx).performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("studyagency", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，请粘贴到微信上直接搜索", ShadowToast.getTextOfLatestToast());
    }
}
