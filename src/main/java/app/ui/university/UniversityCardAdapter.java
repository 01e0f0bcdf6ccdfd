/*
 * Shows one card per UniversityBean with a logo, the official name, the getOfficialNameEn text,
 * the address and the QS and TIMES rank values, and forwards card taps to an optional listener as
 * the card's position. The holder hides the rank row and the divider when it is created, and
 * binding never changes their visibility, so the rank texts are filled in but stay hidden on every
 * card this adapter builds.
 */
package app.ui.university;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;
import com.qualera.llxalprj.lxal.Beans.UniversityBean;
import com.sbditi.lxal.R;

import java.util.ArrayList;

public class UniversityCardAdapter extends RecyclerView.Adapter<UniversityCardAdapter.UniversityCardViewHolder> {

    public Context context;
    public UniversityCardClickListener listener;
    /**
     * Typed as ArrayList, so callers must pass that type rather than any List.
     */
    public ArrayList<UniversityBean> universities;

    public UniversityCardAdapter(Context context,ArrayList<UniversityBean> universities,UniversityCardClickListener listener) {
        this.context = context;
        this.universities = universities;
        this.listener=listener;
    }



    @NonNull
    @Override
    public UniversityCardAdapter.UniversityCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UniversityCardViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_uni_card_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull UniversityCardViewHolder holder, int position) {
        final UniversityBean university=universities.get(position);
        holder.getNameView().setText(university.getOfficialName());
        holder.getEnView().setText(university.getOfficialNameEn());
        holder.getAddressView().setText(university.getAdress());
        // getRanks() is dereferenced for both rank values, so every bean needs a ranks object; the
        // empty-string concatenation makes each value text, so an int rank is not read as a
        // resource ID.
        holder.getQsView().setText(""+university.getRanks().getQS());
        holder.getTimesView().setText(""+university.getRanks().getTIMES());
        // The rounding argument is 6 here, against 4 in CaseDocAdapter.
        ImageLoader.loadRoundedImage(
                university.getLogoUrl(),
                holder.getLogoView(),
                6
        );
        holder.itemView.setOnClickListener(v->{
            if (listener != null) {
                // With a null listener, cards have no tap action.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return universities.size();
    }


    public static class UniversityCardViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoView;
        public TextView nameView;
        public TextView enView;
        public TextView addressView;
        public TextView qsView;
        public TextView timesView;
        public LinearLayout ranksLayout;
        public View dividerView;

        /**
         * Views are looked up once per inflated card, and the two setVisibility calls run only
         * here, so a recycled holder keeps the rank row and divider hidden.
         */
        public UniversityCardViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView=itemView.findViewById(R.id.img_logo);
            nameView=itemView.findViewById(R.id.tv_name);
            enView=itemView.findViewById(R.id.tv_en);
            addressView=itemView.findViewById(R.id.tv_address);
            qsView=itemView.findViewById(R.id.tv_qs);
            timesView=itemView.findViewById(R.id.tv_times);
            ranksLayout=itemView.findViewById(R.id.ll_ranks);
            ranksLayout.setVisibility(View.GONE);
            dividerView=itemView.findViewById(R.id.vv_line);
            dividerView.setVisibility(View.GONE);
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getEnView() {
            return enView;
        }

        public TextView getAddressView() {
            return addressView;
        }

        public TextView getQsView() {
            return qsView;
        }

        public TextView getTimesView() {
            return timesView;
        }

        public ImageView getLogoView() {
            return logoView;
        }
    }




    /**
     * index is the position captured when the card was bound.
     */
    public interface UniversityCardClickListener {
        void onItemClick(int index);
    }
}
