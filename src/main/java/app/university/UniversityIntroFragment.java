/*
 * Shows a university's introduction text and its logo. setUniversity stores the data before the
 * views are filled, and initData copies it into the bound views. getTitle derives the tab label
 * from the same object.
 */
package app.university;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualera.llxalprj.lxal.Beans.UniversityPlusBean;
import com.sbditi.lxal.R;

import app.ui.common.BaseFragment;
import app.util.ImageLoader;

public class UniversityIntroFragment extends BaseFragment {
    public TextView contentView;
    public ImageView logoView;
    /**
     * This stays null unless setUniversity is called, and then neither the text nor the logo is
     * filled.
     */
    public UniversityPlusBean.UniversityDocBean university;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_university_introduction;
    }

    @Override
    public void initViews(View root, Bundle savedInstanceState) {
        contentView = root.findViewById(R.id.tv_content);
        logoView = root.findViewById(R.id.img_logo);
    }

    @Override
    public void initData() {
        // The logo load also sits inside this check, so a university with null content gets no
        // logo either.
        if (university != null && university.content != null) {
            contentView.setText(university.content);

            String logoUrl = university.imgUrl;
            // A null or empty imgUrl is replaced with a fixed fallback logo address. The 6 below
            // is a corner radius in dp that ImageLoader turns into pixels.
            if (logoUrl == null || logoUrl.length() == 0) {
                logoUrl = "https://img.casesapp.example/images/logo/navlogo_2.png";
            }
            ImageLoader.loadRoundedImage(logoUrl, logoView, 6);
        }
    }

    @Override
    public void initListeners() {

    }

    public void setUniversity(UniversityPlusBean.UniversityDocBean university) {
        this.university = university;
    }

    @Override
    public String getTitle() {
        // A missing university, or a null or empty title, gives the fixed fallback string instead.
        if (university != null && university.title != null && university.title.length() != 0) {
            return university.title;
        }
        return "UniversityIntroductionFragment";
    }
}
