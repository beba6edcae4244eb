package unnamed;

import android.view.View;

import com.calrolin.sticker.StickerManagerActivity;

/**
 * The manage label's click: switches the sticker manager between its two modes.
 */
public class StickerManagerClickListener implements View.OnClickListener {
	final StickerManagerActivity activity;

	public StickerManagerClickListener(StickerManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleMode(v);
	}
}
