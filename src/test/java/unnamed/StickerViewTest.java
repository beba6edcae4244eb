package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
	private final Bitmap shot = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
	private boolean canEdit = true;
	private View removed;

	private boolean touch(StickerView view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		return view.dispatchTouchEvent(event);
	}

	/** A press at (x, y) moved to (toX, toY) and let go; true when the sticker took it. */
	private boolean drag(StickerView view, float x, float y, float toX, float toY) {
		boolean taken = touch(view, MotionEvent.ACTION_DOWN, x, y);
		if (taken) {
			touch(view, MotionEvent.ACTION_MOVE, toX, toY);
			touch(view, MotionEvent.ACTION_UP, toX, toY);
		}
		draw(view);
		return taken;
	}

	private void draw(StickerView view) {
		shot.eraseColor(Color.TRANSPARENT);
		view.draw(new Canvas(shot));
	}

	@Test
	public void handlesFlipMoveRotateScaleAndRemove() {
		Context context = RuntimeEnvironment.getApplication();
		// A 100x100 sticker, red left half and blue right half, in a 400x400 view: the image at
		// 150..250, its border at 130..270 with the flip handle on (130,130), rotate on (270,130)
		// and remove on (130,270).
		Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.BLUE);
		Paint red = new Paint();
		red.setColor(Color.RED);
		new Canvas(image).drawRect(0, 0, 50, 100, red);
		StickerView view = new StickerView(context);
		view.setListener(new StickerListener() {
			@Override
			public boolean canEdit() {
				return canEdit;
			}

			@Override
			public void onRemoveClick(View sticker) {
				removed = sticker;
			}
		});
		// Not drawn yet: nothing to hit, the touch is not taken.
		assertFalse(touch(view, MotionEvent.ACTION_DOWN, 200, 200));
		view.setImageDrawable(new BitmapDrawable(context.getResources(), image));
		view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 400, 400);
		draw(view);
		assertEquals(Color.RED, shot.getPixel(170, 200));
		assertEquals(Color.BLUE, shot.getPixel(230, 200));

		// Flip mirrors the image.
		assertTrue(drag(view, 130, 130, 130, 130));
		assertEquals(Color.BLUE, shot.getPixel(170, 200));
		assertEquals(Color.RED, shot.getPixel(230, 200));

		// Dragging the body moves it by (30, 10): centre now (230, 210).
		assertTrue(drag(view, 200, 200, 230, 210));
		assertEquals(new Rect(180, 160, 280, 260), view.getDrawable().getBounds());

		// The rotate handle, now on (300, 140), pulled to (330, 310): from 45° above to 45° below
		// the horizontal and from 99 to 141 px off the centre, so a quarter turn clockwise and
		// 1.43 times the size.
		assertTrue(drag(view, 300, 140, 330, 310));
		Rect bounds = view.getDrawable().getBounds();
		assertEquals(143, bounds.width(), 1);
		assertEquals(bounds.width(), bounds.height());
		assertEquals(Color.BLUE, shot.getPixel(230, 170));
		assertEquals(Color.RED, shot.getPixel(230, 250));

		// The remove handle turned with it, to about (139, 118). While the editor refuses edits
		// the touch is not taken.
		canEdit = false;
		assertFalse(drag(view, 139, 118, 139, 118));
		assertNull(removed);
		canEdit = true;
		assertTrue(drag(view, 139, 118, 139, 118));
		assertSame(view, removed);
	}
}
