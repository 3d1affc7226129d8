/*
 * Holds the sign-in reply as read-only data: the user, their id and the session token.
 */
package com.soldelin.kama.bean;

/**
 * The sign-in reply.
 */
public class UserBean {
    /**
     * 用户
     */
    private User user;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 会话令牌
     */
    private String token;

    public User getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
