package com.soldelin.kama.bean;

import java.math.BigDecimal;

/**
 * One row of a merchant's income or sales report.
 */
public class MctReportBean {
    /**
     * 标题
     */
    private String title;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 用户账号
     */
    private String account;
    /**
     * 卡玛数量
     */
    private BigDecimal amount;
    /**
     * 时间
     */
    private String createDate;

    public String getTitle() {
        return title;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAccount() {
        return account;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCreateDate() {
        return createDate;
    }
}
