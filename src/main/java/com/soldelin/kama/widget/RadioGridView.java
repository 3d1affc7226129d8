package com.soldelin.kama.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A full-height grid whose adapter marks the chosen cell (recharge offers, sale rows, review
 * pictures).
 */
public class RadioGridView extends MyGridView {

    public RadioGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
