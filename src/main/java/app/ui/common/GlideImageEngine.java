package app.ui.common;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.sbditi.lxal.R;

import f.a.a.m.r.d.i_2;
import f.a.a.m.r.d.y;

/**
 * Image engine backed by Glide. The holder class creates the shared instance on the first
 * getInstance() call, but the public constructor still allows separate instances.
 */
public class GlideImageEngine implements ImageEngine {
    public static final class InstanceHolder {
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    public static GlideImageEngine getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Skips the load when assertValidRequest rejects the context; Glide.with throws for a
        // destroyed activity.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).w(url).x0(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).w(url).W(maxWidth, maxHeight).x0(imageView);
    }

    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Album covers are requested at 180x180 and show the ps_image_placeholder drawable until
        // loaded.
        Glide.with(context).m().C0(url).W(180, 180).e0(0.5f).k0(new i_2(), new y(8)).X(R.drawable.ps_image_placeholder).x0(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells are requested at 200x200 with the same placeholder as album covers.
        Glide.with(context).w(url).W(200, 200).c().X(R.drawable.ps_image_placeholder).x0(imageView);
    }

    @Override
    public void pauseRequests(@NonNull Context context) {
        // Unlike the load methods, pause and resume call Glide without checking the context first.
        Glide.with(context).z();
    }

    @Override
    public void resumeRequests(@NonNull Context context) {
        Glide.with(context).A();
    }

    public GlideImageEngine() {
    }
}
