package com.soldelin.kama.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before they are uploaded.
 */
public class ImgCompressUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * A JPEG copy in the cache, halved until neither side exceeds 1280 px. A file that is not a
     * picture comes back as it is.
     */
    public static File compressToFile(Context context, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        File compressed = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + file.getName());
        try (FileOutputStream out = new FileOutputStream(compressed)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return compressed;
        } catch (IOException e) {
            return file;
        }
    }
}
