/*
 * Holds a remaining-days value, kept as a String rather than a number, and the BigDecimal total
 * makaSum.
 */
package com.soldelin.kama.bean;

import java.math.BigDecimal;

public class BrokerBonus {
    private String daysRemaining;
    /**
     * 卡玛数总和
     */
    private BigDecimal makaSum;

    public String getDaysRemaining() {
        return daysRemaining;
    }

    public void setDaysRemaining(String daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public BigDecimal getMakaSum() {
        return makaSum;
    }

    public void setMakaSum(BigDecimal makaSum) {
        this.makaSum = makaSum;
    }
}
