/*
 * Holds a submitted merchant application as read-only data. Every field is a String except
 * categoryId, including the coordinates. Multi-value fields arrive as one comma-separated string.
 */
package com.soldelin.kama.bean;

/**
 * A merchant application; the names match the keys it is submitted with.
 */
public class MctApplyInfo {
    /**
     * 店铺图标
     */
    private String avatar;
    /**
     * 商家名称
     */
    private String name;
    /**
     * 地址
     */
    private String address;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 经度
     */
    private String lng;
    /**
     * 分类id
     */
    private Integer categoryId;
    /**
     * 法人姓名
     */
    private String legalName;
    /**
     * 法人证件号
     */
    private String legalId;
    /**
     * 联系方式
     */
    private String tell;
    /**
     * 商家介绍
     */
    private String brief;
    /**
     * 营业执照
     */
    private String businessImg;
    /**
     * 店铺照片，逗号分隔
     */
    private String storeImg;
    /**
     * 入驻平台，逗号分隔
     */
    private String putPlatform;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Coordinates stay Strings, the same form MainActivity passes around.
     */
    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    /**
     * Boxed, so it can be null.
     */
    public Integer getCategoryId() {
        return categoryId;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getLegalId() {
        return legalId;
    }

    public String getTell() {
        return tell;
    }

    public String getBrief() {
        return brief;
    }

    public String getBusinessImg() {
        return businessImg;
    }

    /**
     * Comma-separated image addresses; split on commas to get a list.
     */
    public String getStoreImg() {
        return storeImg;
    }

    /**
     * A comma-separated list of platforms, returned unsplit.
     */
    public String getPutPlatform() {
        return putPlatform;
    }
}
