package com.soldelin.kama.bean;

/**
 * Agreement text; the HTML goes to AgreementActivity's WebView.
 */
public class AgreeMentInfo {
    /**
     * 协议 HTML
     */
    private String content;

    public String getContent() {
        return content;
    }
}
