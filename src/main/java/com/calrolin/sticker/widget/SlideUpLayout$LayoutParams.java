package com.calrolin.sticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * slideOffset starts at 0, so a new panel lays out off screen and hidden. It is package-private
 * and changed through SlideUpLayout.
 */
public class SlideUpLayout$LayoutParams extends ViewGroup.MarginLayoutParams {

    public int gravity = Gravity.NO_GRAVITY;

    float slideOffset;

    public SlideUpLayout$LayoutParams(int width, int height) {
        super(width, height);
    }

    public SlideUpLayout$LayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    /**
     * This copies gravity but not slideOffset, which starts again at 0.
     */
    public SlideUpLayout$LayoutParams(SlideUpLayout$LayoutParams source) {
        super(source);
        this.gravity = source.gravity;
    }

    public SlideUpLayout$LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public SlideUpLayout$LayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
