/*
 * Case search screen: a pull-to-refresh page that loads three things, each by its own HTTP
 * request: a featured case image, admission case groups shown as ViewPager pages, and a paged,
 * filterable case list. Each callback stores its result in a field and calls showError, which
 * re-evaluates the empty-state layout from those fields. The page number lives in filterModel. A
 * refresh or a filter change resets it to 1, and each successful list response advances it, so
 * load-more appends the next page. Filter clicks choose the model's current group and show one
 * shared popup, and a selection there triggers a full reload.
 */
package app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.common.BaseFragment;
import ui.adapter.CaseListAdapter;
import net.jalvovia.HttpHelper;
import net.melsatia.ResultCallback;
import app.util.ApiUrls;
import app.util.AppUtil;
import app.util.ImageLoader;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.core.BasePopupView;
import com.qualera.llxalprj.lxal.Actives.CaseDetailActivity;
import com.qualera.llxalprj.lxal.Beans.CaseAdmissionResponseBean;
import com.qualera.llxalprj.lxal.Beans.CaseFeatureResponseBean;
import com.qualera.llxalprj.lxal.Beans.CaseItemBean;
import com.qualera.llxalprj.lxal.Beans.CasesResponseBean;
import com.qualera.llxalprj.lxal.Beans.HomeCaseFilterModel;
import com.qualera.llxalprj.lxal.Views.SingleListPopupView;
import com.sbditi.lxal.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import me.didik.component.StickyNestedScrollView;

