/*
 * Hosts the three-tab home screen, whose tab bar switches between a case search fragment, a
 * ranking fragment and a user-center fragment. Each fragment is created on first use, then kept in
 * the fragment manager and hidden rather than removed. initViews finds the tab bar and requests
 * permissions, and initListeners tags and wires every tab and then opens the first one.
 * refreshUserInfo reloads account state, refetches it from the server when logged in, and re-runs
 * the current fragment's initListeners so that fragment redraws; it runs on every resume and
 * whenever the third tab opens. Two back presses within two seconds send the user to the home
 * screen.
 */
package com.qualera.llxalprj;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.qualera.llxalprj.lxal.Base.BaseActivity;
import com.qualera.llxalprj.lxal.Beans.JHUserResponseBean;
import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;
import com.sbditi.lxal.R;

import androidx.fragment.app.FragmentTransaction;

import app.ui.common.BaseFragment;
import net.jalvovia.HttpHelper;
import net.melsatia.ResultCallback;
import app.home.fragment.CaseSearchFragment;
import app.home.fragment.RankFragment;
import app.home.fragment.UserCenterFragment;
import app.util.ApiUrls;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {
    /**
     * Set by the first back press and cleared by a timer 2 seconds later; a second press while it
     * is true leaves for the home screen.
     */
    public boolean exitPending = false;

    public LinearLayout tabBar;
    public CaseSearchFragment firstFragment;
    public RankFragment secondFragment;
    public UserCenterFragment thirdFragment;
    /**
     * The fragment last chosen by selectTab; refreshUserInfo re-initializes this one.
     */
    public BaseFragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main screen uses its own tab bar, so the inherited toolbar is hidden when present.
        if (null != toolbar) {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        tabBar = findViewById(R.id.ll_tab_bar);
        checkAndRequestPermissions();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            LinearLayout tabItem = (LinearLayout) tabBar.getChildAt(i);
            // Each tab stores its index as its tag, so the shared listener shape can recover which
            // tab was clicked.
            tabItem.setTag(i);
            tabItem.setOnClickListener(view -> {
                        int index = (Integer) view.getTag();
                        selectTab(index);
                    }
            );
        }
        // Opens the first tab; selectTab returns early if that tab is already selected.
        selectTab(0);

    }

    @Override
    public String getTitleText() {
        return "Main Page";
    }

    public final void selectTab(int tabIndex) {
        if (tabBar.getChildCount() == 0) {
            return;
        }
        // An index at or past the end steps back by one (index 3 with 3 tabs becomes 2), and
        // negative values are clamped to 0.
        if (tabIndex >= tabBar.getChildCount()) {
            tabIndex = tabIndex - 1;
        }
        if (tabIndex < 0) {
            tabIndex = 0;
        }
        LinearLayout tabItem = (LinearLayout) tabBar.getChildAt(tabIndex);
        // Re-selecting the visible tab returns early, with no transaction.
        if (tabItem.isSelected()) {
            return;
        }
        // Clears the selected state on every tab, so only the chosen tab ends up selected.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            LinearLayout v = (LinearLayout) tabBar.getChildAt(i);
            v.setSelected(false);
        }
        tabItem.setSelected(true);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hide every fragment already added before showing the selected one
        for (int i = 0; i < fm.getFragments().size(); i++) {
            transaction.hide(fm.getFragments().get(i));
        }
        // Index 1 maps to ranking and index 2 to user center; 0 and any other value fall to case
        // search. Each fragment is created once and reused after that.
        switch (tabIndex) {
            case 1:
                if (secondFragment == null) {
                    secondFragment = new RankFragment();
                }
                currentFragment = secondFragment;
                break;
            case 2:
                if (thirdFragment == null) {
                    thirdFragment = new UserCenterFragment();
                }
                currentFragment = thirdFragment;
                // The user-center tab refreshes account data each time it is opened.
                refreshUserInfo();
                break;
            default:
                if (firstFragment == null) {
                    firstFragment = new CaseSearchFragment();
                }
                currentFragment = firstFragment;
                break;
        }

        // A fragment that was already added is shown again, with onResume called by hand so it can
        // refresh; a new fragment is added to the container instead.
        if (fm.getFragments().contains(currentFragment)) {
            currentFragment.onResume();
            transaction.show(currentFragment);
        } else {
            transaction.add(R.id.frameLayout_main_activity_container, currentFragment);
        }
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed here and never reaches the superclass; other keys are passed
            // on.
            case KeyEvent.KEYCODE_BACK:
                handleExit();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public final void handleExit() {
        // The first press arms the flag and shows a toast asking for a second press. A 2000 ms
        // timer then disarms the flag and cancels itself, which ends the timer's thread.
        if (!exitPending) {
            exitPending = true;
            showToast("再按一次返回键关闭程序");
            Timer mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                    mTimer.cancel();
                }
            }, 2000);
        } else {
            // A second press inside the window launches a HOME intent, which moves the app to the
            // background without finishing this activity.
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume shows account changes made while this screen was away.
        refreshUserInfo();
    }

    public final void checkAndRequestPermissions() {

        String[] PERMISSIONS_CONTACT = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ArrayList<String> permissionArray = new ArrayList<>();

        // These calls only collect ungranted permissions into permissionArray and may show a
        // toast. The request below always asks for all three permissions with code 9999, and
        // onRequestPermissionsResult only forwards the result to the superclass.
        requestPermissionIfNeeded(permissionArray, Manifest.permission.READ_EXTERNAL_STORAGE, "存储");
        requestPermissionIfNeeded(permissionArray, Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
        requestPermissionIfNeeded(permissionArray, Manifest.permission.READ_PHONE_STATE, "电话");
        ActivityCompat.requestPermissions(this, PERMISSIONS_CONTACT, 9999);
    }

    public final void refreshUserInfo() {
        // Reloads account info through JHUserSingleton before the login check.
        JHUserSingleton.getAccountInfoFromFile();
        if (JHUserSingleton.isLogined()) {
            String url = ApiUrls.accountInfoUrl();
            HttpHelper.get(url, new ResultCallback() {
                @Override
                public void onFailure(Exception e) {

                }

                @Override
                public void onResponse(int statusCode, String responseString) {
                    JHUserResponseBean response = JSON.parseObject(responseString, JHUserResponseBean.class);
                    // Counts as success when code is 0, or when msg, trimmed and lower-cased, is
                    // "ok" (for example " OK ").
                    if (response.getCode() == 0 || (response.getMsg() != null && response.getMsg().trim().toLowerCase().contentEquals("ok"))) {
                        // The fresh result takes the locally held access token before it replaces
                        // the stored info, so the token survives the refresh.
                        response.getResult().setAccess_token(JHUserSingleton.getInstance().getInfor().getAccess_token());
                        JHUserSingleton.getInstance().setInfor(response.getResult());
                        // onFailure is empty, so on a network error the fragment is not
                        // re-initialized.
                        currentFragment.initListeners();
                    }
                }
            });
        } else {
            // When logged out, the fragment is re-initialized at once with no network call.
            currentFragment.initListeners();
        }
    }


    public final void requestPermissionIfNeeded(ArrayList<String> permissionArray, String permission, String permissionDescription) {
        // A permission is added to permissionArray only if it is not granted. If the user denied
        // it before, a toast asks them to enable it.
        boolean isPermissionGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        if (!isPermissionGranted) {
            permissionArray.add(permission);
        } else {
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            Toast.makeText(context, "你拒绝的权限可能会造成程序发生错误，请打开", Toast.LENGTH_SHORT).show();
        }
        return;
    }
}
