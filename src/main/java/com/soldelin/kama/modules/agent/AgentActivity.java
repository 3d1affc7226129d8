/*
 * Shows an agent's claimable amount, share balance and CNY balances, and sends the user on to
 * apply, claim or extract. loadData fetches AgentInfo. Its success callback sets the claim button,
 * the text views and the fields agentFlag, bonusFlag, amountCny and amountEquity, which onClick
 * then reads to decide what each tap does. A successful claim, and any child activity that returns
 * RESULT_OK, both call loadData again, so the screen is refilled from the server rather than
 * updated locally.
 */
package com.soldelin.kama.modules.agent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.AgentInfo;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.BaseSubscriberDataPage;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.ToastUtil;

import java.math.BigDecimal;

public class AgentActivity extends BaseActivity {

    @BindView(R.id.agent_create)
    LinearLayout agent_create;
    @BindView(R.id.create_commit)
    TextView create_commit;
    @BindView(R.id.tv_amount)
    TextView amountTV;
    @BindView(R.id.tv_cny_amount)
    TextView cnyAmountTV;
    @BindView(R.id.tv_cny_total)
    TextView cnyTotalTV;
    @BindView(R.id.tv_stock_amount)
    TextView stockAmountTV;
    @BindView(R.id.btn_receive)
    TextView receiveBtn;
    @BindView(R.id.imageView6)
    ImageView imageView6;

    /**
     * True only after a response with agentFlag 1 and isWithdrawal 0. onClick claims only while it
     * is true.
     */
    boolean bonusFlag = false;
    /**
     * Status from the last response, 0 until one arrives. The AgentInfo field comment gives the
     * meaning of 0 to 3.
     */
    int agentFlag = 0;

