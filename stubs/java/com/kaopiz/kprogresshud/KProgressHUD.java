// Stand-in for KProgressHUD (com.kaopiz.kprogresshud), not served here: a Dialog holding a ProgressBar spinner.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.view.Window;
import android.widget.ProgressBar;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE, PIE_DETERMINATE, ANNULAR_DETERMINATE, BAR_DETERMINATE
    }

    private final Dialog dialog;
    private final ProgressBar spinner;

    private KProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Not Animatable, so the ProgressBar turns it by level through its interpolator (see setAnimationSpeed).
        ShapeDrawable arc = new ShapeDrawable(new ArcShape(0, 270));
        arc.getPaint().setStyle(Paint.Style.STROKE);
        arc.getPaint().setStrokeWidth(3 * density);
        arc.getPaint().setColor(Color.WHITE);
        arc.setIntrinsicWidth((int) (40 * density));
        arc.setIntrinsicHeight((int) (40 * density));
        RotateDrawable rotate = new RotateDrawable();
        rotate.setDrawable(arc);
        rotate.setToDegrees(360);
        spinner = new ProgressBar(context);
        spinner.setIndeterminateDrawable(rotate);
        spinner.setPadding((int) (20 * density), (int) (20 * density), (int) (20 * density), (int) (20 * density));
        spinner.setBackgroundColor(0xB0000000);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * In this stub a style only switches the ProgressBar between indeterminate and determinate,
     * while the library shows a pie, annular or bar indicator view for the other styles.
     */
    public KProgressHUD setStyle(Style style) {
        spinner.setIndeterminate(style == Style.SPIN_INDETERMINATE);
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        dialog.setCancelable(isCancellable);
        return this;
    }

    /**
     * scale 1 is the default speed, 2 twice as fast.
     */
    public KProgressHUD setAnimationSpeed(int scale) {
        spinner.setInterpolator(t -> t * scale % 1f);
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
