/*
 * Serializable description of a downloadable font: its key, hash, names, list index, and its
 * download state and progress.
 */
package com.welvelin.android.bean;

import java.io.Serializable;

public class FontInfo implements Serializable {
    /**
     * 0 not downloaded, 1 downloading, 2 downloaded.
     */
    public int status;
    public String key;
    public String hash;
    public String name;
    public String name_en;
    public int index;
    public int progress;
}
