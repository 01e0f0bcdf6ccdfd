/*
 * Gives subclasses a fixed setup sequence: onCreate stores the host activity in hostContext, and
 * onCreateView inflates getLayoutId() and passes the root view to setupView, which runs the
 * subclass hooks in a fixed order. A toolbar found in the layout is styled through ImmersionBar
 * and titled with getTitle(), which is also logged on resume, pause and destroy. onDestroy
 * dismisses the loading dialog if it is showing and then drops it.
 */
package app.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.util.LogUtil;
import com.qualera.llxalprj.lxal.Login.LoginActivity;
import com.sbditi.lxal.R;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;

public abstract class BaseFragment extends Fragment {


    /**
     * Set to getActivity() in onCreate and returned by the getContext override, so it is null
     * before onCreate; startLoginActivity and the loading dialog both depend on it.
     */
    public Context hostContext;
    public Toolbar toolbar;
    public ImmersionBar immersionBar;
    /**
     * Created in setupView on each onCreateView and set back to null in onDestroy, so it is null
     * before the first view is built and after destruction.
     */
    public KProgressHUD loadingDialog;


    /**
     * 页面名称
     *
     * @return 显示在标题栏上的标题
     */
    public abstract String getTitle();

    public void startLoginActivity() {
        startActivity(new Intent(hostContext, LoginActivity.class));
    }

    /**
     * 布局 ID
     *
     * @return The layout resource ID.
     */
    public abstract int getLayoutId();

    /**
     * 初始化试图
     *
     * @param viewRoot view根
     */
    public abstract void initViews(View viewRoot, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听
     */
    public abstract void initListeners();


    /**
     * Layouts without R.id.toolbar_nav return early and leave toolbar and immersionBar null; when
     * the toolbar exists, the layout must also hold a TextView with R.id.title, which receives
     * getTitle().
     */
    public void initToolbar(View viewRoot) {
        toolbar = viewRoot.findViewById(R.id.toolbar_nav);
        if (toolbar == null) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(toolbar);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        immersionBar.titleBar(R.id.toolbar_nav);
        immersionBar.init();
        TextView titleView = viewRoot.findViewById(R.id.title);
        titleView.setText(getTitle());
    }

    /**
     * The loading dialog is built before initViews so the hooks can use it. initToolbar and
     * initListeners run after initViews, and initData runs last so it can rely on them.
     */
    public void setupView(View viewRoot, Bundle savedInstanceState) {
        KProgressHUD dialog = KProgressHUD.create(hostContext);
        dialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        dialog.setCancellable(true);
        dialog.setAnimationSpeed(2);
        dialog.setDimAmount(0.2f);
        loadingDialog = dialog;
        initViews(viewRoot, savedInstanceState);
        initToolbar(viewRoot);
        initListeners();
        initData();
    }

    /**
     * Returns the activity captured in onCreate instead of the framework's own lookup, so callers
     * get null until onCreate has run.
     */
    @Override
    public Context getContext() {
        return hostContext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(getLayoutId(), container, false);
        setupView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment that is destroyed before onCreateView has built the
        // dialog.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        // getTitle is still called here, so subclasses must be able to return a title after the
        // view is gone.
        LogUtil.logInfo("onDestroy: " + getTitle());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("TAG_app", "onPause: " + getTitle());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG_app", "onResume: " + getTitle());
    }
}
