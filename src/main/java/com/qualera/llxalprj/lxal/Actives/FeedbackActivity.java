/*
 * Collects feedback text and a contact entry and sends them as JSON to the feedback endpoint.
 * Tapping the send button validates both trimmed fields, hides the keyboard and shows the loading
 * dialog before posting. On an HTTP 200 the reply shows a thank-you and clears the fields. Every
 * outcome ends in showError, which closes the dialog.
 */
package com.qualera.llxalprj.lxal.Actives;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.qualera.llxalprj.lxal.Base.BaseActivity;
import com.sbditi.lxal.R;

import net.jalvovia.HttpHelper;
import net.melsatia.ResultCallback;
import app.util.ApiUrls;
import app.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

public class FeedbackActivity extends BaseActivity {

    public EditText contentEdit;
    public CardView cardArea;
    public Button sendButton;
    public EditText contactEdit;

    @Override
    public void initViews() {

        cardArea = findViewById(R.id.cd_area);
        sendButton = findViewById(R.id.btn_send);
        contentEdit = findViewById(R.id.et_content);
        contactEdit = findViewById(R.id.et_contact);
        // Tapping anywhere on the card moves focus to the content field, so the whole card acts as
        // the input area.
        cardArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentEdit.requestFocus();
            }
        });

        contentEdit.requestFocus();
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });

    }

    public final void submitFeedback() {

        // Both values are trimmed, so whitespace-only input counts as empty. Content is checked
        // before contact, so only the first missing field gets a toast.
        String content = contentEdit.getText().toString().trim();
        String contact = contactEdit.getText().toString().trim();

        if (content.equals("")) {
            showToast("反馈内容不能为空");
            return;
        }
        if (contact.equals("")) {
            showToast("联系方式不能为空");
            return;
        }


        hideKeyboard();
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            jsonObject.put("contact", contact);
            // A fixed app name is sent with every piece of feedback.
            jsonObject.put("appName", "anli_app");
        } catch (JSONException e) {
            // If a put fails it is only printed, and the request is still sent with whatever
            // fields were set.
            e.printStackTrace();
        }

        HttpHelper.postJson(ApiUrls.feedbackUrl(), jsonObject.toString(), new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                showError(e);
            }

            @Override
            public void onResponse(int statusCode, String msg) {
                handleResponse(statusCode, msg);
            }
        });
    }

    /**
     * Always closes the loading dialog. A toast appears only when an exception is passed; a null
     * argument is used after normal responses.
     */
    public final void showError(Exception e) {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

         if (e != null) {
             showToast(e.getMessage());
         }

    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        if (imm.isActive()) {
            //判断键盘是否唤起
            imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
            //根据情况选择隐藏
        }
    }

    public final void handleResponse(int statusCode, String data) {

        // Only status 200 counts as success, and the fields are then cleared so the same text is
        // not sent twice. Any other status just closes the dialog without a message.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            showToast("谢谢你的反馈！");
            LogUtil.logInfo(data);
            contentEdit.setText("");
            contactEdit.setText("");
        }
        showError(null);
    }

    @Override
    public String getTitleText() {
        return "用户反馈";
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
