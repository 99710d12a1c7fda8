// Replacement for OkGo 3 (com.lzy.okgo): state of a download task.
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress {

    public String tag;
    /** 0..1, exactly 1 once the download is complete. */
    public float fraction;
    public long currentSize;
    /** -1 when the server sends no length. */
    public long totalSize = -1;
    public Serializable extra1;
    public Throwable exception;
}
