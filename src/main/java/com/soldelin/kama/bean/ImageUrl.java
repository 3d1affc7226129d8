package com.soldelin.kama.bean;

/**
 * Address of an uploaded picture.
 */
public class ImageUrl {
    /**
     * 图片地址
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
