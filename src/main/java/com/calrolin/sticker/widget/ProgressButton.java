/*
 * Draws a rounded-rectangle progress bar with a centred label and reports taps through a listener.
 * The constructors read colours, max, progress, label and text size from XML attributes, and the
 * setters change them later. Each onDraw pass builds a new Paint and draws the rounded track, then
 * a bar whose width is progress/max of the view's width, then the label. Only setText and
 * setProgress ask for a redraw, so the colour setters show up on the next draw.
 */
package com.calrolin.sticker.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calrolin.sticker.R;

import unnamed.ProgressButtonListener;

@SuppressLint("DrawAllocation")
public class ProgressButton extends View {

	private int progress = 0;
	private Paint paint;
	private int progressColor;
	private int trackColor;
	private int textColor = Color.WHITE;
	private float textSize = 10;
	private String text;
	private FontMetrics fontMetrics;
	private ProgressButtonListener listener;
	private int max = 100;
	/**
	 * Corner radius in pixels, and also the progress value at or below which the bar is drawn
	 * shorter than full height.
	 */
	private int radius = 15;

	public ProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.readAttributes(context, attrs);
	}

	public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// 获取XML中设置的值
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
		// Colours are read as raw ints, and textSize is in pixels.
		this.trackColor = typedArray.getInteger(R.styleable.ProgressButton_trackColor, Color.parseColor("#C6C6C6"));
		this.progressColor = typedArray.getInteger(R.styleable.ProgressButton_progressColor, Color.rgb(20, 131, 214));
		this.textColor = typedArray.getInteger(R.styleable.ProgressButton_textColor, Color.parseColor("#C6C6C6"));
		// max is the denominator of the bar width; progress from XML is not checked against it
		// here, only in setProgress.
		this.max = typedArray.getInteger(R.styleable.ProgressButton_max, 100);
		this.progress = typedArray.getInteger(R.styleable.ProgressButton_progress, 0);
		this.text = typedArray.getString(R.styleable.ProgressButton_text);
		// getDimension converts units such as sp or dp into pixels; the fallback of 20 is already
		// in pixels.
		this.textSize = typedArray.getDimension(R.styleable.ProgressButton_textSize, 20);
		typedArray.recycle();
	}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5);
        RectF oval = new RectF(0, 0,
                getWidth(),
                getHeight());
        // track
        paint.setColor(this.trackColor);
        canvas.drawRoundRect(oval,
                radius, // 圆角的横向半径
                radius, // 圆角的纵向半径
                paint);
        // progress
        paint.setColor(progressColor);
        // While progress is at most radius, the bar is inset from the top and bottom by radius
        // minus progress and uses progress as its corner radius, so it grows from a thin sliver
        // into the full height. E.g. width 200, height 40, radius 15, max 100 and progress 5 give
        // the rect (0,10)-(10,30) with 5px corners; at progress 0 the rect has zero width.
        if (progress <= radius) {
            RectF rectF = new RectF(0,  // 左上角的x坐标
                    radius-progress, // 左上角的y坐标
                    getWidth() * progress / max,  // 右下角的x坐标
                    getHeight()-radius+progress); // 右下角的y坐标
            canvas.drawRoundRect(rectF,
                    progress, // 圆角的横向半径
                    progress, // 圆角的纵向半径
                    paint);
        } else {
            // Past radius the bar fills the full height and uses the track's corner radius; its
            // width is integer math, e.g. 200*50/100 = 100.
            RectF rectF = new RectF(0,  // 左上角的x坐标
                    0, // 左上角的y坐标
                    getWidth() * progress / max,  // 右下角的x坐标
                    getHeight()); // 右下角的y坐标
            canvas.drawRoundRect(rectF,
                    radius, // 圆角的横向半径
                    radius, // 圆角的纵向半径
                    paint);
        }

        // text
        if (!"".equals(this.text) && this.text != null) {
            // 设置画笔相关属性
            paint.setTextSize(textSize);
            fontMetrics = paint.getFontMetrics();
            // 设置画笔颜色
            paint.setColor(textColor);
            // The baseline is the midline plus half the ascent-to-descent span, less the descent,
            // which puts the centre of the glyph box on the view's centre. E.g. height 40, ascent
            // -20, descent 5: 20 - 5 + 12.5 = 27.5. getHeight()/2 is integer division.
            float baseline = getHeight()/ 2  - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
            // 画进度文字
            canvas.drawText(this.text, (getMeasuredWidth() - paint.measureText(text)) / 2, baseline, paint);
        }
    }

    /**
     * 设置文字.
     * @param text .
     */
    public void setText(String text) {
		this.text = text;
		invalidate();
	}

    /**
     * 设置进度条颜色.
     * @param colour .
     */
	public void setProgressColor(int colour) {
		this.progressColor = colour;
	}

    /**
     * 设置进背景颜色.
     * @param colour .
     */
    @Override
	public void setBackgroundColor(int colour) {
		// Overrides View.setBackgroundColor so that it recolours only the drawn track; the view's
		// own background is left as it was.
		this.trackColor = colour;
	}

    /**
     * 设置文字颜色.
     * @param colour .
     */
	public void setTextColor(int colour) {
		this.textColor = colour;
	}

    /**
     * 设置进度.
     * @param progress .
     */
	public void setProgress(int progress) {
		// A value above max is ignored and the old progress stays; a negative value is accepted.
		// postInvalidate allows this to be called from a thread other than the UI thread.
		if (progress > max) {
			return;
		}
		this.progress = progress;
		postInvalidate();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_UP fires the listener, wherever the finger is lifted. Returning true for
		// every event keeps the view receiving the rest of the gesture after ACTION_DOWN.
		switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
			if (listener != null) {
				listener.onClick();
			}
            break;
        default:
			break;
		}
		return true;
	}

	public void setListener(ProgressButtonListener listener) {
		this.listener = listener;
	}
}
