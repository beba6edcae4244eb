package unnamed;

import android.content.DialogInterface;

import com.calrolin.sticker.ExpressionDetailActivity;

/**
 * Leaves the detail screen during a download: dismisses the dialog, deletes the partial zip and
 * finishes the activity.
 */
public class ConfirmExitDownloadListener implements DialogInterface.OnClickListener {
	final ExpressionDetailActivity activity;

	public ConfirmExitDownloadListener(ExpressionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ExpressionDetailActivity.getZipFile(activity).delete();
		activity.finish();
	}
}
