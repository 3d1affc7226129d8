package com.soldelin.kama.modules.agent;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldelin.kama.R;
import com.soldelin.kama.bean.BrokerWithdrawInfo;

/**
 * Renders one withdrawal row: mark, time, status text and amount.
 */
public class BrokerWithdrawAdapter extends BaseQuickAdapter<BrokerWithdrawInfo, BaseViewHolder> {

  private Context mContext;

  public BrokerWithdrawAdapter(Context context) {
    super(R.layout.item_withdraw_list, null);
    mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder holder, BrokerWithdrawInfo item) {
    holder.setText(R.id.bsi_title, item.getMark());
    holder.setText(R.id.bsi_time, item.getData());
    holder.setText(R.id.bsi_status, item.getType());
    // The amount is written only when it is present, so the text "null" is never shown; a row
    // without one is left blank.
    if (item.getAmount()!=null) {
      holder.setText(R.id.bsi_amount, item.getAmount() + "");
    } else {
      holder.setText(R.id.bsi_amount, "");
    }
  }
}
