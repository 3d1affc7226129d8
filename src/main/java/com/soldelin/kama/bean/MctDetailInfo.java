/*
 * Holds one merchant's detail-screen data as read-only fields: identity, rating, opening hours,
 * contact details, photos and position.
 */
package com.soldelin.kama.bean;

import java.math.BigDecimal;

/**
 * A merchant as its detail screen shows it.
 */
public class MctDetailInfo {
    /**
     * 商家名
     */
    private String name;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 评分
     */
    private BigDecimal score;
    /**
     * 服务标签
     */
    private String label;
    /**
     * 营业开始时间
     */
    private String openStart;
    /**
     * 营业结束时间
     */
    private String openEnd;
    /**
     * 地址
     */
    private String address;
    /**
     * 电话
     */
    private String tell;
    /**
     * 介绍
     */
    private String brief;
    /**
     * 店铺照片，逗号分隔
     */
    private String storeImg;
    /**
     * 服务照片，逗号分隔
     */
    private String serveImg;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 经度
     */
    private String lng;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * A BigDecimal rating, returned unrounded.
     */
    public BigDecimal getScore() {
        return score;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Opening start time as text; no time parsing happens here.
     */
    public String getOpenStart() {
        return openStart;
    }

    /**
     * Opening end time as text, paired with getOpenStart.
     */
    public String getOpenEnd() {
        return openEnd;
    }

    public String getAddress() {
        return address;
    }

    public String getTell() {
        return tell;
    }

    public String getBrief() {
        return brief;
    }

    /**
     * One string of comma-separated store photo addresses.
     */
    public String getStoreImg() {
        return storeImg;
    }

    /**
     * Service photos in the same comma-separated form as getStoreImg.
     */
    public String getServeImg() {
        return serveImg;
    }

    /**
     * Latitude as text, matching the form of getLng.
     */
    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
