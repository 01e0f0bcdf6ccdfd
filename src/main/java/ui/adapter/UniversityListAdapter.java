/*
 * Binds UniversityBean items to the same card cell layout as a list. It fills names, address, rank
 * text, a rebuilt row of label tags and the logo, and forwards clicks with the item position to an
 * optional listener. Unlike the card adapter it leaves cell width to the layout, and
 * setUniversities swaps the whole list and redraws every row.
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

import app.util.ImageLoader;

import com.qualera.llxalprj.lxal.Beans.UniversityBean;
import com.sbditi.lxal.R;

import java.util.ArrayList;

public class UniversityListAdapter
    extends RecyclerView.Adapter<UniversityListAdapter.UniversityViewHolder>
{
  public Context                          context;

  public OnUniversityClickListener        listener;

  /**
   * notifyDataSetChanged rebinds all rows without item animations; the new list must be non-null
   * for getItemCount.
   */
  public void setUniversities(ArrayList<UniversityBean> universities)
  {
    this.universities = universities;
    notifyDataSetChanged();
  }

  /**
   * Held by reference; changing it in place needs a notify call from the caller.
   */
  public ArrayList<UniversityBean> universities;

  public UniversityListAdapter(Context context,
      ArrayList<UniversityBean> universities, OnUniversityClickListener listener)
  {
    this.context = context;
    this.universities = universities;
    this.listener = listener;
  }

  @Override
  public int getItemCount()
  {
    return universities.size();
  }

  @Override
  public void onBindViewHolder(UniversityViewHolder holder,
      final int position)
  {
    UniversityBean item = universities.get(position);
    UniversityViewHolder.getName(holder).setText(item.getOfficialName());
    UniversityViewHolder.getEnName(holder).setText(item.getOfficialNameEn());
    UniversityViewHolder.getAddress(holder).setText(item.getAdress());
    UniversityViewHolder.getQs(holder).setText("" + item.getRanks().getQS());
    UniversityViewHolder.getTimes(holder)
        .setText("" + item.getRanks().getTIMES());
    // Recycled holders still carry the tags of the previous item, so they are cleared before the
    // new labels are added, one TextView per label in list order.
    if (UniversityViewHolder.getTags(holder).getChildCount() > 0)
    {
      UniversityViewHolder.getTags(holder).removeAllViews();
    }
    for (int i = 0; i < item.getLabels().size(); i++)
    {

      addTag(UniversityViewHolder.getTags(holder), item.getLabels().get(i));
    }
    ImageLoader.loadImage(item.getLogoUrl(),UniversityViewHolder.getLogo(holder));
    holder.itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (listener != null)
        {
          // The position is the one passed to onBindViewHolder and is not refreshed if items move
          // without a rebind.
          listener.onItemClick(position);
        }
      }
    });

  }

  public final void addTag(LinearLayout el, String tag)
  {
    // The tag view is inflated without a root, so it has no layout params of its own. These
    // WRAP_CONTENT params with a 10dp right margin supply them.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    params.setMargins(0, 0, dpToPx(10), 0);
    TextView textView = (TextView) LayoutInflater.from(context)
        .inflate(R.layout.tv_tag_nomal_layout, null);
    textView.setText(tag);
    textView.setTextSize(12f);
    textView.setLayoutParams(params);
    el.addView(textView);
  }

  public final int dpToPx(int dp)
  {
    // getSystem() is static, so the system density is used whatever context is set. For example,
    // density 2.0 turns 10dp into 20 + 0.5, truncated to 20 px.
    float density = context.getResources().getSystem().getDisplayMetrics()
        .density;
    return (int) (dp * density + 0.5);
  }

  @Override
  public UniversityViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType)
  {
    // false leaves attaching to RecyclerView, while parent still supplies the layout params read
    // from XML.
    return new UniversityViewHolder(
        LayoutInflater.from(context).inflate(R.layout.cell_uni_card_layout,
            parent, false));
  }

  public interface OnUniversityClickListener
  {
    void onItemClick(int position);
  }

  public static class UniversityViewHolder
      extends RecyclerView.ViewHolder
  {

    public static TextView  getName(UniversityViewHolder holder)
    {
      return holder.name;
    }

    public static TextView  getEnName(UniversityViewHolder holder)
    {
      return holder.enName;
    }

    public static TextView  getAddress(UniversityViewHolder holder)
    {
      return holder.address;
    }

    public static TextView  getQs(UniversityViewHolder holder)
    {
      return holder.qs;
    }

    public static TextView  getTimes(UniversityViewHolder holder)
    {
      return holder.times;
    }

    public static LinearLayout getTags(UniversityViewHolder holder)
    {
      return holder.tags;
    }

    public static ImageView getLogo(UniversityViewHolder holder)
    {
      return holder.logo;
    }

    public TextView     name;       // 大学名字
    public TextView     enName;     // 大学英文名字
    public TextView     address;    // 大学地址
    public TextView  qs;         // qs排名
    public TextView  times;      // 时代缩写排名
    public LinearLayout tags;       // 标签
    public ImageView    logo;

    public UniversityViewHolder(View itemView)
    {
      super(itemView);
      // Looks up the child views once, so binding avoids repeated findViewById calls.
      logo = itemView.findViewById(R.id.img_logo);
      name = itemView.findViewById(R.id.tv_name);
      enName = itemView.findViewById(R.id.tv_en);
      address = itemView.findViewById(R.id.tv_address);
      qs = itemView.findViewById(R.id.tv_qs);
      times = itemView.findViewById(R.id.tv_times);
      tags = itemView.findViewById(R.id.ll_tags);
    }
  }
}
