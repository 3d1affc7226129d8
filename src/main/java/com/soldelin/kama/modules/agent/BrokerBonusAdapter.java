/*
 * Fills each equity-flow row with its date, description and signed amount, for the list in
 * AgentStockRecordActivity. The rows come from BrokerBonusFlow items.
 */
package com.soldelin.kama.modules.agent;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldelin.kama.R;
import com.soldelin.kama.bean.BrokerBonusFlow;

public class BrokerBonusAdapter extends BaseQuickAdapter<BrokerBonusFlow, BaseViewHolder> {

    private Context mContext;

    public BrokerBonusAdapter(Context context) {
        super(R.layout.item_broker_list, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BrokerBonusFlow item) {
        holder.setText(R.id.get_time, item.getDate());

        holder.setText(R.id.kama_title, item.getBusinessTypeDes());

        if (item.getAmount()!=null) {
            String string = "";
            if (item.getFlowType() != null) {
                // Flow types 1 and 4 get "+", while types 2 and 5 get "-". Any other type, or a
                // null type, shows no sign. Type 2 with amount 3.5 shows "-3.5".
                switch (item.getFlowType()) {
                    case 1:
                        string = "+";
                        break;
                    case 2:
                        string = "-";
                        break;
                    case 4:
                        string = "+";
                        break;
                    case 5:
                        string = "-";
                }
            }
            holder.setText(R.id.get_amount, string + item.getAmount());
        } else {
            // Rows are recycled, so a missing amount is written as blank to stop a previous row's
            // amount from staying visible.
            holder.setText(R.id.get_amount, "");
        }
    }
}
