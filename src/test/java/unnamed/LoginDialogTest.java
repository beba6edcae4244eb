/*
 * Shows LoginDialog and a CustomDialogBuilder dialog over a plain Robolectric Activity and works
 * their buttons. LoginDialog's positive button must start WXEntryActivity with share code 1 and
 * close the dialog, its negative button must only close it, and the builder must hide a button
 * that was given no text while showing the title.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrolin.sticker.R;
import com.calrolin.sticker.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * idle() runs what show() posted, and ShadowDialog.getLatestDialog returns the last dialog
	 * shown, so the test reaches the dialog without a reference from LoginDialog.
	 */
	private Dialog showLoginDialog() {
		new LoginDialog(activity).show();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void shareButtonStartsTheMomentsShareAndCancelOnlyCloses() {
		Dialog dialog = showLoginDialog();
		assertEquals("分享后即可下载表情",
				((TextView) dialog.findViewById(R.id.message)).getText().toString());
		dialog.findViewById(R.id.positiveButton).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), started.getComponent().getClassName());
		// Share code 1 is the one WXEntryActivity sends to the WeChat Timeline.
		assertEquals(1, started.getIntExtra("share", 0));
		assertFalse(dialog.isShowing());

		dialog = showLoginDialog();
		dialog.findViewById(R.id.negativeButton).performClick();
		assertFalse(dialog.isShowing());
		// The earlier intent was already taken off the queue, so null here means the cancel
		// started nothing new.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void builderHidesAButtonWithoutTextAndShowsTheTitle() {
		Dialog dialog = new CustomDialogBuilder(activity).setTitle("标题").setMessage("消息")
				.setPositiveButton("好", null).create();
		assertEquals("标题", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.positiveButton).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());
	}
}
