/*
 * Holds one member card as read-only data: the card's identifiers, how the merchant presents it,
 * and the balance held at that merchant.
 */
package com.soldelin.kama.bean;

import java.math.BigDecimal;

/**
 * A member card held at one merchant.
 */
public class CardInfo {
    /**
     * 卡id
     */
    private Long id;
    /**
     * 卡编号
     */
    private String cardId;
    /**
     * 卡号，至少10位
     */
    private String cardNumber;
    /**
     * 商家名
     */
    private String name;
    /**
     * 商家头像
     */
    private String avatar;
    /**
     * 会员卡背景
     */
    private String memberBackdropImg;
    /**
     * 会员卡说明
     */
    private String memberInfo;
    /**
     * 余额
     */
    private BigDecimal amount;
    /**
     * 商家id
     */
    private String mctId;

    /**
     * A numeric id, separate from the text card code returned by getCardId.
     */
    public Long getId() {
        return id;
    }

    public String getCardId() {
        return cardId;
    }

    /**
     * Nothing here checks the ten-digit minimum; the value is returned exactly as received.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMemberBackdropImg() {
        return memberBackdropImg;
    }

    public String getMemberInfo() {
        return memberInfo;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Links the card to its merchant, here as a String.
     */
    public String getMctId() {
        return mctId;
    }
}
