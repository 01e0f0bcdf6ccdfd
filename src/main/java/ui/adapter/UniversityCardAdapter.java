/*
 * Shows a list of UniversityBean as cards. Each bind fills names, address, QS and TIMES rank text,
 * rebuilds the row of label tags and loads the logo, and a click reports the adapter position to
 * the optional listener. The list is held by reference, so callers who change it must notify the
 * adapter themselves. Each card's content view is forced to 80% of the screen width when its
 * holder is created.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtil;
import app.util.ImageLoader;

import com.qualera.llxalprj.lxal.Beans.UniversityBean;
import com.sbditi.lxal.R;

import java.util.ArrayList;

public class UniversityCardAdapter
    extends RecyclerView.Adapter<UniversityCardAdapter.UniversityCardViewHolder>
{
  /**
   * Used to inflate cells and tag views and to reach resources for dp conversion.
   */
  public Context                          context;

  public OnUniversityCardClickListener listener;

  public UniversityCardAdapter(Context context ,
                               ArrayList<UniversityBean> universities ,
                               OnUniversityCardClickListener listener)
  {
    this.context = context;
    this.universities = universities;
    this.listener = listener;
  }

  @Override
  public int getItemCount()
  {
    // The list must be non-null; an empty list shows nothing.
    return universities.size();
  }

  @Override
  public void onBindViewHolder(UniversityCardViewHolder holder , final int position)
  {
    UniversityBean item = universities.get(position);
    UniversityCardViewHolder.getName(holder).setText(item.getOfficialName());
    UniversityCardViewHolder.getEnName(holder).setText(item.getOfficialNameEn());
    UniversityCardViewHolder.getAddress(holder).setText(item.getAdress());
    UniversityCardViewHolder.getQs(holder).setText(""+ item.getRanks().getQS());
    UniversityCardViewHolder.getTimes(holder).setText(""+ item.getRanks().getTIMES());
    // Holders are recycled, so tags from a previous item must be removed first or they would pile
    // up.
    if(UniversityCardViewHolder.getTags(holder).getChildCount()>0){
      UniversityCardViewHolder.getTags(holder).removeAllViews();
    }
    for(int i = 0; i< item.getLabels().size(); i++){

      addTag(UniversityCardViewHolder.getTags(holder),item.getLabels().get(i));
    }
    ImageLoader.loadImage(item.getLogoUrl(),UniversityCardViewHolder.getLogo(holder));
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(listener!=null){
          // Reports the position captured at bind time; if items shift without this cell being
          // rebound, the value is stale.
          listener.onItemClick(position);
        }
      }
    });

  }

  /**
   * The tag is inflated with a null root, so the layout's own params are dropped. The explicit
   * WRAP_CONTENT params with a 10dp right margin replace them and space consecutive tags.
   */
  public final void addTag(LinearLayout el,String tag){
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    params.setMargins(0,0,dpToPx(10),0);
    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_tag_nomal_layout,null);
    textView.setText(tag);
    textView.setTextSize(12f);
    textView.setLayoutParams(params);
    el.addView(textView);
  }
  /**
   * Uses the system display density and rounds to nearest. At density 2.75, 10dp gives 27.5 + 0.5
   * = 28 px; at 3.0 it gives 30.5, truncated to 30 px.
   */
  public final int dpToPx(int dp) {
    float density = context.getResources().getSystem().getDisplayMetrics().density;
    return (int) (dp * density + 0.5);
  }

  @Override
  public UniversityCardViewHolder onCreateViewHolder(ViewGroup parent , int viewType)
  {
    // RecyclerView attaches the cell itself, hence false. Passing parent lets the cell's root keep
    // its XML layout params.
    return new UniversityCardViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_uni_card_layout, parent , false));
  }

  public interface OnUniversityCardClickListener {
    void onItemClick(int position);
  }

  public static class UniversityCardViewHolder
      extends RecyclerView.ViewHolder
  {

    public static TextView     getName(UniversityCardViewHolder holder) { return holder.name; }

    public static TextView     getEnName(UniversityCardViewHolder holder) { return holder.enName; }

    public static TextView     getAddress(UniversityCardViewHolder holder) { return holder.address; }

    public static TextView     getQs(UniversityCardViewHolder holder) { return holder.qs; }

    public static TextView     getTimes(UniversityCardViewHolder holder) { return holder.times; }

    public static LinearLayout getTags(UniversityCardViewHolder holder) { return holder.tags; }

    public static ImageView getLogo(UniversityCardViewHolder holder) { return holder.logo; }

    public ImageView    logo;
    public TextView     name;       // 大学名字
    public TextView     enName;     // 大学英文名字
    public TextView     address;    // 大学地址
    public TextView     qs;         // qs排名
    public TextView     times;      // 时代缩写排名
    public LinearLayout tags;       // 标签
    public LinearLayout             contentLayout;

    public UniversityCardViewHolder(View itemView)
    {
      super(itemView);
      contentLayout = itemView.findViewById(R.id.ll_content_view);
      // card width is 80% of the screen width
      int widthCard = (int) (AppUtil.getInstance().screenWidth*0.8);
      // For example, on a 1080-pixel-wide screen the content view is 864 pixels wide, with height
      // wrapping its content. These params replace any set in XML for that view.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthCard,LinearLayout.LayoutParams.WRAP_CONTENT);
      contentLayout.setLayoutParams(params);
      logo = itemView.findViewById(R.id.img_logo);
      name = itemView.findViewById(R.id.tv_name);
      enName = itemView.findViewById(R.id.tv_en);
      address = itemView.findViewById(R.id.tv_address);
      qs = itemView.findViewById(R.id.tv_qs);
      times = itemView.findViewById(R.id.tv_times);
      tags = itemView.findViewById(R.id.ll_tags);
    }
  }

  /**
   * The same object the caller passed in, not a copy.
   */
  public ArrayList<UniversityBean> universities;
}
