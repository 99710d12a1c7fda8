package com.welvelin.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The editor's frame around the label canvas and its background image.
 */
public class StickerContainer extends RelativeLayout {

    public StickerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
