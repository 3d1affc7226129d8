/*
 * Holds one merchant review as read-only data: reviewer, time, average score, text and pictures.
 */
package com.soldelin.kama.bean;

import java.math.BigDecimal;

/**
 * One review of a merchant.
 */
public class StoreComment {
    /**
     * 头像
     */
    private String avatar;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 时间，yyyy-MM-dd HH:mm:ss
     */
    private String createDate;
    /**
     * 平均分
     */
    private BigDecimal avgScore;
    /**
     * 内容
     */
    private String content;
    /**
     * 图片，逗号分隔
     */
    private String images;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * A BigDecimal average, returned unrounded.
     */
    public BigDecimal getAvgScore() {
        return avgScore;
    }

    public String getContent() {
        return content;
    }

    /**
     * One string of comma-separated image addresses; split it to get each picture.
     */
    public String getImages() {
        return images;
    }
}
