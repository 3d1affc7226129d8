package com.soldelin.kama.bean;

/**
 * The balances a merchant accepts for a scan payment.
 */
public class PayTypeBean {
    /**
     * 0 仅商家专属，1 仅通用余额，其他两者皆可
     */
    private Integer type;

    public Integer getType() {
        return type;
    }
}
