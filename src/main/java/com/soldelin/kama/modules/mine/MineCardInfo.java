/*
 * Shows one member card from intent extras: merchant name, the card number in three groups,
 * balance, background image and avatar. loadData reads every extra into fields and fills the views
 * from them. onClick later uses the stored cardId, memberInfo and mctId to open the recharge
 * record, consumption record, card description and recharge screens.
 */
package com.soldelin.kama.modules.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.modules.user.UserRecharge;
import com.soldelin.kama.utils.GlideUtil;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.widget.CustomRoundAngleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

public class MineCardInfo extends BaseActivity {

    @BindView(R.id.card_photo_d)
    CircleImageView card_photo;

    @BindView(R.id.mct_name)
    TextView mct_name;

    @BindView(R.id.mct_card_name)
    TextView mct_card_name;

    @BindView(R.id.card_number0)
    TextView card_number0;

    @BindView(R.id.card_number1)
    TextView card_number1;

    @BindView(R.id.card_number2)
    TextView card_number2;

    @BindView(R.id.card_account)
    TextView card_account;

    @BindView(R.id.iv_bg)
    CustomRoundAngleImageView iv_bg;
    /**
     * Set from intent extras in loadData and read again by onClick when a button starts another
     * screen.
     */
    String name;
    String cardId;
    String memberInfo;
    String mctId;
    String cardNumber;
    String background;
    String avatar;
    BigDecimal amount;
    @Override
    public int getLayoutId() {
        return R.layout.mine_card_info;
    }
    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        cardId = intent.getStringExtra("cardId");
        background = intent.getStringExtra("background");
        cardNumber = intent.getStringExtra("cardNumber");
        // The amount extra is parsed as a decimal string, for example "12.5".
        amount = new BigDecimal(intent.getStringExtra("amount"));
        memberInfo = intent.getStringExtra("memberInfo");
        mctId = intent.getStringExtra("mctId");
        avatar = intent.getStringExtra("avatar");
        // The card title is the name with the suffix "会员卡", for example "Cafe" becomes "Cafe会员卡".
        if (StringUtils.isNotEmpty(name)){
            mct_name.setText(name);
            mct_card_name.setText(name+"会员卡");
        }

        if(StringUtils.isNotEmpty(cardNumber)){
            // The number is split into characters 0 to 3, 4 to 7 and 8 to 9; for example
            // "1234567890" is shown as "1234", "5678" and "90".
            card_number0.setText(cardNumber.substring(0,4));
            card_number1.setText(cardNumber.substring(4,8));
            card_number2.setText(cardNumber.substring(8,10));
        }

        if (StringUtils.isNotEmpty(background)){
            GlideUtil.load(getContext(), background,iv_bg);
        }
        if (StringUtils.isNotEmpty(avatar)){
            GlideUtil.load(getContext(), avatar,card_photo);
        }else{
            // Without an avatar URL, the photo view shows the bundled default image.
            card_photo.setImageResource(R.drawable.photo);
        }
        if (StringUtils.isEmpty(amount.toString())){
            amount = BigDecimal.ZERO;
        }
        // The balance is cut to two decimals rounding toward zero: 12.345 shows "12.34", 5 shows
        // "5.00" and -1.239 shows "-1.23".
        card_account.setText(amount.setScale(2, BigDecimal.ROUND_DOWN).toString());
    }

    /**
     * Each button passes one stored field to its screen; the recharge button sends mctId under the
     * key "merId".
     */
    @OnClick({R.id.chongzhijilu, R.id.xiaofeijilu, R.id.huiyuankajilu, R.id.chongzhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chongzhijilu:
                Intent intent1 = new Intent(getContext(), MineRechargeRecord.class);
                intent1.putExtra("cardId", cardId);
                start(intent1);
                break;
            case R.id.xiaofeijilu:
                Intent intent2 = new Intent(getContext(), MineConsumeRecord.class);
                intent2.putExtra("cardId", cardId);
                start(intent2);
                break;
            case R.id.huiyuankajilu:
                Intent intent3 = new Intent(getContext(), MineCardExplain.class);
                intent3.putExtra("memberInfo", memberInfo);
                start(intent3);
                break;
            case R.id.chongzhi:
                Intent intent = new Intent(getContext(), UserRecharge.class);
                intent.putExtra("merId", mctId);
                start(intent);
                break;

            default:
                break;
        }
    }
}
