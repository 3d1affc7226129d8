/*
 * Holds the editable merchant profile as read-only data for the edit screen. It has no id field.
 * It includes the member card text and background that CardInfo also carries.
 */
package com.soldelin.kama.bean;

/**
 * The merchant profile as the edit screen loads it.
 */
public class MctManagerInfo {
    /**
     * 商家名
     */
    private String name;
    /**
     * 地址
     */
    private String address;
    /**
     * 会员卡介绍
     */
    private String memberInfo;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 经度
     */
    private String lng;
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
     * 会员卡背景
     */
    private String memberBackdropImg;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The member card text, as CardInfo.getMemberInfo shows it.
     */
    public String getMemberInfo() {
        return memberInfo;
    }

    /**
     * Position as text, with getLng.
     */
    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Opening hours as two text values, unvalidated.
     */
    public String getOpenStart() {
        return openStart;
    }

    public String getOpenEnd() {
        return openEnd;
    }

    public String getBrief() {
        return brief;
    }

    /**
     * Comma-separated store photo addresses.
     */
    public String getStoreImg() {
        return storeImg;
    }

    /**
     * Comma-separated service photo addresses.
     */
    public String getServeImg() {
        return serveImg;
    }

    /**
     * The card background image, edited alongside the profile.
     */
    public String getMemberBackdropImg() {
        return memberBackdropImg;
    }
}
