/*
 * Holds one merchant-list row as read-only data: id, name, tag, rating, distance and avatar.
 */
package com.soldelin.kama.bean;

import java.math.BigDecimal;

/**
 * One row of the merchant list.
 */
public class MctHome {
    /**
     * 商家id
     */
    private Long id;
    /**
     * 商家名
     */
    private String name;
    /**
     * 服务标签
     */
    private String label;
    /**
     * 评分
     */
    private BigDecimal score;
    /**
     * 距离，单位米
     */
    private BigDecimal distance;
    /**
     * 头像
     */
    private String avatar;

    /**
     * A Long id, while other beans keep the merchant id as a String.
     */
    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public BigDecimal getScore() {
        return score;
    }

    /**
     * Meters, so a value of 1500 means 1.5 km.
     */
    public BigDecimal getDistance() {
        return distance;
    }

    public String getAvatar() {
        return avatar;
    }
}
