/*
 * Drives a search screen for universities: a keyword typed into the search box or taken from a hot
 * or history tag goes through performSearch, which records it in an in-memory history, switches to
 * the result layout and asks requestPage for page 1. Results come back in handleSearchResponse,
 * which merges them into the shared universities list behind a single adapter and advances
 * pageNumber. Pull-to-refresh and load-more reuse the same requestParams map, so the keyword and
 * page size stay in force across pages. The view fields must be bound in initViews before initData
 * runs, because initData already toggles layouts through them.
 */
package com.qualera.llxalprj.lxal.Search;

import android.content.Intent;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.qualera.llxalprj.lxal.Base.BaseActivity;
import com.qualera.llxalprj.lxal.Beans.UniversityBean;
import com.qualera.llxalprj.lxal.Beans.UniversityResponseBean;
import com.qualera.llxalprj.lxal.University.UniversityActivity;
import com.sbditi.lxal.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import net.jalvovia.HttpHelper;
import net.melsatia.ResultCallback;
import ui.adapter.UniversityListAdapter;
import app.util.ApiUrls;
import app.util.DimensionUtil;
import app.util.LogUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {


    // 错误异常视图
    public LinearLayout errorView;
    // 自定义标题
    public TextView titleView;

    public TextView finishView;

    public ImageView closeImage;

    //标签
    public LinearLayout tagsLayout;
    //搜索结果视图
    public RelativeLayout resultLayout;

    public EditText searchInput;

    public FlexboxLayout hotTagsLayout;
    public FlexboxLayout historyTagsLayout;

    /**
     * Stays null until the first search, so clearHistory and performSearch both treat null as "no
     * history yet"; it is kept in memory only.
     */
    public ArrayList<String> historyList;

    public TextView clearHistoryView;
    // 大学列表
    public ArrayList<UniversityBean> universities;
    // 大学列表adapter
    public UniversityListAdapter universityAdapter;
    // 结果视图
    public RecyclerView resultRecyclerView;
    //分页请求参数
    public int pageNumber;
    //请求参数
    public Map<String,Object> requestParams;


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public String getTitleText() {
        return "搜索";
    }


    @Override
    public void initViews() {
        // 沉浸式
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Applies the immersive status bar to the nav_top bar and requests dark status-bar icons.
        immersionBar.titleBar(findViewById(R.id.nav_top));
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        // 错误状态视图初始化
        errorView = findViewById(R.id.ll_err_view);
        errorView.setVisibility(View.GONE);

        //标题初始化
        titleView = findViewById(R.id.tv_title);


        finishView = findViewById(R.id.tv_finish);

        searchInput = findViewById(R.id.et_search);

        closeImage = findViewById(R.id.img_close);

        findViewById(R.id.img_clear).setOnClickListener(v -> {
            searchInput.setText("");
        });

        finishView.setOnClickListener(v -> {
            finish();
        });

        // Returns to the tag view without clearing the loaded results or the keyword in
        // requestParams.
        closeImage.setOnClickListener(v->{
            showSearchLayout();
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String content = searchInput.getText().toString().trim();
                    performSearch(content);
                    return true;
                }
                return false;
            }
        });

        hotTagsLayout = findViewById(R.id.fbl_tags_hot);
        historyTagsLayout = findViewById(R.id.fbl_tags_history);

        clearHistoryView = findViewById(R.id.tv_clear_history);

        clearHistoryView.setOnClickListener(v->{
            clearHistory();
        });

        tagsLayout = findViewById(R.id.ll_tags_view);
        resultLayout = findViewById(R.id.ll_search_result);


        // 初始化大学展示列表
        resultRecyclerView = findViewById(R.id.rcl_table);
        // 设置layoutManager
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // refresh layout
        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads from page 1 with the current keyword; the indicator is closed after a
                // fixed 1000 ms delay, not when the response arrives.
                loadFirstPage();
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests whatever page pageNumber points at, which the last successful response
                // already advanced.
                loadNextPage();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

        // Must exist before any search, since performSearch and requestPage write into it.
        requestParams = new HashMap<>();
        // 请求参数
        requestParams.put("pageSize",10);

        //显示搜索布局
        showSearchLayout();

        // 获取热搜标签
        loadHotTags();


    }

    public final void clearHistory(){

        // 尚无搜索记录
        if (historyList == null){
            // Nothing has been searched yet, so there are no tags to remove.
            return;
        }

        historyList.clear();

        // Redraws the history area from the now empty list, removing every tag view.
        populateTags(historyTagsLayout,historyList);

    }

    /**
     * 显示搜索布局
     */
    public final void showSearchLayout(){
        finishView.setVisibility(View.VISIBLE);
        tagsLayout.setVisibility(View.VISIBLE);
        closeImage.setVisibility(View.GONE);

        resultLayout.setVisibility(View.GONE);
    }

    /**
     * 显示结果布局
     */
    public final void showResultLayout(){
        finishView.setVisibility(View.GONE);
        tagsLayout.setVisibility(View.GONE);
        closeImage.setVisibility(View.VISIBLE);

        resultLayout.setVisibility(View.VISIBLE);

    }

    /**
     * 加载第一页数据
     */
    public final void loadFirstPage() {
        // 初始化页码
        pageNumber = 1;
        // 请求数据
        requestPage();
    }

    /**
     * 加载下一页数据
     */
    public final void loadNextPage() {
        // No increment here: handleSearchResponse bumps pageNumber after each parsed page, so a
        // failed page is asked for again on the next load-more.
        requestPage();
    }

    /**
     * 请求页面数据
     */
    public final void requestPage() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // 设置当前页面
        requestParams.put("pageNo", pageNumber);

        // The response code is not checked here; any body reaching onResponse goes straight to
        // parsing, and a parse failure ends in showErrorState.
        HttpHelper.get(ApiUrls.universitiesUrl(requestParams), new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                showErrorState(e);
            }

            @Override
            public void onResponse(int code, String data) {
                handleSearchResponse(data);
            }
        });
    }



    /**
     * 搜索事件
     * @param keywords
     */
    public final void performSearch(String keywords){

        // Input from the search box is trimmed first, so a keyword of only spaces arrives here
        // empty and is rejected.
        if (keywords.length() == 0){
            showToast("搜索不能为空");
            return;
        }

        if (historyList == null){
            historyList = new ArrayList<>();
        }

        // A keyword already in the history is not added twice, so repeat searches keep the tag
        // list unchanged.
        if(!historyList.contains(keywords.trim())){
            historyList.add(keywords);
        }



        populateTags(historyTagsLayout,historyList);

        // Puts a tapped tag's text into the box so it matches the results shown.
        searchInput.setText(keywords);

        // show result layout
        showResultLayout();

        // A new keyword always starts at page 1 so that the response handler replaces the old
        // results instead of appending.
        pageNumber = 1;

        requestParams.put("name",keywords);

        //发起搜索请求
        requestPage();


    }

    /**
     * 处理搜索结果
     * @param jsonString
     */
    public final void handleSearchResponse(String jsonString){

        if (loadingDialog != null){
            loadingDialog.dismiss();
        }

        try {
            UniversityResponseBean bean = JSON.parseObject(jsonString, UniversityResponseBean.class);
            // The list is replaced only when missing or empty; otherwise the same instance is
            // kept, and it is the one the adapter was built with.
            if (universities == null || universities.size() == 0){
                universities = new ArrayList<>();
            }
            // Page 1 means a new search or a refresh, so previous results are dropped before
            // merging; later pages append.
            if(pageNumber ==1){
                universities.clear();
            }

            // 合并数据
            universities.addAll(bean.getResult().getDocs());


            // The adapter is created once and bound to the RecyclerView; later responses hand it
            // the same list to redraw.
            if (universityAdapter == null){
                universityAdapter = new UniversityListAdapter(context, universities, new UniversityListAdapter.OnUniversityClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        openUniversityDetail(position);
                    }
                });

                resultRecyclerView.setAdapter(universityAdapter);
            }else {
                universityAdapter.setUniversities(universities);
            }

            // 增加分页
            pageNumber ++;


            // 取消错误视图
            showErrorState(null);
        }catch (Exception e){

            e.printStackTrace();
            //显示错误信息
            showErrorState(e);
        }



    }

    /**
     * 查看大学详情
     */
    public final void openUniversityDetail(int position){
        Intent intent = new Intent(context, UniversityActivity.class);
        // The position indexes the same universities list the adapter displays, so it stays in
        // range for a row that was tapped.
        UniversityBean bean = universities.get(position);
        intent.putExtra("uni_id",bean.get_id());
        startActivity(intent);
    }


    /**
     * 填充布局
     * @param layout
     * @param tagsList
     */
    public final void populateTags(FlexboxLayout layout,List<String> tagsList){

        //清空标签
        layout.removeAllViews();

        for (int i = 0;i < tagsList.size();i++){

            String tagName = tagsList.get(i);

            TextView tagView = new TextView(this);
            tagView.setText(tagName);
            tagView.setSingleLine();
            tagView.setOnClickListener(v -> {
                // Each tag runs a full search with its own text, which also re-adds it to history
                // only if absent.
                performSearch(((TextView)v).getText().toString());
            });
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tagView.setTextColor(getResources().getColor(R.color.color_title_333));
            tagView.setBackground(getResources().getDrawable(R.drawable.border_corner));
            tagView.setPadding(DimensionUtil.dpToPx(this,15),DimensionUtil.dpToPx(this,5),
                    DimensionUtil.dpToPx(this,15),DimensionUtil.dpToPx(this,5));


            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // No left margin; the 5 dp right and bottom margins space tags as the flexbox wraps
            // them into rows.
            params.setMargins(0,DimensionUtil.dpToPx(this,5),DimensionUtil.dpToPx(this,5),DimensionUtil.dpToPx(this,5));
            tagView.setLayoutParams(params);

            layout.addView(tagView);

        }


    }

    /**
     * 热门搜索关键字
     */
    public final void loadHotTags(){

        HttpHelper.get(ApiUrls.hotSearchUrl(), new ResultCallback() {

            @Override
            public void onResponse(int code, String data) {
                handleHotTagsResult(code,data);

            }

            @Override
            public void onFailure(Exception e) {

            }
        });

    }

    /**
     * 热门搜索
     * @param resultCode
     * @param jsonString
     */
    public final void handleHotTagsResult(int resultCode,String jsonString){
        // Hot tags are drawn only for an HTTP 200 reply whose body is a JSON array of strings.
        if(resultCode == HttpURLConnection.HTTP_OK){
            LogUtil.logInfo(jsonString);
            List<String> tagsList = JSON.parseArray(jsonString,String.class);
            populateTags(hotTagsLayout,tagsList);

        }
    }


    /**
     * 错误视图显示
     * @param throwable
     */
    public final void showErrorState(Throwable throwable){

        // 设置错误信息
        if (throwable != null) {
            String errMsg = throwable.getMessage();
            if (errMsg == null || errMsg.length() == 0) {
                errMsg = "不能为空";
            }
            // The error text is shown in the title view, with a fallback string when the exception
            // carries no message.
            titleView.setText(errMsg);
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // The error view is hidden first and shown again only when there are no results, so a
        // failed later page keeps earlier results visible.
        errorView.setVisibility(View.GONE);

        // 错误情况下的处理
        if (universities == null || universities.size() == 0) {
            errorView.setVisibility(View.VISIBLE);
        }

    }
}
