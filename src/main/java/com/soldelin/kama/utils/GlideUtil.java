package com.soldelin.kama.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image loading and saving through Glide and Bitmap.
 */
public class GlideUtil {

    /**
     * Loads the image at url into the view; a null or empty url leaves the view blank.
     */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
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
