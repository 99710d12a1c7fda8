package com.welvelin.android.bean;

/**
 * The server's response envelope; code 0 means success.
 */
public class BaseModel<T> {
    public int code;
    public String message;
    public T data;
}
