/*
 * Shows one row per UniversityBean with only its official name, and handles taps itself by
 * starting UniversityActivity for that university instead of calling a listener.
 */
package app.ui.university;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualera.llxalprj.lxal.Beans.UniversityBean;
import com.qualera.llxalprj.lxal.University.UniversityActivity;
import com.sbditi.lxal.R;

import java.util.List;

public class UniversityAdapter extends RecyclerView.Adapter<UniversityAdapter.UniversityViewHolder> {

    public Context context;
    /**
     * Held by reference, as in the other adapters, and getItemCount reads its size on each call.
     */
    public List<UniversityBean> universities;

    public UniversityAdapter(Context context,List<UniversityBean> universities) {
        this.context = context;
        this.universities = universities;
    }

    /**
     * Looks up the bean at index and passes its _id to UniversityActivity under the extra key
     * uni_id; the activity is started through the context given to the constructor.
     */
    public final void openUniversity(int index){
        UniversityBean u=universities.get(index);
        Intent i=new Intent(context, UniversityActivity.class);
        i.putExtra("uni_id",u.get_id());
        context.startActivity(i);
    }

    @NonNull
    @Override
    public UniversityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UniversityViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_uni_case_card_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull UniversityViewHolder holder, int position) {
        final UniversityBean university=universities.get(position);
        holder.getNameView().setText(university.getOfficialName());
        // Each row's click handler captures the position the row was bound at and opens that
        // university.
        holder.itemView.setOnClickListener(v->openUniversity(position));
    }

    @Override
    public int getItemCount() {
        return universities.size();
    }

    public static class UniversityViewHolder extends RecyclerView.ViewHolder {



        public TextView nameView;

        public UniversityViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only tv_name is looked up, so cell_uni_case_card_layout must contain that view.
            nameView=itemView.findViewById(R.id.tv_name);
        }

        public TextView getNameView() {
            return nameView;
        }
    }
}
