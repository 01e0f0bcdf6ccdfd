/*
 * Settings screen with entries for profile, clearing the cache, closing the account and logging
 * out. initListeners wires each row and fills in the current cache size. The two destructive
 * actions first ask for confirmation in an AlertDialog. Account removal and logout both clear the
 * local session through JHUserSingleton and close the screen on any server response.
 */
package com.qualera.llxalprj.lxal.Actives;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.qualera.llxalprj.lxal.Base.BaseActivity;
import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;
import com.sbditi.lxal.R;

import net.jalvovia.HttpHelper;
import net.melsatia.ResultCallback;
import app.util.ApiUrls;
import app.core.common.base.util.CacheUtil;
import app.util.LogUtil;

public class SetActivity extends BaseActivity {

    public TextView cacheSizeView;

    @Override
    public void initListeners() {

        findViewById(R.id.ll_yhzl).setOnClickListener(v -> {
            Intent intent = new Intent(context, ProfileActivity.class);
            startActivity(intent);
        });

        // This uses cacheSizeView, which is assigned in initViews, so initViews has to run before
        // initListeners. If the size can't be read, the error is printed and the label is left as
        // it is.
        try {
            cacheSizeView.setText(CacheUtil.getCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.ll_qchc).setOnClickListener(v -> {
            showClearCacheDialog();
        });

        findViewById(R.id.ll_zxzh).setOnClickListener(v -> {
            showCancelAccountDialog();
        });

        findViewById(R.id.btn_logout).setOnClickListener(v -> {
            logout();
        });
    }

    @Override
    public void initViews() {

        cacheSizeView = findViewById(R.id.tv_hc);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void showClearCacheDialog() {
        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("是否确认清除缓存？")
                .setNegativeButton("取消", (dialogInterface, i) -> {

                })
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    // Clears the cache first and then reads the size again, so the label shows the
                    // new value.
                    CacheUtil.clearCache(context);
                    try {
                        cacheSizeView.setText(CacheUtil.getCacheSize(context));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .create()
                .show();
    }

    public final void showCancelAccountDialog() {
        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("注销账户后，我们将停止为您提供产品或服务，您该账户内的所有信息将被清空。")
                .setNegativeButton("取消", (dialogInterface, i) -> {

                })
                .setPositiveButton("确定注销", (dialogInterface, i) -> {
                    cancelAccount();
                })
                .create()
                .show();

    }

    public final void cancelAccount() {
        // The status code is not checked, so any response clears the local login and closes the
        // screen. A failure is only logged, and the user stays logged in.
        HttpHelper.delete(ApiUrls.bankAccountUrl(), new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                LogUtil.logInfo(e.getMessage());
            }

            @Override
            public void onResponse(int statusCode, String body) {
                JHUserSingleton.caseloginOutClear();
                SetActivity.this.finish();

            }
        });

    }

    public final void logout() {
        // The local session is cleared before the request is sent. If the request fails, the user
        // is already logged out locally but the screen stays open.
        JHUserSingleton.caseloginOutClear();
        HttpHelper.get(ApiUrls.logoutUrl(), new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
               LogUtil.logInfo(e.getMessage());
            }

            @Override
            public void onResponse(int statusCode, String body) {
                SetActivity.this.showToast("退出登录");
                SetActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public String getTitleText() {
        return "设置";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }
}
