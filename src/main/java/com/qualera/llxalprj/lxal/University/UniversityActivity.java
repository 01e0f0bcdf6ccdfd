/*
 * Shows one university's detail screen. loadUniversity requests the record named by the "uni_id"
 * extra, and handleDetailResponse parses it into the shared university field and fills the header,
 * ranks, scenery images, optional video and related-university cards. It then fills the admission
 * table through showRequirements and starts a second request in loadIntroDocs for the introduction
 * documents. The bachelor/master tabs, the collect button and the introduction menu items are
 * wired in initViews but return early until university is set, and the menu items also wait for
 * the docs from the second request. Video playback pauses with the image viewer and onPause, and
 * all videos are released in onDestroy.
 */
package com.qualera.llxalprj.lxal.University;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.qualera.llxalprj.lxal.Base.BaseActivity;
import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;
import com.qualera.llxalprj.lxal.Beans.UniversityBean;
import com.qualera.llxalprj.lxal.Beans.UniversityPlusBean;
import com.qualera.llxalprj.lxal.Beans.UniversityResponseOneBean;
import com.sbditi.lxal.R;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import net.melsatia.ResultCallback;
import net.jalvovia.HttpHelper;
import app.util.ApiUrls;
import app.util.ImageLoader;
import ui.adapter.ImageListAdapter;
import ui.adapter.UniversityCardAdapter;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UniversityActivity extends BaseActivity {

    /**
     * Becomes visible only when a load fails while university is still null, and scrollView is
     * hidden at the same moment.
     */
    public LinearLayout errorView;
    public NestedScrollView scrollView;
    public TextView titleText;
    public RelativeLayout collectLayout;
    /**
     * Null until the first successful detail response. Every handler below reads it, and
     * handleCollectResult updates its collected flag locally after each toggle.
     */
    public UniversityPlusBean university;

    public TextView majorsText;  //专业
    /**
     * Filled by showRequirements from either the bachelor or the master requirement item,
     * whichever tab is chosen.
     */
    public TextView gkcjText,gkcjHintText,ysTfText,levelText,pjlcrText,xfckText,
            sqkssjText,ffsdText,shfccText,jylText,gjxsblText,sqfyText,ssblText;
    public JzvdStd videoPlayer;
    public RecyclerView imageList;
    /**
     * Created on the first load that has related universities; later loads only call
     * notifyDataSetChanged on it.
     */
    public UniversityCardAdapter relatedAdapter;
    public RecyclerView relatedList;
    public TextView tvQs;
    public TextView tvTimes;
    public TextView tvBachelor,tvMaster;


    @Override
    public int getLayoutId() {
        return R.layout.activity_university;
    }


    //查看大图
    public final void showImageViewer(ImageView view, int position) {
        // XPopup's asImageViewer takes a List<Object>, so the scenery URLs are copied into one.
        // The list comes from the same scenery images that back ImageListAdapter, so the clicked
        // position indexes the same picture here.
        List<Object> images = new ArrayList<>();
        images.addAll(university.getScenery().images);
        new XPopup.Builder(context)
                .asImageViewer(view, position,
                        images, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {}
                        }, new SmartGlideImageLoader()).show();
        
        // A playing video is paused while the viewer is shown; a video in any other state is left
        // alone.
        if (videoPlayer.state == Jzvd.STATE_PLAYING) {
            Jzvd.goOnPlayOnPause();
        }
    }


    //查看目标院校
    public final void openRelatedUniversity(int position) {
        // The position comes from UniversityCardAdapter, whose list was built from this same array
        // in handleDetailResponse, so both indexes line up.
        UniversityBean relatedUniversity = university.getRelatedUniversities()[position];

        // Opens another instance of this same activity. The id travels in the "uni_id" extra that
        // initData and this method read.
        Intent intent = new Intent(context, UniversityActivity.class);
        intent.putExtra("uni_id", relatedUniversity.get_id());
        startActivity(intent);
    }

    //加载数据
    public final void loadUniversity() {
        if (getIntent() == null) {
            showError(null);
        }

        String uniId = getIntent().getStringExtra("uni_id");

        // initData returns early when the extra is null, so this fallback only matters on a path
        // that reaches here without the extra.
        if (uniId == null) {
            uniId="596c612f84a77d130cc05ca2";//默认ID

        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // Both outcomes end in handleDetailResponse or showError, and each of those calls
        // loadingDialog.dismiss() to pair with the loadingDialog.show() above.
        HttpHelper.get(ApiUrls.universityUrl(uniId), new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                showError(e);
            }

            @Override
            public void onResponse(int responseCode, String responseData) {
                handleDetailResponse(responseCode, responseData);
            }
        });
    }

    //加载数据结果处理
    public final void handleDetailResponse(int responseCode, String responseData) {
        // Dismissing first closes the dialog on every path below, including the early error
        // returns.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // A status other than 200 goes straight to the error view, and the body is never parsed.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            showError(null);
            return;
        }

        try {
            // Malformed JSON, a null msg or a null result field all throw here or further down.
            // The catch at the end sends them to showError.
            UniversityResponseOneBean universityListResponse = JSON.parseObject(responseData, UniversityResponseOneBean.class);
            // Only an exact "ok" msg counts as success; any other value is handled like a failed
            // request.
            if (!universityListResponse.getMsg().contentEquals("ok")) {
                showError(null);
                return;
            }

            // The field is assigned before any view is filled, so the tab, collect and
            // introduction handlers see the new record from this point on.
            university = universityListResponse.getResult();


            majorsText.setText(university.getKeySubjects()); //专业

            // ViewGroup.setSelected also selects the children, so the star image's selector
            // drawable shows the collected state.
            collectLayout.setSelected(university.getCollected()); //收藏
            //标题
            TextView titleText = findViewById(R.id.title);
            titleText.setText(university.getOfficialName());

            //校名
            TextView nameText = findViewById(R.id.tv_name);
            TextView nameEnText = findViewById(R.id.tv_name_en);

            nameText.setTypeface(Typeface.DEFAULT_BOLD);
            nameEnText.getPaint().setFakeBoldText(true);
            
            nameText.setText(university.getOfficialName());
            nameEnText.setText(university.getOfficialNameEn());

            TextView tvWebsite = findViewById(R.id.tv_web);
            tvWebsite.setText(university.getWebsite());//网址

            // Appending "" turns each rank into text before it is set.
            tvQs.setText(university.getRanks().QS+"");
            tvTimes.setText(university.getRanks().TIMES+"");

            if (null != university.getScenery()){
                if (null != university.getScenery().images && university.getScenery().images.size()>0 ){
                    // The adapter is built only once, from a copy of the images. A later load just
                    // notifies it. The local imageList shadows the RecyclerView field, hence the
                    // this.imageList on the setAdapter line.
                    if (imageList.getAdapter() == null) {
                        ArrayList<String> imageList = new ArrayList<>(university.getScenery().images);

                        ImageListAdapter imageListAdapter = new ImageListAdapter(context, imageList, new ImageListAdapter.OnImageClickListener() {
                                   @Override
                                   public void onImageClick(ImageView imageView, int position) {
                                       showImageViewer(imageView, position);
                                   }
                               });
                        this.imageList.setAdapter(imageListAdapter);
                    } else {
                        imageList.getAdapter().notifyDataSetChanged();
                    }

                }

                // Only the first video URL is used. Without videos the player stays GONE, as
                // initViews left it.
                if (null != university.getScenery().videos && university.getScenery().videos.size()>0){//视频
                    videoPlayer.setVisibility(View.VISIBLE);

                    String videoUrl = university.getScenery().videos.get(0);
                    videoPlayer.setUp(videoUrl,  "");
                    // The university logo serves as the video's poster image.
                    ImageLoader.loadImage(university.getLogoUrl(), videoPlayer.posterImageView);
                }
            }

            // Each load starts on the bachelor tab.
            showRequirements(false);

            //加载介绍
            loadIntroDocs(university.get_id());


            // Returning here only skips the related cards; everything above is already filled.
            if (null == university.getRelatedUniversities()) {
                return;
            }

            // Arrays.asList is wrapped in a new ArrayList, so the adapter gets a resizable list.
            ArrayList<UniversityBean> relatedUniversityList = new ArrayList<>(Arrays.asList(university.getRelatedUniversities()));
            if (relatedAdapter == null) {
                relatedAdapter = new UniversityCardAdapter(context, relatedUniversityList, new UniversityCardAdapter.OnUniversityCardClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        openRelatedUniversity(position);
                    }
                });

                relatedList.setAdapter(relatedAdapter);
            } else {
                relatedAdapter.notifyDataSetChanged();
            }
        } catch (Exception exception) {
            // Any exception thrown while parsing or filling views ends up here. showError also
            // dismisses the loading dialog.
            showError(exception);
        }
    }


    @Override
    public void initViews() {
        errorView = findViewById(R.id.ll_err_view);
        // Hidden at start. showError makes it visible only when no university has loaded.
        errorView.setVisibility(View.GONE);
        
        scrollView = findViewById(R.id.nsv_view);
        titleText = findViewById(R.id.tv_title);

        collectLayout = findViewById(R.id.rl_right_view);
        // The whole right-side layout acts as the collect button; its selected state is the
        // collected flag.
        collectLayout.setOnClickListener((view) -> {
            toggleCollect();
        });
        
        ImageView starImgView = findViewById(R.id.tv_star);
        starImgView.setVisibility(View.VISIBLE);
        // The star's drawable is a selector, so its look follows the selected state pushed down
        // from collectLayout.
        starImgView.setBackground(getResources().getDrawable(R.drawable.selector_uni_star));

        imageList = findViewById(R.id.rcl_table_images);
        // Both lists scroll horizontally.
        imageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        relatedList = findViewById(R.id.rcl_table_relate);
        relatedList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        majorsText = findViewById(R.id.tv_majors); // 专业

        videoPlayer = findViewById(R.id.jz_video); //视频
        // Stays hidden unless handleDetailResponse finds at least one video.
        videoPlayer.setVisibility(View.GONE);
        videoPlayer.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        tvQs = findViewById(R.id.tv_qs);
        tvTimes = findViewById(R.id.tv_times);

        gkcjText = findViewById(R.id.tv_gkcj); //高考成绩
        gkcjHintText = findViewById(R.id.tv_gkcj_hint); //高考成绩提示
        ysTfText = findViewById(R.id.tv_ys_tf); //雅思/托福成绩:
        levelText = findViewById(R.id.tv_levle);//Gmat
        pjlcrText = findViewById(R.id.tv_pjlcr);//平均录取率
        xfckText = findViewById(R.id.tv_xfck);//学费参考
        sqkssjText =  findViewById(R.id.tv_sqkssj);//申请开始时间
        ffsdText = findViewById(R.id.tv_ffsd);//放榜速度
        shfccText = findViewById(R.id.tv_shfcc);//生活费参考
        jylText = findViewById(R.id.tv_jyl);//就业率
        gjxsblText = findViewById(R.id.tv_gjxsbl);//国际学生比例
        sqfyText = findViewById(R.id.tv_sqfy);//申请费用
        ssblText = findViewById(R.id.tv_ssbl);//生师比例


        //本科/研究生切换
        tvBachelor = findViewById(R.id.tv_bachelor);
        tvMaster = findViewById(R.id.tv_master);

        tvBachelor.setOnClickListener((view -> {
            showRequirements(false);
        }));
        tvMaster.setOnClickListener((view -> {
            showRequirements(true);
        }));
        //点击事件
        LinearLayout layout = findViewById(R.id.ll_menus);
        LinearLayout layout2 = findViewById(R.id.ll_menus_two);

         // Each menu child is tagged with a running index, which the click listener reads back as
         // its position.
         for (int i = 0;i<layout.getChildCount();i++){
             View childAt = layout.getChildAt(i);
             childAt.setTag(i);
             childAt.setOnClickListener(v -> {
                     int position = (int) v.getTag();
                     openIntroduction(position);
             });
         }
        for (int i = 0;i<layout2.getChildCount();i++){
            View childAt = layout2.getChildAt(i);
            // The second row continues numbering after the first: with 4 children in the first
            // row, the second row's children get tags 4, 5, and so on.
            childAt.setTag(layout.getChildCount()+i);
            childAt.setOnClickListener(v -> {
                    int position = (int) v.getTag();
                    openIntroduction(position);
            });
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String uniId = intent.getStringExtra("uni_id");//院校的ID
        // With no id nothing is requested, and the screen keeps its initial state.
        if (uniId == null) {
            return;
        }

        TextView titleText = findViewById(R.id.title);
        // The raw id shows as the title until handleDetailResponse replaces it with the official
        // name.
        titleText.setText(uniId);

        loadUniversity();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public String getTitleText() {
        return "大学详情";
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player after the activity itself is destroyed.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any playing video when the activity leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }

    /* 选择研究生或本科 */
    public final void showRequirements(boolean master) {
        // The tab listeners can fire before any data arrives, so without a record or its
        // requirements this does nothing.
        if (university == null || university.getAdmissionRequirements() == null) {
            return;
        }
        // Records the chosen tab on the shared bean, and the tab views' selected states mirror it.
        university.getAdmissionRequirements().isMasterStatus = master;
        tvBachelor.setSelected(!master);
        tvMaster.setSelected(master);

        UniversityPlusBean.UniversityRequirementsBean requirements = university.getAdmissionRequirements();
        // One requirement item feeds all twelve fields below; the tab only decides which item it
        // is.
        UniversityPlusBean.UniversityRequireItemBean requirement = (master ? requirements.master : requirements.bachelor);

        String sqkssj = requirement.applicationDate; //申请开始时间
        String pjlcl = requirement.acceptanceRate; //平均录取率
        String xfck = requirement.tuitionFee; //学费参考
        String gkcj = requirement.scores; //高考成绩
        String ysTf = requirement.IELTSAndTOELF;  //雅思/托福成绩
        String satlevel  = requirement.Gmat; //Gmat
        String ffsd  = requirement.releaseSpeed; //放榜速度
        String shfck  = requirement.lifeFee; //生活费参考
        String jyl  = requirement.employmentRate; //就业率
        String gjblx  = requirement.foreignerStudentRate; //国际生比例
        String xxffck  = requirement.applicationFee; //申请费用
        String sshblt  = requirement.teacherStudentRate; //生师比例

        // An empty string becomes "-", so blank fields show a dash instead of nothing.
        if (sqkssj.length() == 0 ) {
            sqkssj = "-";
        }
        if (pjlcl.length() == 0 ) {
            pjlcl = "-";
        }
        if (xfck.length() == 0 ) {
            xfck = "-";
        }
        if (gkcj.length() == 0 ) {
            gkcj = "-";
        }
        if (ysTf.length() == 0 ) {
            ysTf = "-";
        }
        if (satlevel.length() == 0 ) {
            satlevel = "-";
        }
        if (ffsd.length() == 0 ) {
            ffsd = "-";
        }
        if (shfck.length() == 0 ) {
            shfck = "-";
        }
        if (jyl.length() == 0 ) {
            jyl = "-";
        }
        if (gjblx.length() == 0 ) {
            gjblx = "-";
        }
        if (xxffck.length() == 0 ) {
            xxffck = "-";
        }
        if (sshblt.length() == 0 ) {
            sshblt = "-";
        }
        sqkssjText.setText(sqkssj);
        pjlcrText.setText(pjlcl);
        xfckText.setText(xfck);
        gkcjText.setText(gkcj);
        ysTfText.setText(ysTf);
        levelText.setText(satlevel);
        ffsdText.setText(ffsd);
        shfccText.setText(shfck);
        jylText.setText(jyl);
        gjxsblText.setText(gjblx);
        sqfyText.setText(xxffck);
        ssblText.setText(sshblt);

        String country = university.getCountry().toString();

        if (country.contains("澳"))
        {
            // 澳
        }else if (country.contains("香港"))
        {
            // 香港
        }else if (country.contains("新西兰"))
        {
            // 新西兰
        }else{
            // 其他
        }
        // Only the score hint label depends on the tab: graduate or gaokao wording.
        if (master)
        {
            gkcjHintText.setText("双非/211");
        }else{
            gkcjHintText.setText("高考");
        }
    }
    //收藏学院
    public final void toggleCollect() {
        // Clicks before the record loads, or on a record without an id, do nothing.
        if (university == null) {
            return;
        }

        if (university.get_id() == null || university.get_id().length() == 0) {
            return;
        }

        // A logged-out user is sent to login, and no request is made.
        if (JHUserSingleton.isLogined() == false) {
            toLogin();
            return;
        }

        // The operator is the inverse of the current flag: a collected university sends REMOVE,
        // otherwise ADD.
        String operator = (university.getCollected() ? "REMOVE" : "ADD");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "university");
            jsonObject.put("operator", operator);
            jsonObject.put("collectionId", university.get_id());
        } catch (JSONException e) {
            // Only a failed put reaches here. The request is still sent with whatever fields were
            // added.
            e.printStackTrace();
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        HttpHelper.postJson(ApiUrls.collectionsUrl(), jsonObject.toString(), new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // showRequestFailure also dismisses the loading dialog opened above.
                showRequestFailure();
            }

            @Override
            public void onResponse(int responseCode, String responseData) {
                handleCollectResult(responseCode, responseData);
            }
        });
    }

    public final void handleCollectResult(int responseCode, String responseData) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // An empty or null body counts as a failure and leaves the collected state unchanged.
        if (responseData == null || responseData.length() == 0){
            showRequestFailure();
            return;
        }

        // Success is judged only from the body, which must contain "ok" somewhere.
        if (!responseData.contains("ok")) {
            showRequestFailure();
            return;
        }

        // Flips the state. Example: collected=false means ADD was sent, so the layout becomes
        // selected, the toast says 收藏成功 and collected is set to true. The next click then sends
        // REMOVE.
        collectLayout.setSelected(!university.getCollected());
        
        String text = (collectLayout.isSelected()) ? "收藏成功" : "取消收藏";
        showToast(text);

        university.setCollected(collectLayout.isSelected());
    }

    /**
     * The exception message, or a fixed fallback when it is empty, goes into tv_title. A null
     * exception leaves the title alone.
     */
    public final void showError(Exception exception) {
        if (exception != null) {
            String msg = exception.getMessage();
            if (msg == null || msg.length() == 0) {
                msg = "不能为空";
            }

            titleText.setText(msg);
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // Hidden first and shown only when nothing has loaded, so a failed reload after a success
        // keeps the existing content on screen.
        errorView.setVisibility(View.GONE);

        if (university == null) {
            errorView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }

    public final void showRequestFailure() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        showToast("网络请求失败");
    }


    /**
     * Failures are ignored here, so docs stay unset and openIntroduction keeps returning early.
     */
    public final void loadIntroDocs(String uniId) {
        HttpHelper.get(ApiUrls.universityIntroUrl(uniId), new ResultCallback() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(int responseCode, String responseData) {
                try {
                    UniversityResponseOneBean universityOneResponse = JSON.parseObject(responseData, UniversityResponseOneBean.class);
                    List<UniversityPlusBean.UniversityDocBean> docs = universityOneResponse.getResult().getDocs();
                    // Each doc gets an image path made from a fixed prefix plus its index: index 3
                    // gives a path ending in 003.jpg, and index 12 one ending in 0012.jpg.
                    for (int i = 0; i < docs.size(); i++) {
                        UniversityPlusBean.UniversityDocBean doc = docs.get(i);

                        String urlPath = "https://media-store.example/images/uni_intr_00" + i + ".jpg";
                        doc.imgUrl = urlPath;
                    }

                    // The docs are stored only after a well-formed response. openIntroduction
                    // reads this list, and until then it does nothing.
                    university.setDocs(docs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void openIntroduction(int position) {
        // Nothing opens until loadIntroDocs has stored a non-empty doc list.
        if (university == null || university.getDocs() == null || university.getDocs().size() == 0) {
            return;
        }

        Intent intent = new Intent(context, UniversityIntroductionActivity.class);
        // The whole bean goes as a Serializable extra under "university", the key
        // UniversityIntroductionActivity reads back.
        intent.putExtra("university", university);
        startActivity(intent);
    }


}
