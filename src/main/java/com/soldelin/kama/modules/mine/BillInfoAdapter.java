/*
 * Binds each BillInfo to one row of the bill list layout, writing the business description,
 * creation time, remark and amount into that row's views. The list library calls convert for each
 * row as it is shown and reuses row views, so every branch here sets each field.
 */
package com.soldelin.kama.modules.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldelin.kama.R;
import com.soldelin.kama.bean.BillInfo;

import java.math.BigDecimal;

public class BillInfoAdapter extends BaseQuickAdapter<BillInfo, BaseViewHolder> {
    private Context mContext;

    public BillInfoAdapter(Context context) {
        // Passing null as the data starts the adapter with no rows; items come from the base
        // adapter's data methods.
        super(R.layout.item_bill_list, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillInfo item) {
        //业务描述
        helper.setText(R.id.mct_name,item.getBusinessTypeDes());
        //时间
        helper.setText(R.id.bill_time,item.getCreateDate());
        //交易备注
        helper.setText(R.id.bill_remark,item.getRemark());
        //金额
        if (item.getAmount() !=null){
            // ROUND_DOWN truncates toward zero, so 12.349 shows "12.34" and -1.239 shows "-1.23".
            // A null amount leaves the field blank.
            helper.setText(R.id.bill_amount,""+ item.getAmount().setScale(2, BigDecimal.ROUND_DOWN));
        } else {
            // Clearing the text is needed because row views are reused: without it, a row with no
            // amount would keep the amount of the bill shown in it before.
            helper.setText(R.id.bill_amount, "");
        }
    }
}
