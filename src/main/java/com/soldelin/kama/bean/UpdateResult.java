package com.soldelin.kama.bean;

/**
 * The update check's reply, parsed by CustomUpdateParser.
 */
public class UpdateResult {
    /**
     * 200 成功
     */
    private Integer code;
    /**
     * 新版本
     */
    private UpdateBean data;

    public Integer getCode() {
        return code;
    }

    public UpdateBean getData() {
        return data;
    }
}
