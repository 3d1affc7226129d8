/*
 * Pays a scanned merchant from the user's balance after a payment-password check. loadData fetches
 * the merchant name, conversion rate and available balance, and separately asks which balance rows
 * to show. The two replies arrive asynchronously, in either order. While the user types, the
 * amount is multiplied by the rate to fill a preview label. Commit parses the amount, checks the
 * lock, the password setup and the amount's sign, then opens a password dialog; entering the
 * password posts payType, amount, merId and the password to the server.
 */
package com.soldelin.kama.modules.user;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.NumberUtil;

import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.MctPayInfo;
import com.soldelin.kama.bean.PayTypeBean;
import com.soldelin.kama.modules.mine.MineSetPassword;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.BaseSubscriberDataPage;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.LockDoorUtil;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫码支付
 */
public class UserScanPay extends BaseActivity {

    @BindView(R.id.tobBarTitle)
    TextView mTobBarTitle;
    @BindView(R.id.mct_name)
    TextView mct_name;
    @BindView(R.id.kama_amount)
    TextView kama_amount;
    @BindView(R.id.pay_amount)
    EditText pay_amount;
    @BindView(R.id.xuandingA)
    ImageView xuandingA; // 商家专属
    @BindView(R.id.xuandingB)
    ImageView xuandingB; // 通用余额
    @BindView(R.id.recharge_tongyong)
    RelativeLayout recharge_tongyong; // 通用余额
    @BindView(R.id.recharge_shangjia)
    RelativeLayout recharge_shangjia; // 商家专用

    /**
     * Starts at 1, so the preview equals the typed amount until the pay info arrives. It is then
     * replaced by the server's collect scale.
     */
    BigDecimal rate = BigDecimal.ONE; // 汇率
    BigDecimal balanceAvl = BigDecimal.ZERO; // 可用余额
    String amountStr; // 支付金额
    /**
     * Changed by a row tap, or to 2 when the server allows only the merchant row.
     */
    int payType = 1; // 支付类型 1-- 通用余额 2--商家余额
    /**
     * Set by both the text watcher and the commit tap. payCommit and the dialog callback read the
     * latest value.
     */
    BigDecimal amount;

    String merId;

