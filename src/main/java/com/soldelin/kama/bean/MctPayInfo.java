package com.soldelin.kama.bean;

import java.math.BigDecimal;

/**
 * What the scan-pay screen shows of a merchant.
 */
public class MctPayInfo {
    /**
     * 商家名
     */
    private String name;
    /**
     * 每元人民币的卡玛数
     */
    private BigDecimal collectScale;
    /**
     * 可用余额
     */
    private BigDecimal balanceAvl;

    public String getName() {
        return name;
    }

    public BigDecimal getCollectScale() {
        return collectScale;
    }

    public BigDecimal getBalanceAvl() {
        return balanceAvl;
    }
}
