/*
 * Binds each MessageInfo to a message list row. Each row shows time, content and title, and a red
 * dot that is visible only for unread messages.
 */
package com.soldelin.kama.modules.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldelin.kama.R;
import com.soldelin.kama.bean.MessageInfo;

public class MessageAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {
    private Context mContext;

    public MessageAdapter(Context context) {
        super(R.layout.item_mes_list, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        helper.setText(R.id.mes_time, item.getCreateDate());
        helper.setText(R.id.mes_content, item.getContent());
        helper.setText(R.id.mes_title, item.getTitle());

        // A null isRead hides the dot as well, so only a non-null value other than 1, such as 0,
        // counts as unread.
        if (item.getIsRead() != null && item.getIsRead() != 1) { //未读时显示，已读隐藏
            helper.setVisible(R.id.mes_red, true);
        } else {
            helper.setVisible(R.id.mes_red, false);
        }
    }
}