    @Override
    public void initView() {
        mTobBarTitle.setText("KAMA支付");
        pay_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Example: with rate 0.5, typing 20 shows 10.0, because BigDecimal multiply adds
                // the operands' scales (0 + 1). Zero or negative input leaves the preview
                // unchanged, and non-numeric text only shrinks the font.
                amountStr = pay_amount.getText().toString();
                if (NumberUtil.isNumber(amountStr)) {
                    pay_amount.setTextSize(29);
                    amount = new BigDecimal(amountStr);
                    if (amount.compareTo(BigDecimal.ZERO) <= 0) return;
                    BigDecimal kamaAmount = amount.multiply(rate);
                    kama_amount.setText(kamaAmount + "");
                } else {
                    pay_amount.setTextSize(20);
                }
            }
        });
        // The translucent status and navigation flags are requested only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void loadData() {
        merId = getIntent().getStringExtra("merId");
        RetrofitClient.getInstance().getApi().getPayInfo("/index/scan/payInfo/" + merId)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<MctPayInfo>(this) {
                    @Override
                    public void onHandleSuccess(MctPayInfo result, String message) {
                        if (result != null) {
                            mct_name.setText(result.getName());
                            // rate and balanceAvl are replaced only when the result is non-null;
                            // until then the preview keeps using rate 1.
                            rate = result.getCollectScale();
                            balanceAvl = result.getBalanceAvl();
                        }
                    }

                    @Override
                    public void onHandleError(Integer code, String message) {
                        super.onHandleError(code, message);
                        // Any load error closes the screen once the base handler has run.
                        finish();
                    }
                });

        // 支付方式
        Map<String, Object> map = new HashMap<>();
        map.put("mctId", merId);

        RetrofitClient.getInstance().getApi().payType(map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriberDataPage<PayTypeBean>(this) {
                    @Override
                    public void onHandleSuccess(PayTypeBean data, PayTypeBean rows, String message) {
                        if (data != null) {
                            // Type 0 shows only the merchant row and pays from it. Type 1 shows
                            // only the general row and marks it selected. Any other value shows
                            // both rows.
                            if (data.getType() == 0) {
                                recharge_shangjia.setVisibility(View.VISIBLE);
                                recharge_tongyong.setVisibility(View.GONE);
                                // In type 0 the merchant row's marker is shown selected, matching
                                // payType 2.
                                xuandingA.setImageResource(R.drawable.xuanding_b);
                                payType = 2;
                            } else if (data.getType() == 1) {
                                recharge_shangjia.setVisibility(View.GONE);
                                recharge_tongyong.setVisibility(View.VISIBLE);
                                // payType keeps its default of 1 here, which matches the general
                                // row.
                                xuandingB.setImageResource(R.drawable.xuanding_b);
                            } else {
                                recharge_shangjia.setVisibility(View.VISIBLE);
                                recharge_tongyong.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }


    @OnClick({R.id.pay_commit, R.id.recharge_tongyong, R.id.recharge_shangjia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_commit:// 提交
                // The amount is re-parsed from the field on each tap. Empty or unparseable text
                // stops before payCommit.
                if (StringUtils.isEmpty(pay_amount.getText().toString())) {
                    ToastUtil.showError("请输入金额");
                    return;
                }
                try {
                    amount = new BigDecimal(pay_amount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showError("请输入正确的金额");
                    return;
                }
                payCommit();
                break;
            case R.id.recharge_tongyong: // 通用余额
                // The two rows act as a radio pair: each tap marks one image, unmarks the other
                // and sets payType to match.
                xuandingB.setImageResource(R.drawable.xuanding_b);
                xuandingA.setImageResource(R.drawable.weixuanding_b);
                payType = 1;
                break;
            case R.id.recharge_shangjia: //商家专用
                xuandingA.setImageResource(R.drawable.xuanding_b);
                xuandingB.setImageResource(R.drawable.weixuanding_b);
                payType = 2;
                break;
        }
    }


    /**
     * 支付功能
     */
    private void payCommit() {
        // Checks run in order: lock, password setup, then amount. The first failure returns
        // without building the dialog.
        if (!LockDoorUtil.openDoor("LOCK_RECHARGE")) return;
        // 判断是否设置支付密码
        if (unSetPayPwd()) return;
        // 判断输入金额
        if (amount == null) {
            ToastUtil.showError("请输入金额");
            return;
        }
        // Rejects zero and negative amounts, such as 0 or -5.
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            ToastUtil.showError("请输入正确的金额");
            return;
        }

        // Every listener outcome dismisses the dialog, and only a completed password goes on to
        // handleCommit.
        final PayPassDialog payPassDialog = new PayPassDialog(this);
        payPassDialog.getPayViewPass()
                .setTvPayType("支付密码")
                .setPayClickListener(new PayPassView.OnPayClickListener() {
                    @Override
                    public void onPassFinish(String passContent) {
                        // The amount field is read when the password is completed, so the value
                        // parsed at the last commit tap is the one sent.
                        payPassDialog.dismiss();
                        // 提交支付
                        handleCommit(passContent, amount);
                    }

                    @Override
                    public void onPayClose() {
                        payPassDialog.dismiss();
                    }

                    @Override
                    public void onPayForget() {
                        payPassDialog.dismiss();
                        // Choosing forgot-password opens the password screen, and no payment is
                        // made.
                        start(MineSetPassword.class);
                    }
                });
    }

    /**
     * 提交支付
     */
    private void handleCommit(String password, BigDecimal amount) {
        // The server receives the amount as entered, not the rate-converted preview.
        Map<String, Object> map = new HashMap<>();
        map.put("payType", payType);
        map.put("amount", amount);
        map.put("merId", merId);
        map.put("password", password);
        RetrofitClient.getInstance().getApi().mctPay(map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object result, String message) {
                        // On success only a toast is shown, and the screen stays open.
                        ToastUtil.showCenterToast("支付成功", ToastUtil.ToastType.SUCCESS);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_scan_pay;
    }
}
