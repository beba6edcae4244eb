package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Umeng feedback SDK's FeedbackAgent, which is not served: the feedback service
 * is not rebuilt, so starting the feedback screen only says that feedback is not available.
 */
public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		Toast.makeText(context, "暂不支持意见反馈", Toast.LENGTH_SHORT).show();
	}
}
