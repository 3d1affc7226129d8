/*
 * Builds a centered horizontal row for accepting an agreement: a toggleable check view, a leading
 * text, a tappable agreement title and an optional trailing text. All of them are styled from XML
 * attributes that are read once in the constructor. Tapping the check view flips its selected
 * state, which isSelect and setDefaultSelect read and write through child 0. Tapping the title
 * opens AgreementActivity with the configured URL and a title stripped of its bracket quotes.
 */
package com.soldelin.kama.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldelin.kama.R;
import com.soldelin.kama.modules.common.AgreementActivity;
import com.soldelin.kama.utils.DensityUtil;
import com.soldelin.kama.utils.LockDoorUtil;

/**
 * 自定义协议组合控件
 */
public class CustomAgreementView extends LinearLayout {
    private String agreementText = "";
    private String agreementCenterText = "";
    private String agreementRightText = "";
    private String agreementUrl;
    private float agreementTextSize;
    /**
     * Fallback colors, used when the layout sets no value for the matching attribute.
     */
    private int agreementTextColor = 0xFF2F82FF;
    private int agreementCenterTextColor = 0xFF333333;
    final TextView tvIsCheck;

    public CustomAgreementView(Context context) {
        this(context, null);
    }

    public CustomAgreementView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomAgreementView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomAgreementView);
        // The styleable entries are read by index, so each index must match the attribute order in
        // the generated R.styleable.CustomAgreementView array, or fields receive the wrong values.
        agreementText = ta.getString(3);
        agreementCenterText = ta.getString(0);
        agreementRightText = ta.getString(2);
        agreementUrl = ta.getString(6);
        agreementTextColor = ta.getColor(4, agreementTextColor);
        agreementCenterTextColor = ta.getColor(1, agreementCenterTextColor);
        // The default is 12sp converted to pixels, because getDimension returns pixels and the
        // value is applied straight to each text paint.
        agreementTextSize = ta.getDimension(5, DensityUtil.sp2px(context, 12));
        // Recycled only after every attribute has been read, since the TypedArray cannot be used
        // afterwards.
        ta.recycle();

        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);

        // Added first, so it is child 0, which isSelect and setDefaultSelect depend on; inserting
        // a view before it would break both.
        tvIsCheck = new TextView(context);
        int width = DensityUtil.dip2px(context, 20);
        int height = DensityUtil.dip2px(context, 20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.rightMargin = DensityUtil.dip2px(context, 5);
        tvIsCheck.getPaint().setTextSize(agreementTextSize);
        tvIsCheck.setBackgroundResource(R.drawable.xuanding_g);
        tvIsCheck.setLayoutParams(params);
        // Each tap flips the selected state, which is the agreed flag the form reads.
        tvIsCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvIsCheck.isSelected()) {
                    tvIsCheck.setSelected(false);
                } else {
                    tvIsCheck.setSelected(true);
                }
            }
        });
        addView(tvIsCheck);

        TextView tvCenter = new TextView(context);
        tvCenter.setText(agreementCenterText);
        tvCenter.setTextColor(agreementCenterTextColor);
        tvCenter.getPaint().setTextSize(agreementTextSize);
        addView(tvCenter);

        TextView tvAgreement = new TextView(context);
        tvAgreement.setText(agreementText);
        tvAgreement.setTextColor(agreementTextColor);
        tvAgreement.getPaint().setTextSize(agreementTextSize);
        tvAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When LockDoorUtil.openDoor returns false the tap is dropped and no activity
                // starts.
                if (!LockDoorUtil.openDoor("AgreementActivity")) {
                    return;
                }
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("type", agreementUrl);
                // 去掉《》
                intent.putExtra("title", agreementText.replace("《", "").replace("》", ""));
                context.startActivity(intent);
            }
        });
        addView(tvAgreement);

        // The trailing text reuses the center color and is added only when the attribute is set
        // and non-empty, so the row holds three or four children.
        if (!TextUtils.isEmpty(agreementRightText)) {
            TextView tvRight = new TextView(context);
            tvRight.setText(agreementRightText);
            tvRight.setTextColor(agreementCenterTextColor);
            tvRight.getPaint().setTextSize(agreementTextSize);
            addView(tvRight);
        }
    }

    /**
     * 是否同意
     */
    public boolean isSelect() {
        // Reads child 0, which is the same view held in tvIsCheck.
        return getChildAt(0).isSelected();
    }

    public void setDefaultSelect(boolean select) {
        getChildAt(0).setSelected(select);
    }

    public TextView getTvIsCheck() {
        return tvIsCheck;
    }
}
