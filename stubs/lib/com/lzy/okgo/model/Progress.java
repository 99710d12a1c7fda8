// Replacement for OkGo 3 (com.lzy.okgo): state of a download task.
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress {

    public String tag;
    /** 0..1, exactly 1 once the download is complete. */
    public float fraction;
    public Serializable extra1;
}
