package com.soldelin.kama.modules.agent;

import com.soldelin.kama.net.Response;
import com.soldelin.kama.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Leaving the equity dividends: the KAMA equity counterpart of AgentCnyExtractActivity. The
 * "amount" extra is the equity held; the exit is sent behind the pay password.
 */
public class AgentStockExtractActivity extends AgentCnyExtractActivity {

    @Override
    public void initView() {
        super.initView();
        tobBarTitle.setText("退出股权分红");
    }

    @Override
    Flowable<Response<Object>> withdrawApply(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().agentEquityWithdrawalApply(params);
    }
}
