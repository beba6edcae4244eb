package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.calrolin.sticker.wxapi.WXEntryActivity;

/**
 * Asks a user who has not shared yet to share first. "去分享" starts the WeChat moments share, as
 * the home screen's WeChat button does; "取消" only closes the dialog.
 */
public class LoginDialog {
	private final CustomDialog dialog;

	public LoginDialog(final Activity activity) {
		CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		builder.setMessage("分享后即可下载表情");
		builder.setPositiveButton("去分享", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(activity, WXEntryActivity.class);
				intent.putExtra("share", 1);
				intent.putExtra("shareType", true);
				activity.startActivity(intent);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DismissDialogListener(activity));
		dialog = builder.create();
	}

	public void show() {
		dialog.show();
	}
}
