/*
 * Checks two custom views by measuring, laying out and driving them directly, without an activity.
 * The slide-up layout test opens and closes its single panel, stepping simulated frames with
 * settle and recording listener callbacks. It checks the panel's position, visibility and offsets,
 * and that a second child is rejected at measure time. The clip view test draws into a gray bitmap
 * and samples pixels inside the clip, in the dimmed mask around it, and on the border.
 */
package com.calrolin.sticker.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.OnSlideListener;

/**
 * Native graphics mode makes drawing produce real pixels, which the clip test reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Frames of the slide: the clock moves and the layout scrolls, as a drawn frame would. */
	private static void settle(SlideUpLayout layout) {
		// Sixty steps of 16 ms is just under one second of simulated time, which the assertions
		// rely on being enough for a slide to finish.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			layout.computeScroll();
		}
	}

	@Test
	public void slideUpLayoutOpensAndCloses() {
		final List<Float> offsets = new ArrayList<>();
		final List<Boolean> opens = new ArrayList<>();
		SlideUpLayout layout = new SlideUpLayout(context);
		layout.setListener(new OnSlideListener() {
			@Override
			public void onSlideOffsetChanged(View view, float slideOffset) {
				offsets.add(slideOffset);
			}

			@Override
			public void onOpenChanged(boolean open) {
				opens.add(open);
			}
		});
		View panel = new FrameLayout(context);
		layout.addView(panel);
		// The layout is exactly 300 by 500. The panel is 60% of 500, which is 300 high, and it is
		// laid out at top 500.
		layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
		layout.layout(0, 0, 300, 500);
		// The panel, 60% high, waits hidden below the bottom edge.
		assertEquals(300, panel.getHeight());
		assertEquals(500, panel.getTop());
		assertFalse(layout.isOpen());

		// open reports the change at once, before any frame has run.
		layout.open();
		assertEquals(1, opens.size());
		assertTrue(opens.get(0));
		settle(layout);
		assertTrue(layout.isOpen());
		assertEquals(View.VISIBLE, panel.getVisibility());
		// Fully open, the panel's top is 500 - 300 = 200.
		assertEquals(200, panel.getTop());
		assertTrue(offsets.size() > 1);
		// Offsets during the slide lie strictly between 0 and 1, and the last one is exactly 1.
		assertTrue(offsets.get(0) > 0 && offsets.get(0) < 1);
		assertEquals(1f, offsets.get(offsets.size() - 1), 0f);
		// A new layout pass keeps the panel where the offset says.
		layout.layout(0, 0, 300, 500);
		assertEquals(200, panel.getTop());

		// A touch above the panel closes it.
		long now = SystemClock.uptimeMillis();
		// y = 50 is above the panel's top of 200, so the down event is outside the panel. The
		// layout consumes it and reports the close at once.
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 50, 0);
		assertTrue(layout.dispatchTouchEvent(down));
		assertEquals(2, opens.size());
		assertFalse(opens.get(1));
		settle(layout);
		assertFalse(layout.isOpen());
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertEquals(0f, offsets.get(offsets.size() - 1), 0f);

		// A second child is accepted by addView and only rejected when the layout is measured.
		layout.addView(new View(context));
		try {
			layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
			fail("two children");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void clipViewMasksAroundTheClipAndDrawsItsBorder() {
		ClipView clip = new ClipView(context, null);
		clip.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		clip.layout(0, 0, 200, 300);
		Bitmap shot = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		// The gray background makes the mask show as darker than gray and the border as lighter.
		shot.eraseColor(Color.GRAY);
		clip.draw(new Canvas(shot));
		// The clip: 150 wide (width - 50), 112 high (3:4 of it), centred: x 25..175, y 94..206.
		assertEquals(Color.GRAY, shot.getPixel(100, 150));
		// (30, 100) is inside the clip, near its top-left corner, so it stays unmasked.
		assertEquals(Color.GRAY, shot.getPixel(30, 100));
		// (5, 5) lies outside the clip. The mask darkens gray without reaching black, and the same
		// colour appears below and to the right of the clip.
		int mask = shot.getPixel(5, 5);
		assertTrue(Color.red(mask) < Color.red(Color.GRAY) && Color.red(mask) > 0);
		assertEquals(mask, shot.getPixel(100, 250));
		assertEquals(mask, shot.getPixel(190, 150));
		// The white border, one pixel wide and smoothed over two, lightens the edges.
		int[][] edges = {{25, 150}, {100, 94}, {175, 150}, {100, 206}};
		for (int[] edge : edges) {
			int pixel = shot.getPixel(edge[0], edge[1]);
			// Red must rise more than 0x20 above gray's red, with all channels equal, so each edge
			// is a lighter gray from the white border.
			assertTrue(Color.red(pixel) > Color.red(Color.GRAY) + 0x20);
			assertTrue(Color.red(pixel) == Color.blue(pixel) && Color.green(pixel) == Color.blue(pixel));
		}
	}
}
