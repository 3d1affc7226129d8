package com.soldelin.kama.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soldelin.kama.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image loading and saving through Glide and Bitmap.
 */
public class GlideUtil {

    /**
     * Loads the image at url into the view. A null or empty url shows the picture the layout draws,
     * also on a recycled row that showed another one.
     */
    public static void load(Context context, String url, ImageView imageView) {
        if (imageView.getTag(R.id.layout_picture) == null) {
            Drawable drawn = imageView.getDrawable();
            imageView.setTag(R.id.layout_picture, drawn != null ? drawn : new ColorDrawable(Color.TRANSPARENT));
        }
        Glide.with(context).load(StringUtils.isEmpty(url) ? null : url)
                .fallback((Drawable) imageView.getTag(R.id.layout_picture)).into(imageView);
    }

    /**
     * Writes the bitmap over the file at path as a JPEG and returns the path. A null bitmap leaves
     * the file as it is.
     */
    public static String bitmapToFile(Bitmap bitmap, String path) {
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }
}
