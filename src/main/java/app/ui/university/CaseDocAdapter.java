/*
 * Shows one row per CaseDocBean with the university's names, its admission count, a count icon, a
 * per-position background and a rounded logo, and forwards row taps to an optional listener. The
 * icon and background are chosen by building drawable names at bind time and resolving them
 * through getDrawableId, so the matching drawables must exist in the app package.
 */
package app.ui.university;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;
import com.qualera.llxalprj.lxal.Beans.CaseAdmissionResponseBean;
import com.sbditi.lxal.R;

import java.util.List;

public class CaseDocAdapter extends RecyclerView.Adapter<CaseDocAdapter.CaseDocViewHolder> {

    public Context context;
    public CaseDocAdapter.CaseDocClickListener listener;
    public List<CaseAdmissionResponseBean.CaseDocBean> docs;

    public CaseDocAdapter(Context context,List<CaseAdmissionResponseBean.CaseDocBean> docs,CaseDocClickListener listener) {
        this.context = context;
        this.docs = docs;
        this.listener=listener;
    }


    // 按名称查找 drawable 资源 ID，出错时返回 0
    public int getDrawableId(@NonNull String name){
        try{
            // getIdentifier also returns 0 when no drawable has that name, so both the not-found
            // path and the exception path hand 0 back to onBindViewHolder.
            return context.getResources().getIdentifier(name,"drawable",context.getPackageName());
        }catch (Exception e){
            return 0;
        }
    }

    @NonNull
    @Override
    public CaseDocAdapter.CaseDocViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CaseDocAdapter.CaseDocViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_uni_lczj_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull CaseDocAdapter.CaseDocViewHolder holder, int position) {
        final CaseAdmissionResponseBean.CaseDocBean doc=docs.get(position);
        holder.getNameView().setText(doc.university.officialName);
        holder.getEnView().setText(doc.university.officialNameEn);
        // Concatenating with an empty string turns the count into text, so an int count is not
        // taken by setText as a string resource ID.
        holder.getCountView().setText(""+doc.admissionCount);
        // The first row hides its divider line, and every later row shows one.
        holder.getDividerView().setVisibility(position==0?View.GONE:View.VISIBLE);
        // For example, doc.getIndex() returning 2 builds the name rank_02.
        final String countDrawableName="rank_0"+doc.getIndex();
        // The background name uses the row position, so position 3 needs a drawable named
        // adminssion_border_3, and each position shown needs its own drawable.
        final String backgroundDrawableName="adminssion_border_"+position;
        holder.getCountIconView().setImageDrawable(context.getResources().getDrawable(getDrawableId(countDrawableName)));
        holder.itemView.setBackground(context.getResources().getDrawable(getDrawableId(backgroundDrawableName)));
        // Loads logoUrl into the logo view through ImageLoader with 4 as the rounding argument;
        // the card adapter passes 6.
        ImageLoader.loadRoundedImage(
               doc.university.logoUrl,
                holder.getLogoView(),
                4
        );
        holder.itemView.setOnClickListener(v->{
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return docs.size();
    }

    public static class CaseDocViewHolder extends RecyclerView.ViewHolder {


        public TextView nameView;
        public TextView enView;
        public TextView countView;
        public ImageView countIcon;
        public ImageView logoView;
        public View dividerView;

        /**
         * Caches the six child views of cell_uni_lczj_layout once per inflated row.
         */
        public CaseDocViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.tv_name);
            enView=itemView.findViewById(R.id.tv_en);
            countView=itemView.findViewById(R.id.tv_count);
            countIcon=itemView.findViewById(R.id.img_count);
            logoView=itemView.findViewById(R.id.img_logo);
            dividerView=itemView.findViewById(R.id.vv_line);
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getEnView() {
            return enView;
        }

        public TextView getCountView() {
            return countView;
        }

        public View getDividerView() {
            return dividerView;
        }

        public ImageView getCountIconView() {
            return countIcon;
        }

        public ImageView getLogoView() {
            return logoView;
        }
    }




    public interface CaseDocClickListener {
        void onItemClick(int index);
    }
}
