/*
 * Keeps CategoryFragment's tiles square. On every global layout it sets the adapter's item height
 * to one quarter of the grid width, matching the four columns; a 1080-pixel grid yields 270.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.GridView;

class CategoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final CategoryFragment fragment;
  private final GridView gridView;

  CategoryLayoutListener(CategoryFragment fragment, GridView gridView) {
    this.fragment = fragment;
    this.gridView = gridView;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  @Override
  public void onGlobalLayout() {
    final int w = gridView.getWidth() / 4;
    fragment.categoryAdapter.setItemHeight(w);
  }
}
