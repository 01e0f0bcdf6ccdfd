/*
 * Follows the first and second launches through the launcher activity resolved from the manifest:
 * the privacy consent popup, its refusal and acceptance, the stored consent flag, and the
 * one-second delay before MainActivity starts. A second test checks that both links in the consent
 * text open their agreement pages in WebActivity.
 */
package com.qualera.llxalprj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import org.robolectric.RuntimeEnvironment;

import com.qualera.llxalprj.lxal.Actives.SplashActivity;
import com.qualera.llxalprj.lxal.Actives.WebActivity;
import com.qualera.llxalprj.lxal.Views.CustomPrivacyPopup;
import com.sbditi.lxal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util.AgreementUrls;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    static CustomPrivacyPopup popup(Activity activity) {
        return Backend.find(activity.getWindow().getDecorView(), CustomPrivacyPopup.class);
    }

    /**
     * The first idle runs pending work without advancing the clock, showing that MainActivity does
     * not start at once; advancing one second then starts it.
     */
    static void assertOpensMainAfterASecond(Activity activity) {
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchAsksConsentThenSecondGoesStraightOn() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        // The launcher is resolved through the package manager instead of being named, so the test
        // follows the manifest's launch entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("com.qualera.llxalprj.lxal.Actives.SplashActivity", launcher.getName());
        CustomPrivacyPopup popup = popup(activity);

        popup.findViewById(R.id.tv_disagree).performClick();
        // Declining only shows a toast; even after two seconds nothing starts and the popup stays
        // attached.
        assertEquals("需要【同意】后方可以使用本软件", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(popup.getParent());

        popup.findViewById(R.id.tv_agree).performClick();
        // Agreeing stores true under PRIVACY_KEY in the "config" preferences, and the second
        // launch reads that flag to skip the popup.
        assertTrue(app.getSharedPreferences("config", 0).getBoolean(CustomPrivacyPopup.PRIVACY_KEY, false));
        assertOpensMainAfterASecond(activity);

        Activity again = Robolectric.buildActivity(launcher, launch).setup().get();
        assertNull(popup(again));
        assertOpensMainAfterASecond(again);
    }

    @Test
    public void privacyLinksOpenAgreements() {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CustomPrivacyPopup popup = popup(activity);
        Spanned text = (Spanned) popup.introView.getText();
        String[] urls = {AgreementUrls.TERMS_URL, AgreementUrls.PRIVACY_URL};
        for (int i = 0; i < 2; i++) {
            // Spans are looked up by character range: the first link lies within 54 to 67 and the
            // second 14 characters further, 68 to 81; each range must hold exactly one clickable
            // span.
            ClickableSpan[] spans = text.getSpans(54 + 14 * i, 67 + 14 * i, ClickableSpan.class);
            assertEquals(1, spans.length);
            spans[0].onClick(popup.introView);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(urls[i], next.getStringExtra("web_path"));
        }
    }
}
