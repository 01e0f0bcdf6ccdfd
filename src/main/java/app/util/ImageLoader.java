/*
 * Wraps Glide to load images into an ImageView. Each request uses the view's own context, so Glide
 * ties the request to it. The same placeholder shows while loading and on error.
 */
package app.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sbditi.lxal.R;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    public static void loadImage(String url, ImageView imageView) {
        // A 1-pixel corner radius hardly changes the corners of a network image.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(1));

        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .placeholder(R.drawable.icon_place_holder)
                .error(R.drawable.icon_place_holder)
                .into(imageView);//传入ImageView
    }

    public static void loadResImage(int resId, ImageView imageView) {
        // A resource drawable is loaded with no fade, DiskCacheStrategy.ALL and high priority.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_place_holder)
                .error(R.drawable.icon_place_holder)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);//优先级
        Glide.with(imageView.getContext()).load(resId).apply(options).into(imageView);
    }

    public static void loadRoundedImage(String url, ImageView imageView, int radius) {
        // radius is in dp and converted before use: at density 3, a radius of 6 becomes 18 px.
        RoundedCorners transformation = new RoundedCorners(
                DimensionUtil.dpToPx(imageView.getContext(), radius)
        );
        RequestOptions options = RequestOptions.bitmapTransform(transformation);
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .placeholder(R.drawable.icon_place_holder)
                .error(R.drawable.icon_place_holder)
                .into(imageView);//传入ImageView
    }
}
