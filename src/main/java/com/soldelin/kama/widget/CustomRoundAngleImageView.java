package com.soldelin.kama.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.soldelin.kama.utils.DensityUtil;

/**
 * An ImageView clipped to rounded corners (card backgrounds, shop pictures).
 */
public class CustomRoundAngleImageView extends ImageView {

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int radius = DensityUtil.dip2px(context, 10);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
