/*
 * Click handler for a store row. When AppUtils.hasShared is true for the activity, it opens
 * ExpressionDetailActivity with the row's category as a Serializable extra; otherwise it shows a
 * LoginDialog.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrolin.sticker.ExpressionDetailActivity;

class ItemClickListener implements View.OnClickListener {
	final StoreListAdapter adapter;
	
	private final StickerItem category;
	
	ItemClickListener(StoreListAdapter adapter, StickerItem category) {
		this.adapter = adapter;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.hasShared(adapter.activity)) {
			Intent it = new Intent(adapter.activity, ExpressionDetailActivity.class);
			Bundle bundle = new Bundle();
			// The detail screen has to read the item back under this same "category" key.
			bundle.putSerializable("category", category);
			it.putExtras(bundle);
			adapter.activity.startActivity(it);
		} else {
			LoginDialog dialog = new LoginDialog(adapter.activity);
			dialog.show();
		}
	}

}
