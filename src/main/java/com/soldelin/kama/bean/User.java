/*
 * Holds the signed-in user. The three setters, for nickname, avatar and pay-password flag, are the
 * only fields screens can change before the user is stored again; every other field is read-only.
 */
package com.soldelin.kama.bean;

/**
 * The signed-in user, stored as JSON under "user" in SpUtils.
 */
public class User {
    /**
     * 手机号
     */
    private String account;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 邀请码
     */
    private String inviteCode;
    /**
     * "1" 表示已设置支付密码
     */
    private String payPassword;
    /**
     * 代理商状态，3 审核中
     */
    private Integer brokerFlag;

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * MainActivity shows this nickname, falling back to the account when it is empty.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    /**
     * A flag, not a password: "1" means a payment password has been set.
     */
    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    /**
     * Boxed; 3 is the only documented state, meaning under review.
     */
    public Integer getBrokerFlag() {
        return brokerFlag;
    }
}
