/*
 * University ranking list for one country, loaded ten per page over HTTP into a pull-to-refresh
 * RecyclerView. The shared requestParams map carries pageSize, pageNo and country. Before each
 * request, requestRanking writes the current page and the country label into it, so the country
 * shown in countryText is the one queried. A country change or a refresh resets page to 1, which
 * makes the next response replace the list. Each successful response advances page, so load-more
 * appends. Tapping a row opens that university.
 */
package app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.BaseFragment;
import ui.adapter.UniversityListAdapter;
import net.jalvovia.HttpHelper;
import net.melsatia.ResultCallback;
import app.util.ApiUrls;

import com.alibaba.fastjson.JSON;
import com.qualera.llxalprj.lxal.Beans.UniversityBean;
import com.qualera.llxalprj.lxal.Beans.UniversityResponseBean;
import com.qualera.llxalprj.lxal.Search.SearchActivity;
import com.qualera.llxalprj.lxal.University.UniversityActivity;
import com.sbditi.lxal.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RankFragment extends BaseFragment {

    private TextView titleText, countryText;
    private LinearLayout emptyLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rankRecycler;
    private UniversityListAdapter rankAdapter;
    private ArrayList<UniversityBean> universities;
    /**
     * The next page to request; a value of 1 means the next response replaces the list.
     */
    private int page = 1;
    /**
     * Created in initData, and requestRanking writes into it, so no request can start before
     * initData has run.
     */
    Map<String, Object> requestParams;

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        universities = new ArrayList<>();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(view.findViewById(R.id.nav_top));
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        emptyLayout = view.findViewById(R.id.ll_err_view);
        emptyLayout.setVisibility(View.GONE);
        titleText = view.findViewById(R.id.tv_title);
        countryText = view.findViewById(R.id.tv_country);
        rankRecycler = view.findViewById(R.id.rcl_table);
        rankRecycler.setLayoutManager(new LinearLayoutManager(hostContext));
        //国家选择
        view.findViewById(R.id.ll_country).setOnClickListener(view1 -> openCountryPicker());
        //搜索
        view.findViewById(R.id.ll_search).setOnClickListener(view1 -> openSearch());

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The same view, typed as RefreshLayout for the header, footer and listener calls below.
        RefreshLayout refresh = refreshLayout;
        //设置 Header
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        refresh.setRefreshHeader(classicsHeader);
        //设置 Footer
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        refresh.setRefreshFooter(classicsFooter);

        //刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                resetAndReload();
                // Ends the refresh animation after a fixed 2 s delay, whenever the response
                // actually arrives.
                refreshLayout.finishRefresh(2000);
            }
        });
        //加载更多
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                reloadPage();
                refreshLayout.finishLoadMore(2000);/*传入毫秒表示时间*/
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        requestParams = new HashMap<>();
        requestParams.put("pageSize", 10);

        // Starts with the first country string; the list is still empty on this first call, so the
        // request is always sent.
        selectCountry(getResources().getString(R.string.uk_country));
    }

    private void openCountryPicker() {
        String[] countries = {getResources().getString(R.string.uk_country),
                getResources().getString(R.string.au_country),
                getResources().getString(R.string.nzl_country)};
        XPopup.Builder countryPopup = new XPopup.Builder(hostContext);
        countryPopup.asBottomList("国家_选一个", countries, (position, selectedCountry) -> selectCountry(selectedCountry)).show();
    }

    private void selectCountry(String country) {
        // Picking the country already shown does nothing while a list is loaded. With an empty
        // list it requests again, so picking the same country retries after a failure.
        if (country.contentEquals(countryText.getText()) && universities != null && universities.size() > 0) {
            return;
        }
        countryText.setText(country);

        page = 1;
        requestRanking();
    }

    /**
     * Called after every response, with null on success, to set the error text and switch between
     * the list and the empty view. An empty list hides the whole refresh layout together with the
     * list.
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
        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        if (universities == null || universities.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    private void reloadPage() {
        requestRanking();
    }

    private void resetAndReload() {
        page = 1;
        requestRanking();
    }

    private void openSearch() {
        startActivity(new Intent(hostContext, SearchActivity.class));
    }

    /**
     * The index is the adapter position and is used directly into universities; the university's
     * id is passed as the "uni_id" extra.
     */
    private void openUniversity(int index) {
        UniversityBean university = universities.get(index);
        Intent intent = new Intent(hostContext, UniversityActivity.class);
        intent.putExtra("uni_id", university.get_id());
        startActivity(intent);
    }

    /**
     * Parses the body whatever the status code. Any exception, such as a non-JSON body, a null msg
     * or a null result, goes to showError.
     */
    private void handleRankResponse(String body) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        try {
            UniversityResponseBean responseBean = JSON
                    .parseObject(body, UniversityResponseBean.class);
            if (!responseBean.getMsg().equalsIgnoreCase("ok")) {
                showError(null);
            }

            // Page 1 replaces the list and later pages append. For example, after a country change
            // page 1 replaces the list, page becomes 2, and the next load-more appends page 2.
            if (page == 1) {
                universities.clear();
            }

            universities.addAll(responseBean.getResult().getDocs());

            // The adapter is built once around the universities list; later responses only notify
            // it of the change.
            if (rankAdapter == null) {
                rankAdapter = new UniversityListAdapter(hostContext, universities, new UniversityListAdapter.OnUniversityClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        openUniversity(position);
                    }
                });
                rankRecycler.setAdapter(rankAdapter);
            } else {
                rankAdapter.notifyDataSetChanged();
            }
            ++page;
            showError(null);
        } catch (Exception e) {
            e.printStackTrace();
            showError(e);
        }
    }

    private void requestRanking() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // put overwrites the earlier values, so the map always holds the current page and country;
        // the country is the TextView's CharSequence.
        requestParams.put("pageNo", page);
        requestParams.put("country", countryText.getText());
        HttpHelper.get(ApiUrls.universitiesUrl(requestParams), new ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                RankFragment.this.showError(e);
            }

            @Override
            public void onResponse(int statusCode, String body) {
                RankFragment.this.handleRankResponse(body);
            }

        });
    }


    @Override
    public String getTitle() {
        return "排名";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank;
    }

}
