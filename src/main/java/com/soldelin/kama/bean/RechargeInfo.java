package com.soldelin.kama.bean;

import java.util.List;

/**
 * A merchant's recharge offers and the ways it takes payment.
 */
public class RechargeInfo {
    /**
     * 商家名
     */
    private String name;
    /**
     * 充值额度
     */
    private List<MctSale> sales;
    /**
     * 支付方式：1 支付宝，2 微信
     */
    private List<Integer> payTypes;

    public String getName() {
        return name;
    }

    public List<MctSale> getSales() {
        return sales;
    }

    public List<Integer> getPayTypes() {
        return payTypes;
    }
}
