/*
 * Shows one case. It reads a case id from the launching intent, fetches the case detail over HTTP,
 * and fills the screen with applicant and application fields, content and review text, a cover
 * image, a list of target universities and a banner of content images. caseItem holds the parsed
 * case, and both the banner image viewer and the university click handler read it. showError is
 * the single exit for failures and for success: it dismisses the loading dialog and shows the
 * error view only while caseItem is still null. Tapping a university opens UniversityActivity with
 * that university's id.
 */
package com.qualera.llxalprj.lxal.Actives;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.qualera.llxalprj.lxal.Base.BaseActivity;
import com.qualera.llxalprj.lxal.Beans.CaseFeatureDetailResponseBean;
import com.qualera.llxalprj.lxal.Beans.CaseItemBean;
import com.qualera.llxalprj.lxal.Beans.UniversityBean;
import com.qualera.llxalprj.lxal.University.UniversityActivity;
import com.sbditi.lxal.R;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import app.ui.university.CaseAdapter;
import net.jalvovia.HttpHelper;
import net.melsatia.ResultCallback;
import app.util.ApiUrls;
import app.util.ImageLoader;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class CaseDetailActivity extends BaseActivity {

    public TextView titleText;
    public LinearLayout errorLayout;
    public LinearLayout contentLayout;
    public LinearLayout reviewLayout;
    public TextView contentText;
    public TextView consultantReviewText;
    public NestedScrollView scrollView;
    public TextView nameText;
    public TextView universityText;
    public TextView bachelorMajorText;
    public TextView applicationMajorText;
    public TextView languageScoreText;
    public TextView gpaText;
    public TextView workExperienceText;
    public TextView applicationYearText;
    public ImageView logoImage;


    /**
     * Null until a response parses with a result. showError uses it to choose between the content
     * and the error view, and openUniversity and showImageViewer read from it.
     */
    public CaseItemBean caseItem;
    public RecyclerView universityList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_detail;
    }

    @Override
    public void initViews() {
        errorLayout = findViewById(R.id.ll_err_view);
        // The error view starts hidden; showError reveals it only when no case has loaded.
        errorLayout.setVisibility(View.GONE);
        titleText = findViewById(R.id.tv_title);
        scrollView = findViewById(R.id.nsv_view);
        contentLayout = findViewById(R.id.ll_wdgs);
        reviewLayout = findViewById(R.id.ll_lsdp);
        contentText = findViewById(R.id.tv_wdgs);
        consultantReviewText = findViewById(R.id.tv_lsdp);
        bachelorMajorText = findViewById(R.id.tv_bkzy);
        applicationMajorText = findViewById(R.id.tv_sqzy);
        languageScoreText = findViewById(R.id.tv_yycj);
        gpaText = findViewById(R.id.tv_xscj);
        workExperienceText = findViewById(R.id.tv_gzjy);
        applicationYearText = findViewById(R.id.tv_sqsj);
        nameText = findViewById(R.id.tv_name);
        universityText = findViewById(R.id.tv_university);
        logoImage = findViewById(R.id.img_logo);
        universityList = findViewById(R.id.rcl_table);
        universityList.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initData() {
        // Loading starts here, and the result arrives later through the HTTP callback.
        loadCaseDetail();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public String getTitleText() {
        return "案例详情";
    }

    /**
     * Dismisses the loading dialog, then decides error-view visibility again: the view is hidden
     * first and shown, with the scroll view hidden, only when caseItem is null. A non-null
     * exception puts its message in the title, and a null or empty message uses fallback text.
     */
    public final void showError(Exception e) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        errorLayout.setVisibility(View.GONE);
        if (e != null) {
            String error = e.getMessage();
            if (error == null || error.length() == 0) {
                error = "不能为空";
            }
            titleText.setText(error);
        }
        if (caseItem == null) {
            errorLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * The viewer gets a copy of the content-image list, in the same order as the banner's data, so
     * position points at the same image; the page-change listener does nothing.
     */
    public final void showImageViewer(ImageView imageView, int position) {

        List<Object> images = new ArrayList<>();
        images.addAll(this.caseItem.getContentImages());

        new XPopup.Builder(this.context).asImageViewer(imageView, position, images, new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
            }
        }, new SmartGlideImageLoader()).show();
    }

    /**
     * index comes from CaseAdapter's click callback and indexes applyingUniversities, the list the
     * adapter was given; the university's id goes in the "uni_id" extra.
     */
    public final void openUniversity(int index) {
        UniversityBean uni = this.caseItem.getApplyingUniversities().get(index);
        Intent intent = new Intent(this.context, UniversityActivity.class);
        intent.putExtra("uni_id", uni.get_id());
        startActivity(intent);
    }

    public void loadCaseDetail() {
        // Without a launching intent nothing loads and the loading dialog is not shown.
        if (getIntent() == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        String id = getIntent().getStringExtra("case_id");
        // A missing or empty "case_id" goes straight to the error view and sends no request.
        if (id == null || id.length() == 0) {
            showError(null);
            return;
        }
        String url = ApiUrls.caseDetailUrl(id);
        HttpHelper.get(url, new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                showError(e);
            }

            @Override
            public void onResponse(int statusCode, String responseString) {
                parseCaseDetail(statusCode, responseString);
            }
        });
    }

    /**
     * A status other than 200 skips parsing. A null body or null result shows the error view
     * before returning early.
     */
    public final void parseCaseDetail(int statusCode, String responseString) {
        // A non-200 status reaches the final showError(null), which shows the error view because
        // no case has loaded.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            try {
                // A malformed body throws JSONException, which the catch below logs and passes to
                // showError.
                CaseFeatureDetailResponseBean caseDetailRes = JSON.parseObject(responseString, CaseFeatureDetailResponseBean.class);
                if (caseDetailRes == null) {
                    this.showToast("数据解析失败");
                    showError(null);
                    return;
                }
                if (caseDetailRes.getResult() == null) {
                    // The server's msg is shown in a toast as the reason.
                    this.showToast(caseDetailRes.getMsg());
                    showError(null);
                    return;
                }
                this.caseItem = caseDetailRes.getResult();
                // Empty content or an empty review hides the whole section instead of showing
                // blank text.
                if (this.caseItem.getContent() == null || this.caseItem.getContent().length() == 0) {
                    this.contentLayout.setVisibility(View.GONE);
                } else {
                    this.contentText.setText(this.caseItem.getContent());
                }

                if (caseItem.getConsultantReview() == null || caseItem.getConsultantReview().length() == 0) {
                    this.reviewLayout.setVisibility(View.GONE);
                } else {
                    this.consultantReviewText.setText(this.caseItem.getConsultantReview());
                }

                // Name, school, majors, scores and experience come from getApplicant; the target
                // subject and year come from getApplication.
                this.nameText.setText(this.caseItem.getApplicant().getName());
                this.universityText.setText(this.caseItem.getApplicant().getGraduatedSchool());
                this.bachelorMajorText.setText(this.caseItem.getApplicant().getGraduatedSubject());
                this.applicationMajorText.setText(this.caseItem.getApplication().getSubject());
                this.languageScoreText.setText(this.caseItem.getApplicant().getLanguageScore());
                this.gpaText.setText(this.caseItem.getApplicant().getGpa());
                this.workExperienceText.setText(this.caseItem.getApplicant().getWorkExperience());
                this.applicationYearText.setText(this.caseItem.getApplication().getYear());


                // Fall back to the first content image when there is no cover image
                String coverImage = this.caseItem.getCoverImage();
                if ((coverImage == null || coverImage.length() == 0)
                        && this.caseItem.getContentImages() != null
                        && this.caseItem.getContentImages().size() > 0) {
                    coverImage = this.caseItem.getContentImages().get(0);
                }
                // Loaded with corner radius 6; coverImage can still be null or empty when neither
                // source has an image.
                ImageLoader.loadRoundedImage(coverImage, this.logoImage,
                        6);

                // A row click returns its index, and openUniversity resolves that index against
                // the same list.
                CaseAdapter caseAdapter = new CaseAdapter(this.context,
                        this.caseItem.getApplyingUniversities(), new CaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        openUniversity(index);
                    }
                });
                this.universityList.setAdapter(caseAdapter);

                XBanner banner = findViewById(R.id.bn_banner);
                // The placeholder image fills each banner page until its image loads.
                banner.setBannerPlaceholderImg(R.drawable.ps_image_placeholder, ImageView.ScaleType.CENTER_CROP);
                List<BaseBannerInfo> data = new ArrayList<>();
                // Banner data, the image loader and the click handler are set only when
                // contentImages is non-null; otherwise the banner gets no data.
                if (this.caseItem.getContentImages() != null) {
                    for (int i = 0; i < this.caseItem.getContentImages().size(); i++) {
                        String url = this.caseItem.getContentImages().get(i);
                        // Titles are generated by position: "test0", "test1", and so on.
                        String title = "test" + i;
                        // url and title are new locals on each pass, so each anonymous item
                        // captures its own values.
                        BaseBannerInfo m = new BaseBannerInfo() {
                            @Override
                            public Object getXBannerUrl() {
                                return url;
                            }

                            @Override
                            public String getXBannerTitle() {
                                return title;
                            }
                        };
                        data.add(m);
                    }
                    banner.setBannerData(data);
                    banner.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            // Each page's image is fetched with Glide from the item's URL.
                            Glide.with(CaseDetailActivity.this.context).load(((BaseBannerInfo) model).getXBannerUrl())
                                    .into((ImageView) view);
                        }
                    });
                    banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int position) {
                            ImageView imageView = (ImageView) view;
                            // The banner position is also the viewer's start index into the same
                            // image list.
                            showImageViewer(imageView, position);
                        }
                    });
                }

            } catch (JSONException e) {
                // On a parse failure the stack trace is logged and the exception message goes into
                // the title.
                e.printStackTrace();
                showError(e);
            }
        }
        // After success caseItem is set, so this only hides errorLayout. Otherwise it shows the error
        // view.
        showError(null);
    }
}
