package com.soldelin.kama.bean;

import java.math.BigDecimal;

/**
 * One row of the agent's equity dividend flow.
 */
public class BrokerBonusFlow {
    /**
     * 时间
     */
    private String date;
    /**
     * 业务类型描述
     */
    private String businessTypeDes;
    /**
     * 卡玛数量
     */
    private BigDecimal amount;
    /**
     * 方向：1、4 收入，2、5 支出
     */
    private Integer flowType;

    public String getDate() {
        return date;
    }

    public String getBusinessTypeDes() {
        return businessTypeDes;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Integer getFlowType() {
        return flowType;
    }
}
