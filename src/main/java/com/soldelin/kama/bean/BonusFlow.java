/*
 * Holds one entry of a bonus flow list: an amount, a creation time kept as a string, a direction
 * code, and two descriptions ready for display.
 */
package com.soldelin.kama.bean;

import java.math.BigDecimal;

public class BonusFlow {

    /**
     * 卡玛数量
     */
    private BigDecimal amount;
    /**
     * 业务类型描述
     */
    private String businessTypeDes;
    /**
     * 创建时间
     */
    private String createDate;
    /**
     * 提取方向
     */
    private Integer flowType;
    /**
     * 提取的类型描述
     */
    private String flowTypeDes;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getBusinessTypeDes() {
        return businessTypeDes;
    }

    public void setBusinessTypeDes(String businessTypeDes) {
        this.businessTypeDes = businessTypeDes;
    }

    /**
     * createDate is kept as text, so no date parsing or time zone is applied here.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * flowType is a raw code. The text to show for it comes separately in flowTypeDes.
     */
    public Integer getFlowType() {
        return flowType;
    }

    public void setFlowType(Integer flowType) {
        this.flowType = flowType;
    }

    public String getFlowTypeDes() {
        return flowTypeDes;
    }

    public void setFlowTypeDes(String flowTypeDes) {
        this.flowTypeDes = flowTypeDes;
    }
}
