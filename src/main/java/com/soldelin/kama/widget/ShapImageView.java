package com.soldelin.kama.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A merchant's picture, shaped with rounded corners.
 */
public class ShapImageView extends CustomRoundAngleImageView {

    public ShapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
