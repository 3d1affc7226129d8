/*
 * Holds one balance-flow row as read-only data filled from a reply; there are no setters.
 */
package com.soldelin.kama.bean;

import java.math.BigDecimal;

/**
 * One row of the balance flow.
 */
public class BillInfo {
    /**
     * 业务描述
     */
    private String businessTypeDes;
    /**
     * 时间
     */
    private String createDate;
    /**
     * 交易备注
     */
    private String remark;
    /**
     * 金额，支出为负
     */
    private BigDecimal amount;

    public String getBusinessTypeDes() {
        return businessTypeDes;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * BigDecimal keeps exact amounts; its sign tells spending from income.
     */
    public BigDecimal getAmount() {
        return amount;
    }
}
