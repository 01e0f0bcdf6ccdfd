/*
 * Base activity for the app's screens. onCreate sets context, inflates the layout named by
 * getLayoutId, builds a loading dialog, and sets up an optional toolbar. It then calls initViews,
 * initListeners and initData in that order, so subclasses bind views before wiring listeners and
 * before loading data. onDestroy dismisses and drops the dialog.
 */
package com.qualera.llxalprj.lxal.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.LogUtil;

import com.qualera.llxalprj.lxal.Login.LoginActivity;
import com.sbditi.lxal.R;

import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to the activity itself as the first step of onCreate; it is null before that, so
     * subclasses must not use it in field initializers.
     */
    public Context context;
    public KProgressHUD loadingDialog;

    public Toolbar toolbar;
    public ImmersionBar immersionBar;

    public View contentView;

    public abstract String getTitleText();

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        int contentViewId = getLayoutId();
        // A layout id of zero or below skips setContentView, so later findViewById calls in
        // initToolbar and subclasses return null.
        if (contentViewId > 0) {
            contentView = LayoutInflater.from(context).inflate(contentViewId, null);
            setContentView(contentView);
        }

        //创建加载对话框
        loadingDialog = KProgressHUD.create(context);
        // The dialog is only built here, never shown; callers show it. Being cancellable, the user
        // can dismiss it with back.
        loadingDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        loadingDialog.setCancellable(true);
        loadingDialog.setAnimationSpeed(2);
        loadingDialog.setDimAmount(0.2f);

        // The toolbar is set up after the content view exists but before the subclass hooks, so
        // initViews can rely on the status-bar setup already being applied.
        initToolbar();
        initViews();
        initListeners();
        initData();
    }

    public void initToolbar() {
        toolbar = findViewById(R.id.toolbar_nav);
        // Without a view with id toolbar_nav, no ImmersionBar is created and the title text and
        // back button are not wired; when the toolbar exists, views with ids title and back are
        // assumed present.
        if (toolbar != null) {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            this.immersionBar = immersionBar;
            immersionBar.statusBarDarkFont(true, 0.2f);
            immersionBar.init();
            immersionBar.titleBar(R.id.toolbar_nav);
            // init runs a second time after titleBar so that the title-bar setting is applied as
            // well.
            immersionBar.init();
            TextView titleView = findViewById(R.id.title);
            titleView.setText(getTitleText());
            findViewById(R.id.back).setOnClickListener(view -> finish());
        }
    }

    public void showToast(String toastMsg) {
        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        Toast.makeText(context, "" + toastMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a still-visible dialog so it does not outlive the activity window, then clears
        // the reference.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        LogUtil.logInfo("onDestroy: " + getTitleText());
    }

    public void toLogin() {
        Intent page = new Intent(context, LoginActivity.class);
        startActivity(page);
    }
}
