/*
 * Merchant management screen. loadData fetches the merchant record, fills in the name, balances
 * and totals, and caches the Alipay account, balance, name and scan-code flag in fields that the
 * click handlers read later. A missing Alipay account opens a bind dialog, and withdraw and scan
 * stay blocked until an account is bound. Withdrawal goes from the amount dialog to a balance
 * check, then the pay-password dialog, then the withdraw request. Data is reloaded on every resume
 * and after the sales screen returns RESULT_OK.
 */
package com.soldelin.kama.modules.mct;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.NumberUtil;

import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.MctBean;
import com.soldelin.kama.modules.dialog.InputAlertDialog;
import com.soldelin.kama.modules.mine.MineSetPassword;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.Md5Util;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class MctInfo extends BaseActivity {
    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.mct_title)
    TextView mct_title;
    @BindView(R.id.balance_avl)
    TextView balance_avl;
    @BindView(R.id.total_sell)
    TextView total_sell;
    @BindView(R.id.total_in)
    TextView total_in;
    @BindView(R.id.rmb_balance_avl)
    TextView rmb_balance_avl;
    @BindView(R.id.rmb_balance_fro)
    TextView rmb_balance_fro;
    /**
     * Set by loadData or by a successful bind; while it is empty, withdraw and scan open the bind
     * dialog instead.
     */
    String aliPayAccount;
    /**
     * Unscaled balance used for the withdraw check; stays null until a numeric balance arrives,
     * and a later "--" leaves the earlier value in place.
     */
    BigDecimal balance;
    String mctName;
    /**
     * Only the value 1 opens the collection code screen.
     */
    Integer hasScanCode;


    @Override
    public int getLayoutId() {
        return R.layout.mct_info;
    }

    @Override
    public void initView() {
        tobBarTitle.setText("商家管理");
    }

    @Override
    public void loadData() {
        RetrofitClient.getInstance().getApi().mctInfo()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<MctBean>(this) {
                    @Override
                    public void onHandleSuccess(MctBean result, String msg) {
                        if (result != null) {
                            mctName = result.getName();
                            mct_title.setText(result.getName());
                            // A "--" balance displays as 0.00 without setting balance; any other
                            // non-empty text is parsed as a decimal and truncated for display,
                            // e.g. 12.349 shows 12.34.
                            if (StringUtils.isNotEmpty(result.getBalanceAvl())) {
                                if (result.getBalanceAvl().equals("--")) {
                                    balance_avl.setText("0.00");
                                } else {
                                    balance_avl.setText(new BigDecimal(result.getBalanceAvl()).setScale(2, BigDecimal.ROUND_DOWN) + "");
                                    balance = new BigDecimal(result.getBalanceAvl());
                                }
                            }


                            // ROUND_DOWN truncates toward zero here as for the balance, so 99.999
                            // displays as 99.99.
                            if (result.getTotalSell() != null) {
                                total_sell.setText(result.getTotalSell().setScale(2, BigDecimal.ROUND_DOWN) + "");
                            }
                            if (result.getTotalCollect() != null) {
                                total_in.setText(result.getTotalCollect().setScale(2, BigDecimal.ROUND_DOWN) + "");
                            }

                            if (result.getRmbBalanceAvl() != null) {
                                rmb_balance_avl.setText(result.getRmbBalanceAvl().setScale(2, BigDecimal.ROUND_DOWN) + "");
                            }

                            if (result.getRmbBalanceForzen() != null) {
                                rmb_balance_fro.setText("冻结额度 " + result.getRmbBalanceForzen().setScale(2, BigDecimal.ROUND_DOWN) + "");
                            }
                            // Runs on each load, so the bind prompt comes back on every resume
                            // until an account is saved.
                            if (StringUtils.isEmpty(result.getAlipayAccount())) {
                                gotoBind();
                            } else {
                                aliPayAccount = result.getAlipayAccount();
                            }

                            hasScanCode = result.getHasScanCode();
                        }
                    }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Shared by the bind and withdraw dialogs, so gotoBind's showing check sees whichever one was
     * created last.
     */
    InputAlertDialog dialog;

    private void gotoBind() {
        // loadData runs from onCreate and again from onResume: one bind dialog is enough.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        title = "请先绑定商家支付宝";
        hint = "输入支付宝账号";
        remark = "请详细核对输入信息准确性，涉及商家收款如因商家信息填写错误导致财产损失由商家自行承担";
        button = "绑定";
        dialog = new InputAlertDialog(getContext(), title, hint, remark, button);
        dialog.setOnOkClick(s -> {
            dialog.dismiss();
            bindAlipayAccount(s);
        });
        dialog.show();
    }

    /**
     * Scratch texts for the next dialog to be built; each builder overwrites all four.
     */
    String title;
    String hint;
    String remark;
    String button;

    @OnClick({R.id.mct_info_manager, R.id.mct_sell_report, R.id.mct_scan, R.id.mct_sales, R.id.mct_get_report, R.id.withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw:
                if (StringUtils.isEmpty(aliPayAccount)) {
                    gotoBind();
                    return;
                }

                title = "商家提取";
                hint = "输入提取金额";
                remark = "已绑定支付宝：" + aliPayAccount;
                button = "确定";
                dialog = new InputAlertDialog(getContext(), title, hint, remark, button);
                dialog.setOnOkClick(s -> {
                    // Non-numeric input only shows a toast and keeps the dialog open for
                    // correction.
                    if (!NumberUtil.isNumber(s)) {
                        ToastUtil.showCenterToast("请输入正确的提现金额", ToastUtil.ToastType.ERROR);
                        return;
                    }
                    // An amount equal to the balance passes: with a balance of 50.00, input 50
                    // gives compareTo 0 and goes on to withdrawSave.
                    BigDecimal bigDecimal = new BigDecimal(s);
                    // No known balance (e.g. shown as "--") counts as insufficient
                    if (balance == null || bigDecimal.compareTo(balance) > 0) {
                        dialog.dismiss();
                        ToastUtil.showCenterToast("余额不足", ToastUtil.ToastType.ERROR);
                    } else {
                        dialog.dismiss();
                        withdrawSave(bigDecimal);

                    }
                });
                dialog.show();
                break;
            case R.id.mct_info_manager:
                start(MctInfoManager.class);
                break;
            case R.id.mct_sell_report:
                start(MctSellReport.class);
                break;
            case R.id.mct_get_report:
                start(MctGetReport.class);
                break;
            case R.id.mct_sales:
                // Started for a result so that onActivityResult can reload when the sales screen
                // reports RESULT_OK.
                startForResult(MctSales.class);
                break;
            case R.id.mct_scan:
                if (StringUtils.isEmpty(aliPayAccount)) {
                    gotoBind();
                    return;
                }
                // The null check avoids unboxing a missing flag; any other value shows the
                // discount prompt.
                if (hasScanCode != null && hasScanCode == 1) {
                    Intent intent = new Intent(MctInfo.this, MctCollectionCode.class);
                    intent.putExtra("mctName", mctName);
                    start(intent);
                } else {
                    ToastUtil.showCenterToast("请先设置售出折扣", ToastUtil.ToastType.ERROR);
                }
                break;

        }
    }

    String key = "YOUR_SIGN_KEY";


    private void bindAlipayAccount(String alipayAccount) {
        // The signature is the uppercase MD5 of key, current user id and account joined in that
        // order, and it is sent alongside the account.
        String sign = Md5Util.getMd5Upper(key + getCurrentUserId() + alipayAccount);
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("sign", sign);
        stringObjectMap.put("alipayAccount", alipayAccount);
        RetrofitClient.getInstance().getApi().bindAlipay(stringObjectMap)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object result, String msg) {
                        ToastUtil.showCenterToast("绑定成功", ToastUtil.ToastType.SUCCESS);
                        // Setting the field here unlocks withdraw and scan at once, without
                        // waiting for a reload.
                        aliPayAccount = alipayAccount;
                    }

                });
    }

    private void withdrawSave(BigDecimal bigDecimal) {
        // When unSetPayPwd reports true, no password dialog is built and nothing is submitted.
        if (unSetPayPwd()) return;
        PayPassDialog payPassDialog = new PayPassDialog(this);
        payPassDialog.getPayViewPass().setTvPayType("支付密码")
                .setPayClickListener(new PayPassView.OnPayClickListener() {
                    @Override
                    public void onPassFinish(String passContent) {
                        // The entered password is passed on with the amount that already passed
                        // the balance check.
                        payPassDialog.dismiss();
                        // 提交
                        withdrawCommit(passContent, bigDecimal);
                    }

                    @Override
                    public void onPayClose() {
                        payPassDialog.dismiss();
                    }

                    @Override
                    public void onPayForget() {
                        // Closing through forget drops this withdrawal and opens password setup
                        // instead.
                        payPassDialog.dismiss();
                        start(MineSetPassword.class);
                    }
                });
    }

    private void withdrawCommit(String passContent, BigDecimal bigDecimal) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        // The amount goes as the checked BigDecimal and the password as entered; the screen's
        // balance is only refreshed by a later load.
        stringObjectMap.put("withdrawAmount", bigDecimal);
        stringObjectMap.put("payPassword", passContent);
        RetrofitClient.getInstance().getApi().mctWithdraw(stringObjectMap)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object result, String msg) {
                        ToastUtil.showCenterToast("提交成功", ToastUtil.ToastType.SUCCESS);
                    }

                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers this extra load; onResume reloads in every case.
        if (resultCode == RESULT_OK) {
            loadData();
        }
    }
}
