/*
 * Holds a newer app version as read-only data: name, code, notes, download address and whether the
 * update is forced.
 */
package com.soldelin.kama.bean;

/**
 * A newer app version.
 */
public class UpdateBean {
    /**
     * 版本名
     */
    private String version;
    /**
     * 版本号
     */
    private String versionCode;
    /**
     * 更新内容
     */
    private String content;
    /**
     * 安装包地址
     */
    private String download;
    /**
     * 1 强制更新
     */
    private Integer forceStatus;

    public String getVersion() {
        return version;
    }

    /**
     * A String, so comparing it with an int version code requires parsing it first.
     */
    public String getVersionCode() {
        return versionCode;
    }

    public String getContent() {
        return content;
    }

    public String getDownload() {
        return download;
    }

    /**
     * Boxed; only 1 marks a forced update.
     */
    public Integer getForceStatus() {
        return forceStatus;
    }
}
