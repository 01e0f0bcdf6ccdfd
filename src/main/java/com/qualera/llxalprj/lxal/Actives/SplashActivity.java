/*
 * Splash screen that asks for privacy consent on first launch and otherwise moves on to
 * MainActivity. The consent flag is kept under one key in the "config" SharedPreferences.
 * initViews reads the flag and shows the consent popup when it is missing. initData schedules
 * navigation only when the flag is already set. Agreeing saves the flag and schedules navigation
 * again.
 */
package com.qualera.llxalprj.lxal.Actives;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.lxj.xpopup.core.BasePopupView;
import com.qualera.llxalprj.MainActivity;
import com.qualera.llxalprj.lxal.Base.BaseActivity;
import com.qualera.llxalprj.lxal.Views.CustomPrivacyPopup;
import com.sbditi.lxal.R;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;

public class SplashActivity extends BaseActivity {

    @Override
    public String getTitleText() {
        return "闪屏";
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(findViewById(R.id.tb_nav));
        bar.statusBarDarkFont(true, 0.2f);
        bar.init();

        // The same preferences file and key are read by scheduleNavigate and written by
        // handlePrivacyResult.
        boolean privacyAgreed = context.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean(CustomPrivacyPopup.PRIVACY_KEY, false);

        // first launch: ask for privacy consent before continuing
        if (!privacyAgreed) {
            XPopup.Builder builder = new XPopup.Builder(context);
            builder.hasShadowBg(Boolean.valueOf(true));
            // The popup is set not to close on an outside tap or the back button, so the user has
            // to pick an option.
            builder.dismissOnTouchOutside(Boolean.valueOf(false));
            builder.dismissOnBackPressed(Boolean.valueOf(false));
            BasePopupView popupView = new CustomPrivacyPopup(context,  new CustomPrivacyPopup.ChoiceListener() {
                @Override
                public void onChoice(CustomPrivacyPopup.Choice selected) {
                    handlePrivacyResult(selected);
                }
            });
            builder.asCustom(popupView);
            popupView.show();
        }

    }

    @Override
    public void initData() {

        scheduleNavigate();
    }

    public final void goToMain() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        // Finishing here means pressing back from MainActivity does not return to the splash
        // screen.
        finish();
    }

    public final void scheduleNavigate() {
        boolean privacyAgreed = context.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean(CustomPrivacyPopup.PRIVACY_KEY, false);
        // Without consent nothing is scheduled; handlePrivacyResult calls this again after saving
        // the flag.
        if (privacyAgreed) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    goToMain();
                }
            }, 1000);
        }
    }

    public final void handlePrivacyResult(CustomPrivacyPopup.Choice choice) {
        if (choice == CustomPrivacyPopup.Choice.AGREE) {
            SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
            editor.putBoolean(CustomPrivacyPopup.PRIVACY_KEY, true);
            // commit writes synchronously, so the scheduleNavigate call right after it reads true.
            editor.commit();
            scheduleNavigate();
        } else {
            // A refusal stores nothing, so the popup appears again on the next launch.
            showToast("需要【同意】后方可以使用本软件");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
