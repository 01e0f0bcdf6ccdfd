/*
 * Lets a signed-in user change their nickname and avatar. initViews fills the screen from the user
 * held in JHUserSingleton and turns the toolbar's right text into a save button. Saving sends the
 * trimmed nickname with a JSON PUT and reports the server's msg. Changing the avatar opens a
 * bottom list that leads to the camera or the gallery, both with cropping. The cropped file is
 * shown at once and then uploaded.
 */
package com.qualera.llxalprj.lxal.Actives;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qualera.llxalprj.lxal.Base.BaseActivity;
import com.qualera.llxalprj.lxal.Beans.JHUserResponseBean;
import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;
import com.qualera.llxalprj.lxal.Beans.JhUserBean;
import com.sbditi.lxal.R;

import app.ui.common.GlideImageEngine;
import app.ui.common.PictureCropEngine;
import net.jalvovia.HttpHelper;
import net.melsatia.ResultCallback;
import app.util.ApiUrls;
import app.util.ImageLoader;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends BaseActivity {

    public Button changeLogoButton;
    public ImageView avatarView;
    public EditText nameEdit;
    public TextView saveView;
    public ImageView clearView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initViews() {

        // When no user is logged in, this returns before any view is bound or any listener is set,
        // so the fields stay null and the screen does nothing.
        if (!JHUserSingleton.isLogined()) {
            return;
        }

        JhUserBean user = JHUserSingleton.getInstance().getInfor();
        View line = findViewById(R.id.nav_bottom_line);
        line.setVisibility(View.GONE);

        Toolbar nav = findViewById(R.id.toolbar_nav);
        nav.setBackgroundColor(this.getResources().getColor(R.color.color_clear));

        TextView titleView = findViewById(R.id.titleRightText);
        // The right title text doubles as the save button: shown here, then reused as saveView
        // below.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("保存");
        titleView.setTextColor(this.getResources().getColor(R.color.color_blue_light));

        ImageView navReturnView = findViewById(R.id.back);
        navReturnView.setImageDrawable(getResources().getDrawable(R.drawable.x_bg_28));
        // Converts 7 dp to pixels for side padding; at density 2.0 this gives 14 px.
        int padding = dp2px(7);
        navReturnView.setPadding(padding, 0, padding, 0);

        avatarView = findViewById(R.id.img_logo);
        // A null or empty URL leaves the layout's default image in place.
        String logoUrl = user.getPortraitUrl();
        if (logoUrl != null && logoUrl.length() > 0) {
            ImageLoader.loadImage(logoUrl, avatarView);
        }

        changeLogoButton = findViewById(R.id.btn_change_logo);
        nameEdit = findViewById(R.id.et_name);
        nameEdit.setText(user.caseUserName());
        clearView = findViewById(R.id.img_clear);
        // This is the same view as titleView above, so tapping the "保存" text runs saveNickname.
        saveView = findViewById(R.id.titleRightText);

        saveView.setOnClickListener(view -> {
            this.saveNickname();
        });

        clearView.setOnClickListener(v -> {
            nameEdit.setText("");
        });

        changeLogoButton.setOnClickListener(view -> showPickerDialog());
    }

    /**
     * Called when the save request fails. It only hides the loading dialog and shows no message.
     */
    public final void dismissLoading(Exception e) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        if (imm.isActive()) {
            //判断键盘是否唤起
            imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
            //根据情况选择隐藏
        }
    }

    /**
     * Closes the dialog first, whatever the outcome. A non-200 status returns silently. For a 200,
     * msg is trimmed and lower-cased before it is compared with "ok", so " OK" counts as success.
     * Any other msg is shown as a toast.
     */
    public final void handleSaveResponse(int statusCode, String data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (statusCode != HttpURLConnection.HTTP_OK) {
            return;
        }
        JHUserResponseBean response = JSON.parseObject(data, JHUserResponseBean.class);
        if (response.getMsg() != null && response.getMsg().trim().toLowerCase().contentEquals("ok")) {
            showToast("提交成功");
        } else {
            showToast(response.getMsg());
        }

    }

    public final void showPickerDialog() {
        // Order matters here: openPicker treats position 0 as the camera and any other position as
        // the gallery.
        String[] titles = {"拍照", "从相册中选择"};

        XPopup.Builder builder = new XPopup.Builder(context);

        // option list: 0 = camera, otherwise gallery
        builder.asBottomList("更换头像", titles, (position, text) -> {
            openPicker(position);
        }).show();
    }

    /**
     * The camera branch takes one photo. The gallery branch allows at most one image and loads
     * thumbnails with Glide. Both crop the image and pass the result to handleSelectedMedia.
     * Cancelling does nothing, so the avatar stays as it was.
     */
    public final void openPicker(int position) {
        PictureSelector selector = PictureSelector.create(context);
        if (position == 0) {
            selector.openCamera(SelectMimeType.ofImage())
                    .setCropEngine(new PictureCropEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            handleSelectedMedia(result);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            selector.openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideImageEngine.getInstance())
                    .setMaxSelectNum(1)
                    .setCropEngine(new PictureCropEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            handleSelectedMedia(result);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }

    }

    /**
     * Only the first item is used, via its cropped path. The avatar is shown locally before the
     * upload starts; a failed upload shows its message and the stored portrait again.
     */
    public final void handleSelectedMedia(List<LocalMedia> medias) {

        if (medias == null || medias.size() == 0) {
            return;
        }
        LocalMedia media = medias.get(0);
        // The cropped file's path; both picker branches set a crop engine.
        String path = media.getCutPath();
        ImageLoader.loadImage(path, avatarView);

        File file = new File(path);
        HttpHelper.uploadFile(ApiUrls.portraitUrl(), file, new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                showToast(e.getMessage());
                // Shows the portrait URL stored in the singleton again, replacing the local
                // preview.
                ImageLoader.loadImage(JHUserSingleton.getInstance().getInfor().getPortraitUrl(), avatarView);
            }

            @Override
            public void onResponse(int statusCode, String body) {

            }
        });

    }

    public final void saveNickname() {

        // A name that is empty after trimming stops here, before any request or loading dialog.
        String name = String.valueOf(nameEdit.getText()).trim();
        if (name.length() == 0) {
            showToast("昵称不能为空");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("new_displayname", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.hideKeyboard();
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        HttpHelper.putJson(ApiUrls.accountInfoUrl(), String.valueOf(jsonObject), new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                dismissLoading(e);
            }

            @Override
            public void onResponse(int statusCode, String body) {
                handleSaveResponse(statusCode, body);
            }
        });
    }

    public final int dp2px(int dp) {
        // Multiplies by the screen density, adds 0.5 and truncates, which rounds positive values
        // to the nearest pixel. Example: 7 dp at density 2.75 gives 19.25 + 0.5 = 19.75, which
        // truncates to 19.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }


    @Override
    public String getTitleText() {
        return "用户资料";
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }
}
