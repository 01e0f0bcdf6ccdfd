/*
 * Runs the second login step: reads the "code" and "phone" extras, asks for an SMS code on start,
 * and mirrors the characters of a hidden EditText one per child TextView of a tag row. When the
 * typed length reaches the number of tags, the code is posted to the SMS login URL. On HTTP 200
 * the body is stored through JHUserSingleton, which also writes it to its file, a
 * "user.login.success" broadcast closes LoginActivity, and this page finishes. After each send
 * request a 60-second countdown blocks resending. loadingDialog is shown before each request and
 * dismissed on every result and failure path.
 */
package com.qualera.llxalprj.lxal.Login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualera.llxalprj.lxal.Base.BaseActivity;
import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;
import com.qualera.llxalprj.lxal.Beans.JhUserBean;
import com.sbditi.lxal.R;

import app.util.ApiUrls;
import app.util.KeyboardUtil;
import net.melsatia.ResultCallback;
import net.jalvovia.HttpHelper;

import java.net.HttpURLConnection;

public class VcodeActivity extends BaseActivity {

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        findViewById(R.id.title).setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        // Without an intent the method returns before any view is wired, and countryCode and
        // phoneNumber stay null.
        if (intent == null) {
            return;
        }

        countryCode = intent.getStringExtra("code");
        phoneNumber = intent.getStringExtra("phone");

        TextView tip = findViewById(R.id.tv_noti);
        // The notice uses the raw extras; countryCode is expected as digits only, since "+" is
        // added here.
        tip.setText("验证码已发送到+" + countryCode + " " + phoneNumber + "，请注意查收~");


        tagsLL = findViewById(R.id.ll_tags);
        tagsLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });

        vcodeET = findViewById(R.id.et_verify);

        // With empty text the first call clears every tag and selects the first one as the cursor.
        refreshVcodeTextViews();

        countTV = findViewById(R.id.tv_count);
        countTV.setVisibility(View.GONE);

        getVcodeTV = findViewById(R.id.tv_send);
        getVcodeTV.setText(R.string.get_verify_code);
        getVcodeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });

        // Every edit redraws all the tags, which may in turn start the login request.
        vcodeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshVcodeTextViews();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // The keyboard opens after a 500 ms delay, while the code request starts at once.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 500);

        sendVerifyCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vcode;
    }


    @Override
    public String getTitleText() {
        return "验证码";
    }

    /**
     * Each child of tagsLL is cast to TextView. All tags are cleared, then filled by index, and
     * characters beyond the tag count are ignored. With 6 tags, "123" fills tags 0 to 2 and
     * selects tag 3. At 6 or more characters verifyCode runs, and it runs again on any later edit
     * that keeps the length at or above the tag count. With no tags it runs on every refresh,
     * including the first.
     */
    public final void refreshVcodeTextViews() {
        //show verify code in tags
        int i;
        for (i = 0; i < tagsLL.getChildCount(); i++) {
            TextView subTV = (TextView) tagsLL.getChildAt(i);
            subTV.setSelected(false);
            subTV.setText(""); //clear the text
        }

        String verifyCode = vcodeET.getText().toString();
        char[] nums = verifyCode.toCharArray();

        //set nums[i] to the belong TextView.
        for (i = 0; i < nums.length; i++) {
            String currentNum = String.valueOf(nums[i]);
            if (i >= tagsLL.getChildCount()) {
                //more digits than tags
                break;
            } else {
                TextView currentTV = (TextView) tagsLL.getChildAt(i);
                currentTV.setText(currentNum);
            }
        }

        //auto select the next Current editor.
        if (nums.length < tagsLL.getChildCount()) {
            TextView nextTV = (TextView) tagsLL.getChildAt(nums.length);
            nextTV.setSelected(true);
        } else {
            verifyCode();
        }
    }

    public void showKeyboard() {
        KeyboardUtil.showKeyboard(this.vcodeET);
    }

    /**
     * Locks the resend button for 60 seconds, shows the time left, and sets the button text back
     * and enables it when the time runs out.
     */
    public final void startCountdown() {
        countTV.setText("60");
        countTV.setVisibility(View.VISIBLE);
        getVcodeTV.setEnabled(false);
        getVcodeTV.setText(R.string.re_get_verify_code);

        // Integer division truncates, so 59,999 ms left shows "59". Each call makes a new timer,
        // and only the timer stored last is cancelled in onDestroy.
        timer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countTV.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                countTV.setText("60");
                countTV.setVisibility(View.GONE);

                getVcodeTV.setText(R.string.get_verify_code);
                getVcodeTV.setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * The success toast appears only on 200, but the countdown starts whatever the status code, so
     * resend stays locked for 60 seconds after a failed send as well.
     */
    public final void onSendCodeResult(int code, String data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (code == HttpURLConnection.HTTP_OK) {
            String sentMsgTips = "短信已发送，请注意查收~";
            showToast(sentMsgTips);
        }

        startCountdown();

    }

    public final void onLoginResult(int code, String data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (code == HttpURLConnection.HTTP_OK) {
            String successTips = "登录成功";
            showToast(successTips);


            // The body is mapped straight onto JhUserBean, so its access_token is what makes
            // JHUserSingleton.isLogined true afterwards.
            JhUserBean userBean = JSON.parseObject(data, JhUserBean.class);
            JHUserSingleton.getInstance().setInfor(userBean);

            //login success listener
            Intent intent = new Intent();
            // This must be the same action string LoginActivity's receiver filters on.
            intent.setAction("user.login.success");
            sendBroadcast(intent);
            finish();

        } else {
            // For other codes, the body is read as a JSON object. A missing "error" key shows the
            // text "null"; a body that is no JSON object shows the status code.
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                Object errorString = jsonObject.get("error");
                String not200Error = String.valueOf(errorString);
                showToast(not200Error);
            } catch (Exception e) {
                showToast("错误的返回码:" + code);
            }
        }

    }


    public final void sendVerifyCode() {

        // Sent as both phonenumber and target; countryCode goes unchanged as mobile_code.
        String phoneNumber = this.phoneNumber.trim();


        // Requests are built with org.json, while responses are parsed with fastjson. A
        // JSONException here is only printed, and the request is still sent with whatever fields
        // were added.
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("code_type", "login");
            object.put("phonenumber", phoneNumber);
            object.put("target", phoneNumber);
            object.put("mobile_code", this.countryCode);

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }
        HttpHelper.postJson(ApiUrls.vcodeUrl(), null, object.toString(), new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                showError(e);
            }

            @Override
            public void onResponse(int code, String body) {
                onSendCodeResult(code, body);
            }
        });
    }


    public final void verifyCode() {
        String phoneNumber = this.phoneNumber.trim();

        org.json.JSONObject object = new org.json.JSONObject();
        // The code is sent exactly as typed, without trimming.
        String vcode = this.vcodeET.getText().toString();
        try {
            object.put("phonenumber", phoneNumber);
            object.put("mobile_code", this.countryCode);
            object.put("code", vcode);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }
        HttpHelper.postJson(ApiUrls.smsLoginUrl(), null, object.toString(), new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                showError(e);
            }

            @Override
            public void onResponse(int code, String body) {
                onLoginResult(code, body);
            }
        });
    }

    /**
     * Network failures dismiss the loading dialog and show the exception message as a toast.
     */
    public final void showError(Exception e) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        showToast(e.getMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating views after the page is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Both are set from the starting intent and used in every request.
     */
    public String countryCode;
    public String phoneNumber;
    public CountDownTimer timer;

    public LinearLayout tagsLL;
    public EditText vcodeET;
    public TextView countTV;
    public TextView getVcodeTV;
}