    /**
     * Unrounded balances passed to the extract screens. Each keeps its previous value when a
     * response leaves the matching field null.
     */
    BigDecimal amountCny = BigDecimal.ZERO;
    BigDecimal amountEquity = BigDecimal.ZERO;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status and navigation bars need API 19 (KITKAT), so older devices keep
        // opaque bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void initView() {
        // The claim button starts disabled and dimmed (#34 alpha, a mostly transparent white)
        // until a response enables it.
        receiveBtn.setEnabled(false);
        receiveBtn.setTextColor(Color.parseColor("#34ffffff"));
    }

    @Override
    public void loadData() {
        getAgentInfo();
    }

    private void getAgentInfo() {
        RetrofitClient.getInstance().getApi().getAgentInfo()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose()).subscribe(new BaseSubscriberDataPage<AgentInfo>(this) {
            @Override
            public void onHandleSuccess(AgentInfo data, AgentInfo rows, String message) {
                if (data != null) {
                    agentFlag = data.getAgentFlag();
                    // Only status 1 hides the apply panel and can enable claiming. Every other
                    // status takes the else branch.
                    if (agentFlag == 1) { //验收通过才是代理商
                        agent_create.setVisibility(View.GONE);
                        // isWithdrawal 0 means the amount can be claimed. Null or any other value
                        // disables the button, and 2 shows the all-claimed text instead of
                        // claimed-today.
                        if (data.getIsWithdrawal() != null && data.getIsWithdrawal() == 0) {
                            //可领取
                            receiveBtn.setEnabled(true);
                            receiveBtn.setTextColor(Color.parseColor("#ffffffff"));
                            receiveBtn.setText("立即领取");
                            bonusFlag = true;
                        } else {
                            bonusFlag = false;
                            receiveBtn.setEnabled(false);
                            receiveBtn.setTextColor(Color.parseColor("#34ffffff"));
                            if (data.getIsWithdrawal() != null && data.getIsWithdrawal() == 2)
                                receiveBtn.setText("已领完");
                            else
                                receiveBtn.setText("今日已领取");
                        }
                        if (data.getReleaseEquityValue() != null) {
                            BigDecimal value = data.getReleaseEquityValue();
                            // setScale(2, ROUND_DOWN) truncates rather than rounds: 12.3456 shows
                            // as "￥ 12.34" and 0.999 as "￥ 0.99".
                            amountTV.setText("￥ " + value.setScale(2, BigDecimal.ROUND_DOWN));
                        }
                        if (data.getKmAmount() != null) {
                            // The share amount keeps six places, also truncated: 1.23456789 shows
                            // as 1.234567, while amountEquity stores the full value.
                            stockAmountTV.setText(data.getKmAmount().setScale(6, BigDecimal.ROUND_DOWN) + "");
                            amountEquity = data.getKmAmount();
                        }
                        if (data.getRmbAmount() != null) {
                            cnyTotalTV.setText(data.getRmbAmount().setScale(2, BigDecimal.ROUND_DOWN) + "");
                        }
                        if (data.getRmbAmountAvl() != null) {
                            cnyAmountTV.setText(data.getRmbAmountAvl().setScale(2, BigDecimal.ROUND_DOWN) + "");
                            amountCny = data.getRmbAmountAvl();
                        }
                    } else {
                        // A non-agent still sees the balances and still fills amountCny and
                        // amountEquity, but the claim button stays disabled.
                        receiveBtn.setEnabled(false);
                        receiveBtn.setTextColor(Color.parseColor("#34ffffff"));
                        if (data.getRmbAmount() != null) {
                            cnyTotalTV.setText(data.getRmbAmount().setScale(2, BigDecimal.ROUND_DOWN) + "");
                        }
                        if (data.getRmbAmountAvl() != null) {
                            cnyAmountTV.setText(data.getRmbAmountAvl().setScale(2, BigDecimal.ROUND_DOWN) + "");
                            amountCny = data.getRmbAmountAvl();
                        }
                        if (data.getReleaseEquityValue() != null) {
                            BigDecimal value = data.getReleaseEquityValue();
                            amountTV.setText("￥ " + value.setScale(2, BigDecimal.ROUND_DOWN));
                        }
                        if (data.getKmAmount() != null) {
                            stockAmountTV.setText(data.getKmAmount().setScale(6, BigDecimal.ROUND_DOWN) + "");
                            amountEquity = data.getKmAmount();
                        }
                        // Statuses 0 and 2 show the apply panel, and 2 also relabels its button
                        // for a second application. Status 3 hides the panel, and any other value
                        // leaves the panel as it was.
                        if (agentFlag == 0) { //未开通代理商
                            agent_create.setVisibility(View.VISIBLE);
                            receiveBtn.setText("暂未开通");
                        } else if (agentFlag == 2) { //说明上次申请被拒绝了
                            agent_create.setVisibility(View.VISIBLE);
                            receiveBtn.setText("代理商被驳回");
                            create_commit.setText("重新申请");
                        } else if (agentFlag == 3) {
                            receiveBtn.setText("代理商审核中");
                            agent_create.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onHandleError(Integer code, String message) {
            }
        });
    }

    @OnClick({R.id.create_commit, R.id.btn_receive, R.id.btn_record, R.id.btn_cny, R.id.btn_stock, R.id.btn_bonus})
    public void onClick(View view) {
        // While the application is under review (status 3), every button, including record and
        // bonus, only shows a toast.
        if (agentFlag == 3) {
            ToastUtil.showUpgrade("代理商正在审核中");
            return;
        }
        switch (view.getId()) {
            case R.id.create_commit:
                //申请提交
                start(AgentApplyActivity.class);
                // finish() removes this screen from the back stack once the apply screen starts.
                finish();
                break;
            case R.id.btn_receive:
                //立即领取
                if (bonusFlag)
                    receiveBonus();
                else ToastUtil.showError("今日已领取");
                break;
            case R.id.btn_record:
                //提取记录
                start(AgentStockRecordActivity.class);
                break;
            case R.id.btn_cny:
                //立即提取，只有达成条件才可提
                if (amountCny.compareTo(BigDecimal.ZERO) > 0) {
                    Intent agentIntent = new Intent(this, AgentCnyExtractActivity.class);
                    agentIntent.putExtra("amount", amountCny);
                    // Request code 888 is shared with the stock extraction. onActivityResult
                    // ignores the code and reloads on RESULT_OK.
                    startForResult(agentIntent, 888);
                } else {
                    if (agentFlag == 0 || agentFlag == 2) {
                        start(AgentApplyActivity.class);
                        finish();
                    } else
                        ToastUtil.showError("推广奖励金额不足！");
                }
                break;
            case R.id.btn_stock:
                //立即提取，只有达成条件才可提
                if (agentFlag != 0 && agentFlag != 2) {
                    if (amountEquity.compareTo(BigDecimal.ZERO) > 0) {
                        Intent stockIntent = new Intent(this, AgentStockExtractActivity.class);
                        stockIntent.putExtra("amount", amountEquity);
                        startForResult(stockIntent, 888);
                    } else
                        ToastUtil.showError("卡盟股权不足！");
                } else
                    ToastUtil.showError("您还不是代理商！");
                break;
            case R.id.btn_bonus:
                start(AgentBonusActivity.class);
                break;
        }
    }

    /**
     * Claims today's amount. On success the button is disabled at once, then loadData refreshes
     * the figures and resets bonusFlag from the server. No error override is given here, so
     * failures are left to BaseSubscriber.
     */
    private void receiveBonus() {
        RetrofitClient.getInstance().getApi().getTheEquity()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose()).subscribe(new BaseSubscriber<Object>(this) {
            @Override
            public void onHandleSuccess(Object data, String message) {
                ToastUtil.showSuccess("领取成功");
                receiveBtn.setEnabled(false);
                receiveBtn.setTextColor(Color.parseColor("#34ffffff"));
                receiveBtn.setText("今日已领取");
                loadData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning RESULT_OK triggers a reload, whatever the request code.
        if (resultCode == RESULT_OK) loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent;
    }
}
