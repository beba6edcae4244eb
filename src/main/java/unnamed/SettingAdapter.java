/*
 * Binds SettingActivity's menu item strings and its icon array to rows of the settings list,
 * reading both from the activity on every call so changes show after notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolin.sticker.R;
import com.calrolin.sticker.SettingActivity;

/**
 * Settings list adapter: one row per SettingActivity menu item, with the icon of the same index.
 */
public class SettingAdapter extends BaseAdapter {
	final SettingActivity activity;

	public SettingAdapter(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null menu list gives an empty list rather than failing.
		if (SettingActivity.getMenuItems(activity) != null) {
			return SettingActivity.getMenuItems(activity).size();
		} else {
			return 0;
		}
	}

	@Override
	public String getItem(int position) {
		return SettingActivity.getMenuItems(activity).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// The icon array is indexed by the same position, so it needs at least as many entries
			// as there are menu items.
			view = LayoutInflater.from(activity).inflate(R.layout.setting_list_item, parent, false);
		}
		((ImageView) view.findViewById(R.id.setting_icon))
				.setImageResource(SettingActivity.getMenuIcons(activity)[position]);
		((TextView) view.findViewById(R.id.setting_text)).setText(getItem(position));
		return view;
	}

}
