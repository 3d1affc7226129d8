/*
 * Binds each BsiOrderPay record to a row of the order payment list. Each row shows the merchant
 * name, creation time, the KAMA amount and the CNY amount (both truncated to two decimals), and a
 * label that depends on whether the order has been reviewed.
 */
package com.soldelin.kama.modules.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldelin.kama.R;
import com.soldelin.kama.bean.BsiOrderPay;

import java.math.BigDecimal;

public class BsiOrderPayAdapter extends BaseQuickAdapter<BsiOrderPay, BaseViewHolder> {
    private Context mContext;

    public BsiOrderPayAdapter(Context context) {
        super(R.layout.item_order_pay_list, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BsiOrderPay item) {
        //商家名
        helper.setText(R.id.mct_name,item.getMctName());
        //时间
        helper.setText(R.id.bill_time,item.getCreateDate());
        ///金额
        if (item.getAmount() !=null){
            // ROUND_DOWN drops digits past the second decimal, so an amount of 3.999 shows as
            // "消费KAMA3.99".
            helper.setText(R.id.bill_amount,"消费KAMA" + item.getAmount().setScale(2, BigDecimal.ROUND_DOWN));
        }
        if (item.getAmountCny() !=null){
            helper.setText(R.id.bill_amountCny,"￥ " + item.getAmountCny().setScale(2, BigDecimal.ROUND_DOWN));
        }
        // Only an isReply of exactly 0 shows "去评价"; a null isReply falls to the else branch and
        // shows "已评价", as does any value other than 0.
        if (item.getIsReply() !=null && item.getIsReply() == 0){
            helper.setText(R.id.assess,"去评价");
        }else {
            helper.setText(R.id.assess,"已评价");
        }
    }
}
