/*
 * Shows a university's introduction documents as swipeable pages with a tab strip above them.
 * initData reads the bean passed under the "university" extra and collects one title per doc. It
 * then builds a CommonNavigator whose title views move the ViewPager to their index, and a
 * FragmentStatePagerAdapter that creates one UniversityIntroFragment per doc. ViewPagerHelper.bind
 * keeps the strip and the pager in step. When the extra is missing or holds no docs, initData
 * returns before setting up either one.
 */
package com.qualera.llxalprj.lxal.University;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qualera.llxalprj.lxal.Base.BaseActivity;
import com.qualera.llxalprj.lxal.Beans.UniversityPlusBean;
import com.sbditi.lxal.R;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.university.UniversityIntroFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class UniversityIntroductionActivity extends BaseActivity {

    /**
     * Set from the intent in initData; both adapters read its docs afterwards.
     */
    public UniversityPlusBean university;
    public ViewPager pager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_university_introduction;
    }

    @Override
    public void initViews() {
        pager = findViewById(R.id.vp_pages);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // The cast relies on the sender having put a UniversityPlusBean under this key.
        university = (UniversityPlusBean) intent.getSerializableExtra("university");
        if (university == null || university.getDocs() == null || university.getDocs().size() == 0) {
            return;
        }

        // The navigator and the pager both use this one titles list, built in doc order, so tab
        // index i and page i always name the same doc.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < university.getDocs().size(); i++) {
            String title = university.getDocs().get(i).title;
            titles.add(title);
        }

        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        //指示器
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the underline matches the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.color_blue_light));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.color_title_333));
                titleView.setSelectedColor(getResources().getColor(R.color.color_blue_light));
                titleView.setText(titles.get(index));
                // Tapping a title jumps the pager to that page; the bind call below handles the
                // reverse direction.
                titleView.setOnClickListener((view) -> {
                    pager.setCurrentItem(index);
                });

                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);


        // This adapter keeps only the fragments near the current page and recreates the others
        // through getItem.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return university.getDocs().size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public Fragment getItem(int position) {
                // Each page gets a new fragment holding the doc at the same index as its title.
                UniversityIntroFragment fragment = new UniversityIntroFragment();
                fragment.setUniversity(university.getDocs().get(position));
                return fragment;
            }
        });

        // Binding must follow setting both the navigator and the adapter, so swipes move the
        // indicator.
        ViewPagerHelper.bind(magicIndicator, pager);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public String getTitleText() {
        return "学校介绍页";
    }
}
