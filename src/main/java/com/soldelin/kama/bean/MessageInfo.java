/*
 * Holds one message as read-only data: title, content, time and read flag.
 */
package com.soldelin.kama.bean;

/**
 * One message.
 */
public class MessageInfo {
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * 时间
     */
    private String createDate;
    /**
     * 1 已读
     */
    private Integer isRead;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Boxed; 1 is the only documented value, so compare with equals to avoid unboxing a null.
     */
    public Integer getIsRead() {
        return isRead;
    }
}
