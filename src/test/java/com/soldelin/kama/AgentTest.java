package com.soldelin.kama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.soldelin.kama.modules.agent.AgentActivity;
import com.soldelin.kama.modules.agent.AgentApplyActivity;
import com.soldelin.kama.modules.agent.AgentBonusActivity;
import com.soldelin.kama.modules.agent.AgentCnyExtractActivity;
import com.soldelin.kama.modules.agent.AgentCnyRecordListActivity;
import com.soldelin.kama.modules.agent.AgentPayInfo;
import com.soldelin.kama.modules.agent.AgentStockExtractActivity;
import com.soldelin.kama.modules.agent.AgentStockRecordActivity;
import com.soldelin.kama.utils.LockDoorUtil;
import com.soldelin.kama.widget.CustomAgreementView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class AgentTest extends AppCase {

    private static AgentActivity overview(String account) {
        signIn(account);
        LockDoorUtil.LOCK_KEY_LIST.clear();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.main_agent);
        return next(home, AgentActivity.class);
    }

    @Test
    public void anAgentSeesItsAmountsAndClaimsTodaysEquityOnce() {
        AgentActivity agent = overview("13800000001");
        assertEquals("￥ 3.20", text(agent, R.id.tv_amount));
        assertEquals("12.500000", text(agent, R.id.tv_stock_amount));
        assertEquals("500.00", text(agent, R.id.tv_cny_total));
        assertEquals("300.00", text(agent, R.id.tv_cny_amount));
        assertEquals(View.GONE, agent.findViewById(R.id.agent_create).getVisibility());
        assertEquals("立即领取", text(agent, R.id.btn_receive));
        click(agent, R.id.btn_receive);
        until(() -> "13.000000".equals(text(agent, R.id.tv_stock_amount)));
        assertEquals("领取成功", toast());
        assertEquals("今日已领取", text(agent, R.id.btn_receive));
        click(agent, R.id.btn_receive);
        assertEquals("今日已领取", toast());
    }

    @Test
    public void theOverviewFollowsTheAgentFlag() {
        AgentActivity none = overview("13800000003");
        assertEquals(View.VISIBLE, none.findViewById(R.id.agent_create).getVisibility());
        assertEquals("暂未开通", text(none, R.id.btn_receive));
        click(none, R.id.btn_stock);
        assertEquals("您还不是代理商！", toast());
        click(none, R.id.btn_cny);
        assertTrue(none.isFinishing());
        next(none, AgentApplyActivity.class);

        backend.row("users", "3").addProperty("brokerFlag", 2);
        AgentActivity rejected = overview("13800000003");
        assertEquals("代理商被驳回", text(rejected, R.id.btn_receive));
        assertEquals("重新申请", text(rejected, R.id.create_commit));

        backend.row("users", "3").addProperty("brokerFlag", 3);
        AgentActivity reviewing = overview("13800000003");
        assertEquals("代理商审核中", text(reviewing, R.id.btn_receive));
        assertEquals(View.GONE, reviewing.findViewById(R.id.agent_create).getVisibility());
        click(reviewing, R.id.btn_bonus);
        assertEquals("代理商正在审核中", toast());
    }

    @Test
    public void applyingNeedsTheAgreementThenTheRemittanceIsSubmittedForReview() {
        AgentActivity agent = overview("13800000003");
        click(agent, R.id.create_commit);
        AgentApplyActivity apply = next(agent, AgentApplyActivity.class);
        CustomAgreementView agreement = apply.findViewById(R.id.cav);
        until(() -> shows(agreement, "《随记商家经纪协议》"));
        click(apply, R.id.confirm_button);
        assertEquals("请阅读并同意协议", toast());
        click(agreement.getTvIsCheck());
        click(apply, R.id.confirm_button);
        assertTrue(apply.isFinishing());
        AgentPayInfo pay = next(apply, AgentPayInfo.class);
        until(() -> "招商银行深圳分行".equals(text(pay, R.id.bank_name)));
        assertEquals("￥ 9800", text(pay, R.id.pay_amount));
        click(pay, R.id.pay_commit);
        assertEquals("请输入汇款人姓名", toast());
        ((EditText) pay.findViewById(R.id.remit_name)).setText("王五");
        click(pay, R.id.pay_commit);
        until(pay::isFinishing);

        AgentActivity reviewing = overview("13800000003");
        assertEquals("代理商审核中", text(reviewing, R.id.btn_receive));
        AgentApplyActivity again = Robolectric.buildActivity(AgentApplyActivity.class).setup().get();
        assertEquals("已提交申请，审核中...", text(again, R.id.confirm_button));
        assertFalse(again.findViewById(R.id.confirm_button).isEnabled());
    }

    @Test
    public void theRewardIsWithdrawnWithinTheAvailableAmountAndTheOverviewReloads() {
        AgentActivity agent = overview("13800000001");
        click(agent, R.id.btn_cny);
        ShadowActivity.IntentForResult started = shadowOf(agent).getNextStartedActivityForResult();
        assertEquals(888, started.requestCode);
        AgentCnyExtractActivity extract = Robolectric.buildActivity(AgentCnyExtractActivity.class, started.intent).setup().get();
        assertEquals("300.00", text(extract, R.id.tv_available));
        click(extract, R.id.ll_right);
        AgentCnyRecordListActivity records = next(extract, AgentCnyRecordListActivity.class);
        until(() -> shows(records.findViewById(R.id.rv), "暂无数据~"));
        whileDown(() -> pullDown(records.findViewById(R.id.refreshLayout)));

        click(extract, R.id.confirm_button);
        payPassword("123456");
        assertEquals("请输入提现金额", toast());
        ((EditText) extract.findViewById(R.id.tv_amount)).setText(".");
        click(extract, R.id.confirm_button);
        payPassword("123456");
        assertEquals("请输入正确的提现金额", toast());
        ((EditText) extract.findViewById(R.id.tv_amount)).setText("400");
        click(extract, R.id.confirm_button);
        payPassword("123456");
        assertEquals("请输入正确的提现金额", toast());
        ((EditText) extract.findViewById(R.id.tv_amount)).setText("100");
        click(extract, R.id.confirm_button);
        payPassword("123456");
        until(extract::isFinishing);
        assertEquals("提交成功", toast());
        shadowOf(agent).receiveResult(started.intent, shadowOf(extract).getResultCode(), null);
        until(() -> "200.00".equals(text(agent, R.id.tv_cny_amount)));

        pullDown(records.findViewById(R.id.refreshLayout));
        RecyclerView list = records.findViewById(R.id.rv);
        until(() -> shows(list, "推广奖励提现"));
        assertEquals(1, rows(list));
        assertEquals("推广奖励提现", rowText(list, 0, R.id.bsi_title));
        assertEquals("审核中", rowText(list, 0, R.id.bsi_status));
    }

    @Test
    public void equityRecordsAndTheEquityExit() {
        AgentActivity agent = overview("13800000001");
        click(agent, R.id.btn_record);
        AgentStockRecordActivity records = next(agent, AgentStockRecordActivity.class);
        until(() -> "12.500000 KAM".equals(text(records, R.id.kama_amount)));
        assertEquals("剩余领取天数 30", text(records, R.id.bonus_days));
        RecyclerView flow = records.findViewById(R.id.rv);
        until(() -> rows(flow) == 2);
        assertEquals("+0.5", rowText(flow, 0, R.id.get_amount));
        whileDown(() -> pullDown(records.findViewById(R.id.refreshLayout)));

        click(agent, R.id.btn_stock);
        AgentStockExtractActivity exit = Robolectric.buildActivity(AgentStockExtractActivity.class,
                shadowOf(agent).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("退出股权分红", text(exit, R.id.tobBarTitle));
        assertEquals("12.50", text(exit, R.id.tv_available));
        ((EditText) exit.findViewById(R.id.tv_amount)).setText("2.5");
        click(exit, R.id.confirm_button);
        payPassword("123456");
        until(exit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        pullDown(records.findViewById(R.id.refreshLayout));
        until(() -> rows(flow) == 3);
        assertEquals("-2.5", rowText(flow, 0, R.id.get_amount));
        AgentStockRecordActivity after = Robolectric.buildActivity(AgentStockRecordActivity.class).setup().get();
        until(() -> "10.000000 KAM".equals(text(after, R.id.kama_amount)));
    }

    @Test
    public void theRewardFlowSignsEachRowByItsType() {
        AgentActivity agent = overview("13800000001");
        click(agent, R.id.btn_bonus);
        RecyclerView flow = next(agent, AgentBonusActivity.class).findViewById(R.id.rv);
        until(() -> rows(flow) == 3);
        assertEquals("+200.00", rowText(flow, 0, R.id.flow_amount));
        assertEquals("-50.00", rowText(flow, 1, R.id.flow_amount));
        assertEquals("推广奖励-商家入驻", rowText(flow, 2, R.id.flow_title));

        signIn("13800000003");
        RecyclerView none = Robolectric.buildActivity(AgentBonusActivity.class).setup().get().findViewById(R.id.rv);
        until(() -> shows(none, "还没有记录哦~"));
    }
}
