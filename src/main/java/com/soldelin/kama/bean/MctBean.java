/*
 * Holds one merchant's identity, bound Alipay account, balances and sale settings. Every amount is
 * a BigDecimal except balanceAvl, which is a String and must be parsed before any arithmetic.
 * hasScanCode uses 1 and 0 rather than a boolean.
 */
package com.soldelin.kama.bean;

import java.math.BigDecimal;

public class MctBean {
    /**
     * 商户id
     */
    private Long id;
    /**
     * 商户名称
     */
    private String name;
    /**
     * 商户绑定支付宝
     */
    private String alipayAccount;
    /**
     * 可用卡玛数量
     */
    private String balanceAvl;
    /**
     * 人民币总资产
     */
    private BigDecimal merBalance;
    /**
     * 人民币可用余额
     */
    private BigDecimal rmbBalanceAvl;
    /**
     * 人民币冻结余额
     */
    private BigDecimal rmbBalanceForzen;
    private BigDecimal totalCollect;
    private BigDecimal totalSell;
    private BigDecimal sellDiscount;
    /**
     * 采集比例（采集价格/最高限价）
     */
    private BigDecimal collectScale;
    /**
     * 商家是否具有扫码功能资格（1：是；0：否）
     */
    private Integer hasScanCode;

    /**
     * Returns null until set, since id is a boxed Long.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    /**
     * Returns the text exactly as set. Callers that need a number must parse it, and null or empty
     * text is passed through unchanged.
     */
    public String getBalanceAvl() {
        return balanceAvl;
    }

    public void setBalanceAvl(String balanceAvl) {
        this.balanceAvl = balanceAvl;
    }

    public BigDecimal getMerBalance() {
        return merBalance;
    }

    public void setMerBalance(BigDecimal merBalance) {
        this.merBalance = merBalance;
    }

    public BigDecimal getRmbBalanceAvl() {
        return rmbBalanceAvl;
    }

    public void setRmbBalanceAvl(BigDecimal rmbBalanceAvl) {
        this.rmbBalanceAvl = rmbBalanceAvl;
    }

    public BigDecimal getRmbBalanceForzen() {
        return rmbBalanceForzen;
    }

    public void setRmbBalanceForzen(BigDecimal rmbBalanceForzen) {
        this.rmbBalanceForzen = rmbBalanceForzen;
    }

    public BigDecimal getTotalCollect() {
        return totalCollect;
    }

    public void setTotalCollect(BigDecimal totalCollect) {
        this.totalCollect = totalCollect;
    }

    public BigDecimal getTotalSell() {
        return totalSell;
    }

    public void setTotalSell(BigDecimal totalSell) {
        this.totalSell = totalSell;
    }

    public BigDecimal getSellDiscount() {
        return sellDiscount;
    }

    public void setSellDiscount(BigDecimal sellDiscount) {
        this.sellDiscount = sellDiscount;
    }

    public BigDecimal getCollectScale() {
        return collectScale;
    }

    public void setCollectScale(BigDecimal collectScale) {
        this.collectScale = collectScale;
    }

    /**
     * Returns 1 or 0 as the field comment gives, or null when never set.
     */
    public Integer getHasScanCode() {
        return hasScanCode;
    }

    public void setHasScanCode(Integer hasScanCode) {
        this.hasScanCode = hasScanCode;
    }
}
