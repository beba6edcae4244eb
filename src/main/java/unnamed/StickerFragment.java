/*
 * Shows stickers in a four-column grid in one of two modes held in showMode. Mode 0 lists recent
 * stickers from RecentContract.CONTENT_URI through a CursorLoader and StickerAdapter. Mode 1 shows
 * one category through CategoryStickerAdapter, which is given the category's prefix and local
 * directly rather than a cursor. onActivityCreated reads the starting mode from the arguments and
 * creates both adapters, so selectCategory and showAllStickers must run after it. Switching modes
 * swaps the grid's adapter.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.GridView;

import com.calrolin.sticker.EditActivity;

/**
 * 展示贴画的Fragment.
 * 如果showMode = 0, 则显示最近使用的所有贴画
 * 否则显示指定的分类的贴画
 */
public class StickerFragment extends GridFragment implements LoaderManager.LoaderCallbacks {
  private static final String[] STICKER_COLUMNS = {
      "_id",
      "prefix",
      "local",
      "sticker_name"
  };
  /**
   * Stays -1 until a category is chosen; it is stored as cid with each recent entry.
   */
  private long categoryId = -1;
  private String categoryPrefix;
  private String categoryLocal;

  StickerAdapter stickerAdapter;
  CategoryStickerAdapter categoryAdapter;
  private int showMode;  // 0: 展示最近使用的贴画, 1:显示指定的cid的贴画

  @Override
  public void onLoadFinished(Loader loader, Object data) {
    showCursor(loader, (Cursor) data);
  }

  /**
   * 点击每个Item之后的处理
   */
  @Override
  public void onGridItemClick(GridView l, View v, int position, long id) {
    String prefix = null;
    String local = null;
    String stickerName = null;

    // In mode 1 the prefix and local come from the selected category, and only the sticker name
    // comes from the adapter.
    if (showMode == 1) {
      stickerName = categoryAdapter.getStickerName(position);

      // 添加到最近使用
      ContentValues values = new ContentValues();
      values.put("cid", categoryId);
      values.put("sticker_name", stickerName);
      // The recent entry stores only cid and sticker_name.
      getActivity().getContentResolver().insert(RecentContract.CONTENT_URI, values);

      prefix = categoryPrefix;
      local = categoryLocal;
    } else {
      Cursor cursor = (Cursor) stickerAdapter.getItem(position);
      prefix = cursor.getString(cursor.getColumnIndex("prefix"));
      local = cursor.getString(cursor.getColumnIndex("local"));
      stickerName = cursor.getString(cursor.getColumnIndex("sticker_name"));
    }
    EditActivity.addSticker((EditActivity) getActivity(), prefix, local, stickerName);
  }

  /**
   * 选中某个分类
   */
  public void selectCategory(long categoryId, String categoryPrefix, String categoryLocal) {
    int oldMode = showMode;
    showMode = 1;
    this.categoryId = categoryId;
    this.categoryPrefix = categoryPrefix;
    this.categoryLocal = categoryLocal;
    categoryAdapter.setCategory(categoryPrefix, categoryLocal);
    // The grid's adapter is replaced only when entering mode 1; within mode 1 the attached adapter
    // stays and only its category changes.
    if (oldMode != showMode) {
      GridView gridView = getGridView();
      gridView.setAdapter(categoryAdapter);
    }
  }

  public void showAllStickers() {
    if (showMode != 0) {
      showMode = 0;
      GridView gridView = getGridView();
      gridView.setAdapter(stickerAdapter);
      // restartLoader creates the loader if the fragment started in mode 1 without one; otherwise
      // it discards the old loader, so a fresh query runs.
      getLoaderManager().restartLoader(0, null, this);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    GridView gridView = getGridView();
    // 设置列数为4列
    gridView.setNumColumns(4);
    gridView.getViewTreeObserver().addOnGlobalLayoutListener(new StickerLayoutListener(this, gridView));
    stickerAdapter = new StickerAdapter(getActivity(), null);
    categoryAdapter = new CategoryStickerAdapter(getActivity());
    // The grid is shown at once because mode 1 has no load to wait for.
    setGridShown(true);
    Bundle bundle = getArguments();
    // getArguments must be non-null here, and a missing show_mode key means mode 0.
    showMode = bundle.getInt("show_mode", 0);
    if (showMode == 0) {
      gridView.setAdapter(stickerAdapter);
      getLoaderManager().initLoader(0, null, this);
    } else {
      categoryId = bundle.getLong("category_id");
      categoryPrefix = bundle.getString("category_prefix");
      categoryLocal = bundle.getString("category_local");
      categoryAdapter.setCategory(categoryPrefix, categoryLocal);
      gridView.setAdapter(categoryAdapter);
    }

  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    Uri stickerUri = RecentContract.CONTENT_URI;
    return new CursorLoader(getActivity(), stickerUri, STICKER_COLUMNS, null, null, null);
  }

  public void showCursor(Loader<Cursor> loader, Cursor data) {
    stickerAdapter.swapCursor(data);
    if (isResumed()) {
      setGridShown(true);
    } else {
      setGridShownNoAnimation(true);
    }
  }

  @Override
  public void onLoaderReset(Loader loader) {
    stickerAdapter.swapCursor(null);
  }

}
