/*
 * Shows one row per UniversityBean in a RecyclerView with its official name and its
 * getOfficialNameEn text, and forwards a tap on a row to the optional listener as that row's
 * position.
 */
package app.ui.university;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualera.llxalprj.lxal.Beans.UniversityBean;
import com.sbditi.lxal.R;

import java.util.List;

public class CaseAdapter extends RecyclerView.Adapter<CaseAdapter.CaseViewHolder> {

    public Context context;
    /**
     * Held by reference, not copied, so callers that change this list must notify the adapter
     * themselves.
     */
    public List<UniversityBean> universities;
    public CaseAdapter.OnItemClickListener listener;

    public CaseAdapter(Context context,List<UniversityBean> universities,CaseAdapter.OnItemClickListener listener) {
        this.context = context;
        this.universities = universities;
        this.listener=listener;
    }



    @NonNull
    @Override
    public CaseAdapter.CaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CaseAdapter.CaseViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_uni_cases_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull CaseAdapter.CaseViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, which is the list size.
        final UniversityBean university=universities.get(position);
        holder.getNameView().setText(university.getOfficialName());
        holder.getEnView().setText(university.getOfficialNameEn());
        holder.itemView.setOnClickListener(v->{
            // A null listener is allowed; taps are then ignored.
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return universities.size();
    }

    public static class CaseViewHolder extends RecyclerView.ViewHolder {


        public TextView nameView;
        public TextView enView;


        /**
         * Looks up tv_name and tv_en once per inflated row so that binding does not repeat
         * findViewById.
         */
        public CaseViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.tv_name);
            enView=itemView.findViewById(R.id.tv_en);
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getEnView() {
            return enView;
        }
    }




    /**
     * index is the adapter position that was passed to onBindViewHolder when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
