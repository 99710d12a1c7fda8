/*
 * A Matrix that also keeps a running rotation angle, updated on each postRotate and carried over
 * by the copy constructor and set, so callers read the total rotation directly.
 */
package com.welvelin.android.views.drawingsdk.stick;

import android.graphics.Matrix;

import java.io.Serializable;

public class BeeMatrix extends Matrix implements Serializable {

    private float rotationDegress = 0;

    public BeeMatrix() {
        rotationDegress = 0;
    }

    public BeeMatrix(BeeMatrix src) {
        super(src);
        rotationDegress = src.rotationDegress;
    }

    @Override
    public void reset() {
        super.reset();
        rotationDegress = 0;
    }

    @Override
    public boolean postRotate(float degrees) {
        // Wraps once past ±360, e.g. 350 + 20 = 370 becomes 10.
        rotationDegress = rotationDegress + degrees;
        if (rotationDegress > 360) {
            rotationDegress -= 360;
        }
        if (rotationDegress < -360) {
            rotationDegress = 360 + rotationDegress;
        }
        return super.postRotate(degrees);
    }

    @Override
    public boolean postRotate(float degrees, float px, float py) {
        // Negatives wrap upward here, e.g. 10 - 30 = -20 becomes 340.
        rotationDegress = rotationDegress + degrees;
        if (rotationDegress > 360) {
            rotationDegress -= 360;
        }
        if (rotationDegress < 0) {
            rotationDegress = 360 + rotationDegress;
        }
        return super.postRotate(degrees, px, py);
    }

    public void set(BeeMatrix src) {
        rotationDegress = src.rotationDegress;
        super.set(src);
    }

    public float getRotationDegress() {
        return rotationDegress;
    }

}
