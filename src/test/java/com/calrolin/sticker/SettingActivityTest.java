/*
 * Drives the settings screen under Robolectric. JUnit creates a new instance for each test, so the
 * field initialisers build a fresh, fully set-up activity and look up its settings list every
 * time. Tests click rows through clickRow, which fires the item click and then drains the main
 * looper, so that posted work such as a popup, an activity start or a toast has run before the
 * assertions. One test checks the row labels, the icons and the back button. One checks that each
 * button in the share row's popup starts the share entry activity with its own code. One checks
 * the rate row, first with default starts and then with device-like resolution checks.
 */
package com.calrolin.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrolin.sticker.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
	private ListView list = activity.findViewById(R.id.listViewSetting);

	/**
	 * The row's child view, its position and the same number as its id are passed together; idling
	 * the looper afterwards runs whatever the click posted.
	 */
	private void clickRow(int position) {
		list.performItemClick(list.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rowsShowTheirIconsAndBackFinishes() {
		int[] icons = { R.drawable.ic_share, R.drawable.ic_feedback };
		String[] texts = { "分享给朋友", "给我们评分" };
		// Exactly two rows are laid out, and the loop pairs each one with its expected text and
		// drawable by index.
		assertEquals(2, list.getChildCount());
		for (int i = 0; i < 2; i++) {
			View row = list.getChildAt(i);
			assertEquals(texts[i], ((TextView) row.findViewById(R.id.setting_text)).getText().toString());
			ImageView icon = row.findViewById(R.id.setting_icon);
			// getCreatedFromResId reports which resource the drawable was inflated from, so the
			// icon is checked by resource rather than by pixels.
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		activity.findViewById(R.id.btn_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareRowOpensThePopupWhoseButtonsStartTheShares() {
		// The popup's parent is the layout's root, "main".
		View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(root, activity.findViewById(R.id.main));

		clickRow(0);
		// The application shadow records the most recently shown PopupWindow, which is how the
		// test reaches the popup that the row click opened.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();
		int[] buttons = { R.id.wechat_friend, R.id.wechat_moments, R.id.qq_zone };
		// These are the share codes in button order: the second button's code is 1. Each is read
		// from the "share" extra, with 0 as the fallback when the extra is absent.
		int[] codes = { 2, 1, 3 };
		for (int i = 0; i < 3; i++) {
			content.findViewById(buttons[i]).performClick();
			// getNextStartedActivity consumes the recorded intent, so each loop pass sees only the
			// start caused by its own click.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(WXEntryActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(codes[i], started.getIntExtra("share", 0));
		}
		content.findViewById(R.id.cancel).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void rateRowOpensTheStorePageOrSaysThereIsNoStore() {
		clickRow(1);
		// By default Robolectric does not check whether an activity resolves, so this start is
		// recorded and no toast appears.
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.calrolin.sticker", market.getDataString());
		assertNull(ShadowToast.getTextOfLatestToast());

		// No app takes market:// here once starts are checked as on a device.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		clickRow(1);
		// With resolution checked, the start fails and nothing is recorded; the activity shows its
		// no-store toast instead.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("未发现应用市场", ShadowToast.getTextOfLatestToast());
	}
}
