/*
 * One ViewPager page of admission cases: it lists the case docs supplied by its parent, and
 * tapping a row opens that row's university.
 */
package app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.BaseFragment;
import app.ui.university.CaseDocAdapter;

import com.qualera.llxalprj.lxal.Beans.CaseAdmissionResponseBean;
import com.qualera.llxalprj.lxal.University.UniversityActivity;
import com.sbditi.lxal.R;

import java.util.List;

public class UniversityCaseFragment extends BaseFragment {

    private RecyclerView recycler;
    /**
     * Must be set through setCaseDocs before initViews runs, because the adapter receives this
     * list when the view is built.
     */
    private List<CaseAdmissionResponseBean.CaseDocBean> caseDocs;


    @Override
    public void initViews(View view, Bundle savedInstanceState) {

        recycler = view.findViewById(R.id.rcl_table);
        recycler.setLayoutManager(new LinearLayoutManager(hostContext));
        CaseDocAdapter recyclerAdapter = new CaseDocAdapter(hostContext, caseDocs, new CaseDocAdapter.CaseDocClickListener() {
            @Override
            public void onItemClick(int position) {
                openUniversity(position);
            }
        });
        recycler.setAdapter(recyclerAdapter);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_university_lczj;
    }


    /**
     * Looks up the tapped doc by adapter position and passes its university's _id as the "uni_id"
     * extra.
     */
    private void openUniversity(int index) {
        CaseAdmissionResponseBean.CaseDocBean item = caseDocs.get(index);
        Intent intent = new Intent(hostContext, UniversityActivity.class);
        intent.putExtra("uni_id", item.university._id);
        startActivity(intent);
    }

    @Override
    public String getTitle() {
        return "UniversityLczjFragment";
    }


    /**
     * Stores the list itself, not a copy, for the adapter to read.
     */
    public void setCaseDocs(List<CaseAdmissionResponseBean.CaseDocBean> caseDocs) {
        this.caseDocs = caseDocs;
    }

}
