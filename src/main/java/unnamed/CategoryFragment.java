/*
 * Shows the categories in a four-column grid, loaded from CategoriesContract.CONTENT_URI by a
 * CursorLoader. Each loaded cursor is placed behind two placeholder rows, so grid positions 0 and
 * 1 stand for the store and home entries and category rows start at position 2. A click opens the
 * store, shows home, or logs an analytics event under the category prefix and hands the category
 * to EditActivity. The adapter is created before the loader starts because showCursor swaps
 * cursors into it.
 */
package unnamed;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.GridView;

import com.umeng.analytics.MobclickAgent;
import com.calrolin.sticker.EditActivity;
import com.calrolin.sticker.StoreActivity;

public class CategoryFragment extends GridFragment implements LoaderManager.LoaderCallbacks {

  private static final String[] CATEGORY_COLUMNS = {
      "_id",
      "cid",
      "prefix",
      "local"
  };

  // Placeholder row for the store and home entries at the top of the grid
  private static final Object[] EMPTY_ROW = {-1, -1, null, null};
  /**
   * Package-visible so CategoryLayoutListener can set its item height.
   */
  CategoryAdapter categoryAdapter;

  @Override
  public void onLoadFinished(Loader loader, Object data) {
    showCursor(loader, (Cursor) data);
  }

  @Override
  public void onGridItemClick(GridView l, View v, int position, long id) {
    if (position == 0) {
      StoreActivity.startStore(getActivity());
    } else if (position == 1) {
      EditActivity.showHome((EditActivity) getActivity());
    } else {
      Cursor cursor = (Cursor) categoryAdapter.getItem(position);

      long categoryId = cursor.getLong(cursor.getColumnIndex("cid"));
      final String prefix = cursor.getString(cursor.getColumnIndex("prefix"));
      final String local = cursor.getString(cursor.getColumnIndex("local"));
      MobclickAgent.onEvent(getActivity(), prefix);
      EditActivity.showCategory((EditActivity) getActivity(), categoryId, prefix, local);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    GridView gridView = getGridView();
    categoryAdapter = new CategoryAdapter(getActivity(), null);
    gridView.setAdapter(categoryAdapter);
    gridView.setNumColumns(4);
    gridView.getViewTreeObserver().addOnGlobalLayoutListener(new CategoryLayoutListener(this, gridView));
    // The grid stays hidden until the first load reaches showCursor.
    setGridShown(false);
    getLoaderManager().initLoader(0, null, this);
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    Uri categoryUri = CategoriesContract.CONTENT_URI;
    return new CursorLoader(getActivity(), categoryUri, CATEGORY_COLUMNS, null, null, null);
  }

  public void showCursor(Loader<Cursor> loader, Cursor data) {
    MatrixCursor emptyCursor = new MatrixCursor(CATEGORY_COLUMNS);
    emptyCursor.addRow(EMPTY_ROW);
    emptyCursor.addRow(EMPTY_ROW);
    // The merged cursor is rebuilt on every load; with 3 categories it has 5 rows, and the query's
    // first category sits at position 2.
    Cursor cursor = new MergeCursor(new Cursor[]{emptyCursor, data});
    categoryAdapter.swapCursor(cursor);
    // The reveal is animated only when the fragment is resumed; otherwise the grid is shown at
    // once.
    if (isResumed()) {
      setGridShown(true);
    } else {
      setGridShownNoAnimation(true);
    }
  }

  @Override
  public void onLoaderReset(Loader loader) {
    categoryAdapter.swapCursor(null);
  }


}
