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

import f.c.a.i_2;
import f.f.b.a.a_2;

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
        i_2 bar = i_2.m0(this);
        bar.g0(findViewById(R.id.tb_nav));
        bar.d0(true, 0.2f);
        bar.D();

        // Stored in the "config" preferences; the false default makes a first launch count as not
        // agreed.
        boolean privacyAgreed = context.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean(CustomPrivacyPopup.PRIVACY_AGREED_KEY, false);

        // first launch: ask for privacy consent before continuing
        if (!privacyAgreed) {
            a_2 builder = new a_2(context);
            builder.j(Boolean.valueOf(true));
            builder.i(Boolean.valueOf(false));
            builder.h(Boolean.valueOf(false));
            BasePopupView popupView = new CustomPrivacyPopup(context,  new CustomPrivacyPopup.ChoiceListener() {
                @Override
                public void onChoice(CustomPrivacyPopup.Choice selected) {
                    handlePrivacyResult(selected);
                }
            });
            builder.d(popupView);
            popupView.M();
        }

    }

    @Override
    public void initData() {

        // Does nothing until consent is stored; after agreeing, handlePrivacyResult calls it
        // again.
        scheduleNavigate();
    }

    public final void goToMain() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public final void scheduleNavigate() {
        boolean privacyAgreed = context.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean(CustomPrivacyPopup.PRIVACY_AGREED_KEY, false);
        if (privacyAgreed) {
            // Shows the splash for 1000 ms, then opens the main screen and finishes this one.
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
            editor.putBoolean(CustomPrivacyPopup.PRIVACY_AGREED_KEY, true);
            // commit writes synchronously, so the flag is stored before scheduleNavigate reads it
            // back.
            editor.commit();
            scheduleNavigate();
        } else {
            // Declining only shows a toast; the splash stays open and no navigation is scheduled.
            showToast("需要【同意】后方可以使用本软件");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
