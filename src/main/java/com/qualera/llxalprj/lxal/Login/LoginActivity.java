/*
 * Runs the first login step: takes a phone number and an area code and, once the agreement box is
 * ticked, starts VcodeActivity with them as the extras "phone" and "code". The area code starts at
 * "86" and changes through a bottom-list picker that keeps only the digits of the chosen label. A
 * receiver for "user.login.success", the broadcast VcodeActivity sends after a good login, closes
 * this page; onDestroy unregisters it. The agreement and privacy links open in WebActivity.
 */
package com.qualera.llxalprj.lxal.Login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qualera.llxalprj.lxal.Actives.WebActivity;
import com.qualera.llxalprj.lxal.Base.BaseActivity;
import com.sbditi.lxal.R;

import app.util.AgreementUrls;
import com.lxj.xpopup.XPopup;
import com.gyf.immersionbar.ImmersionBar;

public class LoginActivity extends BaseActivity {

    @Override
    public String getTitleText() {
        return "登录页";
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        // Lays the top bar out under the status bar and switches to dark status-bar icons.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.titleBar(findViewById(R.id.nav_top));
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.init();

        // The stored code is digits only, while the label below shows the full Chinese entry;
        // onAreaCodeSelected keeps the two in step from then on.
        areaCode = "86";

        areaCodeTV = findViewById(R.id.tv_area);
        areaCodeTV.setText(getResources().getString(R.string.code_area_cn));

        phoneEdit = findViewById(R.id.tv_phone);
        nextTV = findViewById(R.id.tv_next);
        TextView protocolTV = findViewById(R.id.tv_pro);
        TextView privacyTV = findViewById(R.id.tv_pra);
        agreeCb = findViewById(R.id.cb_agree);


        // Enables the next button only while the field has text. Only the length is checked, not
        // the number's format.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String code = s.toString();
                if (code.length() > 0)
                    nextTV.setEnabled(true);
                else {
                    nextTV.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaCodePicker();
            }
        });

        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });


        protocolTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserAgreement();
            }
        });
        privacyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyPolicy();
            }
        });


        // Registered here so the page can close itself when VcodeActivity reports success.
        registerLoginReceiver();
    }


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    public final void openPrivacyPolicy() {
        openWebPage(AgreementUrls.PRIVACY_URL);
    }

    public final void openUserAgreement() {
        openWebPage(AgreementUrls.TERMS_URL);
    }

    /**
     * Only labels that contain '+' are accepted. The label is shown as it is, and the stored code
     * keeps only its digits, so "+44" becomes "44".
     */
    public final void onAreaCodeSelected(String code) {
        if (code.contains("+")) {
            areaCodeTV.setText(code);
            this.areaCode = code.replaceAll("\\D+", "");
        }
    }

    /**
     * The picker passes back the chosen label, not its position, so the order of items only sets
     * the display order.
     */
    public final void showAreaCodePicker() {

        String strCN = getResources().getString(R.string.code_area_cn);
        String strUK = getResources().getString(R.string.code_area_uk);
        String strAS = getResources().getString(R.string.code_area_au);
        String strNZ = getResources().getString(R.string.code_area_nzl);
        String strHK = getResources().getString(R.string.code_area_hk);
        String strCA = getResources().getString(R.string.code_area_ca);
        String strML = getResources().getString(R.string.code_area_ml);
        String[] items = new String[]{strCN, strUK, strAS, strNZ, strHK, strCA, strML};

        XPopup.Builder pickerDialog = new XPopup.Builder(context);
        pickerDialog.asBottomList("国家/地区区号", items, (position, item) -> onAreaCodeSelected(item)).show();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Hides the keyboard using the phone field's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
        }
    }

    /**
     * Checks run in order. A missing agreement tick shows a toast and stops. A null code falls
     * back to "86" before length() is read. The keyboard is hidden. An empty number then returns
     * without any message.
     */
    public final void onNextClick() {
        if (!agreeCb.isChecked()) {
            Toast.makeText(context, "请先勾选并同意App用户协议和隐私政策", Toast.LENGTH_SHORT).show();
            return;
        }
        if (areaCode == null)
            areaCode = "86";//china default


        hideKeyboard();

        String phoneNumber = phoneEdit.getText().toString();
        if (phoneNumber.length() == 0 || areaCode.length() == 0)
            return;


        Intent intent = new Intent(context, VcodeActivity.class);

        intent.putExtra("phone", phoneNumber);
        intent.putExtra("code", areaCode);


        startActivity(intent);

    }


    /**
     * onDestroy unregisters only when this field is set.
     */
    public LoginReceiver receiver;

    public void registerLoginReceiver() {
        receiver = new LoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("user.login.success");
        // Registered on context, and onDestroy unregisters it from that same context.
        context.registerReceiver(receiver, intentFilter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    //登录成功后关闭登录页
    public class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action must match the string VcodeActivity broadcasts after a successful login.
            if (intent.getAction().equals("user.login.success")) {
                LoginActivity.this.finish();
            }
        }
    }


    /**
     * A null URL does nothing; otherwise the URL is passed to WebActivity under the extra
     * "web_path".
     */
    public void openWebPage(String url) {
        if (url == null) return;
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_path", url);
        startActivity(intent);
    }

    public String areaCode;
    public TextView areaCodeTV;
    public EditText phoneEdit;
    public TextView nextTV;
    public CheckBox agreeCb;
}
