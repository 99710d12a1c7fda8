package com.welvelin.android.ui.drawing;

import java.io.Serializable;

/**
 * One print job: pages, copies, density 1..16 (0 keeps the printer's), speed, rotation and paper
 * type (16, 32 = label-position printing, 48).
 */
public class PrintSetting implements Serializable {
    public int page;
    public int number;
    public int density;
    public int speed;
    public int angel;
    public int paperType = 32;
}
