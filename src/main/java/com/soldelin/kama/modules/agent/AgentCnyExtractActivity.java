/*
 * Withdrawal screen for the agent's cash balance: the available balance arrives as the "amount"
 * extra, the confirm button sets up a pay password dialog, and the finished password plus the
 * typed amount are sent as a withdrawal request. Success ends the screen with RESULT_OK; the
 * top-right button opens the withdrawal record list.
 */
package com.soldelin.kama.modules.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.modules.mine.MineSetPassword;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.Response;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AgentCnyExtractActivity extends BaseActivity {

    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_amount)
    TextView amountTV;
    @BindView(R.id.tv_available)
    TextView availableTV;

    /**
     * Upper limit for a withdrawal; initView replaces it with the value from the extra.
     */
    BigDecimal balanceAvl = BigDecimal.ZERO;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_cny_extract;
    }

    @Override
    public void initView() {
        tobBarTitle.setText("提现");
        ll_right.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_jilv);
        // The extra must be a BigDecimal; when it is missing the field becomes null and the label
        // keeps its layout text.
        balanceAvl = (BigDecimal) getIntent().getSerializableExtra("amount");
        if (balanceAvl != null) {
            // Shown cut to two places, so 100.009 appears as "100.00".
            availableTV.setText("" + balanceAvl.setScale(2, BigDecimal.ROUND_DOWN));
        }
    }

    @Override
    public void loadData() {

    }


    @OnClick({R.id.confirm_button, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_button:
                withdrawSave();
                break;
            case R.id.ll_right:
                start(AgentCnyRecordListActivity.class);
                break;
        }
    }

    /**
     * 提现申请
     */
    private void withdrawSave() {
        // When unSetPayPwd reports true no password dialog is set up and nothing is sent.
        if (unSetPayPwd()) {
            return;
        }
        PayPassDialog payPassDialog = new PayPassDialog(this);
        payPassDialog.getPayViewPass().setTvPayType("支付密码").setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // The dialog closes before the amount is checked, so a bad amount shows its error
                // toast with the dialog already gone and the password dropped.
                payPassDialog.dismiss();
                withdrawCommit(passContent);
            }

            @Override
            public void onPayClose() {
                payPassDialog.dismiss();
            }

            @Override
            public void onPayForget() {
                payPassDialog.dismiss();
                // Forgetting the password leads to the password setting screen instead of
                // submitting.
                start(MineSetPassword.class);
            }
        });
    }

    /**
     * The request that submits the withdrawal; AgentStockExtractActivity sends an equity exit
     * instead.
     */
    Flowable<Response<Object>> withdrawApply(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().agentIncentiveWithdrawalApply(params);
    }

    /**
     * 提交提现，附带支付密码
     */
    private void withdrawCommit(String passContent) {
        // The amount is read when the password is finished, not when the confirm button is
        // pressed.
        String amountStr = amountTV.getText().toString();
        if (StringUtils.isEmpty(amountStr)) {
            ToastUtil.showError("请输入提现金额");
            return;
        }
        // The text must be a plain decimal such as "50.5". Anything else, such as a lone ".", is
        // reported like an amount out of range.
        BigDecimal withdrawAmount;
        try {
            withdrawAmount = new BigDecimal(amountStr);
        } catch (NumberFormatException e) {
            ToastUtil.showError("请输入正确的提现金额");
            return;
        }
        // Accepted amounts lie above zero and up to the balance inclusive: with balance 100.00,
        // "100" passes while "0" and "100.01" are rejected.
        if (withdrawAmount.compareTo(BigDecimal.ZERO) <= 0 || withdrawAmount.compareTo(balanceAvl) > 0) {
            ToastUtil.showError("请输入正确的提现金额");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The server receives the amount as a BigDecimal under withdrawAmount and the password as
        // typed under payPassword.
        params.put("withdrawAmount", withdrawAmount);
        params.put("payPassword", passContent);
        withdrawApply(params)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object data, String msg) {
                        ToastUtil.showSuccess("提交成功");
                        // RESULT_OK tells a screen that started this one for a result that a
                        // withdrawal was submitted.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

}
