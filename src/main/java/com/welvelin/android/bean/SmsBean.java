package com.welvelin.android.bean;

public class SmsBean {
    /**
     * Seconds until a new code may be sent.
     */
    public int last;
}
