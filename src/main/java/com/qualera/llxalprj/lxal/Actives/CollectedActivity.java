/*
 * Shows the signed-in user's collected universities as a paged list with pull-to-refresh and
 * pull-up loading. initData fixes the page size and starts the first request. Each requestList
 * sends the current page, and handleResponse fills the shared beans list and moves page on by one.
 * showError then closes the loading dialog and picks either the list or the empty view. Tapping a
 * card opens UniversityActivity with that entry's id.
 */
package com.qualera.llxalprj.lxal.Actives;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.qualera.llxalprj.lxal.Base.BaseActivity;
import com.qualera.llxalprj.lxal.Beans.UniversityBean;
import com.qualera.llxalprj.lxal.Beans.UniversityResponseBean;
import com.qualera.llxalprj.lxal.University.UniversityActivity;
import com.sbditi.lxal.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ui.university.UniversityCardAdapter;
import net.jalvovia.HttpHelper;
import net.melsatia.ResultCallback;
import app.util.ApiUrls;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectedActivity extends BaseActivity {

    /**
     * The next page number to request, starting at 1. It is increased only after an "ok" reply and
     * set back to 1 by resetAndLoad. Example: once page 1 loads it becomes 2, so a pull-up asks
     * for pageNo 2.
     */
    public int page = 1;
    public RecyclerView recyclerView;
    /**
     * This list is handed to the adapter, which uses the same list. A page-1 reply clears it and
     * later pages append to it.
     */
    public ArrayList<UniversityBean> beans;
    public UniversityCardAdapter adapter;

    public LinearLayout errView;
    public TextView titleView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Query parameters for every request. pageSize 10 is set once in initData and pageNo is
     * overwritten before each call, so initData must run before any requestList.
     */
    public Map<String, Object> params;

    @Override
    public String getTitleText() {
        return "院校收藏";
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {

        this.beans = new ArrayList<UniversityBean>();
        errView = findViewById(R.id.ll_err_view);
        errView.setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.refreshLayout);
        titleView = findViewById(R.id.tv_title);

        recyclerView = findViewById(R.id.rcl_table);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));

        final RefreshLayout refresh = refreshLayout;
        refresh.setRefreshHeader(new ClassicsHeader(this.context));
        refresh.setRefreshFooter(new ClassicsFooter(this.context));
        // pull down: restart from the first page
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                resetAndLoad();
                // Ends the refresh indicator after 2000 ms, whether or not the request has
                // finished.
                refreshLayout.finishRefresh(2000);
            }
        });

        // pull up: load the next page
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNextPage();
                // Ends the load-more indicator after 2000 ms, whatever the request's outcome.
                refreshLayout.finishLoadMore(2000);
            }
        });

    }

    /**
     * Closes the loading dialog. If the exception has a message it goes into the title view, and a
     * null or empty message becomes fixed text. The list stays visible while beans has items; when
     * beans is empty the error view takes its place. It is also called with null at the end of
     * each handled response.
     */
    public final void showError(Exception e) {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (e != null) {
            String value = e.getMessage();
            if (value == null || value.length() == 0) {
                value = "不能为空";
            }
            titleView.setText(value);
        }

        errView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        if (beans == null || beans.size() == 0) {
            errView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        params = new HashMap<String, Object>();
        params.put("pageSize", 10);
        requestList();
    }

    public final void loadNextPage() {
        requestList();
    }

    public final void resetAndLoad() {
        page = 1;
        requestList();
    }

    public final void openUniversity(int index) {
        // The adapter position indexes beans directly, because the adapter was built on this same
        // list.
        UniversityBean bean = beans.get(index) ;
        Intent intent = new Intent(context, UniversityActivity.class) ;
        intent.putExtra("uni_id", bean.get_id()) ;
        startActivity(intent);
    }

    public final void handleResponse(int statusCode, String data) {
        if (statusCode != HttpURLConnection.HTTP_OK) {
            showError(null);
            return;
        }
        try {
            // A parse error or a missing field throws here. The catch below keeps the list as it
            // was and does not advance page.
            UniversityResponseBean response = JSON.parseObject(data, UniversityResponseBean.class);
            if (response.getMsg().contentEquals("ok")) {
                // A page-1 reply replaces the contents, so a refresh does not duplicate items
                // already shown.
                if (page == 1) {
                    beans.clear();
                }

                beans.addAll(response.getResult().getDocs());
                // The adapter is created on the first successful reply and attached then; later
                // replies only notify it of changes.
                if (adapter == null) {
                    adapter = new UniversityCardAdapter(context, beans, new UniversityCardAdapter.UniversityCardClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            openUniversity(position);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                page++;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

         // This runs after both success and caught errors, so the dialog is always closed and the
         // empty state is checked again.
         showError(null);
    }

    public final void requestList() {

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        params.put("pageNo", page);
        // Records the page this request was sent for, so the callback can compare it with the
        // current page.
        final int requestedPage = page;
        HttpHelper.get(ApiUrls.collectedUniversitiesUrl(params), new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                showError(e);
            }

            @Override
            public void onResponse(int statusCode, String body) {
                // A reply for a page that a refresh has since reset is dropped.
                if (requestedPage == page) {
                    handleResponse(statusCode, body);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collected;
    }

}
