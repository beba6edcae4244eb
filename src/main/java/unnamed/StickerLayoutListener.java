/*
 * Sizes StickerFragment's tiles on every global layout. Both adapters get an item height of a
 * quarter of the grid width, since either one may be attached to the grid; an 800-pixel grid
 * yields 200.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.GridView;

class StickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final StickerFragment fragment;
  private final GridView gridView;

  StickerLayoutListener(StickerFragment fragment, GridView gridView) {
    this.fragment = fragment;
    this.gridView = gridView;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  @Override
  public void onGlobalLayout() {
    final int w = gridView.getWidth() / 4;
    fragment.categoryAdapter.setItemHeight(w);
    fragment.stickerAdapter.setItemHeight(w);
  }
}
