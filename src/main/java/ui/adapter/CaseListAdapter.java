/*
 * Binds a list of CaseItemBean into rows inflated from cell_case_item_layout. onBindViewHolder
 * copies applicant and application fields into the row's text views, loads a rounded image for the
 * logo, and gives the row's inner RecyclerView a new UniversityAdapter for that item's
 * universities. The adapter keeps the caller's list reference, and setItems swaps it and redraws
 * every row. CaseViewHolder looks up its views once when a row is created, and the adapter reaches
 * them through static getters.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.university.UniversityAdapter;
import app.util.ImageLoader;

import com.qualera.llxalprj.lxal.Beans.CaseItemBean;
import com.sbditi.lxal.R;

import java.util.ArrayList;

/**
 * Shows case items; each row holds a nested list of the applicant's applying universities.
 */
public class CaseListAdapter
    extends RecyclerView.Adapter<CaseListAdapter.CaseViewHolder>
{
  /**
   * Used to inflate rows and to build the nested layout manager and UniversityAdapter on each
   * bind.
   */
  public Context                  context;

  /**
   * Replaces the list and redraws every row. The list must not be null, because getItemCount calls
   * size().
   */
  public void setItems(ArrayList<CaseItemBean> items)
  {
    this.items = items;
    notifyDataSetChanged();
  }

  /**
   * Read by position in onBindViewHolder; the reference is stored as given, not copied.
   */
  public ArrayList<CaseItemBean> items;

  /**
   * Stores both arguments as given; items must not be null, for the same reason as in setItems.
   */
  public CaseListAdapter(Context context , ArrayList<CaseItemBean> items)
  {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getItemCount()
  {
    return items.size();
  }

  @Override
  public void onBindViewHolder(CaseViewHolder holder , int position)
  {
    // getApplicant() and getApplication() must not return null, because every text field below is
    // read from them without a check.
    CaseItemBean item = items.get(position);
    CaseViewHolder.getName(holder).setText(item.getApplicant().getName());
    CaseViewHolder.getUniversity(holder).setText(item.getApplicant().getGraduatedSchool());
    CaseViewHolder.getUndergradMajor(holder).setText(item.getApplicant().getGraduatedSubject());
    CaseViewHolder.getApplyMajor(holder).setText(item.getApplication().getSubject());
    CaseViewHolder.getLanguageScore(holder).setText(item.getApplicant().getLanguageScore());
    CaseViewHolder.getGpa(holder).setText(item.getApplicant().getGpa());
    CaseViewHolder.getWorkExperience(holder).setText(item.getApplicant().getWorkExperience());
    CaseViewHolder.getApplyTime(holder).setText(item.getApplication().getYear());
    String avatar = item.getApplicant().getAvatar();
    // A null or empty avatar falls back to the first content image. With no content images, the
    // empty avatar is passed on as is.
    if(avatar == null ||avatar.length()==0){
      if(item.getContentImages() != null && item.getContentImages().size()>0 ){
        avatar = item.getContentImages().get(0);
      }
    }
    // The chosen path goes to the rounded loader with the same argument 6 that ImageListAdapter
    // passes.
    ImageLoader.loadRoundedImage(avatar,CaseViewHolder.getLogo(holder),6);
    // A fresh layout manager and adapter on every bind keep a recycled row from showing the
    // previous item's universities.
    CaseViewHolder.getApplyingUniversities(holder).setLayoutManager(new LinearLayoutManager(context));
    // Each bind creates a new UniversityAdapter over this item's list, so no university state
    // carries over between rows.
    UniversityAdapter universityAdapter = new UniversityAdapter(context, item.getApplyingUniversities());
    CaseViewHolder.getApplyingUniversities(holder).setAdapter(universityAdapter);

  }

  @Override
  public CaseViewHolder onCreateViewHolder(ViewGroup parent , int viewType)
  {
    // attachToRoot is false because RecyclerView adds the row view itself.
    return new CaseViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_case_item_layout, parent , false));
  }

  /**
   * Holds the row's ten views, found once by id so binding does no lookups.
   */
  public static class CaseViewHolder
      extends RecyclerView.ViewHolder
  {

    /**
     * Static getters take the holder explicitly; each returns the field set in the constructor.
     */
    public static TextView     getName(CaseViewHolder holder) { return holder.name; }

    public static TextView     getUniversity(CaseViewHolder holder) { return holder.university; }

    public static TextView     getUndergradMajor(CaseViewHolder holder) { return holder.undergradMajor; }

    public static TextView     getApplyMajor(CaseViewHolder holder) { return holder.applyMajor; }

    public static TextView     getLanguageScore(CaseViewHolder holder) { return holder.languageScore; }

    public static TextView     getGpa(CaseViewHolder holder) { return holder.gpa; }

    public static TextView     getWorkExperience(CaseViewHolder holder) { return holder.workExperience; }

    public static TextView     getApplyTime(CaseViewHolder holder) { return holder.applyTime; }

    public static ImageView    getLogo(CaseViewHolder holder) { return holder.logo; }

    public static RecyclerView getApplyingUniversities(CaseViewHolder holder)
    {
      return holder.applyingUniversities;
    }

    public TextView     undergradMajor;     // 本科专业
    public TextView     applyMajor;         // 申请专业
    public TextView     languageScore;      // 语言成绩
    public TextView     gpa;                // GPA/学校成绩
    public TextView     workExperience;     // 工作经历
    public TextView     applyTime;          // 申请时间
    public TextView     name;               // 姓名
    public TextView     university;         // 大学
    public ImageView    logo;
    public RecyclerView applyingUniversities;

    /**
     * Every id must exist in cell_case_item_layout; findViewById returns null for a missing id,
     * and the matching setText or setAdapter in onBindViewHolder would then throw
     * NullPointerException.
     */
    public CaseViewHolder(View itemView)
    {
      super(itemView);
      undergradMajor = itemView.findViewById(R.id.tv_bkzy);

      applyMajor = itemView.findViewById(R.id.tv_sqzy);

      languageScore = itemView.findViewById(R.id.tv_yycj);

      gpa = itemView.findViewById(R.id.tv_xscj);

      workExperience = itemView.findViewById(R.id.tv_gzjy);

      applyTime = itemView.findViewById(R.id.tv_sqsj);

      name = itemView.findViewById(R.id.tv_name);

      university = itemView.findViewById(R.id.tv_university);

      logo = itemView.findViewById(R.id.img_logo);

      // This view receives the nested university list during each bind.
      applyingUniversities = itemView.findViewById(R.id.rcl_table);
    }
  }
}
