/*
 * Binds rows of a category cursor to grid tiles. Tile height is pushed in from outside through
 * setItemHeight and applied while binding. Position 0 gets a plain background and no image, and
 * position 1 gets a home-button image. Every other position has its thumbnail loaded by
 * StickerImageLoader from the row's prefix and local values.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.calrolin.sticker.R;

public class CategoryAdapter extends CursorAdapter {
  private int itemHeight = 0;
  private AbsListView.LayoutParams layoutParams;

  public CategoryAdapter(Context context, Cursor c) {
    super(context, c, false);
  }

  public void setItemHeight(int height) {
    // Unchanged heights return early because the caller runs on every global layout; notifying
    // each time would rebind all tiles on every pass.
    if (height == itemHeight) {
      return;
    }
    itemHeight = height;
    layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
    notifyDataSetChanged();
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    // layoutParams stays null until a non-zero height arrives, so until then tiles keep the layout
    // params they were inflated with.
    if (view.getLayoutParams().height != itemHeight && layoutParams != null) {
      view.setLayoutParams(layoutParams);
    }

    ImageView thumbView = (ImageView) view.findViewById(R.id.category_logo);
    View containerView = view.findViewById(R.id.container);

    // Positions count the two placeholder rows that CategoryFragment puts first, whose prefix and
    // local are null.
    int position = cursor.getPosition();
    final String prefix = cursor.getString(cursor.getColumnIndex("prefix"));
    final String local = cursor.getString(cursor.getColumnIndex("local"));
    if (position == 0) {
      containerView.setBackgroundResource(R.drawable.bg_sticker_category_bg);
      thumbView.setImageDrawable(null);
    } else if (position == 1) {
      thumbView.setImageResource(R.drawable.bg_button_home);
      containerView.setBackgroundResource(R.drawable.item_selector);
    } else {
      StickerImageLoader stickerImageLoader = StickerImageLoader.getInstance(mContext);
      stickerImageLoader.loadSticker(prefix, local, thumbView);
      containerView.setBackgroundResource(R.drawable.item_selector);
    }
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    View view = layoutInflater.inflate(R.layout.category_item, parent, false);
    return view;
  }
}
