/*
 * Checks the profile screen of a signed-in user. The nickname is prefilled from caseUserName,
 * saved from the title bar, and read back from the account-info API. The avatar button offers
 * camera and gallery choices whose selector configs are inspected, and a cropped image handed to
 * the gallery's result callback is shown and uploaded. The helper account reads one field of the
 * account-info result with the user's token, so each check sees the server's stored value rather
 * than the screen.
 */
package com.qualera.llxalprj.lxal.Actives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.qualera.llxalprj.lxal.Beans.JhUserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.ui.common.GlideImageEngine;
import app.ui.common.PictureCropEngine;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Checked exceptions are wrapped in RuntimeException so account can be called inside lambdas
     * such as the one passed to Backend.await.
     */
    private static String account(JhUserBean user, String key) {
        try {
            return Backend.callJson("GET", "/api/v1/accounts/account-info", null, user.getAccess_token())
                    .getJSONObject("result").getString(key);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void nicknameIsSavedFromTheTitleBar() throws Exception {
        JhUserBean user = Backend.signIn("13700000016");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(user.caseUserName(), profile.nameEdit.getText().toString());
        assertTrue(profile.saveView.isShown());
        // Clearing the field and saving must be refused with the empty-nickname toast before a
        // valid name is tried.
        profile.clearView.performClick();
        profile.saveView.performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        profile.nameEdit.setText("Tom");
        profile.saveView.performClick();
        Backend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved name is checked on the server through account, not only on the screen.
        assertEquals("Tom", account(user, "displayname"));
    }

    @Test
    public void pickedImageIsCroppedShownAndUploaded() throws Throwable {
        JhUserBean user = Backend.signIn("13700000017");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        View window = profile.getWindow().getDecorView();
        profile.changeLogoButton.performClick();
        // Idling one second lets the choice dialog appear before its option text is searched in
        // the decor view.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.findText(window, "拍照").performClick();
        // The config is read from the library's singleton provider right after each choice, so
        // each check sees the config that the last click built.
        SelectorConfig camera = SelectorProviders.getInstance().getSelectorConfig();
        assertTrue(camera.isOnlyCamera && camera.cropFileEngine instanceof PictureCropEngine);

        profile.changeLogoButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.findText(window, "从相册中选择").performClick();
        SelectorConfig gallery = SelectorProviders.getInstance().getSelectorConfig();
        assertTrue(gallery.cropFileEngine instanceof PictureCropEngine && gallery.imageEngine instanceof GlideImageEngine);
        assertEquals(1, gallery.maxSelectNum);
        // Only the gallery choice's started activity is checked; the camera choice is verified
        // through its config alone.
        Intent picker = Shadows.shadowOf(profile).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", picker.getComponent().getClassName());

        // Writes a real 8 by 8 PNG so the cut path points to readable bytes that can be compared
        // with the uploaded copy.
        File cut = new File(profile.getCacheDir(), "cut.png");
        try (FileOutputStream out = new FileOutputStream(cut)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCutPath(cut.getPath());
        // Calls the result listener as the picker would after cropping; only the cut path is set
        // on the media, so that is the file the screen must show and upload.
        gallery.onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        // Glide keeps its request on the view's custom target tag; its string form containing the
        // cut path shows the cropped file is what was loaded.
        assertTrue(String.valueOf(profile.avatarView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
                .contains(cut.getPath()));
        Backend.await(() -> account(user, "portraitUrl").length() > 0);
        String url = account(user, "portraitUrl");
        // The stored portrait URL is cut to its path from /img/ on, fetched from the test backend,
        // and compared as UTF-8 text with the local file's contents.
        assertEquals(new String(Files.readAllBytes(cut.toPath()), "UTF-8"),
                Backend.call("GET", url.substring(url.indexOf("/img/")), null, null));

        // a failed upload says so and shows the stored portrait again
        Backend.answering(500, "", () -> {
            // Delivers the same media again while the backend answers 500 with an empty body; the
            // expected toast quotes that status.
            gallery.onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
            Backend.await(() -> "错误的返回码:500".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(String.valueOf(profile.avatarView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
                .contains(cut.getPath()));
    }
}
