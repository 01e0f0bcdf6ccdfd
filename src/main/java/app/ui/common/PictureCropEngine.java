/*
 * Starts a uCrop session for the picture selector with a fixed 1:1 aspect ratio, compression
 * quality 50, hidden bottom controls, and a light grey toolbar and status bar with white widgets;
 * the result is delivered to the given fragment under requestCode.
 */
package app.ui.common;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.sbditi.lxal.R;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * 图片裁剪
 */
public class PictureCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(50);
        options.setHideBottomControls(true);
        options.setToolbarWidgetColor(fragment.getActivity().getColor(R.color.white));
        options.setToolbarColor(fragment.getActivity().getColor(R.color.picture_color_light_grey));
        options.setStatusBarColor(fragment.getActivity().getColor(R.color.picture_color_light_grey));
        UCrop.of(srcUri, destinationUri)
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(fragment.getActivity(), fragment, requestCode);
    }
}
