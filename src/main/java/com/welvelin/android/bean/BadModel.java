package com.welvelin.android.bean;

/**
 * A failed server answer: the envelope's code and message.
 */
public class BadModel {
    public int code;
    public String message;
}
