/*
 * Stand-in for BigImageViewPager's ImagePreview (not served here): a full-screen dialog with the
 * chosen image of the list and its place in it; a tap closes it.
 */
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImagePreview {

    private static final ImagePreview instance = new ImagePreview();
    private Context context;
    private int index;
    private List<String> imageList;

    public static ImagePreview getInstance() {
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    /**
     * In this stub the preview is a Dialog in the current context, whereas the library's
     * ImagePreview starts its own preview activity.
     */
    public void start() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        ImageView image = new ImageView(context);
        root.addView(image);
        TextView place = new TextView(context);
        place.setTextColor(0xFFFFFFFF);
        place.setText((index + 1) + "/" + imageList.size());
        root.addView(place, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        root.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(root);
        Glide.with(context).load(imageList.get(index)).into(image);
        dialog.show();
    }
}
