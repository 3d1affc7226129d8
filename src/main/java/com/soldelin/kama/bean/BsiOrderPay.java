/*
 * Holds one order paid by scanning a merchant's code as read-only data, with the amount both in 卡玛
 * and in yuan, and whether the payer has reviewed it.
 */
package com.soldelin.kama.bean;

import java.math.BigDecimal;

/**
 * One order paid by scanning a merchant's code.
 */
public class BsiOrderPay {
    /**
     * 订单id
     */
    private String id;
    /**
     * 商家id
     */
    private String mctId;
    /**
     * 商家名
     */
    private String mctName;
    /**
     * 时间
     */
    private String createDate;
    /**
     * 消费卡玛
     */
    private BigDecimal amount;
    /**
     * 消费人民币
     */
    private BigDecimal amountCny;
    /**
     * 是否已评价：0 未评价
     */
    private Integer isReply;

    /**
     * The order's own id, distinct from the merchant's id.
     */
    public String getId() {
        return id;
    }

    public String getMctId() {
        return mctId;
    }

    public String getMctName() {
        return mctName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getAmountCny() {
        return amountCny;
    }

    /**
     * Boxed, so it can be null; 0 is the only value with a documented meaning.
     */
    public Integer getIsReply() {
        return isReply;
    }
}