public class CaseSearchFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Featured case, which stays null until a feature response with code 0 arrives; reloadAll
     * requests it again while it is null, and tapping the image opens this case.
     */
    private CaseFeatureResponseBean.CaseFeatureResutBean feature;
    private HomeCaseFilterModel filterModel;
    private LinearLayout filterContainer, schoolTypeFilter, subjectFilter, applicationFilter, otherFilter;
    private TextView schoolTypeText, subjectText, applicationFilterText;
    private SingleListPopupView filterPopup;
    private StickyNestedScrollView stickyScroll;
    private RecyclerView caseRecycler;
    private ViewPager caseViewPager;
    private TextView titleText;
    private LinearLayout admissionContainer, errorLayout;

    /**
     * Result of the last parsed admissions response; it can be set even when its docs are empty,
     * and in that case no pages are built.
     */
    private CaseAdmissionResponseBean.CaseResutBean admission;

    /**
     * One fragment per admission case group. It stays null until a response with non-empty docs
     * arrives, and reloadAll uses that null to decide whether to request admissions again.
     */
    private ArrayList<UniversityCaseFragment> caseGroups;
    /**
     * Case list accumulated across pages and handed to caseAdapter; a page-1 response clears it
     * first.
     */
    private ArrayList<CaseItemBean> cases;
    private CaseListAdapter caseAdapter;
    private ImageView imgFeature;


    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // The filter model holds the current filter group, the selected values and the page number
        // used to build the cases URL.
        filterModel = new HomeCaseFilterModel(hostContext);
        cases = new ArrayList<>();

        imgFeature = view.findViewById(R.id.img_feature);
        admissionContainer = view.findViewById(R.id.ll_lczj);
        // The admission section and the feature image both start hidden and become visible only
        // when their responses succeed.
        admissionContainer.setVisibility(View.GONE);
        imgFeature.setVisibility(View.GONE);
        imgFeature.setOnClickListener(v -> {
            if (feature != null) {
                openCaseDetail(feature.getCaseId());
            }
        });
        // INVISIBLE, unlike GONE, keeps the back button's space in the layout.
        view.findViewById(R.id.back).setVisibility(View.INVISIBLE);

        stickyScroll = view.findViewById(R.id.sns_case_content);

        filterContainer = view.findViewById(R.id.ll_case_filter_container);

        schoolTypeFilter = view.findViewById(R.id.ll_case_filter_school_type);
        subjectFilter = view.findViewById(R.id.ll_case_filter_subject);
        applicationFilter = view.findViewById(R.id.ll_case_filter_application);
        otherFilter = view.findViewById(R.id.ll_case_filter_other);

        schoolTypeText = view.findViewById(R.id.tv_case_filter_school_type);
        subjectText = view.findViewById(R.id.tv_case_filter_subject);
        applicationFilterText = view.findViewById(R.id.tv_case_filter_application);

        schoolTypeFilter.setOnClickListener(this);
        subjectFilter.setOnClickListener(this);
        applicationFilter.setOnClickListener(this);
        otherFilter.setOnClickListener(this);

        caseRecycler = view.findViewById(R.id.rcl_table);
        // The minimum height is 88% of the screen height; for example, 2000 px gives 1760 px.
        int minHeight = (int) (AppUtil.getInstance().screenHeight * 0.88);
        caseRecycler.setMinimumHeight(minHeight);
        caseRecycler.setLayoutManager(new LinearLayoutManager(hostContext));

        caseViewPager = view.findViewById(R.id.vp_lczj);
        // Keeps two pages on each side of the current one alive in the ViewPager.
        caseViewPager.setOffscreenPageLimit(2);
        errorLayout = view.findViewById(R.id.ll_err_view);
        titleText = view.findViewById(R.id.tv_title);
        errorLayout.setVisibility(View.GONE);


        //设置 Header
        RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        //设置 Footer
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadAll();
                // finishRefresh(2000) ends the refresh animation after a fixed 2 s delay, whenever
                // the requests actually complete.
                refreshLayout.finishRefresh(2000);/*传入毫秒表示时间*/
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more fetches the page currently stored in filterModel without resetting it.
                reloadCases();
                refreshLayout.finishLoadMore(2000);/*传入毫秒表示时间*/
            }
        });


    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Issues the feature, admissions and cases requests; each result comes back through its
        // own callback.
        requestAll();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public String getTitle() {
        return "案例查询";
    }


    @Override
    public void onClick(View v) {
        // All four filter views share this handler, and their cases fall through to one scroll
        // that brings the filter bar to the top of the sticky scroll view.
        switch (v.getId()) {
            case R.id.ll_case_filter_school_type:
            case R.id.ll_case_filter_subject:
            case R.id.ll_case_filter_application:
            case R.id.ll_case_filter_other:
                stickyScroll.scrollTo(0, filterContainer.getTop());
        }

        // Only the clicked filter stays highlighted; onPopupDismiss clears the highlight again
        // when the popup closes.
        clearFilterSelection();
        v.setSelected(true);

        switch (v.getId()) {
            case R.id.ll_case_filter_school_type:
                filterModel.setmCurrentType(HomeCaseFilterModel.FilterGroupType.SCHOOL);
                break;
            case R.id.ll_case_filter_subject:
                filterModel.setmCurrentType(HomeCaseFilterModel.FilterGroupType.BYXK);
                break;
            case R.id.ll_case_filter_application:
                filterModel.setmCurrentType(HomeCaseFilterModel.FilterGroupType.SQXK);
                break;
            case R.id.ll_case_filter_other:
                filterModel.setmCurrentType(HomeCaseFilterModel.FilterGroupType.OTHER);
                break;

        }

        // The popup is built once, anchored to whichever filter view was clicked first. Later
        // clicks reuse it and only replace its data with the current group.
        if (filterPopup == null) {
            XPopup.Builder popLayout = new XPopup.Builder(hostContext);
            popLayout.atView(v);
            popLayout.popupPosition(PopupPosition.Bottom);
            popLayout.setPopupCallback(new SimpleCallback() {

                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    onPopupDismiss();
                }

                @Override
                public void onShow(BasePopupView popupView) {
                    super.onShow(popupView);
                    onPopupShow();

                }

            });

            // Item clicks in the popup are routed to onFilterItemSelected.
            filterPopup = new SingleListPopupView(hostContext, filterModel.getmCurrentGroup(),
                    (position, action) -> onFilterItemSelected(position, action));

            popLayout.asCustom(filterPopup);
        }
        filterPopup.setData(filterModel.getmCurrentGroup());
        filterPopup.show();

    }

    /**
     * Unselects every direct child of the filter bar, not only the four filter views.
     */
    private void clearFilterSelection() {
        for (int i = 0; i < filterContainer.getChildCount(); i++) {
            View v = filterContainer.getChildAt(i);
            v.setSelected(false);
        }
    }

    /**
     * Writes the chosen value into the label of the current group; the OTHER group has no label to
     * update here. A selection in any group then resets to page 1 and reloads.
     */
    private void onFilterItemSelected(int position, SingleListPopupView.FilterAction action) {
        if (filterModel.getmCurrentGroup().getmType() == HomeCaseFilterModel.FilterGroupType.SCHOOL) {
            schoolTypeText.setText(filterModel.getmCurrentGroup().getmValueSelected());
        }
        if (filterModel.getmCurrentGroup().getmType() == HomeCaseFilterModel.FilterGroupType.BYXK) {
            subjectText.setText(filterModel.getmCurrentGroup().getmValueSelected());
        }
        if (filterModel.getmCurrentGroup().getmType() == HomeCaseFilterModel.FilterGroupType.SQXK) {
            applicationFilterText.setText(filterModel.getmCurrentGroup().getmValueSelected());
        }

        //选项改变，整体刷新
        reloadAll();

    }

    /**
     * Called with null after successful responses as well, to refresh the empty-state layout. With
     * a non-null exception, the title shows its message, or the fixed fallback text when the
     * message is null or empty.
     */
    private void showError(Exception e) {
        if (e != null) {
            String msg = e.getMessage();
            if (msg == null || msg.length() == 0) {
                msg = "不能为空";
            }
            titleText.setText(msg);
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The error layout is shown only when no cases are loaded. Its height comes from the last
        // matching check: 36% of the screen height, replaced by 66% if no feature is loaded, then
        // by 70% if no admission is loaded. For example, with a 2000 px screen, a loaded feature
        // and a null admission, the height is 1400 px.
        errorLayout.setVisibility(View.GONE);
        int height = 0;
        if (cases == null || cases.size() == 0) {
            errorLayout.setVisibility(View.VISIBLE);
            height = (int) (AppUtil.getInstance().screenHeight * 0.36);
        }

        if (feature == null) {
            height = (int) (AppUtil.getInstance().screenHeight * 0.66);
        }

        if (admission == null) {
            height = (int) (AppUtil.getInstance().screenHeight * 0.7);
        }

        // The height is applied only while the layout is visible; when cases exist the layout
        // stays GONE, whatever height was computed.
        if(errorLayout.getVisibility()==View.VISIBLE) {
            ViewGroup.LayoutParams params = errorLayout.getLayoutParams();
            params.height = height;
            errorLayout.setLayoutParams(params);
        }

    }

    /**
     * Opens the case detail screen, passing the id as the "case_id" extra.
     */
    private void openCaseDetail(String id) {
        Intent intent = new Intent(hostContext, CaseDetailActivity.class);
        intent.putExtra("case_id", id);
        startActivity(intent);
    }

    /**
     * Removes the filter highlight when the popup closes and logs the current group's selected
     * value.
     */
    private void onPopupDismiss() {
        clearFilterSelection();

        LogUtil.logInfo("popupView   onDismiss" + filterModel.getmCurrentGroup().getmValueSelected());

    }

    private void onPopupShow() {
        LogUtil.logInfo("popupView   onShow");

    }

    private void requestAll() {
        requestFeature();
        requestAdmissions();
        requestCases();
    }


    void reloadCases() {
        requestCases();
    }

    /**
     * Resets the page to 1 and requests the case list again. Admissions and the feature are
     * requested again only if they have not loaded yet, so a section that has already loaded is
     * not refreshed here.
     */
    void reloadAll() {
        filterModel.setmPage(1);
        requestCases();
        if (caseGroups == null) {
            requestAdmissions();
        }
        if (feature == null) {
            requestFeature();
        }
    }

    /**
     * Shows the loading dialog, then requests the cases URL built from
     * filterModel.updateParameter(). handleCaseList or showError dismisses the dialog.
     */
    protected void requestCases() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        HttpHelper.get(ApiUrls.casesUrl(filterModel.updateParameter()), new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                CaseSearchFragment.this.showError(e);
            }

            @Override
            public void onResponse(int statusCode, String body) {
                CaseSearchFragment.this.handleCaseList(statusCode, body);
            }

        });
    }


    protected void requestFeature() {
        HttpHelper.get(ApiUrls.featuredCasesUrl(), new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                CaseSearchFragment.this.showError(e);
            }

            @Override
            public void onResponse(int statusCode, String body) {
                CaseSearchFragment.this.handleFeature(statusCode, body);
            }

        });
    }

    protected void requestAdmissions() {
        HttpHelper.get(ApiUrls.admissionsUrl(), new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                CaseSearchFragment.this.showError(e);
            }

            @Override
            public void onResponse(int statusCode, String body) {
                CaseSearchFragment.this.handleAdmissions(statusCode, body);
            }

        });
    }


    /**
     * Only HTTP 200 with code 0 changes the list. Page 1 replaces the list, later pages append,
     * and then the page counter advances: after a refresh, page 1 replaces the list, the page
     * becomes 2, and the next load-more appends page 2. Any other code leaves both the list and
     * the page as they were. Exceptions, including one from a null result, go to showError.
     */
    private void handleCaseList(int statusCode, String body) {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (statusCode == HttpURLConnection.HTTP_OK) {
            try {
                CasesResponseBean response = JSON.parseObject(body, CasesResponseBean.class);
                if (response.getCode() == 0) {
                    List<CaseItemBean> caseDocs = response.getResult().getDocs();
                    if (filterModel.getmPage() == 1) {
                        cases.clear();
                    }
                    cases.addAll(caseDocs);
                    // The adapter is created on the first successful page; later pages hand it the
                    // same list through setItems.
                    if (caseAdapter == null) {
                        caseAdapter = new CaseListAdapter(hostContext, cases);
                        caseRecycler.setAdapter(caseAdapter);
                    } else {
                        caseAdapter.setItems(cases);
                    }
                    filterModel.setmPage(filterModel.getmPage() + 1);
                }

                // Called with null to re-evaluate the empty-state layout now that the list may
                // have changed.
                showError(null);
            } catch (Exception e) {
                showError(e);
            }
        } else {
            showError(null);
        }

    }


    /**
     * On HTTP 200, parses the body and builds one UniversityCaseFragment per group from
     * response.caseGroups(). A parse failure shows the error. A null response, or missing or empty
     * docs, returns early and leaves the section hidden and caseGroups unchanged. A non-200 status
     * does nothing.
     */
    private void handleAdmissions(int statusCode, String body) {

        if (statusCode == HttpURLConnection.HTTP_OK) {
            CaseAdmissionResponseBean response;
            try {
                response = JSON.parseObject(body, CaseAdmissionResponseBean.class);
            } catch (Exception e) {
                showError(e);
                return;
            }
            if (response == null) {
                return;
            }
            admission = response.getResult();
            if (admission == null || admission.getDocs() == null || admission.getDocs().size() == 0) {
                return;
            }

            caseGroups = new ArrayList<UniversityCaseFragment>();
            final List<List<CaseAdmissionResponseBean.CaseDocBean>> groups = response.caseGroups();
            for (int i = 0; i < groups.size(); i++) {
                UniversityCaseFragment fragment = new UniversityCaseFragment();
                // The docs are set before the fragment is attached, because its initViews hands
                // them to its adapter.
                fragment.setCaseDocs(groups.get(i));
                caseGroups.add(fragment);
            }
            admissionContainer.setVisibility(View.VISIBLE);
            // A new adapter on each successful response replaces the previous pages; it uses the
            // child fragment manager because the pages are nested in this fragment.
            caseViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int i) {
                    return caseGroups.get(i);
                }

                @Override
                public int getCount() {
                    // The count comes from groups, which has the same size as caseGroups.
                    return groups.size();
                }

                @Override
                public float getPageWidth(int position) {
                    // Each page takes 90% of the pager width, so the edge of the next page stays
                    // visible.
                    return 0.9f;
                }
            });

        }
    }

    /**
     * On HTTP 200 with code 0, stores the feature, makes the image visible and loads it with
     * rounded corners. Any exception is caught below, and a non-200 response leaves everything as
     * it was.
     */
    private void handleFeature(int statusCode, String body) {
        if (statusCode == HttpURLConnection.HTTP_OK) {
            try {
                CaseFeatureResponseBean response = JSON.parseObject(body, CaseFeatureResponseBean.class);
                if (response.getCode() == 0) {
                    feature = response.getResult();
                    imgFeature.setVisibility(View.VISIBLE);
                    ImageLoader.loadRoundedImage(feature.getImage(), imgFeature, 6);
                }
            } catch (Exception e) {
                // A body without a result leaves feature null, so the image is hidden again.
                imgFeature.setVisibility(View.GONE);
                showError(e);
            }
        }
    }


}
