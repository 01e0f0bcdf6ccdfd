/*
 * Checks that the user-centre tab sends each entry to the login screen while signed out, except
 * About, and to its own screen once signed in. Signing in and uploading a portrait go straight
 * through the backend. Pausing and resuming the activity afterwards must make the tab show the new
 * account, which the test detects from the portrait address passed to Glide.
 */
package app.home.fragment;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.R;
import com.qualera.llxalprj.MainActivity;
import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;
import com.qualera.llxalprj.lxal.Beans.JhUserBean;

import net.jalvovia.HttpHelper;
import net.melsatia.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ApiUrls;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    @Test
    public void entriesNeedALoginExceptAbout() throws Exception {
        Backend.start();
        JHUserSingleton.getInstance().setInfor(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Tab index 2 is the user centre; idling runs the fragment transaction before its views
        // are read.
        main.tabBar.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        UserCenterFragment centre = main.thirdFragment;
        assertEquals("点击登录/注册", centre.nameView.getText().toString());
        // The expected screens follow the order opened() clicks the entries: collection, feedback,
        // settings, portrait, then about.
        assertEquals(Arrays.asList("LoginActivity", "LoginActivity", "LoginActivity", "LoginActivity", "AboutActivity"),
                opened(main, centre));

        JhUserBean user = Backend.signIn("13800000010");
        File portrait = new File(main.getCacheDir(), "p.png");
        Files.write(portrait.toPath(), new byte[]{1, 2, 3});
        // Pause and resume run from the upload callback, so the screen refreshes only after the
        // server holds the portrait. onFailure does nothing, so a failed upload shows only as the
        // wait never succeeding.
        HttpHelper.uploadFile(ApiUrls.portraitUrl(), portrait, new ResultCallback() {
            public void onFailure(Exception e) {
            }

            public void onResponse(int code, String result) {
                controller.pause().resume();
            }
        });
        Backend.await(() -> String.valueOf(centre.logoView.getTag(R.id.glide_custom_view_target_tag)).contains("/img/portrait/"));
        assertEquals(user.caseUserName(), centre.nameView.getText().toString());
        assertEquals(Arrays.asList("CollectedActivity", "FeedbackActivity", "SetActivity", "ProfileActivity", "AboutActivity"),
                opened(main, centre));
    }

    private static List<String> opened(MainActivity main, UserCenterFragment centre) {
        List<String> screens = new ArrayList<>();
        for (android.view.View entry : new android.view.View[]{centre.collectionLayout, centre.feedbackLayout,
                centre.settingsLayout, centre.logoView, centre.aboutLayout}) {
            entry.performClick();
            // The regular expression drops everything up to the last dot, leaving a simple class
            // name such as LoginActivity.
            screens.add(Shadows.shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return screens;
    }
}
