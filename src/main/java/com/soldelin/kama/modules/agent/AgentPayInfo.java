/*
 * Runs the final step of an agent application. loadData fetches where to remit and fills four text
 * views. The commit button checks the trimmed remitter name and posts it under remitName. The
 * screen closes only after that request succeeds. The two requests are independent, so the name
 * can be submitted before the details finish loading.
 */
package com.soldelin.kama.modules.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.AgentRemittanceInfo;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The last step of an agent application: where to remit the fee, then the remitter's name is
 * submitted and the application waits for review.
 */
public class AgentPayInfo extends BaseActivity implements View.OnClickListener {

    /**
     * The remitter's name; the commit check trims it.
     */
    EditText remitName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_pay_info;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tobBarTitle)).setText("线下汇款");
        remitName = findViewById(R.id.remit_name);
        // The commit button is the only view with this listener, so onClick does not check the
        // view id.
        findViewById(R.id.pay_commit).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Fills the account name, bank, account number and amount from the reply; the amount's
        // BigDecimal text follows "￥ ", so 1000.00 shows as "￥ 1000.00".
        RetrofitClient.getInstance().getApi().agentRemittanceInfo()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<AgentRemittanceInfo>(this) {
                    @Override
                    public void onHandleSuccess(AgentRemittanceInfo info, String message) {
                        ((TextView) findViewById(R.id.account_name)).setText(info.getAccountName());
                        ((TextView) findViewById(R.id.bank_name)).setText(info.getBankName());
                        ((TextView) findViewById(R.id.bank_account)).setText(info.getBankAccount());
                        ((TextView) findViewById(R.id.pay_amount)).setText("￥ " + info.getAmount());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Trimming makes a name of only spaces count as empty and get rejected.
        String name = remitName.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showError("请输入汇款人姓名");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The server receives only the name; the remittance details are not sent back.
        map.put("remitName", name);
        RetrofitClient.getInstance().getApi().submitRemittanceInfo(map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object result, String message) {
                        ToastUtil.showSuccess("提交成功，请等待审核");
                        // Finishing only on success keeps the typed name on screen if the request
                        // fails.
                        finish();
                    }
                });
    }
}
