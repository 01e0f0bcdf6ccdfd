/*
 * Shows the personal-center tab, with the user's name and avatar and four rows that open the
 * collection, feedback, settings and about screens. initViews styles the status bar and binds the
 * views, and it wires each row and the avatar to a handler. initListeners reads JHUserSingleton's
 * login state and fills the name and avatar to match. Every handler except about checks the same
 * login state and sends a logged-out user to startLoginActivity instead.
 */
package app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualera.llxalprj.lxal.Actives.AboutActivity;
import com.qualera.llxalprj.lxal.Actives.CollectedActivity;
import com.qualera.llxalprj.lxal.Actives.FeedbackActivity;
import com.qualera.llxalprj.lxal.Actives.ProfileActivity;
import com.qualera.llxalprj.lxal.Actives.SetActivity;
import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;
import com.qualera.llxalprj.lxal.Beans.JhUserBean;
import com.sbditi.lxal.R;

import app.ui.common.BaseFragment;
import app.util.ImageLoader;
import com.gyf.immersionbar.ImmersionBar;

public class UserCenterFragment extends BaseFragment {
    /**
     * These views stay null until initViews binds them, which is why initListeners checks them
     * before use.
     */
    public TextView nameView;
    public ImageView logoView;
    public LinearLayout collectionLayout;
    public LinearLayout feedbackLayout;
    public LinearLayout settingsLayout;
    public LinearLayout aboutLayout;

    @Override
    public String getTitle() {
        return "个人中心";
    }

    @Override
    public void initViews(View root, Bundle savedInstanceState) {
        // titleBar pads nav_top so it sits below the status bar, and statusBarDarkFont asks for
        // dark status-bar icons. None of these settings applies until init() runs, so init() has
        // to be the last call.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(root.findViewById(R.id.nav_top));
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        logoView = root.findViewById(R.id.view_user_logo);
        nameView = root.findViewById(R.id.view_user_name);

        collectionLayout = root.findViewById(R.id.ll_yxsc);
        feedbackLayout = root.findViewById(R.id.ll_yhfq);
        aboutLayout = root.findViewById(R.id.ll_gywm);
        settingsLayout = root.findViewById(R.id.ll_sz);
        collectionLayout.setOnClickListener(v -> openCollection());
        feedbackLayout.setOnClickListener(v -> openFeedback());
        settingsLayout.setOnClickListener(v -> openSettings());
        // The about page is the only row opened with no login check, so a logged-out user can
        // still reach it.
        aboutLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), AboutActivity.class)));

        logoView.setOnClickListener(v -> openProfile());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Both views are bound one after the other in initViews, so a bound nameView also means
        // logoView is bound in this branch.
        if (JHUserSingleton.isLogined()) {
            // An account answer can come before initViews has bound the views; setupView calls
            // this again once they are bound.
            if (nameView == null) {
                return;
            }
            JhUserBean user = JHUserSingleton.getInstance().getInfor();
            nameView.setText(user.caseUserName());
            // A portrait URL that is null or empty falls back to the bundled logo drawable, so the
            // avatar is never left unset.
            if (user.getPortraitUrl() != null && user.getPortraitUrl().length() != 0) {
                ImageLoader.loadImage(user.getPortraitUrl(), logoView);
            } else {
                ImageLoader.loadResImage(R.drawable.logo, logoView);
            }
        } else {
            // When logged out, each view is checked on its own because this path may run before or
            // after binding.
            if (nameView != null) {
                nameView.setText("点击登录/注册");
            }
            if (logoView != null) {
                ImageLoader.loadResImage(R.drawable.logo, logoView);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    /**
     * This and the three methods below share one pattern: when logged in, open the target
     * activity; when not, hand off to startLoginActivity.
     */
    public final void openCollection() {
        if (JHUserSingleton.isLogined()) {
            startActivity(new Intent(getContext(), CollectedActivity.class));
        } else {
            startLoginActivity();
        }
    }

    public final void openFeedback() {
        if (JHUserSingleton.isLogined()) {
            startActivity(new Intent(getContext(), FeedbackActivity.class));
        } else {
            startLoginActivity();
        }
    }

    public final void openProfile() {
        if (JHUserSingleton.isLogined()) {
            startActivity(new Intent(getContext(), ProfileActivity.class));
        } else {
            startLoginActivity();
        }
    }

    public final void openSettings() {
        if (JHUserSingleton.isLogined()) {
            startActivity(new Intent(getContext(), SetActivity.class));
        } else {
            startLoginActivity();
        }
    }
}
