package app.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sbditi.lxal.R;

import f.a.a.f_2;
import f.a.a.m.p.j_2;
import f.a.a.m.r.d.y;
import f.a.a.q.i_2;

public class ImageLoader {

    public static void loadImage(String url, ImageView imageView) {
        i_2 options = new i_2();
        options.m0(new y(1));

        // The request is tied to the ImageView's context.
        Glide.with(imageView.getContext())
                .w(url)
                .X(R.drawable.icon_place_holder)
                .i(R.drawable.icon_place_holder)
                .x0(imageView);//传入ImageView
    }

    /**
     * Loads a drawable resource id instead of a URL.
     */
    public static void loadResImage(int resId, ImageView imageView) {
        i_2 options = new i_2()
                .X(R.drawable.icon_place_holder)
                .i(R.drawable.icon_place_holder)
                .g()
                .f(j_2.a_4)
                .Y(f_2.HIGH);//优先级
        Glide.with(imageView.getContext()).u(resId).a(options).x0(imageView);
    }

    /**
     * radius is in dp and is converted to pixels first, e.g. 6 dp becomes 18 px at density 3.0.
     */
    public static void loadRoundedImage(String url, ImageView imageView, int radius) {
        i_2 options = new i_2();
        y transformation = new y(
                DimensionUtil.dpToPx(imageView.getContext(), radius)
        );
        options = i_2.m0(transformation);
        Glide.with(imageView.getContext())
                .w(url)
                .a(options)
                .X(R.drawable.icon_place_holder)
                .i(R.drawable.icon_place_holder)
                .x0(imageView);//传入ImageView
    }
}
