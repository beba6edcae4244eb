/*
 * List adapter for the sticker store. It keeps no list of its own and reads categories straight
 * from the activity's shared data source, showing whatever FetchCategoriesTask and
 * UpdateLocalStatusTask last wrote there before notifyDataSetChanged. Each row shows the name,
 * size and author, an icon that Picasso loads by category prefix, a new badge and a download
 * status icon. Clicking a row opens its details.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolin.sticker.R;
import com.calrolin.sticker.StoreActivity;
import com.squareup.picasso.Picasso;

public class StoreListAdapter extends BaseAdapter {
	final StoreActivity activity;

	public StoreListAdapter(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null data source, as before the first fetch completes, counts as an empty list.
		if (StoreActivity.getDataSource(activity) != null) {
			return StoreActivity.getDataSource(activity).categories.size();
		} else {
			return 0;
		}
	}

	@Override
	public StickerItem getItem(int position) {
		return StoreActivity.getDataSource(activity).categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are not used, and every row reports 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Views are recycled, so every field below is set again on each call rather than only when
		// a view is inflated.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			view = inflater.inflate(R.layout.store_list_item, parent, false);
		}
		
		final StickerItem category = getItem(position);
		
		// A fresh listener on each bind keeps the click tied to the item now shown, not the one a
		// recycled view held before.
		view.setOnClickListener(new ItemClickListener(this, category));

		TextView titleView = (TextView) view.findViewById(R.id.title_view);
		TextView sizeView = (TextView) view.findViewById(R.id.title_view1);
		TextView authorView = (TextView) view.findViewById(R.id.author_view);
		titleView.setText(category.name);
		sizeView.setText(category.size);
		authorView.setText(category.author);

		ImageView iv = (ImageView) view.findViewById(R.id.icon_view);
		
		String url = String.format("http://images.example/%s_icon.png", category.prefix);
		Picasso.with(activity)
				.load(url)
				.into(iv);

		ImageView isNew = (ImageView) view.findViewById(R.id.is_new);
		// Only the exact string "1" shows the badge. Null or any other value hides it with GONE,
		// so it takes no space.
		if (category.isNew != null && "1".equals(category.isNew)) {
			isNew.setVisibility(View.VISIBLE);
		} else {
			isNew.setVisibility(View.GONE);
		}
		
		ImageView status = (ImageView) view.findViewById(R.id.download_status);
		if (category.downloaded) {
			status.setImageResource(R.drawable.ic_downloaded);
		} else {
			status.setImageResource(R.drawable.ic_download);
		}

		return view;
	}

}
