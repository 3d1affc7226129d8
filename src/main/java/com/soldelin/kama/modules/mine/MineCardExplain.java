/*
 * Shows the member card description passed in the "memberInfo" extra in the vip_integral text
 * view, under a fixed title.
 */
package com.soldelin.kama.modules.mine;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.utils.StringUtils;

public class MineCardExplain extends BaseActivity {

    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.vip_integral)
    TextView vip_integral;
    String memberInfo;
    @Override
    public int getLayoutId() {
        return R.layout.card_explain;
    }

    @Override
    public void initView() {
        tobBarTitle.setText("会员卡详情");
    }

    @Override
    public void loadData() {
        Intent intent = getIntent();
        memberInfo = intent.getStringExtra("memberInfo");
        loadReportList();
    }

    private void loadReportList() {

        // A missing or empty extra leaves whatever text the layout already has in vip_integral.
        if (StringUtils.isNotEmpty(memberInfo)){
            vip_integral.setText(memberInfo);
        }
    }
}
