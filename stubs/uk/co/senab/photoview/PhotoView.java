package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the app's modified PhotoView (uk.co.senab.photoview), which can't be had: an
 * ImageView showing the photo fit-centred, with only the crop members ClipPictureActivity calls.
 * a(boolean) shows or hides the crop frame, a(int) sets its ratio (0 none, 1 1:1, 2 4:3, 3 this
 * view's own ratio), b() cuts the photo under the frame. The frame is the largest rect of the ratio
 * centred on the photo.
 */
public class PhotoView extends ImageView {
	private boolean frameShown;
	private int mode;
	private final Paint maskPaint = new Paint();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		maskPaint.setColor(0x99000000);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	/**
	 * Shows or hides the crop frame.
	 */
	public void a(boolean show) {
		frameShown = show;
		invalidate();
	}

	/**
	 * Sets the frame's ratio: 0 none, 1 1:1, 2 4:3, 3 the view's own width:height.
	 */
	public void a(int mode) {
		this.mode = mode;
		invalidate();
	}

	/**
	 * The part of the photo under the frame as a new Bitmap, the whole photo without a frame.
	 */
	public Bitmap b() {
		Drawable drawable = getDrawable();
		if (!(drawable instanceof BitmapDrawable)) {
			return null;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		RectF frame = frame(bitmap.getWidth(), bitmap.getHeight());
		int left = Math.round(frame.left);
		int top = Math.round(frame.top);
		int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width())));
		int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height())));
		return Bitmap.createBitmap(bitmap, left, top, width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Drawable drawable = getDrawable();
		if (!frameShown || drawable == null || drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		// The frame in the drawable's own coordinates, mapped to the view as the photo is drawn.
		RectF frame = frame(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		getImageMatrix().mapRect(frame);
		frame.offset(getPaddingLeft(), getPaddingTop());
		int w = getWidth();
		int h = getHeight();
		canvas.drawRect(0, 0, w, frame.top, maskPaint);
		canvas.drawRect(0, frame.bottom, w, h, maskPaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
		canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
		canvas.drawRect(frame, borderPaint);
	}

	/**
	 * The largest rect of the mode's ratio centred on a photo of the given size.
	 */
	private RectF frame(float photoWidth, float photoHeight) {
		float ratio = frameShown ? ratio() : 0;
		if (ratio <= 0) {
			return new RectF(0, 0, photoWidth, photoHeight);
		}
		float width = photoWidth;
		float height = photoHeight;
		if (photoWidth / photoHeight > ratio) {
			width = photoHeight * ratio;
		} else {
			height = photoWidth / ratio;
		}
		float left = (photoWidth - width) / 2;
		float top = (photoHeight - height) / 2;
		return new RectF(left, top, left + width, top + height);
	}

	private float ratio() {
		switch (mode) {
		case 1:
			return 1f;
		case 2:
			return 4f / 3f;
		case 3:
			// Before layout the view has no size yet: the screen's ratio stands for it.
			if (getWidth() > 0 && getHeight() > 0) {
				return (float) getWidth() / getHeight();
			}
			return (float) getResources().getDisplayMetrics().widthPixels
					/ getResources().getDisplayMetrics().heightPixels;
		default:
			return 0;
		}
	}
}
