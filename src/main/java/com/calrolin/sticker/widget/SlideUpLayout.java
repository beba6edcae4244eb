/*
 * Hosts a single panel that slides up from the bottom edge, moved by a ViewDragHelper whose
 * callback is built around this layout. The child is measured to 60% of the layout's height. Each
 * layout pass places it from its LayoutParams.slideOffset, the fraction of its height shown, and
 * makes it visible only while that fraction is above zero. open and close start a settle animation
 * toward the fully shown or fully hidden position, and computeScroll advances it frame by frame. A
 * touch-down outside the visible panel closes it, and the optional listener hears about open-state
 * and offset changes.
 */
package com.calrolin.sticker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.OnSlideListener;
import unnamed.SlideCallback;
import android.support.v4.view.ViewCompat;

public class SlideUpLayout extends ViewGroup {

    private static final String TAG = SlideUpLayout.class.getSimpleName();

    private final ViewDragHelper dragHelper;
    private Paint paint = new Paint();
    private int shadowColor = 0x99000000;
    private float maxOffset;
    private OnSlideListener listener;
    private final SlideCallback dragCallback;

    public static String getLogTag() {
        return TAG;
    }

    public SlideUpLayout(Context context) {
        this(context, null);
    }

    public SlideUpLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideUpLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragCallback = new SlideCallback(this);
        // ViewDragHelper divides its touch slop by the sensitivity, so 0.75 makes the slop about a
        // third larger than the default.
        this.dragHelper = ViewDragHelper.create(this, 0.75F, dragCallback);
        setFocusableInTouchMode(true);
    }

    public void setListener(OnSlideListener listener) {
        this.listener = listener;
    }

    public boolean isOpen() {
        View view = getChildAt(0);
        // The panel counts as open while child 0 exists and is VISIBLE, which onLayout sets only
        // while its slideOffset is above zero.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Copying this class's params keeps gravity and copying MarginLayoutParams keeps the
        // margins; any other params keep only the width and height.
        return p instanceof LayoutParams
                ? new LayoutParams((LayoutParams) p)
                : p instanceof MarginLayoutParams
                ? new LayoutParams((MarginLayoutParams) p)
                : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Foreign params are rejected and converted, because onLayout and setSlideOffset cast to
        // SlideUpLayout.LayoutParams.
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置父视图宽高
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The layout always takes the full size it is given, whatever the measure modes.
        setMeasuredDimension(widthSize, heightSize);
        int count = this.getChildCount();
        // More than one child throws, because layout, touch handling, open and close all work on
        // child 0 only.
        if (count > 1) {
            throw new IllegalStateException("Onley support one clid!");
        } else {
            for (int i = 0; i < count; ++i) {
                View child = this.getChildAt(i);
                // 设置滑动弹框的高度
                if (child != null) {
                    // The width passes the parent's spec through unchanged; the height is forced
                    // to exactly 60% of this layout, e.g. 1920 gives 1152.
                    child.measure(
                            widthMeasureSpec,
                            MeasureSpec.makeMeasureSpec((int) (heightSize * 0.60f), MeasureSpec.EXACTLY)
                    );
                }
            }
        }

    }

    /**
     * 滑动的调整，开始是playout设置为0，基于child来移动
     *
     * @param child view.
     * @param slideOffset offset.
     */
    public void setSlideOffset(View child, float slideOffset) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // The stored fraction is updated and the listener is called only when the value actually
        // changes, so repeating the same offset raises no callback.
        if (slideOffset != lp.slideOffset) {
            lp.slideOffset = slideOffset;
            if (listener != null) {
                listener.onSlideOffsetChanged(child, slideOffset);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = this.getChildAt(0);
        if (child == null || child.getVisibility() == GONE) {
            return;
        }
        final int height = b - t;
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final int childWidth = child.getMeasuredWidth();
        final int childHeight = child.getMeasuredHeight();
        // newTop puts slideOffset of the child's height above the bottom edge, e.g. height 1920,
        // child 1152 and offset 0.5 give top 1344. newOffset is then worked out again from that
        // whole-pixel top, so the stored offset matches what was laid out after the int cast.
        final int newTop = height - (int) (childHeight * lp.slideOffset);
        final float newOffset = (float) (height - newTop) / childHeight;
        final boolean changeOffset = newOffset != lp.slideOffset;
        // 局域变换
        child.layout(0, newTop, childWidth, newTop + childHeight);
        if (changeOffset) {
            setSlideOffset(child, newOffset);
        }
        // At offset 0 the panel becomes INVISIBLE rather than GONE; a GONE child returns early
        // above, and this keeps it measured and laid out so it can slide back in.
        final int visibility = lp.slideOffset > 0.0F ? VISIBLE : INVISIBLE;
        if (child.getVisibility() != visibility) {
            child.setVisibility(visibility);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void computeScroll() {
        // Records the largest slideOffset among the children in maxOffset.
        float max = 0;
        for (int i = 0, count = getChildCount(); i < count; ++i) {
            View childView = getChildAt(i);
            float childMax = max;
            if (childView != null) {
                final LayoutParams lp = (LayoutParams) childView.getLayoutParams();
                childMax = Math.max(childMax, lp.slideOffset);
            }
            max = childMax;
        }
        this.maxOffset = max;
        // continueSettling(true) advances the animation started by smoothSlideViewTo by one frame.
        // While it reports more to do, another frame is posted, and that frame calls computeScroll
        // again.
        if (this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch-down outside the visible panel is intercepted, so the whole gesture goes to
        // onTouchEvent, which closes the panel; touches inside the panel, edges included, reach
        // the child as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float x = ev.getX();
            float y = ev.getY();
            View child = getChildAt(0);
            if (child != null && child.getVisibility() == VISIBLE) {
                if (x < child.getLeft() || x > child.getRight() || y < child.getTop() || y > child.getBottom()) {
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            View child = getChildAt(0);
            if (child != null && child.getVisibility() == VISIBLE) {
                if (x < child.getLeft() || x > child.getRight() || y < child.getTop() || y > child.getBottom()) {
                    close();
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void open() {
        View panel = getChildAt(0);
        if (panel != null) {
            if (listener != null) {
                listener.onOpenChanged(true);
            }
            // The target top is the height minus the panel height, leaving the panel fully shown
            // at the bottom. The listener hears true before the animation starts, and invalidate
            // leads to computeScroll, which drives the settle.
            dragHelper.smoothSlideViewTo(panel, 0, getHeight() - panel.getHeight());
            invalidate();
        }
    }

    public void close() {
        View panel = getChildAt(0);
        if (panel != null) {
            if (listener != null) {
                listener.onOpenChanged(false);
            }
            // The target top is the full height, leaving the panel entirely below the bottom edge.
            dragHelper.smoothSlideViewTo(panel, 0, getHeight());
            invalidate();
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public int gravity = Gravity.NO_GRAVITY;

        /**
         * Fraction of the child's height shown above the bottom edge: 0 leaves it below the edge
         * and 1 shows all of it. It starts at 0 and no constructor copies it, so new or converted
         * params start hidden.
         */
        float slideOffset;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            this.gravity = source.gravity;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }
    }
}
