/*
 * Shows a list of image paths as rounded images in rows inflated from cell_imgs_layout and reports
 * taps through OnImageClickListener. Each bind loads the path at that position into the holder's
 * single image view and sets a click handler that passes that view and the bound index to the
 * listener. The holder finds the view once when a row is created.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;

import com.sbditi.lxal.R;

import java.util.ArrayList;

public class ImageListAdapter
    extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>
{
  public Context                          context;

  /**
   * May be null; taps then do nothing.
   */
  public OnImageClickListener        listener;


  /**
   * Each entry is handed unchanged to ImageLoader.loadRoundedImage.
   */
  public ArrayList<String> imagePaths;

  /**
   * imagePaths must not be null, because getItemCount calls size().
   */
  public ImageListAdapter(Context context,
      ArrayList<String> imagePaths, OnImageClickListener listener)
  {
    this.context = context;
    this.imagePaths = imagePaths;
    this.listener = listener;
  }

  @Override
  public int getItemCount()
  {
    return imagePaths.size();
  }

  @Override
  public void onBindViewHolder(ImageViewHolder holder,
      final int position)
  {
    // position is final so the click handler below can capture it.
    String imagePath = imagePaths.get(position);
    ImageLoader.loadRoundedImage(imagePath,ImageViewHolder.getLogo(holder),6);
    holder.itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (listener != null)
        {
          // Passes the row's image view along with the position captured when this row was bound.
          listener.onImageClick(ImageViewHolder.getLogo(holder),position);
        }
      }
    });

  }

  @Override
  public ImageViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType)
  {
    // attachToRoot is false because RecyclerView adds the row view itself.
    return new ImageViewHolder(
        LayoutInflater.from(context).inflate(R.layout.cell_imgs_layout,
            parent, false));
  }

  /**
   * Receives the tapped row's image view and its index in imagePaths.
   */
  public interface OnImageClickListener
  {
    void onImageClick(ImageView logo,int index);
  }

  public static class ImageViewHolder extends RecyclerView.ViewHolder
  {

    public static ImageView getLogo(ImageViewHolder holder)
    {
      return holder.logo;
    }

    public ImageView    logo;

    public ImageViewHolder(View itemView)
    {
      super(itemView);
      // img_logo must exist in cell_imgs_layout, or binding hands the loader a null view.
      logo = itemView.findViewById(R.id.img_logo);
    }
  }
}
