/*
 * Renders each reward flow record as a row with a title of business type and flow type
 * descriptions joined by a dash, the creation time, and a signed amount.
 */
package com.soldelin.kama.modules.agent;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldelin.kama.R;
import com.soldelin.kama.bean.BonusFlow;

import java.math.BigDecimal;

public class AgentBonusAdapter extends BaseQuickAdapter<BonusFlow, BaseViewHolder> {
    private Context mContext;

    public AgentBonusAdapter(Context context) {
        super(R.layout.item_bonus_list, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BonusFlow item) {
        helper.setText(R.id.flow_title, item.getBusinessTypeDes() + "-" + item.getFlowTypeDes());
        helper.setText(R.id.flow_time, item.getCreateDate());
        // Without an amount or a flow type the amount view is left untouched.
        if (item.getAmount() != null && item.getFlowType() != null) {
            String symbol = "";
            if (item.getFlowType() != null) {
                // Types 1 and 4 get "+", 2 and 5 get "-"; any other type shows the amount with no
                // sign.
                switch (item.getFlowType()) {
                    case 1:
                        symbol = "+";
                        break;
                    case 4:
                        symbol = "+";
                        break;
                    case 2:
                        symbol = "-";
                        break;
                    case 5:
                        symbol = "-";
                        break;
                }
            }
            // Cut down to two decimals rather than rounded: flow type 2 with amount 12.349 shows
            // "-12.34".
            helper.setText(R.id.flow_amount, symbol + item.getAmount().setScale(2, BigDecimal.ROUND_DOWN));
        }
    }
}
