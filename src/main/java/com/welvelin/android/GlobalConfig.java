package com.welvelin.android;

public class GlobalConfig {
    /**
     * Remember key of the counter that numbers the default names of new labels.
     */
    public static final String TITLE_VALUE = "TITLE_VALUE";
}
