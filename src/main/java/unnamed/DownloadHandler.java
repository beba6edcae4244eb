package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.calrolin.sticker.ExpressionDetailActivity;
import com.calrolin.sticker.widget.ProgressButton;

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
		ProgressButton downloadButton = ExpressionDetailActivity.getDownloadButton(activity);
		if (msg.what == 1) {
			downloadButton.setText("下载完成");
			downloadButton.setPressed(false);
			downloadButton.setEnabled(false);
			downloadButton.setProgressColor(Color.parseColor("#b3b3b3"));
			downloadButton.setBackgroundColor(Color.parseColor("#b3b3b3"));
		} else {
			Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
			ExpressionDetailActivity.getCategory(activity).downloaded = false;
			downloadButton.setProgress(0);
		}
		ExpressionDetailActivity.setDownloading(activity, false);
	}
}
