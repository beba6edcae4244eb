package unnamed;

import android.content.DialogInterface;

import com.calrolin.sticker.ExpressionDetailActivity;

/**
 * Stays on the detail screen: only dismisses the dialog.
 */
public class CancelExitDownloadListener implements DialogInterface.OnClickListener {
	final ExpressionDetailActivity activity;

	public CancelExitDownloadListener(ExpressionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
