package com.welvelin.android.bean;

/**
 * A template as listed: sizes in mm, preview asset key, locked 1 = locked.
 */
public class TemplateInfo {
    public String template_id;
    public String name;
    public int width;
    public int height;
    public String preview;
    public int locked;
    public boolean forked;
}
