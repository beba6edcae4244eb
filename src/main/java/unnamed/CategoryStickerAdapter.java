/*
 * Lists the sticker file names of one category and binds each to a grid cell whose thumbnail
 * StickerImageLoader loads. setCategory chooses the category, reading the names from
 * EditActivity's cache or, on a miss, from assets or the download folder, then refreshes the list;
 * setItemHeight sizes every cell.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrolin.sticker.EditActivity;
import com.calrolin.sticker.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * The stickers of one category: the file names under assets/<prefix>/ for local "1", or under
 * AppUtils.downloadDir/<prefix>/stickers for local "2". The names are kept in EditActivity's
 * cache under the prefix.
 */
public class CategoryStickerAdapter extends BaseAdapter {
  private final Context context;
  private String prefix;
  private String local;
  /**
   * Empty until setCategory runs, so getCount gives 0 rather than failing.
   */
  private String[] stickerNames = new String[0];
  private int itemHeight = 0;
  private AbsListView.LayoutParams layoutParams;

  public CategoryStickerAdapter(Context context) {
    this.context = context;
  }

  public void setCategory(String prefix, String local) {
    this.prefix = prefix;
    this.local = local;
    // The cache key is the prefix alone, so a prefix listed once under one local value is reused
    // when asked for under the other.
    String[] names = EditActivity.getCache().get(prefix);
    if (names == null) {
      names = listStickers(prefix, local);
      EditActivity.getCache().put(prefix, names);
    }
    stickerNames = names;
    notifyDataSetChanged();
  }

  private String[] listStickers(String prefix, String local) {
    String[] names = null;
    if ("1".equals(local)) {
      try {
        names = context.getAssets().list(prefix);
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else if ("2".equals(local)) {
      names = new File(AppUtils.downloadDir + "/" + prefix + "/stickers").list();
    }
    // A missing folder, an asset error or a local value other than 1 or 2 all end here with an
    // empty list, which is then cached like any other.
    if (names == null) {
      return new String[0];
    }
    // Sorting fixes the order, so a position maps to the same name on every load.
    Arrays.sort(names);
    return names;
  }

  public String getStickerName(int position) {
    return stickerNames[position];
  }

  public void setItemHeight(int height) {
    // Called on every layout pass; without this return, notifyDataSetChanged would keep
    // relayouting.
    if (height == itemHeight) {
      return;
    }
    itemHeight = height;
    layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return stickerNames.length;
  }

  @Override
  public Object getItem(int position) {
    return stickerNames[position];
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false);
    }
    // Recycled views keep old params; layoutParams is null until the first setItemHeight.
    if (view.getLayoutParams().height != itemHeight && layoutParams != null) {
      view.setLayoutParams(layoutParams);
    }
    ImageView thumbView = (ImageView) view.findViewById(R.id.sticker_logo);
    // prefix and local are null if setCategory has never run, but then getCount is 0 and no view
    // is asked for.
    StickerImageLoader.getInstance(context).loadStickerByName(prefix, local, stickerNames[position], thumbView);
    return view;
  }
}
