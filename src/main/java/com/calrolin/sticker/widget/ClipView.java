package com.calrolin.sticker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.OnDoneListener;

/**
 * Draws a translucent mask so that it
 * appears as if only the clip rectangle is transparent.
 */
public class ClipView extends View {

    private Paint maskPaint = new Paint();

    private Paint borderPaint = new Paint();

    // 遮罩高度
    private int maskTop = 0;

    // 宽高比
    private double aspectRatio = 0.75D;

    // 裁剪宽度
    private int clipWidth = -1;

    // 裁剪高度
    private int clipHeight = -1;

    // 裁剪x偏移
    private int clipLeft = 0;

    // 裁剪y偏移
    private int clipTop = 0;

    private int borderWidth = 1;

    private boolean manualPosition = false;

    private OnDoneListener listener;

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();

        // -1 means unset. The first draw sizes the clip to width minus 50, with height from
        // aspectRatio. When that height doesn't fit it uses height minus 50 instead. For example
        // 1080x1920 gives 1030x772.
        if(clipWidth ==-1 || clipHeight==-1){
            clipWidth = width-50;
            clipHeight = (int)(clipWidth*aspectRatio);
            if(clipHeight>height-50){
                clipHeight = height-50;
                clipWidth = (int)(clipHeight/aspectRatio);
            }
        }

        // Unless placed by hand, the clip is recentred on every draw. Integer division can leave
        // it one pixel off centre.
        if(manualPosition==false){
            clipLeft = (width-clipWidth)/2;
            clipTop = (height-clipHeight)/2;
        }


        // maskPaint keeps Paint's default black, so the mask is black at 97 of 255 alpha.
        maskPaint.setAlpha(97);
        // Four bands cover the areas above, left of, right of and below the clip. The top band
        // starts at maskTop.
        canvas.drawRect(0, maskTop, width, clipTop, maskPaint);
        canvas.drawRect(0, clipTop, clipLeft, clipTop+clipHeight, maskPaint);
        canvas.drawRect(clipLeft+clipWidth, clipTop, width, clipTop+clipHeight, maskPaint);
        canvas.drawRect(0, clipTop+clipHeight, width, height, maskPaint);

        // Draws a white border rectangle around the visible region of the screen
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(borderWidth);
        canvas.drawRect(clipLeft, clipTop,
                clipLeft+clipWidth, clipTop+clipHeight ,
                borderPaint);

        // This fires after every draw, not once.
        if(listener != null)
            listener.onDone();
	}
}
