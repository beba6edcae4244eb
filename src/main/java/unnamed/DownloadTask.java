package unnamed;

import android.os.Message;

import com.calrolin.sticker.ExpressionDetailActivity;

/**
 * Downloads the category's zip on its own thread and sends the message to the handler with what
 * 1 when bytes arrived, else 0.
 */
public class DownloadTask implements Runnable {
	final ExpressionDetailActivity activity;

	private final Message message;
	private final DownloadHandler handler;

	public DownloadTask(ExpressionDetailActivity activity, Message message, DownloadHandler handler) {
		this.activity = activity;
		this.message = message;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// The zip lies beside the icon on the cdn under the local zip's name.
			long bytes = activity.downloadFile("http://cdn.example/ZZ_"
					+ ExpressionDetailActivity.getCategory(activity).prefix + ".zip",
					ExpressionDetailActivity.getZipFile(activity).getAbsolutePath());
			message.what = bytes > 0 ? 1 : 0;
		} catch (Exception e) {
			e.printStackTrace();
			message.what = 0;
		}
		handler.sendMessage(message);
	}
}
