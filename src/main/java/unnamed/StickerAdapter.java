/*
 * Binds sticker rows to grid tiles, loading each thumbnail through StickerImageLoader from the
 * row's prefix, local and sticker_name columns. As with CategoryAdapter, tile height comes in
 * through setItemHeight on each global layout and is applied while binding. Unlike that adapter,
 * no position is treated specially.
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

public class StickerAdapter extends CursorAdapter {
  private int itemHeight = 0;
  private AbsListView.LayoutParams layoutParams;

  public StickerAdapter(Context context, Cursor c) {
    super(context, c, false);
  }

  public void setItemHeight(int height) {
    // An unchanged height returns early, so repeated layout passes do not rebind every tile.
    if (height == itemHeight) {
      return;
    }
    itemHeight = height;
    layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
    notifyDataSetChanged();
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    // Until a non-zero height is set, layoutParams is null and tiles keep the layout params they
    // were inflated with.
    if (view.getLayoutParams().height != itemHeight && layoutParams != null) {
      view.setLayoutParams(layoutParams);
    }
    ImageView thumbView = (ImageView) view.findViewById(R.id.sticker_logo);
    final String prefix = cursor.getString(cursor.getColumnIndex("prefix"));
    final String local = cursor.getString(cursor.getColumnIndex("local"));
    final String stickerName = cursor.getString(cursor.getColumnIndex("sticker_name"));
    StickerImageLoader stickerImageLoader = StickerImageLoader.getInstance(mContext);
    stickerImageLoader.loadStickerByName(prefix, local, stickerName, thumbView);
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    View view = layoutInflater.inflate(R.layout.sticker_item, parent, false);
    return view;
  }
}
