/*
 * Fills each item_mct_report row from a MctReportBean. The row shows the title, the nickname and
 * account joined by one space, the amount with the icon string in front, and the creation date.
 */
package com.soldelin.kama.modules.mct;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldelin.kama.R;
import com.soldelin.kama.bean.MctReportBean;

import java.math.BigDecimal;

public class MctReportAdapter extends BaseQuickAdapter<MctReportBean, BaseViewHolder> {

    private Context mContext;
    private String icon;

    public MctReportAdapter(Context context, String icon) {
        // Starts with a null data list; rows are supplied later through the base adapter's data
        // methods.
        super(R.layout.item_mct_report, null);
        this.mContext = context;
        this.icon = icon;
    }

    @Override
    protected void convert(BaseViewHolder helper, MctReportBean item) {
        helper.setText(R.id.report_title, item.getTitle());
        helper.setText(R.id.report_user_account, item.getNickName() + " " + item.getAccount());
        if (item.getAmount() != null) {
            // The amount is truncated, not rounded, to two places, so 8.567 shows as the icon
            // followed by 8.56. A null amount leaves report_amount as it was.
            helper.setText(R.id.report_amount, icon + item.getAmount().setScale(2, BigDecimal.ROUND_DOWN));
        }
        helper.setText(R.id.report_time, item.getCreateDate());
    }
}
