package com.soldelin.kama.net;

/**
 * The server envelope around every answer: code 200 means success, data carries the payload and
 * rows a page of it where the server sends one.
 */
public class Response<T> {
    private Integer code;
    private String msg;
    private T data;
    private T rows;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public T getRows() {
        return rows;
    }
}
