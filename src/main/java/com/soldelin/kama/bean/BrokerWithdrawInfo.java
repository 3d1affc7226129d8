/*
 * Holds one agent withdrawal or exit request as read-only data, exposed through getters only.
 */
package com.soldelin.kama.bean;

import java.math.BigDecimal;

/**
 * One agent withdrawal or equity exit application.
 */
public class BrokerWithdrawInfo {
    /**
     * 说明
     */
    private String mark;
    /**
     * 申请时间
     */
    private String data;
    /**
     * 状态说明
     */
    private String type;
    /**
     * 金额
     */
    private BigDecimal amount;

    public String getMark() {
        return mark;
    }

    /**
     * Despite its name, returns the application time.
     */
    public String getData() {
        return data;
    }

    /**
     * Returns status text, not a numeric code.
     */
    public String getType() {
        return type;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
