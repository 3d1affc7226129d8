package com.soldelin.kama.bean;

import java.math.BigDecimal;

/**
 * Where an agent applicant sends the offline remittance, and how much.
 */
public class AgentRemittanceInfo {
    /**
     * 收款户名
     */
    private String accountName;
    /**
     * 开户银行
     */
    private String bankName;
    /**
     * 收款账号
     */
    private String bankAccount;
    /**
     * 汇款金额
     */
    private BigDecimal amount;

    public String getAccountName() {
        return accountName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
