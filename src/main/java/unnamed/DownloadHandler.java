package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.calrolin.sticker.ExpressionDetailActivity;

/**
 * Ends a download on the main thread. Success (what 1) shows the button as a downloaded category;
 * failure shows a toast and resets the button so that another tap retries.
 */
public class DownloadHandler extends Handler {
	final ExpressionDetailActivity activity;

	public DownloadHandler(ExpressionDetailActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.showDownloaded();
		} else {
			Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
			ExpressionDetailActivity.getCategory(activity).downloaded = false;
			ExpressionDetailActivity.getDownloadButton(activity).setProgress(0);
		}
		ExpressionDetailActivity.setDownloading(activity, false);
	}
}
