/*
 * Editable sticker drawn inside an ImageView. The drawable is scaled, offset from the view centre,
 * rotated and optionally mirrored; while handles show, a square border frames it with rotate,
 * remove and flip icons on its corners. onTouchEvent changes offsetX, offsetY, scale, rotation and
 * flipped, and onDraw calls layoutHandles to rebuild every rectangle from those values before
 * drawing. Hit testing uses the rectangles from the latest draw, so touches do nothing until the
 * view has drawn once with an image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.calrolin.sticker.R;

public class StickerView extends ImageView {
    private final static String TAG = StickerView.class.getSimpleName();
    /**
     * Gap in pixels between the scaled image and the border on each side.
     */
    private int padding = 20;
    private int strokeWidth = 5;
    private boolean dragging;
    private boolean rotatingAndScaling;
    private float downX;
    private float downY;
    /**
     * Shift of the sticker centre from the view centre in pixels, accumulated by drags.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Multiplier on the drawable's intrinsic size. setImageDrawable changes it when maxSize is
     * set, and the rotate handle changes it during a gesture.
     */
    private float scale = 1;
    private int touchX;
    private int touchY;
    /**
     * Sticker centre in view coordinates, recomputed in layoutHandles; rotation and scaling pivot
     * on it.
     */
    private int centerX;
    private int centerY;
    // 删除
    private int removeIconWidth;
    private int removeIconHeight;
    private Drawable removeIcon;
    private Rect removeHandleRect;
    // 旋转
    private int rotateIconWidth;
    private int rotateIconHeight;
    private Drawable rotateIcon;
    private Rect rotateHandleRect;
    // 翻转
    private int flipIconWidth;
    private int flipIconHeight;
    private Drawable flipIcon;
    private Rect flipHandleRect;
    // 边框
    private Rect borderRect;
    private Paint borderPaint;
    /**
     * Rotation in degrees about the centre; positive values turn clockwise on screen.
     */
    private float rotation;
    private int imageWidth;
    private int imageHeight;
    private Rect imageRect;
    private boolean showHandles = true;
    /**
     * Set when a down event removes or flips the sticker, so that event is reported as handled
     * even though no drag follows.
     */
    private boolean changed;
    private StickerListener listener;
    private boolean flipped;
    /**
     * -1 means no fitting; otherwise setImageDrawable scales the image so its longer side is this
     * many pixels.
     */
    private int maxSize = -1;

    public StickerView(Context c) {
        super(c);
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(getResources().getColor(R.color.red));
        borderPaint.setStrokeWidth(strokeWidth);
        rotateIcon = getResources().getDrawable(R.drawable.pt_rotate);
        rotateIconWidth = rotateIcon.getIntrinsicWidth();
        rotateIconHeight = rotateIcon.getIntrinsicHeight();
        removeIcon = getResources().getDrawable(R.drawable.pt_delete);
        removeIconWidth = removeIcon.getIntrinsicWidth();
        removeIconHeight = removeIcon.getIntrinsicHeight();
        flipIcon = getResources().getDrawable(R.drawable.pt_flip);
        flipIconWidth = flipIcon.getIntrinsicWidth();
        flipIconHeight = flipIcon.getIntrinsicHeight();
    }

    public void setShowHandles(boolean show) {
        // Redraws only when the value actually changes.
        if (show != showHandles) {
            this.showHandles = show;
            invalidate();
        }

    }

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null && maxSize != -1) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Fits the longer side and replaces any earlier scale: maxSize 300 with a 600x400
            // image gives min(0.5, 0.75) = 0.5, drawn as 300x200.
            scale = Math.min(maxSize * 1.f / width, maxSize * 1.f / height);
        }
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Caches the intrinsic size for layoutHandles; -1 marks no drawable, a case onDraw skips
        // anyway.
        Drawable image = getDrawable();
        if (image == null) {
            imageWidth = -1;
            imageHeight = -1;
        } else {
            imageWidth = image.getIntrinsicWidth();
            imageHeight = image.getIntrinsicHeight();
        }
    }

    private void layoutHandles() {
        if (imageRect == null) {
            imageRect = new Rect();
        }
        int width = getWidth();
        int height = getHeight();
        // The image is centred in the view and then shifted: view 800x600, image 200x100, scale 1
        // and no offset give (300, 250, 500, 350).
        int l = (int) ((width - imageWidth * scale) / 2 + offsetX);
        int t = (int) ((height - imageHeight * scale) / 2 + offsetY);
        int r = (int) ((width + imageWidth * scale) / 2 + offsetX);
        int b = (int) ((height + imageHeight * scale) / 2 + offsetY);
        imageRect.set(l, t, r, b);
        if (borderRect == null) {
            borderRect = new Rect();
        }
        // d is half the difference between the scaled sides, here (200 - 100) / 2 = 50. Adding it
        // to the short side makes the border square.
        int d = Math.round(Math.abs(r - l - (b - t)) / 2.f);
        if (imageWidth > imageHeight) {
            // For the wider example image, the border becomes (280, 180, 520, 420), 240 by 240.
            borderRect.set(l - padding, t - padding - d, r + padding, b + padding + d);
        } else if (imageWidth < imageHeight) {
            borderRect.set(l - padding - d, t - padding, r + padding + d, b + padding);
        } else {
            borderRect.set(l - padding, t - padding, r + padding, b + padding);
        }
        if (rotateHandleRect == null) {
            rotateHandleRect = new Rect();
        }
        // Each handle rectangle has its icon's intrinsic size and is centred on a border corner:
        // rotate at top-right, remove at bottom-left, flip at top-left.
        rotateHandleRect.set(borderRect.right - rotateIconWidth / 2, borderRect.top
                - rotateIconHeight / 2, borderRect.right + rotateIconWidth / 2, borderRect.top
                + rotateIconHeight / 2);
        if (removeHandleRect == null) {
            removeHandleRect = new Rect();
        }
        removeHandleRect.set(borderRect.left - removeIconWidth / 2, borderRect.bottom
                - removeIconHeight / 2, borderRect.left + removeIconWidth / 2, borderRect.bottom
                + removeIconHeight / 2);
        if (flipHandleRect == null) {
            flipHandleRect = new Rect();
        }
        flipHandleRect.set(borderRect.left - flipIconWidth / 2, borderRect.top - flipIconHeight
                / 2, borderRect.left + flipIconWidth / 2, borderRect.top + flipIconHeight / 2);
        // width / 2 and height / 2 use integer division before the float offset is added, and the
        // sum is truncated to int.
        this.centerX = (int) (width / 2 + offsetX);
        this.centerY = (int) (height / 2 + offsetY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable image = getDrawable();
        if (image != null) {
            int saveCount = canvas.getSaveCount();
            // Rebuilds the rectangles on every frame from the current offset, scale, imageWidth
            // and imageHeight.
            layoutHandles();
            image.setBounds(imageRect);
            rotateIcon.setBounds(rotateHandleRect);
            removeIcon.setBounds(removeHandleRect);
            flipIcon.setBounds(flipHandleRect);
            // Rotating the canvas about the centre turns the image, border and handles together,
            // so they stay aligned with the sticker.
            canvas.translate(centerX, centerY);
            canvas.rotate(rotation);
            canvas.translate(-centerX, -centerY);
            if (flipped) {
                int s = canvas.save();
                // Mirrors only the image about the vertical line through the centre; the border
                // and handles are drawn after the restore and stay unmirrored.
                canvas.scale(-1, 1, centerX, centerY);
                image.draw(canvas);
                canvas.restoreToCount(s);
            } else {
                image.draw(canvas);
            }
            if (showHandles) {
                canvas.drawRoundRect(new RectF(borderRect), 5, 5, borderPaint);
                rotateIcon.draw(canvas);
                removeIcon.draw(canvas);
                flipIcon.draw(canvas);
            }
            canvas.restoreToCount(saveCount);
        }
    }

    private static double distance(float x1, float y1, float x2, float y2) {
        return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    private double angleFromCenter(float x, float y) {
        // Angle in degrees from the centre; a point straight below the centre gives 90. With y
        // growing downward, larger values turn clockwise, the same sense as canvas.rotate.
        return Math.atan2(y - centerY, x - centerX) * 180 / Math.PI;
    }

    private void updateScaleAndRotation(float x1, float y1, float x2, float y2) {
        Log.d(TAG, "setupScale");
        double d = distance(centerX, centerY, x1, y1);
        // Scale follows the ratio of distances from the centre: with centre (0, 0), previous point
        // (100, 0) and current point (0, 200), the scale doubles.
        scale = (float) (distance(centerX, centerY, x2, y2) / d * scale);
        Log.d(TAG, "scale: " + scale);
        Log.d(TAG, "setupAngle");
        double d1 = angleFromCenter(x1, y1);
        double d2 = angleFromCenter(x2, y2);
        // In the same example the angle goes from 0 to 90, so rotation grows by 90 degrees.
        rotation = (float) (d2 - d1) + rotation;
        Log.d(TAG, "angle: " + rotation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener the view is always editable. If a listener's canEdit returns false,
        // every touch falls through unhandled and no state changes.
        if (listener == null || listener.canEdit()) {
            float x, y;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    x = downX;
                    y = downY;
                    // Map the touch point into the sticker's unrotated coordinates
                    double d = -rotation * Math.PI / 180;
                    // Rotating the touch by -rotation about the centre undoes the canvas rotation,
                    // so the point can be tested against the unrotated rectangles. With rotation
                    // 90 and centre (0, 0), a touch at (0, 100) maps to (100, 0).
                    int tx = (int) ((x - centerX) * Math.cos(d) - (y - centerY) * Math.sin(d) + centerX);
                    int ty = (int) ((x - centerX) * Math.sin(d) + (y - centerY) * Math.cos(d) + centerY);
                    // Before the first draw with an image there is nothing to hit.
                    if (borderRect == null) {
                        break;
                    }
                    if (showHandles) {
                        // Handles are tested before the border, so a tap on a corner icon triggers
                        // the icon rather than a drag.
                        if (rotateHandleRect.contains(tx, ty)) {
                            rotatingAndScaling = true;
                            bringToFront();
                        } else if (removeHandleRect.contains(tx, ty)) {
                            if (listener != null) {
                                listener.onRemoveClick(this);
                                changed = true;
                                // Clearing the listener means onRemoveClick fires at most once for
                                // this view.
                                listener = null;
                            }
                        } else if (flipHandleRect.contains(tx, ty)) {
                            flipped = !flipped;
                            bringToFront();
                            changed = true;
                        } else if (borderRect.contains(tx, ty)) {
                            dragging = true;
                            bringToFront();
                        } else {
                            // A tap outside the border only hides the handles, so the method
                            // returns false and the rest of the gesture can go to other views.
                            showHandles = false;
                        }
                    } else if (borderRect.contains(tx, ty)) {
                        dragging = true;
                        showHandles = true;
                        bringToFront();
                    }
                    touchX = tx;
                    touchY = ty;
                    Log.d(TAG, "mBeingRotateAndScale: " + rotatingAndScaling + ", mBeingDrag: "
                            + dragging);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    this.dragging = false;
                    this.rotatingAndScaling = false;
                    // Clearing all three flags ends the gesture, and the next down event decides
                    // afresh.
                    this.changed = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    x = event.getX();
                    y = event.getY();
                    if (dragging) {
                        // Adds the movement since the previous event, because downX and downY are
                        // replaced after every move.
                        offsetX += x - downX;
                        offsetY += y - downY;
                    } else if (rotatingAndScaling) {
                        updateScaleAndRotation(downX, downY, x, y);
                    }
                    downX = x;
                    downY = y;
                    break;
            }
            invalidate();
            // Returning false for a down event means Android sends this view no further events
            // from that gesture.
            return this.dragging || this.rotatingAndScaling || this.changed;
        }
        return false;
    }
}
