// Stand-in for uCrop (com.yalantis.ucrop), not served here: crops at once (no UCropActivity) and hands the result to the fragment.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * There is no crop screen: the crop runs on the calling thread, and the result goes straight to
 * fragment.onActivityResult without UCropActivity.
 */
public class UCrop {
    public static final int RESULT_ERROR = 96;
    private static final String EXTRA_PREFIX = "com.yalantis.ucrop.";

    private final Uri source;
    private final Uri destination;
    private float aspectRatioX;
    private float aspectRatioY;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectRatioX = x;
        aspectRatioY = y;
        return this;
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /**
     * Writes the largest centred part of the source with the asked aspect ratio to the destination as JPEG,
     * then posts the result (the extras PictureSelector reads) to fragment.onActivityResult.
     */
    public void start(Context context, Fragment fragment, int requestCode) {
        Intent data = new Intent();
        int resultCode = Activity.RESULT_OK;
        ContentResolver resolver = context.getContentResolver();
        try (InputStream in = resolver.openInputStream(source); OutputStream out = resolver.openOutputStream(destination)) {
            // BitmapFactory ignores EXIF orientation, so rotated photos are cropped as stored,
            // unlike uCrop, which applies it.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Without withAspectRatio both ratios are 0, so height becomes Math.round(NaN) = 0,
            // createBitmap throws and the result is RESULT_ERROR.
            if (width * aspectRatioY > height * aspectRatioX) {
                width = Math.round(height * aspectRatioX / aspectRatioY);
            } else {
                height = Math.round(width * aspectRatioY / aspectRatioX);
            }
            int offsetX = (bitmap.getWidth() - width) / 2;
            int offsetY = (bitmap.getHeight() - height) / 2;
            Bitmap.createBitmap(bitmap, offsetX, offsetY, width, height)
                    .compress(Bitmap.CompressFormat.JPEG, options.compressionQuality, out);
            data.putExtra(EXTRA_PREFIX + "OutputUri", destination)
                    .putExtra(EXTRA_PREFIX + "CropAspectRatio", (float) width / height)
                    .putExtra(EXTRA_PREFIX + "ImageWidth", width)
                    .putExtra(EXTRA_PREFIX + "ImageHeight", height)
                    .putExtra(EXTRA_PREFIX + "OffsetX", offsetX)
                    .putExtra(EXTRA_PREFIX + "OffsetY", offsetY);
        } catch (Exception e) {
            resultCode = RESULT_ERROR;
            data.putExtra(EXTRA_PREFIX + "Error", e);
        }
        int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, data));
    }

    /**
     * Only the quality is used: the other options style the crop screen, which this stand-in has not.
     */
    public static class Options {
        private int compressionQuality = 90;

        public void setCompressionQuality(int compressQuality) {
            compressionQuality = compressQuality;
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setToolbarWidgetColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }
    }
}
