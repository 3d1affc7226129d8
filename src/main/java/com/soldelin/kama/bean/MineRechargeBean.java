package com.soldelin.kama.bean;

import java.math.BigDecimal;

/**
 * One recharge or consume record of a member card.
 */
public class MineRechargeBean {
    /**
     * 金额
     */
    private BigDecimal amount;
    /**
     * 备注
     */
    private String remark;
    /**
     * 时间
     */
    private String createDate;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateDate() {
        return createDate;
    }
}
