/*
 * Plain holder for an agent's status and balances. AgentActivity fills its screen from one
 * instance and keeps kmAmount and rmbAmountAvl unrounded for the extract screens. All fields are
 * boxed types, so any of them may be null.
 */
package com.soldelin.kama.bean;

import java.math.BigDecimal;

public class AgentInfo {

    /**
     * 代理商状态（0：未开通；1：已开通；2：被驳回；3：审核中）
     */
    private Integer agentFlag;
    /**
     * 领取状态（0：可领取；2：已领完；其他：今日已领取）
     */
    private Integer isWithdrawal;
    /**
     * 卡盟股权数量
     */
    private BigDecimal kmAmount;
    /**
     * 今日可领取金额
     */
    private BigDecimal releaseEquityValue;
    /**
     * 代理商人民币总额
     */
    private BigDecimal rmbAmount;
    /**
     * 代理商可提取人民币
     */
    private BigDecimal rmbAmountAvl;

    /**
     * AgentActivity compares this value with 0 to 3. Only 1 can enable the claim button.
     */
    public Integer getAgentFlag() {
        return agentFlag;
    }

    public void setAgentFlag(Integer agentFlag) {
        this.agentFlag = agentFlag;
    }

    /**
     * AgentActivity treats null like any value other than 0 or 2, so the button then reads as
     * claimed today.
     */
    public Integer getIsWithdrawal() {
        return isWithdrawal;
    }

    public void setIsWithdrawal(Integer isWithdrawal) {
        this.isWithdrawal = isWithdrawal;
    }

    public BigDecimal getKmAmount() {
        return kmAmount;
    }

    public void setKmAmount(BigDecimal kmAmount) {
        this.kmAmount = kmAmount;
    }

    public BigDecimal getReleaseEquityValue() {
        return releaseEquityValue;
    }

    public void setReleaseEquityValue(BigDecimal releaseEquityValue) {
        this.releaseEquityValue = releaseEquityValue;
    }

    public BigDecimal getRmbAmount() {
        return rmbAmount;
    }

    public void setRmbAmount(BigDecimal rmbAmount) {
        this.rmbAmount = rmbAmount;
    }

    public BigDecimal getRmbAmountAvl() {
        return rmbAmountAvl;
    }

    public void setRmbAmountAvl(BigDecimal rmbAmountAvl) {
        this.rmbAmountAvl = rmbAmountAvl;
    }
}
